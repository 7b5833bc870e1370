package com.melvinor.zombiecafeandroid;

import android.content.DialogInterface;
import android.util.Log;

/**
 * Dismisses the dialog when its negative button is clicked.
 */
final class NegativeClickListener implements DialogInterface.OnClickListener {
    NegativeClickListener(ZombieCafeAndroid main) {
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    public final void onClick(DialogInterface dialog, int which) {
        Log.v("NEGATIVE BUTTON", "DIALOG");
        dialog.dismiss();
        // The exit dialog is answered, so the next back press may open it again.
        ZombieCafeAndroid.exitDialogShowing = false;
        // Reports false to DialogCallBack after the dialog is dismissed.
        ZombieCafeAndroid.DialogCallBack(false);
    }
}
