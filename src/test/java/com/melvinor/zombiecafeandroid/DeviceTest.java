/*
 * Checks how the game identifies the phone. A maker and model found in DeviceType's table give a
 * fixed entry and graphic set, and any other phone is placed by its screen size. The ids are read
 * through the same CC_Android calls the engine uses, after Game.start has written Game.ANDROID_ID
 * into the secure settings.
 */
package com.melvinor.zombiecafeandroid;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/** The device found by maker, model and screen size, its graphic set and its ids. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest
{
	@Test
	public void knownDeviceIsFoundByMakerAndModelWithItsIds()
	{
		ShadowBuild.setManufacturer("motorola");
		ShadowBuild.setModel("WX445");
		// The space in the device name becomes an underscore in the product id checked below,
		// which joins maker, model and device with colons.
		ShadowBuild.setDevice("citrus one");
		Game.start();
		assertEquals(20, CC_Android.fromNative_GetAndroidDevice());
		assertEquals(DeviceType.UseIPhone3, CC_Android.fromNative_GetGraphicSet());

		assertEquals(Game.ANDROID_ID, new String(CC_Android.fromNative_GetAndroidID()));
		String deviceId = new String(CC_Android.fromNative_GetDeviceID());
		// The device id is a UUID whose high 64 bits equal the hash of the ANDROID_ID, widened
		// from int.
		assertEquals(Game.ANDROID_ID.hashCode(), UUID.fromString(deviceId).getMostSignificantBits());
		assertEquals("motorola:WX445:citrus_one", new String(CC_Android.fromNative_GetProductID()));
		assertEquals("US", new String(CC_Android.fromNative_GetCountryCode()));

		// A device without an ANDROID_ID still gets its ids.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, null);
		// Called again so the id is rebuilt after ANDROID_ID was cleared; the missing value is
		// hashed as the text null.
		DeviceType.getDeviceID();
		assertEquals("null".hashCode(), UUID.fromString(ZombieCafeAndroid.mDeviceId).getMostSignificantBits());
	}

	@Test
	public void unknownDeviceFallsBackByScreenSize()
	{
		Game.start();
		// Robolectric's screen is 320 wide: a small device, entry 2.
		assertEquals(2, CC_Android.fromNative_GetAndroidDevice());
		assertEquals(DeviceType.UseIPhone4, CC_Android.fromNative_GetGraphicSet());

		DeviceType table = new DeviceType();
		// Each row is width, height and the entry expected; with an unknown maker and model
		// getDeviceType gives 0, 1280x800 and 1280x600 land on entry 0, and 854x480 and 320x240
		// land on 2.
		int[][] screens = { { 1280, 800, 0 }, { 1280, 600, 0 }, { 854, 480, 2 }, { 320, 240, 2 } };
		for (int[] screen : screens)
		{
			assertEquals(0, table.getDeviceType("maker", "model", screen[0], screen[1]));
			assertEquals(screen[2], table.getAndroidDevice());
		}
	}
}
