/*
 * Runs when the EULA timer fires: dismisses the shared alert, calls DialogCallBack, sets the
 * "EULA" option to true through CC_Android, then makes one more CC_Android call with argument 0.
 */
package com.melvinor.zombiecafeandroid;

import android.util.Log;

final class EulaTimerTask implements Runnable {
    EulaTimerTask(ZombieCafeAndroid main) {
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    public final void run() {
        Log.v("END DIALIOG TIMER WENT OFF", "DO SOMETHING...");
        ZombieCafeAndroid.mAlert.dismiss();
        ZombieCafeAndroid.DialogCallBack();
        CC_Android.fromNative_CCOptionsSetBool("EULA", true);
        Log.d("CHARTBOOST: FROM EULA", "CALL CHARTBOOST");
        CC_Android.fromNative_Chartboost(0);
    }
}
