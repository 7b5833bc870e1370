/*
 * Picture callback that ignores the raw image bytes it receives.
 */
package com.zenvalin;

import android.hardware.Camera;

final class NoOpPictureCallback implements Camera.PictureCallback
{
    NoOpPictureCallback(Cameramanager cameramanager)
    {
    }

    public final void onPictureTaken(byte[] data, Camera camera)
    {
        
    }
}
