/*
 * Creates the game's OpenGL ES 1 surface, sizing the screen from the display (height fixed at 560
 * on Kindle), and hands that size to a new MelvinorRenderer. Touch input is converted into render
 * coordinates and forwarded to the static ZombieCafeAndroid mouse callbacks. The static screen
 * size and the renderer's scale factors are shared state read by both paths.
 */
package com.melvinor.zombiecafeandroid;

import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

class SmurfsGLSurfaceView extends GLSurfaceView {

	public SmurfsGLSurfaceView(ZombieCafeAndroid activity){
		super(activity);

		// on the Kindle the render height is fixed at 560
		if(CC_Android.fromNative_IsKindle())
		{
			ZombieCafeAndroid.mScreenWidth = ZombieCafeAndroid.mDisplay.getWidth();
			ZombieCafeAndroid.mScreenHeight = 560;
		}
		else
		{
			ZombieCafeAndroid.mScreenWidth = ZombieCafeAndroid.mDisplay.getWidth();
			ZombieCafeAndroid.mScreenHeight = ZombieCafeAndroid.mDisplay.getHeight();
		}

		// The screen size fields must be set before this line because the renderer takes them as
		// constructor arguments.
		mRenderer = new MelvinorRenderer(activity,ZombieCafeAndroid.mScreenWidth, ZombieCafeAndroid.mScreenHeight);
		// GLSurfaceView requires the client version to be set before setRenderer.
		super.setEGLContextClientVersion(1);

		super.setRenderer( mRenderer);		

		// get open gl...
		glObj = MelvinorRenderer.glObj;

	}

	public MelvinorRenderer mRenderer;
	public static GL10 glObj = null  ;

	@Override
	public boolean onTouchEvent(MotionEvent e) 
	{

		if(null != e)
		{
			myTouchEvent(e);
		}

		super.onTouchEvent(e);

		// Always returns true so the view keeps receiving the rest of each gesture.
		return true;
	}

	public boolean myTouchEvent(MotionEvent e)
	{
		ZombieCafeAndroid.numTouches = 0;

		if(null == e)
		{
			Log.e("BAD EVENT PASSED", "TO MOTION EVENT!! causing ANR???");
			return true;
		}

		int maxTouches = e.getPointerCount();
		int maxAllowedTouches = 2;
		// Only the first two pointers are handled; with three fingers down, pointers 0 and 1 are
		// read.
		int maxTouchLoops = Math.min( maxAllowedTouches, maxTouches);
		for(int i = 0; i < maxTouchLoops; ++i)
		{
			float xpos = e.getX(i);
			float ypos = e.getY(i);
			// Screen pixels become render coordinates, e.g. x 400 with scaleX 2.0 gives 200.
			xpos /= MelvinorRenderer.scaleX;
			ypos /= MelvinorRenderer.scaleY;

			// if we're on the kindle, the ypos must be fixed slightly!
			if( CC_Android.fromNative_IsKindle() )
			{
				ypos -= 20.0f;
			}

			// getAction is not masked, so secondary-pointer down and up actions match no case and
			// are ignored.
			switch(e.getAction())
			{
			case MotionEvent.ACTION_MOVE:
				ZombieCafeAndroid.mouseMoves(xpos, ypos, 0.0f, 0.0f, i ); 
				break;
			case MotionEvent.ACTION_DOWN:
				// Down and up are always reported as touch 0, whatever the loop index.
				ZombieCafeAndroid.mouseDown(xpos, ypos,0 );
				break;
			case MotionEvent.ACTION_UP:
				ZombieCafeAndroid.mouseUp(xpos, ypos,0 );
				return true;
			}
		}

		// The result is not used by onTouchEvent.
		return false;
	}

	public static native void DebugGame();

}
