package com.melvinor.zombiecafeandroid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.concurrent.Semaphore;

/**
 * A view whose rendering is done by a GLHost renderer on a separate
 * GLThread. The thread is created in onResume and stopped in onPause.
 */
public class GLSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * The renderer only renders
     * when the surface is created, or when requestRender is called.
     */
    public final static int RENDERMODE_WHEN_DIRTY = 0;

    /**
     * The renderer is called
     * continuously to re-render the scene.
     */
    public final static int RENDERMODE_CONTINUOUSLY = 1;

    /**
     * Debug flag: check for GL errors.
     * 
     * @see #setDebugFlags
     * @see #getDebugFlags
     */
    public static final int DEBUG_CHECK_GL_ERROR = 1;

    /**
     * Debug flag: log GL calls.
     * 
     * @see #setDebugFlags
     * @see #getDebugFlags
     */
    public static final int DEBUG_LOG_GL_CALLS = 2;
    
    
    public GLSurfaceView(Context context) {
        super(context);
        initView();
    }
    
    public GLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Install a SurfaceHolder.Callback so we get notified when the
        // underlying surface is created and destroyed
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
        // Continuous rendering until setRenderMode is called. A mode set while no thread exists is
        // stored and applied in onResume.
        renderMode = RENDERMODE_CONTINUOUSLY;
    }
    
    /**
     * Get the current value of the debug flags.
     * @return The current value of the debug flags.
     */
    public int getDebugFlags() {
        return debugFlags;
    }

    /**
     * Get the current rendering mode.
     * @return the current rendering mode.
     * 
     * @see #RENDERMODE_CONTINUOUSLY
     * @see #RENDERMODE_WHEN_DIRTY
     */
    public int getRenderMode() {
        return renderMode;
    }    
    
    /**
     * Pause the rendering thread, wait for it to exit and drop it.
     * 
     * Must not be called before onResume.
     * 
     * @see #onResume
     */
    public void onPause() {
        // Pauses, then blocks until the thread exits. After this, queueEvent is a no-op and
        // requestRender or a second onPause fails on the null thread.
        glThread.onPause();
        glThread.requestExitAndWait();
        glThread = null;
    }    
    
    /**
     * Creates and starts a new rendering thread, passing on the current
     * render mode, surface state and size. It is the counterpart to {@link #onPause}.
     */
    public void onResume() {
        // A fresh thread is built on every resume with the current renderer, so setRenderer must
        // come before the first onResume.
        glThread = new GLThread(this,renderer);
        glThread.start();
        // Surface callbacks with no thread only update fields, so surface state and size are
        // replayed here into the new thread.
        glThread.setRenderMode(renderMode);
        if (hasSurface) {
            glThread.surfaceCreated();
        }

        // Size stays 0 until the first surfaceChanged; in that case resize comes later through
        // that callback.
        if (width > 0 && height > 0) {
            glThread.onWindowResize(width, height);
        }

        // Resumed last so the thread already has mode, surface and size when it starts rendering.
        glThread.onResume();
    }    


    /**
     * Queue a runnable to be run on the GL rendering thread. This can be used
     * to communicate with the Renderer on the rendering thread.
     * Does nothing while no rendering thread exists.
     * @param r the runnable to be run on the GL rendering thread.
     */
    public void queueEvent(Runnable r) {
        if (glThread != null) {
            glThread.queueEvent(r);
        }
    }

    /**
     * Request that the renderer render a frame.
     * This method is typically used when the render mode has been set to
     * {@link #RENDERMODE_WHEN_DIRTY}, so that frames are only rendered on demand.
     * Must not be called before onResume.
     */
    public void requestRender() {
        // Must not be called while paused; glThread is null then.
        glThread.requestRender();
    }

    /**
     * Set additional debug flags. 
     * 
     * @see #DEBUG_CHECK_GL_ERROR 
     * @see #DEBUG_LOG_GL_CALLS
     */
    public void setDebugFlags(int debugFlags) {
        this.debugFlags = debugFlags;
    }
    
    /*
     * Does nothing.
     */
    public void setEGLConfigChooser(boolean needDepth) {
    }
    
    /*
     * Does nothing.
     */
    public void setEGLConfigChooser(int redSize, int greenSize, int blueSize,
            int alphaSize, int depthSize, int stencilSize) {
    }
    
    /**
     * Install a custom EGLConfigChooser.
     * <p>If this method is
     * called, it must be called before {@link #setRenderer(GLHost)}
     * is called.
     * @param configChooser
     */
    public void setEGLConfigChooser(android.opengl.GLSurfaceView.EGLConfigChooser configChooser) {
        // The chooser must be set before setRenderer, which is enforced here.
        if (renderer != null) {
            throw new IllegalStateException("setRenderer has already been called for this instance.");
        }
        eglConfigChooser = configChooser;
    }
    
    /**
     * Set the glWrapper.
     * 
     * @param glWrapper the new GLWrapper
     */
    public void setGLWrapper(android.opengl.GLSurfaceView.GLWrapper glWrapper) {
        this.glWrapper = glWrapper;
    }

    /**
     * Set the rendering mode and pass it on to the rendering thread, if any.
     * Defaults to RENDERMODE_CONTINUOUSLY.
     * 
     * @param renderMode the rendering mode.
     *  Can be one of {@link #RENDERMODE_WHEN_DIRTY} or {@link #RENDERMODE_CONTINUOUSLY}
     * @see #RENDERMODE_CONTINUOUSLY
     * @see #RENDERMODE_WHEN_DIRTY
     */
    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
        if (glThread != null) {
            glThread.setRenderMode(renderMode);
        }
    }
    
    /**
     * Set the renderer associated with this view. The rendering thread
     * that calls it is created in {@link #onResume}.
     * <p>This method may be called only once in the life-cycle of
     * a GLSurfaceView.
     * 
     * @param renderer the renderer to use to peform OpenGL drawing.
     */
    public void setRenderer(GLHost renderer) {
        if (this.renderer != null) {
            throw new IllegalStateException("setRenderer has already been called for this instance.");
        }
        this.renderer = renderer;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (glThread != null) {
            glThread.surfaceCreated();
        }
        // Recorded even without a thread so onResume can replay surfaceCreated.
        hasSurface = true;
    }
    
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Surface will be destroyed when we return
    	if (glThread != null) {
    		// Forwarded before returning, since the surface is gone once this callback ends.
    		glThread.surfaceDestroyed();
        }
        hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        if (glThread != null) {
            glThread.onWindowResize(w, h);
        }

        // Cached so onResume can pass the last known size to a new thread.
        width = w;
        height = h;
    }
    
    private GLThread glThread;
    private GLHost renderer;
    private boolean hasSurface;
    private int width;
    private int height;
    private int renderMode;
    private int debugFlags;
    /**
     * Package-private and null unless set via the setters.
     */
    android.opengl.GLSurfaceView.EGLConfigChooser eglConfigChooser;
    android.opengl.GLSurfaceView.GLWrapper glWrapper;
    
    /**
     * Static, so the single permit is shared by every GLSurfaceView instance.
     */
    static final Semaphore glThreadSemaphore = new Semaphore(1);
}
