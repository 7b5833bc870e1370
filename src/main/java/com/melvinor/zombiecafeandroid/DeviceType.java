/*
 * Holds a fixed table of known handsets, each with a screen size, a vertical touch offset, a
 * graphic-set code and a multi-touch flag, filled by the constructor into parallel arrays indexed
 * by entry. getDeviceType matches a manufacturer and model against the table and records the
 * chosen entry in actualDevice, falling back on screen size when nothing matches. getGraphicSet
 * does the same lookup with the running device's build values. getDeviceID separately derives a
 * device identifier from telephony and settings values and stores it on ZombieCafeAndroid.
 */
package com.melvinor.zombiecafeandroid;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

class DeviceType
{
	// DEFINITIONS
	// -------------------------------------------------------------------------
	public static int maxDevices = 32;
	/**
	 * Graphic-set codes stored per entry and returned by getGraphicSet; only the last entry in the
	 * table uses UseIPhone3.
	 */
	public static int UseIPhone4 = 5;
	public static int UseIPhone3 = 6;
	public static int UseIPad    = 7;

	// VARIABLES
	// -------------------------------------------------------------------------
	public int numDevices = 0;
	/**
	 * Index of the table entry chosen by the last getDeviceType call; it stays 0 until then.
	 */
	public int actualDevice = 0;
	
	/**
	 * Parallel arrays: slot i of each one describes the same device, and only slots below
	 * numDevices are filled.
	 */
	public String manufacturer[] = new String[maxDevices];
	public String model[] = new String[maxDevices];
	public String brand[] = new String[maxDevices];
	public int screenW[] = new int[maxDevices];
	public int screenH[] = new int[maxDevices];
	public int mouseX[] = new int[maxDevices];
	public int mouseY[] = new int[maxDevices];
	public int graphics[] = new int[maxDevices];
	public boolean multiTouch[] = new boolean[maxDevices];
	
	// CONSTRUCTOR
	// -------------------------------------------------------------------------
	DeviceType() 
	{	
		Log.e("Adding Valid Android Devices", "to overall list");
		
		// Offsets are written as expressions, so -(172-22) stores -150 as mouseY, while entries
		// with 000 get no offset.
		addDevice("samsung", "SCH-I800", "Galaxy Tab", 0, -(172-22), 1024, 600, UseIPhone4, true);
		addDevice("Motorola", "Xoom", "The Zoom", 0, -(272), 1280, 752,  UseIPhone4, true);
		addDevice("Samsung","SCH-I500", "Fascination", 0, 000, 854, 400,  UseIPhone4, true);
		addDevice("Samsung","SCH-I400", "Continuum", 0, 000, 800, 480,  UseIPhone4, true);
		addDevice("Samsung","SPH-D700", "Epic 4G", 0, 000, 800, 480, UseIPhone4, true);
		addDevice("samsung","SC-02B", "NT DOCOMO", 0, 000, 800, 480,  UseIPhone4, true);
		addDevice("samsung","GT-P7100", "Galaxy Tab 10.1", 0, 000-(175+100), 1280, 800,  UseIPhone4, true);
		addDevice("LGE","Vortex", "Vortex", 0, 000+(175), 480, 320,  UseIPhone4, true);
 		addDevice("LGE","Ally", "LG Ally", 0, 000,  800, 480,  UseIPhone4, true);
		addDevice("LGE", "LS670", "Sprint - LG Optimus S", 0, 000+(175), 480, 320,  UseIPhone4, true);

		addDevice("HTC", "PG06100","EVO Shift 4G", 0, 000, 800, 480, UseIPhone4, true);
		addDevice("HTC", "ADR6300", "Droid Incredible", 0, 000, 800, 480, UseIPhone4, true);
		addDevice("HTC", "ADR6400L", "Thunderbolt", 0, 000, 800, 480,  UseIPhone4, true);
		
		addDevice("KYOCERA", "Zio", "Sanyo Zio", 0, 000,   800, 480, UseIPhone4, false); 			// no multitouch
		
		addDevice("Motorola", "Droid", "Droid", 0, 000,     854, 400, UseIPhone4, true);
		addDevice("motorola", "DROID2 GLOBAL", "DROID 2 GLOBAL", 0, 000, 854, 400, UseIPhone4, true);
		addDevice("motorola", "DROID PRO", "DROID PRO", 0, 000   +(175), 480, 320, UseIPhone4, true);
		addDevice("motorola", "DROIDX", "DROID X", 0, 000, 854, 480,  UseIPhone4, true);
		
		addDevice("Samsung", "SPH-M920", "Transform", 0, 000+(150), 480, 320, UseIPhone4, true);
		addDevice("Samsung", "SPH-M910", "Intercept", 0, 000+(240), 400, 240, UseIPhone4, true);
		addDevice("motorola", "WX445", "CITRUS", 0, 000+(240), 320, 240, UseIPhone3, true);

		listDevices();
	}
	
	
	// Stores one known device; the x offset is ignored and mouseX is always 0
	private void  addDevice(String man, String mod, String brand, int x, int y, int w, int h, int graphics, boolean multiTouch)
	{
		// With 32 slots and 21 entries added by the constructor the table never fills here, but
		// any further entry would be logged and dropped.
		if(numDevices == maxDevices) 
			{ Log.e("ANDROID ERROR!", "TOO MANY DEVICES!"); return; }
		
		this.manufacturer[numDevices] = man;
		this.model[numDevices] = mod;
		this.brand[numDevices] = brand;
		this.screenW[numDevices] = w;	
		this.screenH[numDevices] = h;
		this.mouseX[numDevices] = 0;
		this.mouseY[numDevices] = y;
		this.graphics[numDevices] = graphics;
		this.multiTouch[numDevices] = multiTouch;
		numDevices++;			
	}
	
	
	// IDENTIFICATION
	// -------------------------------------------------------------------------
	public static void getDeviceID()
	{
		final TelephonyManager tm = (TelephonyManager) ZombieCafeAndroid.getContext().getSystemService(Context.TELEPHONY_SERVICE);

		final String tmDevice, tmSerial, androidId;
		// Concatenating with an empty string turns a null result into the text "null", so the
		// hashCode calls below never see null.
		tmDevice = "" + tm.getDeviceId();
		tmSerial = "" + tm.getSimSerialNumber();
		androidId = "" + android.provider.Settings.Secure.getString(ZombieCafeAndroid.getContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
		ZombieCafeAndroid.mAndroidID = androidId;
		
		// Builds the identifier from three string hashes: the settings id's hash fills the high 64
		// bits, and the low 64 bits hold the telephony device id's hash in their upper half
		// combined with the SIM serial's hash.
		UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode() );
		ZombieCafeAndroid.mDeviceId = deviceUuid.toString();
		Log.d("This Android Has a Device ID of length=" + ZombieCafeAndroid.mDeviceId.length() , ZombieCafeAndroid.mDeviceId);
		Log.d("The Simple Telephony Manage Device ID is", tmDevice.toString());		
		
	    // Reads ANDROID_ID a second time without the empty-string prefix, so it can be null here;
	    // what follows only logs and stores nothing.
	    String android_id = 
	    		Settings.Secure.getString(ZombieCafeAndroid.CONTEXT.getContentResolver(),Settings.Secure.ANDROID_ID); 	
	    Log.d("The ANDROID_ID Device ID is", "" + android_id );
	     
	    final String androidIDAsString = "9774d56d682e549c"; // ANDROID_ID value treated as invalid, as is none
	    // Either branch only writes to the log and leaves mDeviceId as set above.
	    if (android_id != null && !androidIDAsString.equals(android_id)) {
	            UUID uuid = null;
				try {
					uuid = UUID.nameUUIDFromBytes(android_id.getBytes("utf8"));
		
					// Above line can throw UnsupportedEncodingException
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
	            Log.v("THIS ANDROID_ID IS GOOD! Length=" + uuid.toString().length(), uuid.toString());
	            
	    } else {
	            Log.v("THIS ANDROID_ID IS BAD!!!", "USE THE TELEPHONY DEVICE ID");
	    }
		
	}
	
	public int getAndroidDevice() { return actualDevice; }

	public int getDeviceType(String man, String mod, int w, int h)
	{
		// Matching uses case-sensitive equals on both manufacturer and model, so the first exact
		// match wins and a difference in case counts as no match.
		for(int i = 0; i < numDevices; i++)
		{
			if(manufacturer[i].equals(man) && 
				model[i].equals(mod))
			{
				Log.d("Found Device #" + i, man +"-" +mod + "-" + brand[i]);
				actualDevice = i;
				return i;
			}
		}
		
		Log.e("ERROR!!!", "COULD NOT FIND DEVICE TYPE!!");
		// Unknown device: pick a fallback entry from the screen size
		if(w > 1000 && h > 700) 
		{
			Log.e("Ugly Square Device", "Assume Galaxy Tab S, #0");
			actualDevice = 0;
		}
		else if(w > 1000) 
		{
			Log.e("Very Wide Device", "Assume Galaxy Tab S, #0");
			actualDevice = 0;
		}
		else if(w < 480)
		{
			Log.e("Problematic Small Device", "Might Not work due to bad mouse offset, #2");
			actualDevice = 2;
		}
		else
		{
			Log.e("Typical Devies (840x400)", "Assume Samsung Fascination, #2");
			actualDevice = 2;
		}
		// Every unmatched case returns 0 whichever entry was picked, so callers that need the
		// fallback entry must read getAndroidDevice.
		return 0;
	}

	public int getGraphicSet()
	{
		// Returns the type of Graphic set for the Android device so proper images are used
		String man = Build.MANUFACTURER;
		String mod = Build.MODEL;
		Log.d("Game::Get Graphic Set For", man + "-" + mod);
 	
		// Same exact lookup as getDeviceType, but on the build values, and it leaves actualDevice
		// unchanged.
		for(int i = 0; i < numDevices; i++)
		{
			if(manufacturer[i].equals(man) && 
			model[i].equals(mod))
			{
				Log.d("Found Device #" + i, "graphics =" + graphics[i]);
				return graphics[i];
			}
		}
		
		Log.e("ERROR!!!", "COULD NOT FIND GRAPHIC SET");
		// Unknown devices get code 5, the one most entries use.
		return UseIPhone4;
	}

	// DEBUG HELPERS
	// -------------------------------------------------------------------------
	/**
	 * Debug helper
	 */
	public void listDevices()
	{
		Log.d("COMPLETE LIST", "ANDRIOD DEVICES");
		Log.d("=============", "===============");
		
		for(int i = 0; i < numDevices; i++)
		{
			Log.d("[" + manufacturer[i] + "-" + model[i] + "]", brand[i] +"["+ graphics[i] + "]" );
		}
		Log.d("", "");
	}
}
