/*
 * Turns raw accelerometer readings into shake events for ShakeDetector's static listener. The
 * first event only seeds the baseline readings and timestamps. Later ones compute a force from the
 * change in the axis sum over the elapsed nanoseconds and report a shake when it passes the
 * threshold and enough time has gone by. Every event also forwards the raw axes.
 */
package com.melvinor.zombiecafeandroid;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class AccelerometerListener implements SensorEventListener 
{

	private long timestamp = 0;
	private long interval = 0;
	private long lastTimestamp = 0;
	private long lastShakeTime = 0;

	private float accelX = 0;
	private float accelY = 0;
	private float accelZ = 0;

	private float prevX = 0;
	private float prevY = 0;
	private float prevZ = 0;
	private float shakeForce = 0;


  	@Override
  	public final void onAccuracyChanged(Sensor sensor, int i) 
  	{
  	}


  @Override
  public final void onSensorChanged(SensorEvent sensorEvent) 
  { 	   
  	timestamp = sensorEvent.timestamp;
  	accelX = sensorEvent.values[0];
  	accelY = sensorEvent.values[1];
  	accelZ = sensorEvent.values[2];
  	  	
  	// A zero lastTimestamp marks the first event, which only seeds the baseline so no force is
  	// measured against zeros.
  	if (lastTimestamp == 0)
  	{
  		lastTimestamp = timestamp;
  		lastShakeTime = timestamp;

  		prevX = accelX;
  		prevY = accelY;
  		prevZ = accelZ;
  	}
  	else
  	{
		interval = timestamp - lastTimestamp;

		if (interval > 0)
		{
			// Example: a sum change of 2 over 20,000,000 ns gives 1e-7, scaled by 1e6 to 0.1,
			// below the 0.2 default threshold.
			shakeForce = ((Math.abs(accelX + accelY + accelZ - prevX - prevY - prevZ))) / interval;
			shakeForce *= 1000000f;

  			if(shakeForce > ShakeDetector.shakeThreshold)
  			{
  				// Elapsed nanoseconds divided by 100000 are compared to shakeInterval, so the
  				// default 1000 needs 100,000,000 ns; lastShakeTime moves on every reading above
  				// the threshold, reported or not.
  				if( (int) ((timestamp - lastShakeTime) / 100000L) >= ShakeDetector.shakeInterval)
  				{
  					System.out.println("shake event");
  					ShakeDetector.shakeListener.onShake(shakeForce);
  				}
  				lastShakeTime = timestamp;
  			}
  	
  			prevX = accelX;
  			prevY = accelY;
  			prevZ = accelZ;
  			lastTimestamp = timestamp;
  		
  		}
  	}  
  	
    ShakeDetector.shakeListener.onAccelerationChanged(accelX, accelY, accelZ);
  
  }
  
};
