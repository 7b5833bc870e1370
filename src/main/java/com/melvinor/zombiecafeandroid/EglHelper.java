/*
 * Wraps EGL 1.0 setup and teardown for a GLSurfaceView. start() gets the default display,
 * initializes it and creates a context from the view's config chooser. createSurface() binds a
 * window surface for a SurfaceHolder and publishes the GL interface to ZombieCafeAndroid.mGL10,
 * and finish() releases everything. Calls go start, then createSurface, then finish, and start can
 * run again after finish to rebuild the context.
 */
package com.melvinor.zombiecafeandroid;

import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

/**
 * An EGL helper class.
 */

final class EglHelper {

    public EglHelper(GLSurfaceView glSurfaceView) {
        mGLSurfaceView = glSurfaceView;
    }

    /**
     * Initialize EGL and create a context for the chosen configuration.
     */
    public final void start() {
        mEgl = (EGL10) EGLContext.getEGL();

        mEglDisplay = mEgl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);


        int[] version = new int[2];
        // eglInitialize writes the major and minor EGL version into the array, which is not read
        // afterwards.
        mEgl.eglInitialize(mEglDisplay, version);
        mEglConfig = mGLSurfaceView.eglConfigChooser.chooseConfig(mEgl, mEglDisplay);

        // No shared context and a null attribute list, so the context is created with EGL's
        // default attributes.
        mEglContext = mEgl.eglCreateContext(mEglDisplay, mEglConfig, EGL10.EGL_NO_CONTEXT, null);
        // Cleared so createSurface does not destroy a handle that finish already released.
        mEglSurface = null;
    }

    /**
     * Create the EGL window surface for the given SurfaceHolder, replacing
     * any previous surface, make it current and publish its GL interface.
     */
    public final void createSurface(SurfaceHolder holder) {
        if (mEglSurface != null) {
            // The old surface is unbound before it is destroyed so it is not current while it is
            // released.
            mEgl.eglMakeCurrent(mEglDisplay, EGL10.EGL_NO_SURFACE,
                EGL10.EGL_NO_SURFACE,
                EGL10.EGL_NO_CONTEXT);
            mEgl.eglDestroySurface(mEglDisplay, mEglSurface);
        }
        mEglSurface = mEgl.eglCreateWindowSurface(mEglDisplay, mEglConfig, holder, null);

        mEgl.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext);

        GL gl = mEglContext.getGL();
        // The view's optional glWrapper may replace the raw interface before it is published.
        if (mGLSurfaceView.glWrapper != null) {
            gl = mGLSurfaceView.glWrapper.wrap(gl);
        }

        ZombieCafeAndroid.mGL10 = (GL10) gl;
    }

    /**
     * Release the surface, the context and the display.
     */
    public final void finish() {
        // Each handle is nulled after release, so a second finish() call does nothing.
        if (mEglSurface != null) {
            mEgl.eglMakeCurrent(mEglDisplay,
                EGL10.EGL_NO_SURFACE,
                EGL10.EGL_NO_SURFACE,
                EGL10.EGL_NO_CONTEXT);
            mEgl.eglDestroySurface(mEglDisplay, mEglSurface);
            mEglSurface = null;
        }
        if (mEglContext != null) {
            mEgl.eglDestroyContext(mEglDisplay, mEglContext);
            mEglContext = null;
        }
        if (mEglDisplay != null) {
            mEgl.eglTerminate(mEglDisplay);
            mEglDisplay = null;
        }
    }

    final GLSurfaceView mGLSurfaceView;
    EGL10 mEgl;
    EGLDisplay mEglDisplay;
    EGLSurface mEglSurface;
    EGLConfig mEglConfig;
    EGLContext mEglContext;
}
