/*
 * Drives the native game from GLSurfaceView callbacks. The constructor works out the screen size
 * and a 1x or 2x scale. onSurfaceCreated sets up blending and a top-left-origin orthographic
 * projection, then creates the native game at the scaled logical size. Each frame after that
 * passes the elapsed milliseconds to native render. Most state is static, so a new renderer
 * overwrites the values of the previous one.
 */
package com.melvinor.zombiecafeandroid;

import android.opengl.GLSurfaceView;
import android.os.Build;
import android.util.Log;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MelvinorRenderer implements GLSurfaceView.Renderer
{
	private int frameCount=0;
	private static int screenWidth, screenHeight;
	private static int frameDelta=0;
	private static boolean ready;
	private static long lastFrameTime;
	private static ZombieCafeAndroid activity;
	/**
	 * Gates onDrawFrame. It is set once the projection has been set up and stays true for later
	 * surfaces.
	 */
	public static boolean mCreated = false;
	/**
	 * Holds the GL of the newest surface, set at the start of onSurfaceCreated.
	 */
	public static GL10 glObj;
	public static float scaleX, scaleY;
	
	// Methods
	public MelvinorRenderer(ZombieCafeAndroid parentActivity, int w, int h)
	{
		scaleX = 1.0f;
		scaleY = 1.0f;
		screenWidth=w;
		
		if (CC_Android.fromNative_IsKindle())
		{
			Log.d("MelvinorRenderer::Created", "AMAZON_KINDLE");
			
			// Some devices lose rows from the height: 20 on a Kindle, and 48 on the listed model
			// and release pairs. Only the exact release strings match, so release "3.2" on the
			// same model keeps the full height.
			screenHeight=h - 20;
		}
		else if (android.os.Build.MODEL.equals("GT-P7100") && android.os.Build.VERSION.RELEASE.equals("3.0.1"))
		{
			screenHeight=h - 48;
		}
		else if (android.os.Build.MODEL.equals("GT-P7500") && android.os.Build.VERSION.RELEASE.equals("3.0.1"))
		{
			screenHeight=h - 48;
		}
		else if (android.os.Build.MODEL.equals("GT-P7510") && android.os.Build.VERSION.RELEASE.equals("3.0.1"))
		{
			screenHeight=h - 48;
		}
		else if (android.os.Build.MODEL.equals("GT-P7500") && android.os.Build.VERSION.RELEASE.equals("3.1"))
		{
			screenHeight=h - 48;
		}
		else if (android.os.Build.MODEL.equals("GT-P7510") && android.os.Build.VERSION.RELEASE.equals("3.1"))
		{
			screenHeight=h - 48;
		}
		else
		{
			screenHeight=h;
		}
		// The test uses the trimmed height. For example, 1280x800 minus 48 gives 1280x752, which
		// keeps scale 1. A 2560x1600 screen exceeds both limits, gets scale 2, and CreateGame
		// later receives 1280x800.
		if(screenWidth > 1280 || screenHeight > 1000)
		{
			scaleX = 2.0f;
			scaleY = 2.0f;
		}
		activity = parentActivity;
		ready=false;
	}
	@Override
	public void onDrawFrame(GL10 gl)
	{
		if(mCreated==true)
		{
			try
			{
				frameCount++;
				// Both timestamps are truncated to int in the same way, so their difference is the
				// milliseconds since the previous frame.
				long time = (int) System.currentTimeMillis();
				frameDelta = (int) (time - lastFrameTime);
				lastFrameTime = time;
				
				render(frameDelta);
				
				// Adds 5 ms after each frame. An exception from render or the sleep is printed and
				// that frame is dropped.
				Thread.sleep(5);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	private native void CreateGame(Class classCC_Android, int width, int height, float scaleX, float scaleY);

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		// The viewport uses the size from the constructor, not the width and height passed in, so
		// the trimmed height stays in effect after a resize.
		gl.glViewport(0, 0, screenWidth, screenHeight);
	}
	
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		glObj = gl;
		// The engine's textures are made with the GL of the newest surface.
		ZombieCafeAndroid.mCC_Android.getGLObj();
		try
		{
			gl.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
			gl.glEnable(GL10.GL_BLEND);
			gl.glMatrixMode(GL10.GL_PROJECTION);
			gl.glLoadIdentity();
			gl.glRotatef(180.0f, 1.0f, 0.0f, 0.0f); //flip rotation for ortho call
			gl.glOrthof(0,screenWidth,0,screenHeight,1,-1); //flip to flip the origin to top left
			// Scaling the projection lets native code draw in logical units: at 2x, a point at
			// 100,100 lands on pixel 200,200.
			gl.glScalef(scaleX, scaleY, 0.0f);
			gl.glMatrixMode(GL10.GL_MODELVIEW);
			
			if(!mCreated)
			{
				mCreated = true;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		Log.d("CREATE GAME FROM RENDERER!", CC_Android.class.getName());
		// The logical size is the screen size divided by the scale, truncated to int.
		CreateGame(CC_Android.class, (int)(screenWidth / scaleX), (int)(screenHeight / scaleY), scaleX, scaleY);
		// The first frame's delta counts from here, not from the clock's zero or an older surface.
		lastFrameTime = (int) System.currentTimeMillis();
		Log.d("RETURNED FROM CREATE GAME", "I hope");
	}
	
	/**
	 * Not a GLSurfaceView.Renderer callback, so it runs only when called directly; it just logs.
	 */
	public void onSurfaceDestroyed(GL10 gl, EGLConfig config)
	{
		Log.v("ONSURFACE DESTROYED", "WAS CALLED");		
	}
	
	private static native void render(int delta);
}
