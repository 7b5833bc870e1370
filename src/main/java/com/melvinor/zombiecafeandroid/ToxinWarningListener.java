package com.melvinor.zombiecafeandroid;

import android.content.DialogInterface;
import android.util.Log;

final class ToxinWarningListener implements DialogInterface.OnClickListener
{
	/**
	 * The activity argument is not kept.
	 */
	ToxinWarningListener(ZombieCafeAndroid activity)
	{
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
	  Log.v("TOXIN WARNING", "HAS FINISHED");
	  //Call The Code Flow Manager and move on
	  ZombieCafeAndroid.DialogCallBack();
	  // The dialog flag is cleared only after the callback has run.
	  ZombieCafeAndroid.ClearDialogFlag();
	  //Dismiss the Dialog
	  dialog.dismiss();
	}
}
