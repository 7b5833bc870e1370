package com.melvinor.zombiecafeandroid;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.List;

/**
 * All state is static, so there is one shake detector per process, shared by every caller.
 */
public final class ShakeDetector
{
    static ShakeListener shakeListener;
    private static SensorManager sensorManager;
    private static Sensor sensor;
    private static Boolean hasSensor;	
	/**
	 * Compared with the per-millisecond change in summed axes that AccelerometerListener computes,
	 * using a strict greater-than.
	 */
	static float shakeThreshold = 0.2f; // this is forcePerSecond, not just acceleration
	/**
	 * In tenths of a millisecond of sensor time: 1000 is 100 ms and 333 is 33.3 ms.
	 */
	static int shakeInterval = 1000;
	
    private static boolean registered = false;
    
	/**
	 * One listener instance for the process, so its last sample survives a stop and restart.
	 */
	private static SensorEventListener sensorEventListener = new AccelerometerListener();
    
    /**
     * Start listening for accelerometer shaking
     * @param listener ShakeListener notifications
     **/
    public static void startShakeDetection(ShakeListener listener)
    {

        // Unlike hasAccelerometer, this assumes getContext returns non-null.
        sensorManager = (SensorManager)ZombieCafeAndroid.getContext().getSystemService(Context.SENSOR_SERVICE);  
        
        List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
        if(sensors.size() > 0) 
        {
            sensor = sensors.get(0);            
            // registered is false if the system refuses the listener; with no accelerometer
            // nothing is registered and shakeListener keeps its old value.
            registered = sensorManager.registerListener(sensorEventListener, sensor, SensorManager.SENSOR_DELAY_GAME);
            shakeListener = listener;
        }
    
    }
    
	/*
	 * Starts shake detection with a higher threshold and a shorter
	 * interval. The threshold and pollFreq arguments are ignored;
	 * fixed values are used instead.
	 */
    public static void startShakeDetectionFast(ShakeListener listener,
                        float threshold, int pollFreq)
    {
    	// These stay in effect for later startShakeDetection calls; nothing resets them to 0.2 and
    	// 1000.
    	shakeThreshold = 0.5f;
    	shakeInterval = 333;
    	startShakeDetection(listener);
	}
    
    /**
     * Whether the accelerometer listener is registered
     * @return true if the listener was registered
     */
    public static boolean isRegistered()
    {
        return registered;
    }
    
    /**
     * Stop listening for shake
     */
    public static void stopShakeDetection()
    {
        // Cleared before unregistering, so it reads false even if unregistering throws.
        registered = false;
        try 
        {
        	if (sensorManager != null && sensorEventListener != null)
        	{
        		sensorManager.unregisterListener(sensorEventListener);
        	}
        }
        catch(Exception e)
        {
        }

    }
    
    /**
     * Checks whether the device has an accelerometer
     * @return true if accelerometer detected
     */
    public static boolean hasAccelerometer() 
    {
        // Computed once; a null context caches FALSE for the rest of the process.
        if (hasSensor == null) 
        {
            Context c = ZombieCafeAndroid.getContext();
            if (c != null) 
            {
                sensorManager = (SensorManager)c.getSystemService(Context.SENSOR_SERVICE);     
                List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
                hasSensor = sensors.size() > 0;
            } 
            else 
            {
                hasSensor = Boolean.FALSE;
            }
        }
        
        return hasSensor;
    }
}
