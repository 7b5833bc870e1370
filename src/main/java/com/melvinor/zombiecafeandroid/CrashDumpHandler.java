package com.melvinor.zombiecafeandroid;

import android.os.Debug;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/*
 * Dumps the heap to error.hprof on the external storage every time
 * an uncaught exception occurs, then prints the stack trace.
 */
final class CrashDumpHandler implements Thread.UncaughtExceptionHandler {

    CrashDumpHandler(ZombieCafeAndroid mainActivity) {
    }

    /**
     * The heap is dumped first; if the dump fails, the stack trace is not printed. Each crash
     * overwrites the same file.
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
        }
    }
}
