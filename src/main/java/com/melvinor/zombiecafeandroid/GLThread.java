/*
 * Runs the render loop on its own thread. Callers on other threads change shared flags under this
 * thread's monitor and notify it, and run() waits until it is unpaused, has a surface and a
 * positive size, and has either a pending request or continuous mode. Each pass first drains
 * queued Runnables, tears EGL down while paused and rebuilds it on resume, recreates the window
 * surface when the size changed, then swaps buffers. A static semaphore in GLSurfaceView is held
 * for the whole of run(), so only as many threads as it admits do EGL work at once.
 */
package com.melvinor.zombiecafeandroid;

import java.util.ArrayList;

/**
 * A generic GL Thread. Takes care of initializing EGL and GL and swaps
 * the buffers. Can be configured to render continuously or on request.
 * <p/>
 * All potentially blocking synchronization is done through this
 * thread's monitor.
 */
final class GLThread extends Thread {

    private GLSurfaceView view;
    private final GLHost host;
    private final ArrayList eventQueue = new ArrayList();
    // Once the thread is started, all accesses to the following member
    // variables are protected by this thread's monitor
    private boolean shouldExit = false;
    private boolean paused;
    private int width = 0;
    private int height = 0;
    private boolean requestRender = true;
    /**
     * 1 renders continuously, 0 only after requestRender(); setRenderMode accepts no other value.
     */
    private int renderMode = 1;
    private boolean hasSurface;
    private boolean sizeChanged;

    // End of member variables protected by this thread's monitor.

    private EglHelper eglHelper;

    GLThread(GLSurfaceView glsurfaceview, GLHost host) {
        super();
        view = glsurfaceview;
        // Starts true so the first pass of run() creates the window surface.
        sizeChanged = true;
        this.host = host;
        setName("GLThread");
    }

    /**
     * Takes the oldest queued event, or null when the queue is empty; the monitor is reentrant, so
     * calling this from run()'s synchronized block does not block.
     */
    private Runnable nextEvent() {
        Runnable runnable;
        synchronized (this) {
            if (eventQueue.size() <= 0) {
                runnable = null;
            } else {
                runnable = (Runnable) eventQueue.remove(0);
            }
        }
        return runnable;
    }

    public final void requestRender() {
        synchronized (this) {
            requestRender = true;
            notify();
        }
    }

    public final void setRenderMode(int i) {
        if (i < 0 || i > 1) {
            throw new IllegalArgumentException("renderMode");
        }
        synchronized (this) {
            renderMode = i;
            // Only switching to continuous mode wakes the thread; switching to 0 takes effect
            // after the current frame.
            if (renderMode == 1) {
                notify();
            }
        }
    }

    public final void onWindowResize(int i, int j) {
        synchronized (this) {
            width = i;
            height = j;
            sizeChanged = true;
            notify();
        }
    }

    /**
     * No notify: queued events run on the next pass of the loop, which a waiting thread reaches
     * only after some other wake-up.
     */
    public final void queueEvent(Runnable runnable) {
        synchronized (this) {
            eventQueue.add(runnable);
        }
    }

    public final void surfaceCreated() {
        synchronized (this) {
            hasSurface = true;
            notify();
        }
    }

    public final void surfaceDestroyed() {
        synchronized (this) {
            hasSurface = false;
            notify();
        }
    }

    /**
     * No notify: a thread already blocked in wait() keeps its EGL objects, since teardown happens
     * only when the loop passes the paused check.
     */
    public final void onPause() {
        synchronized (this) {
            paused = true;
        }
    }

    public final void onResume() {
        synchronized (this) {
            paused = false;
            notify();
        }
    }

    /**
     * Blocks the caller until run() has returned; if interrupted, the interrupt flag is restored
     * and the method returns without waiting further.
     */
    public final void requestExitAndWait() {
        synchronized (this) {
            shouldExit = true;
            notify();
        }
        try {
            join();
        } catch (InterruptedException interruptedexception) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public final void run() {
        try {
            try {
                GLSurfaceView.glThreadSemaphore.acquire();
            } catch (InterruptedException e) {
                return;
            }
            try {
                eglHelper = new EglHelper(view);
                eglHelper.start();
                boolean surfaceChangedPending = true;
                boolean surfaceCreatedPending = true;
                while (!shouldExit) {
                    boolean restartEgl;
                    boolean changed;
                    int surfaceWidth;
                    int surfaceHeight;
                    synchronized (this) {
                        // Events run while the monitor is held, so queueEvent and the setters
                        // called from other threads block until they finish.
                        do {
                            Runnable runnable = nextEvent();
                            if (runnable == null) {
                                break;
                            }
                            runnable.run();
                        } while (true);
                        if (paused) {
                            // Example: onPause sets paused, this pass releases EGL and then waits;
                            // after onResume, restartEgl makes the pass below call start() and
                            // createSurface() again.
                            eglHelper.finish();
                            restartEgl = true;
                        } else {
                            restartEgl = false;
                        }
                        // Wait until there is something to draw or the thread has to exit
                        while (!shouldExit && (paused || !hasSurface || width <= 0 || height <= 0
                                || !(requestRender || renderMode == 1))) {
                            wait();
                        }
                        if (shouldExit) {
                            break;
                        }
                        changed = sizeChanged;
                        surfaceWidth = width;
                        surfaceHeight = height;
                        // The flags are cleared here, so a request that arrives during the frame
                        // triggers one more pass.
                        sizeChanged = false;
                        requestRender = false;
                    }
                    if (restartEgl) {
                        eglHelper.start();
                        changed = true;
                        surfaceCreatedPending = true;
                    }
                    if (changed) {
                        eglHelper.createSurface(view.getHolder());
                        surfaceChangedPending = true;
                    }
                    // No renderer is notified; the pending flags are only cleared.
                    if (surfaceCreatedPending) {
                        surfaceCreatedPending = false;
                    }
                    if (surfaceChangedPending) {
                        surfaceChangedPending = false;
                    }
                    if (surfaceWidth > 0 && surfaceHeight > 0) {
                        eglHelper.mEgl.eglSwapBuffers(eglHelper.mEglDisplay, eglHelper.mEglSurface);
                        // The error is read, but a lost context is not handled.
                        eglHelper.mEgl.eglGetError();
                    }
                }
                // Reached on exit; finish() skips any handles a pause already released.
                eglHelper.finish();
            } catch (InterruptedException interruptedexception) {
            }
        } finally {
            GLSurfaceView.glThreadSemaphore.release();
        }
    }

}
