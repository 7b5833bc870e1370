/*
 * Receives raw accelerometer readings and the force of each detected shake.
 */
package com.melvinor.zombiecafeandroid;

public interface ShakeListener
{
    
    public void onAccelerationChanged(float x, float y, float z);
    
    public void onShake(float force);
    
}
