/*
 * Saves the captured JPEG and closes the activity. The file name comes from the "filename" extra
 * of the intent that started the activity and is stored on the activity. All the bytes are then
 * passed from offset 0 to CC_Android.fromNative_fileWrite. Any exception, such as one from missing
 * extras, is printed, and the activity stays open.
 */
package com.zenvalin;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;

import com.melvinor.zombiecafeandroid.CC_Android;

final class SaveJpegCallback implements Camera.PictureCallback
{
    private Cameramanager activity;
    
    SaveJpegCallback(Cameramanager cameramanager)
    {
    	this.activity = cameramanager;
    }

    public final void onPictureTaken(byte[] data, Camera camera)
    {
    	try{
	    	Intent intent = activity.getIntent();
	    	Bundle bundle = intent.getExtras();
	    	activity.fileName =bundle.getString("filename");
	       	Log.v("CameraManager", "filename:"+activity.fileName);
	       	int length=data.length;
	    	CC_Android.fromNative_fileWrite(activity.fileName, 0,length, data);		   
	 		Log.v("CameraManager","onPictureTaken - wrote bytes: " + data.length);
	    	// Reached only after the write returns without throwing.
	    	activity.finish();
    	}catch(Exception exception){
    		exception.printStackTrace();
    	}
	        Log.v("CameraManager", "onPictureTaken - jpeg");
   }
}
