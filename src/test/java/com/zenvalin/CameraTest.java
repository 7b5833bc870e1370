/*
 * Follows a picture from fromNative_LaunchCameraManager to the file that the engine named. The
 * launch intent opens Cameramanager, whose preview holds the Camera and sets picture and preview
 * sizes that the camera supports. Previewing starts once the surface is created and sized.
 * Pressing button0 takes the picture, writes it to the app's internal file of that name and
 * finishes the screen, and pausing releases the camera.
 */
package com.zenvalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;

import com.melvinor.zombiecafeandroid.CC_Android;
import com.melvinor.zombiecafeandroid.Game;
import com.melvinor.zombiecafeandroid.ZombieCafeAndroid;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The camera screen that the engine opens, under Robolectric's camera. */
@RunWith(RobolectricTestRunner.class)
public class CameraTest
{
	@Test
	public void takesThePictureIntoTheInternalFileAndCloses()
	{
		ZombieCafeAndroid game = Game.start().get();
		// Writing three bytes first shows that the picture replaces the file rather than adding to
		// it.
		CC_Android.fromNative_fileWrite("photo.jpg", 0, 3, "old".getBytes());
		CC_Android.fromNative_LaunchCameraManager("photo.jpg");
		Intent launch = shadowOf(game).getNextStartedActivity();
		assertEquals(Cameramanager.class.getName(), launch.getComponent().getClassName());

		ActivityController<Cameramanager> controller = Robolectric.buildActivity(Cameramanager.class, launch).setup();
		Cameramanager screen = controller.get();
		Camera camera = screen.preview.camera;
		// Robolectric's camera takes 320x240, 640x480 and 800x600 pictures, and has no scene modes.
		Camera.Parameters parameters = camera.getParameters();
		assertTrue(parameters.getSupportedPictureSizes().contains(parameters.getPictureSize()));
		assertNull(parameters.getSceneMode());
		// The surface callbacks are called directly, with a null holder, to start the preview on
		// an 800x480 surface.
		screen.preview.surfaceCreated(null);
		screen.preview.surfaceChanged(null, PixelFormat.RGB_565, 800, 480);
		Camera.Size size = camera.getParameters().getPreviewSize();
		// The preview size chosen for the 800x480 surface must be one that the camera lists.
		assertTrue(camera.getParameters().getSupportedPreviewSizes().contains(size));
		assertTrue(shadowOf(camera).isPreviewing());

		assertTrue(screen.findViewById(com.melvinor.zombiecafeandroid.R.id.button0).performClick());
		File photo = game.getFileStreamPath("photo.jpg");
		// Robolectric's camera takes an empty JPEG, which replaces what the file held.
		assertTrue(photo.exists());
		assertEquals(0, photo.length());
		assertTrue(screen.isFinishing());

		controller.pause();
		// Pausing is expected to release the camera, so it can be opened again later.
		assertTrue(shadowOf(camera).isReleased());
	}
}
