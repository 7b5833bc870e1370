package com.melvinor.zombiecafeandroid;

import android.os.Debug;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/*
 * Dumps the heap to error.hprof on the external storage every time
 * an uncaught exception occurs, prints the stack trace, then hands the
 * exception on to the handler that was installed before it.
 */
final class CrashDumpHandler implements Thread.UncaughtExceptionHandler {

    // A handler installed by an earlier activity is skipped, so each crash is dumped once.
    private final Thread.UncaughtExceptionHandler defaultHandler;

    CrashDumpHandler(ZombieCafeAndroid mainActivity) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        defaultHandler = current instanceof CrashDumpHandler ? ((CrashDumpHandler) current).defaultHandler : current;
    }

    /**
     * The heap is dumped first; if the dump fails, the stack trace is not printed. Each crash
     * overwrites the same file. Either way the default handler then ends the process.
     */
    public final void uncaughtException(Thread thread, Throwable throwable) {
        try {
            File file = new File(Environment.getExternalStorageDirectory(), "error.hprof");
            String s = file.getAbsolutePath();
            Debug.dumpHprofData(s);
            Log.d("error", "HREF dumped to " + s);
            throwable.printStackTrace();
        } catch (IOException ioexception) {
            Log.d("error", "Huh?", ioexception);
        } finally {
            if (defaultHandler != null)
                defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
