/*
 * Handles the outcome of a Facebook login dialog for one MelvinorFacebook instance. Cancel and
 * both error callbacks report failure through MelvinorFacebook.onFacebook(false) and re-enable
 * login. On success it saves credentials, reports success and marks the user logged in. It then
 * resumes the pending request by switching on the instance's requestState.
 */
package com.melvinor.zombiecafeandroid;

import android.os.Bundle;
import android.util.Log;

import com.melvinor.facebook.DialogError;
import com.melvinor.facebook.DialogListener;
import com.melvinor.facebook.FacebookError;

final class FacebookLoginListener implements DialogListener
{
	
	private MelvinorFacebook facebook;
	
	FacebookLoginListener(MelvinorFacebook fb)
	{	
		facebook = fb;
	}
	
	//Login was cancelled
	@Override
	public final void onCancel() 
	{	
		MelvinorFacebook.onFacebook(false);
		ZombieCafeAndroid.mAllowLogin = true;
	}
	
	//Dialog Error
	@Override
	public final void onError(DialogError error) 
	{
		MelvinorFacebook.onFacebook(false);
		ZombieCafeAndroid.mAllowLogin = true;
		
	}
	
	//Facebook Related Error
	@Override
	public final void onFacebookError(FacebookError error) 
	{
		Log.d("Authentication with Facebook failed!", error.getMessage());
		MelvinorFacebook.onFacebook(false);
		ZombieCafeAndroid.mAllowLogin = true;
		
	}
	
	@Override
	public final void onComplete(Bundle values) 
	{
		Log.d("loginlistener", "Entering..." );
		
		//After every login save credentials to local store
		facebook.saveCredentials(facebook.facebook);
		
		MelvinorFacebook.onFacebook(true);
		ZombieCafeAndroid.mLoggedIn = true;
		// mAllowLogin is reset in every outcome, so another login attempt can start.
		ZombieCafeAndroid.mAllowLogin = true;
		
		// kFacebookLogin falls through to kFacebookInit, so both fetch user info. kFacebookGetInfo
		// only logs, and a state not listed does nothing.
		switch(facebook.requestState)
		{
			case MelvinorFacebook.kFacebookPostWall:
				Log.d("loginlistener", "post on wall" );
				facebook.postToWall(facebook.initialString);
			break;
			case MelvinorFacebook.kFacebookUploadPic:
				Log.d("loginlistener","upload picture");
				facebook.uploadPicture( facebook.initialString );
			break;
			case MelvinorFacebook.kFacebookLogin:
				Log.d("loginlistener","login and fetch user info");
				// falls through to fetch the user info
			case MelvinorFacebook.kFacebookInit:
			facebook.getInfo();
			break;
			case MelvinorFacebook.kFacebookGetFriends:
				Log.d("loginlistener","get list of friends");
				facebook.getZombieFriends();
			break;
			case MelvinorFacebook.kFacebookPostStory:
				Log.d("loginlistener", "post story/pic to the wall");
			facebook.postStory();
			break;
			case MelvinorFacebook.kFacebookGetInfo:
				Log.d("loginlistener","Get The User Info");
			break;
		}
		
	}
	
}
