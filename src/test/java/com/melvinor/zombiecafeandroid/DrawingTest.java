/*
 * Checks drawing, touch, textures and screenshots on a screen where the game works in half the
 * pixels at scale 2. The test plays the part of the GL thread: the setup takes the renderer from
 * the game's GL view and calls onSurfaceCreated with a recording GL10, and each test then calls
 * the renderer or the view directly. Engine calls are read back from the log through Game, and GL
 * calls are read from glCalls in the order they were made.
 */
package com.melvinor.zombiecafeandroid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Drawing, touch, textures and screenshots on a 2560x1600 screen, which draws at scale 2.
 * Robolectric never calls the renderer and has no GPU: the test calls MelvinorRenderer's callbacks
 * as the device's GL thread would, with a GL10 that records its calls and names each new texture 7.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w2560dp-h1600dp")
public class DrawingTest
{
	/**
	 * Holds every GL call in order, as the method name followed by its arguments in
	 * Arrays.toString form, such as glViewport[0, 0, 2560, 1600].
	 */
	private final List<String> glCalls = new ArrayList<>();
	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
			(proxy, method, args) -> {
				glCalls.add(method.getName() + Arrays.toString(args));
				// Writes 7 into the names array at the given offset, so every texture the game
				// creates is named 7 and loadTexture can be checked against that name.
				if (method.getName().equals("glGenTextures"))
					((int[]) args[1])[(int) args[2]] = 7;
				// Fills the whole pixel buffer with 0x80 so that a screenshot has pixels to save.
				if (method.getName().equals("glReadPixels"))
					for (int i = 0; i < ((ByteBuffer) args[6]).capacity(); i++)
						((ByteBuffer) args[6]).put(i, (byte) 0x80);
				return null;
			});
	private ZombieCafeAndroid game;
	private MelvinorRenderer renderer;

	@Before
	public void startAndCreateTheSurface()
	{
		game = Game.start().get();
		renderer = ((SmurfsGLSurfaceView) ZombieCafeAndroid.mGLView).mRenderer;
		// Creating the surface is what makes the game call CreateGame, which the first test
		// checks.
		renderer.onSurfaceCreated(gl, null);
	}

	@Test
	public void rendererCreatesTheGameAtHalfSizeDrawsAndSetsTheViewport()
	{
		// The engine is created at 1280x800, half the screen, with scale 2 passed twice; the GL
		// projection still spans the full 2560x1600 and is scaled by 2.
		assertTrue(Game.engineGot("CreateGame(1280, 800, 2, 2)"));
		assertTrue(glCalls.contains("glOrthof[0.0, 2560.0, 0.0, 1600.0, 1.0, -1.0]"));
		assertTrue(glCalls.contains("glScalef[2.0, 2.0, 0.0]"));
		renderer.onDrawFrame(gl);
		assertTrue(Game.engineCalls().stream().anyMatch(call -> call.startsWith("render(")));
		// The first frame on a new surface counts from the surface's creation.
		Game.settle();
		renderer.onSurfaceCreated(gl, null);
		renderer.onDrawFrame(gl);
		List<String> calls = Game.engineCalls();
		String render = calls.get(calls.size() - 1);
		// The frame's delta is the number inside render(...), taken from the last engine call.
		int delta = Integer.parseInt(render.substring("render(".length(), render.length() - 1));
		// Settle waited 300 ms after the previous frame, so a delta under 300 shows the time is
		// measured from the new onSurfaceCreated.
		assertTrue(render, delta >= 0 && delta < 300);
		renderer.onSurfaceChanged(gl, 2560, 1600);
		// The viewport is the last GL call, and it covers the full size passed.
		assertEquals("glViewport[0, 0, 2560, 1600]", glCalls.get(glCalls.size() - 1));
	}

	@Test
	public void touchesReachTheEngineScaledWithAtMostTwoPointers()
	{
		SmurfsGLSurfaceView view = (SmurfsGLSurfaceView) ZombieCafeAndroid.mGLView;
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400, 300, 0));
		// Touch coordinates are divided by the scale of 2, so 400,300 becomes 200,150.
		assertTrue(Game.engineGot("mouseDown(200, 150, 0)"));

		MotionEvent.PointerProperties[] pointers = new MotionEvent.PointerProperties[3];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[3];
		for (int i = 0; i < 3; i++)
		{
			pointers[i] = new MotionEvent.PointerProperties();
			pointers[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = 400 + 200 * i;
			coords[i].y = 300 + 100 * i;
		}
		// Three pointers, at 400,300, 600,400 and 800,500.
		view.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 3, pointers, coords, 0, 0, 1, 1, 0, 0, 0, 0));
		// Only the first two reach the engine, halved, with a count of 2; no call ends with a
		// count of 3.
		assertTrue(Game.engineGot("mouseMove([200, 150, 300, 200], 2)"));
		assertFalse(Game.engineCalls().stream().anyMatch(call -> call.endsWith(", 3)")));

		view.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 400, 300, 0));
		assertTrue(Game.engineGot("mouseUp(200, 150, 0)"));

		Bundle mouse = new Bundle();
		mouse.putFloat("x", 10);
		mouse.putFloat("y", 20);
		ZombieCafeAndroid.mTouchBusy = true;
		// A mouse-up posted through runSystemThread passes its x and y unscaled, and handling it
		// clears mTouchBusy.
		ZombieCafeAndroid.runSystemThread(ZombieCafeAndroid.mMouseUp, mouse);
		Game.waitFor(() -> !ZombieCafeAndroid.mTouchBusy);
		assertTrue(Game.engineGot("mouseUp(10, 20, 0)"));
	}

	@Test
	public void textureIsPaddedToPowersOfTwoAndNamedByTheSurfacesGl() throws Exception
	{
		try (OutputStream out = game.openFileOutput("sign.png", 0))
		{
			Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// A 300x200 image is padded to 512x256, the next powers of two; 7 is the name the
		// recording GL gave it, and the last two values are the image's own size.
		assertArrayEquals(new int[] { 512, 256, 1, 7, 300, 200 }, CC_Android.fromNative_loadTexture("sign.png", true));
		// A missing file gives six zeros rather than null.
		assertArrayEquals(new int[6], CC_Android.fromNative_loadTexture("missing.png", false));
	}

	@Test
	public void screenshotOfTheFrameIsSavedAsPng()
	{
		CC_Android.fromNative_Screenshot("shot.png");
		File shot = new File(Environment.getExternalStorageDirectory(), "shot.png");
		Bitmap saved = BitmapFactory.decodeFile(shot.getPath());
		// The saved PNG is 2360x1500, and glReadPixels, the last GL call, reads that same size
		// from the origin.
		assertEquals(2360, saved.getWidth());
		assertEquals(1500, saved.getHeight());
		assertTrue(glCalls.get(glCalls.size() - 1).startsWith("glReadPixels[0, 0, 2360, 1500, "));
	}
}
