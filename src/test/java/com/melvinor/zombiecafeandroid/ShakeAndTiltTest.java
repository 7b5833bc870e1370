/*
 * Sends accelerometer events through Robolectric's SensorManager shadow to the listener that the
 * game registers at start. Each reading is expected to reach the engine as updateAccelerometer,
 * and a sharp change to be reported as deviceShaken. fromNative_Accelerometer turns the listener
 * off and on, and ShakeDetector.isRegistered tracks its state.
 */
package com.melvinor.zombiecafeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;

/** Readings and shakes from the accelerometer reach the engine, and the engine toggles them. */
@RunWith(RobolectricTestRunner.class)
public class ShakeAndTiltTest
{
	@Test
	public void readingsAndShakesReachTheEngineUntilItTurnsThemOff()
	{
		ZombieCafeAndroid game = Game.start().get();
		SensorManager sensors = (SensorManager) game.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Sensor timestamps are in nanoseconds, so the second event adds 200,000,000 to this start
		// for 200 ms.
		long time = 1_000_000_000_000L;

		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] { 1, 2, 3 }).setTimestamp(time).build());
		assertTrue(Game.engineGot("updateAccelerometer(1, 2, 3)"));
		// 200 ms later the summed axes moved by 200: a shake.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] { 101, 102, 3 }).setTimestamp(time + 200_000_000L).build());
		assertTrue(Game.engineGot("deviceShaken()"));
		assertTrue(Game.engineGot("updateAccelerometer(101, 102, 3)"));

		CC_Android.fromNative_Accelerometer(false);
		assertFalse(ShakeDetector.isRegistered());
		// Turning off removes the listener from the sensor manager. Turning on adds exactly one
		// back, not a second copy.
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
		CC_Android.fromNative_Accelerometer(true);
		assertTrue(ShakeDetector.isRegistered());
		assertEquals(1, shadowOf(sensors).getListeners().size());
	}
}
