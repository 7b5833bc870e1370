/*
 * Runs a full-screen activity that puts a CameraPreview into the mPreview frame and takes a
 * picture when button0 is clicked. onResume opens the camera and hands it to the preview, and
 * onPause releases it. The three callback fields go to takePicture; the JPEG one saves the image
 * and closes the activity.
 */
package com.zenvalin;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import com.melvinor.zombiecafeandroid.R;

public class Cameramanager extends Activity
{
	private Camera camera;
	CameraPreview preview;
	Camera.ShutterCallback shutterCallback = new NoOpShutterCallback(this);
	Camera.PictureCallback rawCallback = new NoOpPictureCallback(this);
	Camera.PictureCallback jpegCallback = new SaveJpegCallback(this);
	/**
	 * Set by SaveJpegCallback from the launching intent's "filename" extra.
	 */
	String fileName;
	private int state;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The no-title feature request has
		// to come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.preview = new CameraPreview(this);
		setContentView(R.layout.camera);
		((FrameLayout) findViewById(R.id.mPreview)).addView(this.preview);

		// Still null at this point, because the preview gets its camera only in onResume.
		this.camera = this.preview.camera;
		((Button) findViewById(R.id.button0)).setOnClickListener(new TakePictureClickListener(this));
		this.state = 0;
	}

	protected void onPause()
	{
		super.onPause();
		
		if (this.camera != null)
		{
			// Clears the preview's reference before release, so the null checks in surfaceCreated
			// and surfaceDestroyed skip the released camera.
			this.preview.setCamera(null);
			this.camera.release();
			this.camera = null;
		}
	}

	protected void onResume()
	{
		super.onResume();
		
		// Camera.open returns null when the device has no back-facing camera, and setCamera then
		// only stores null.
		this.camera = Camera.open();
		this.preview.setCamera(this.camera);
	}

}
