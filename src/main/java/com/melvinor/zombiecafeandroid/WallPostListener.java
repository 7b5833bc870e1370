/*
 * Dialog callback for wall posts. Completion does nothing, while errors and cancellation are only
 * logged with fixed messages. The constructor argument is not stored.
 */
package com.melvinor.zombiecafeandroid;

import android.os.Bundle;
import android.util.Log;

import com.melvinor.facebook.DialogError;
import com.melvinor.facebook.DialogListener;
import com.melvinor.facebook.FacebookError;

final class WallPostListener implements DialogListener
{

	WallPostListener(MelvinorFacebook melvinorFacebook)
	{}
	
	/**
	 * The returned values bundle is not read.
	 */
	@Override
	public final void onComplete(Bundle values) 
	{	
		
		
	}

	@Override
	public final void onError(DialogError error) 
	{	
	
		Log.d("WallPost Listener Error", "Dialog");
	
	}

	@Override
	public final void onFacebookError(FacebookError error) 
	{
		Log.d("WallPost Listener Error", "FaceBook");	

	}

	@Override
	public final void onCancel() 
	{
		Log.d("WallPost Listener Cancel", "hmmmm...");

	}

}
