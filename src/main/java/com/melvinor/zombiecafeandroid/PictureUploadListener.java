/*
 * Request callback for picture uploads that only logs. It logs the server response on completion
 * and a fixed message for I/O, file-not-found and malformed-URL failures. The constructor argument
 * is not stored.
 */
package com.melvinor.zombiecafeandroid;

import android.util.Log;

import com.melvinor.facebook.RequestListener;

final class PictureUploadListener implements RequestListener
{
	PictureUploadListener(MelvinorFacebook melvinorFacebook)
	{}	

	@Override
	public final void onIOException() 
	{	
		Log.d("UploadImage Listener ERROR", "IoException");
	}
	
	@Override
	public final void onComplete(String response) 
	{	
    	Log.d("UploadImage Listener-OnComplete", response);		
	}

	@Override
	public final void onFileNotFoundException() 
	{	
		Log.d("UploadImage Listener ERROR", "FileNotFound");
	}
	
	@Override
    public final void onMalformedURLException() 
    {
    	Log.d("UploadImage Listener ERROR", "Malformedurl");
    }

}
