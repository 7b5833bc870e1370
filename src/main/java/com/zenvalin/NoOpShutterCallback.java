/*
 * Shutter callback that does nothing when the shutter fires.
 */
package com.zenvalin;

import android.hardware.Camera;

final class NoOpShutterCallback implements Camera.ShutterCallback
{

    NoOpShutterCallback(Cameramanager cameramanager)
    {
        
    }

    public final void onShutter()
    {
        
    }
}
