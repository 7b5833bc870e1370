package com.melvinor.zombiecafeandroid;

import android.content.DialogInterface;
import android.util.Log;

final class ExitDialogListener implements DialogInterface.OnClickListener
{
	// The Activity to be handed
	private ZombieCafeAndroid activity;
	
	ExitDialogListener(ZombieCafeAndroid owner)
	{
		this.activity = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
	  Log.v("POSITIVE BUTTON","DIALOG");
	  
	  Log.v("ONBACKPRESSED", "About To Exit, get notifications..");
	  
	  //Dismiss the Dialog
	  dialog.dismiss();
      
      // Notifications are handled before the exit call, which passes false, unlike the EULA
      // decline path.
      ZombieCafeAndroid.LocalNotificationManager(false);

	  //Call Our Special Exit Code with exiting=false
      activity.forceGameExit(false);
	}
}
