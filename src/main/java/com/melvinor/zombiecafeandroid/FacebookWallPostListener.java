/*
 * Request callback for friend wall posts that only logs. It logs the response on completion and a
 * fixed message for each I/O, file-not-found or malformed-URL failure. The constructor argument is
 * not stored.
 */
package com.melvinor.zombiecafeandroid;

import android.util.Log;

import com.melvinor.facebook.RequestListener;

final class FacebookWallPostListener implements RequestListener
{
	FacebookWallPostListener(MelvinorFacebook melvinorFacebook)
	{}
	
	@Override
    public final void onIOException() 
    {
		Log.d("FriendWallPost Listener ERROR", "IoException");
    }

    @Override
    public final void onComplete(String response) 
    {
    	Log.d("FriendWallPost Listener-OnComplete", response);
    }
    
    @Override
    public final void onFileNotFoundException() 
    {
    	Log.d("FriendWallPost Listener ERROR", "FileNotFound");
    }
    
    @Override
    public final void onMalformedURLException() 
    {
    	Log.d("FriendWallPost Listener ERROR", "Malformedurl");
    }

}
