/*
 * Shows a live camera preview inside a view group holding one SurfaceView, scaled to keep the
 * aspect ratio of a chosen preview size and centred with bars on the spare sides. setCamera stores
 * the camera, reads its preview sizes and sets JPEG and picture-size parameters. The next measure
 * pass picks previewSize from those sizes, and onLayout uses it to place the child. The surface
 * callbacks attach the display, send previewSize to the camera, and start and stop the preview.
 * surfaceChanged reads camera and previewSize with no null check, so setCamera and a measure pass
 * must come before the surface changes.
 */
package com.zenvalin;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

final class CameraPreview extends ViewGroup implements SurfaceHolder.Callback
{
    private SurfaceView surfaceView;
    /**
     * Filled only by setCamera with a non-null camera; while it is null, onMeasure leaves
     * previewSize as it was.
     */
    private List supportedPreviewSizes;
    /**
     * Package-visible because Cameramanager and TakePictureClickListener read it directly.
     */
    Camera camera;
    private SurfaceHolder surfaceHolder;
    /**
     * Chosen in onMeasure; onLayout takes its aspect ratio and surfaceChanged sends its size to
     * the camera.
     */
    private Camera.Size previewSize;

    CameraPreview(Context context)
    {
        super(context);
        this.surfaceView = new SurfaceView(context);
        addView(this.surfaceView);
        this.surfaceHolder = this.surfaceView.getHolder();
        this.surfaceHolder.addCallback(this);
        // Push buffers let the camera write frames straight into the surface, which older Android
        // releases need for a preview.
        this.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    public final void setCamera(Camera camera)
    {
        this.camera = camera;
        
        // A null camera is only stored; the old size list and previewSize stay.
        if (camera != null)
        {
            this.supportedPreviewSizes = this.camera.getParameters().getSupportedPreviewSizes();
            // Makes onMeasure run again with the new size list.
            requestLayout();
            Camera.Parameters parameters = camera.getParameters();
            parameters.setJpegQuality(99);
            parameters.setJpegThumbnailQuality(1);
            // A 0x0 thumbnail size leaves the EXIF data without a thumbnail.
            parameters.setJpegThumbnailSize(0, 0);
            // Night mode only where the camera has it; setParameters refuses a mode it lacks.
            List scenes = parameters.getSupportedSceneModes();
            if (scenes != null && scenes.contains("night"))
                parameters.setSceneMode("night");
            List list = parameters.getSupportedPictureSizes();
            // Kept when the loop takes nothing and the camera has it. For example, widths 640 and
            // 320 keep 400x400 only if it is listed, else take 320, while 640, 480 and 320 pick 480.
            Camera.Size recSize = camera.new Size(400, 400);
            Camera.Size tempSize = recSize;
            Iterator iterator = list.iterator();
            // Sizes of 500 or wider are skipped; the first narrower one is taken if wider than 400,
            // otherwise the 400x400 default is kept.
            while(iterator.hasNext()){
            	// Also tracks where the loop stopped: the last listed size when every one is 500
            	// or wider, or still 400x400 when the list is empty.
            	tempSize = (Camera.Size)iterator.next();
            	Log.v("==============Available picture size", "width:" + tempSize.width);
            	Log.v("==============Available picture size", "height:" + tempSize.height);
            	if(tempSize.width<500){
            		if(tempSize.width<=400){
            			break;
            		}else{
            			recSize = tempSize;
            			break;
            		}
            	}
            }
            // setParameters refuses a picture size that the camera does not list.
            if (!list.contains(recSize))
                recSize = tempSize;
            Log.v("==============Set picture size", "width:" + recSize.width);
            Log.v("==============Set picture size", "height:" + recSize.height);
            parameters.setPictureSize(recSize.width, recSize.height);
            
            
            this.camera.setParameters(parameters);
            // Reads back the parameters the camera now holds and applies them once more.
            this.camera.setParameters(this.camera.getParameters());
        }
    }

    protected final void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        if (changed && getChildCount() > 0)
        {
            View view = getChildAt(0);
            int width = right - left;
            int height = bottom - top;
            int previewWidth = width;
            int previewHeight = height;
            // With no preview size the ratio is the view's own, so the child fills the whole view.
            if (this.previewSize != null)
            {
                previewWidth = this.previewSize.width;
                previewHeight = this.previewSize.height;
            }
            // Compares aspect ratios by cross-multiplying instead of dividing. For a 1000x500 view
            // and a 640x480 preview, 480000 > 320000, so the child is 666 wide (640*500/480) and
            // spans 167 to 833.
            if (width * previewHeight > height * previewWidth)
            {
                int scaledWidth = previewWidth * height / previewHeight;
                view.layout((width - scaledWidth) / 2, 0, (width + scaledWidth) / 2, height);
            } else
            {
                int scaledHeight = previewHeight * width / previewWidth;
                view.layout(0, (height - scaledHeight) / 2, width, (height + scaledHeight) / 2);
            }
        }
    }

    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (this.supportedPreviewSizes != null)
        {
            List list = this.supportedPreviewSizes;
            // Uses the measured size just set, so the choice below follows the space this view
            // actually gets.
            double targetRatio = (double)width / (double)height;
            Camera.Size size;
            if (list != null)
            {
                size = null;
                double minDiff = Double.MAX_VALUE;
                for (Iterator iterator = list.iterator(); iterator.hasNext();)
                {
                    Camera.Size size1 = (Camera.Size)iterator.next();
                    // Only sizes within 0.1 of the view's ratio count. For an 800x480 view
                    // (1.667), 800x480 passes and 640x480 (1.333) fails. Among those that pass,
                    // the height closest to the view's wins, and on a tie the earlier size is
                    // kept.
                    if (!(Math.abs((double)size1.width / (double)size1.height - targetRatio) > 0.1))
                    {
                        if (Math.abs(size1.height - height) >= minDiff)
                            continue;
                        minDiff = Math.abs(size1.height - height);
                        size = size1;
                        continue;
                    }
                }

                // No size matched the ratio, so only the closest height decides; an empty list
                // leaves previewSize null.
                if (size == null)
                {
                    double fallbackMinDiff = Double.MAX_VALUE;
                    for (Iterator iterator1 = list.iterator(); iterator1.hasNext();)
                    {
                        Camera.Size size2 = (Camera.Size)iterator1.next();
                        if (Math.abs(size2.height - height) < fallbackMinDiff)
                        {
                            fallbackMinDiff = Math.abs(size2.height - height);
                            size = size2;
                        }
                    }

                }
            } else
            {
                size = null;
            }
            this.previewSize = size;
        }
    }

    public final void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height)
    {
        android.hardware.Camera.Parameters parameters = this.camera.getParameters();
        parameters.setPreviewSize(this.previewSize.width, this.previewSize.height);
        requestLayout();
        this.camera.setParameters(parameters);
        try {
			// If the start fails, the trace is printed and the start is tried once more; a second
			// failure goes to the caller.
			this.camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
			this.camera.startPreview();
		}
    }

    public final void surfaceCreated(SurfaceHolder surfaceholder)
    {
        try
        {
            // A surface made before setCamera gets no display here, and setCamera does not attach
            // one later.
            if (this.camera != null)
                this.camera.setPreviewDisplay(surfaceholder);
        }
        catch (IOException ioexception)
        {
            Log.e("Preview", "IOException caused by setPreviewDisplay()", ioexception);
        }
    }

    public final void surfaceDestroyed(SurfaceHolder surfaceholder)
    {
        // Checked because onPause may already have cleared the camera.
        if (this.camera != null)
            this.camera.stopPreview();
    }
}
