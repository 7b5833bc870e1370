package com.melvinor.zombiecafeandroid;

import android.content.DialogInterface;
import android.util.Log;

/**
 * Declining the EULA exits the game with forceGameExit(true).
 */
final class EulaDeclineListener implements DialogInterface.OnClickListener
{
	// The Activity to be handed
	private ZombieCafeAndroid activity;
	
	EulaDeclineListener(ZombieCafeAndroid owner)
	{
		this.activity = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
	  // First Check if Warning Set
	  if(ZombieCafeAndroid.warningShown) return;
	  // Shares warningShown with the accept listener, so only the first EULA choice is acted on.
	  ZombieCafeAndroid.SetWarningFlag(true);
	    
	  Log.v("NEGATIVE BUTTON","DIALOG");        
	  
	  //Dismiss the Dialog
	  dialog.dismiss();
	            
	  //We should Exit The Game Here
	  activity.forceGameExit(true);
      
	}
}
