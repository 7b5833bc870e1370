/*
 * Starts a capture on click, passing the activity's shutter, raw and JPEG callbacks to
 * takePicture.
 */
package com.zenvalin;

import android.view.View;

final class TakePictureClickListener implements View.OnClickListener
{
    private Cameramanager activity;

    TakePictureClickListener(Cameramanager cameramanager)
    {
    	this.activity = cameramanager;
    }

    public final void onClick(View view)
    {
    	// Reads the camera through the preview, which setCamera fills in onResume and clears in
    	// onPause.
    	activity.preview.camera.takePicture(activity.shutterCallback, activity.rawCallback, activity.jpegCallback);
    }
}
