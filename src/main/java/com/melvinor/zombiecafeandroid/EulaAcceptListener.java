package com.melvinor.zombiecafeandroid;

import android.content.DialogInterface;
import android.util.Log;

final class EulaAcceptListener implements DialogInterface.OnClickListener
{
	// The Activity to be handled
	private ZombieCafeAndroid activity;
	
	EulaAcceptListener(ZombieCafeAndroid owner)
	{
		this.activity = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
	  // First Check if Warning Set
	  if(ZombieCafeAndroid.warningShown) return;
	  // Set before dismissing, so a repeated click on either EULA button returns early above.
	  ZombieCafeAndroid.SetWarningFlag(true);
	  Log.v("POSITIVE BUTTON","DIALOG");
	  
	  //Dismiss the Dialog
	  dialog.dismiss();
	  
	  //Show the follow-up alert box
	  String m_message = "";

      m_message = m_message + "eula,";

      // The type 1 alert is sent the message "eula," with its trailing comma.
      activity.ShowAlertBox(1, "title", m_message, "", "");  
      
	}
}
