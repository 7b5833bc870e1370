/*
 * Checks the engine's options and save files through the CC_Android calls the engine makes.
 * Options are set by key and read back by type, and an absent key gives the default passed. Save
 * files are written to the app's files directory, and a name not found there is read from the
 * assets instead; a name missing from both gives null, size -1 and false.
 */
package com.melvinor.zombiecafeandroid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The engine's options and its save files, through the calls the engine makes. */
@RunWith(RobolectricTestRunner.class)
public class OptionsAndFilesTest
{
	@Before
	public void start()
	{
		Game.start();
	}

	@Test
	public void everyOptionTypeComesBackUnderItsKey()
	{
		CC_Android.fromNative_CCOptionsSetString("name", "Cafe");
		CC_Android.fromNative_CCOptionsSetInt("level", -7);
		CC_Android.fromNative_CCOptionsSetBool("sound", true);
		CC_Android.fromNative_CCOptionsSetUInt("coins", 70000L);
		// The 64-bit value travels as a double.
		CC_Android.fromNative_CCOptionsSetUInt64("expires_in", 1.5e12);
		CC_Android.fromNative_CCOptionsSetFloat("volume", 0.75f);
		// Options may be stored after the set call returns, so the test waits until four of them
		// read back before checking them all.
		Game.waitFor(() -> CC_Android.fromNative_CCOptionsGetUInt("coins", 0) != 0
				&& CC_Android.fromNative_CCOptionsGetBool("sound", false)
				&& CC_Android.fromNative_CCOptionsGetInt("level", 0) != 0
				&& CC_Android.fromNative_CCOptionsGetStringJava("name", null) != null);

		assertEquals("Cafe", new String(CC_Android.fromNative_CCOptionsGetString("name", "x")));
		assertEquals(-7, CC_Android.fromNative_CCOptionsGetInt("level", 0));
		assertEquals(70000L, CC_Android.fromNative_CCOptionsGetUInt("coins", 0));
		assertEquals(1.5e12, CC_Android.fromNative_CCOptionsGetUInt64("expires_in", 0), 0);
		assertEquals(0.75f, CC_Android.fromNative_CCOptionsGetFloat("volume", 0), 0);
	}

	@Test
	public void absentOptionsGiveTheirDefaults()
	{
		assertEquals("dflt", new String(CC_Android.fromNative_CCOptionsGetString("none", "dflt")));
		// A null default comes back as a single zero byte, not null.
		assertArrayEquals(new byte[] { 0 }, CC_Android.fromNative_CCOptionsGetString("none", null));
		assertEquals(5, CC_Android.fromNative_CCOptionsGetInt("none", 5));
		assertTrue(CC_Android.fromNative_CCOptionsGetBool("none", true));
		assertEquals(9L, CC_Android.fromNative_CCOptionsGetUInt("none", 9));
		assertEquals(42.0, CC_Android.fromNative_CCOptionsGetUInt64("none", 42), 0);
		assertEquals(0.5f, CC_Android.fromNative_CCOptionsGetFloat("none", 0.5f), 0);
	}

	@Test
	public void saveFileIsWrittenAppendedReadSizedRenamedAndDeleted()
	{
		// Only the first 5 bytes of hello world are written; the append then adds the 6 bytes of "
		// there", which gives hello there, 11 bytes.
		assertTrue(CC_Android.fromNative_fileWrite("ServerData.dat", 0, 5, "hello world".getBytes()));
		assertTrue(CC_Android.fromNative_fileAppend("ServerData.dat", 5, 6, " there".getBytes()));
		assertEquals("hello there", new String(CC_Android.fromNative_fileRead("ServerData.dat")));
		assertEquals(11, CC_Android.fromNative_fileGetSize("ServerData.dat"));
		// The file lives in the app's files directory.
		assertTrue(ZombieCafeAndroid.CONTEXT.getFileStreamPath("ServerData.dat").exists());

		CC_Android.fromNative_fileRename("ServerData.dat", "backup.dat");
		assertFalse(CC_Android.fromNative_doesFileExist("ServerData.dat"));
		assertTrue(CC_Android.fromNative_doesFileExist("backup.dat"));
		// Delete returns true when it removes a file, and false when it is tried again below.
		assertTrue(CC_Android.fromNative_fileDelete("backup.dat"));

		assertNull(CC_Android.fromNative_fileRead("backup.dat"));
		assertEquals(-1, CC_Android.fromNative_fileGetSize("backup.dat"));
		assertFalse(CC_Android.fromNative_doesFileExist("backup.dat"));
		assertFalse(CC_Android.fromNative_fileDelete("backup.dat"));
		// A length of 10 over a 2-byte array fails, so the write returns false.
		assertFalse(CC_Android.fromNative_fileWrite("short.dat", 0, 10, new byte[2]));
	}

	@Test
	public void otherNamesAreReadFromTheAssets() throws Exception
	{
		InputStream in = ZombieCafeAndroid.CONTEXT.getAssets().open("EULA");
		byte[] eula = in.readAllBytes();
		in.close();
		// EULA is not a save file, so fileRead, fileGetSize and doesFileExist answer from the
		// assets.
		assertArrayEquals(eula, CC_Android.fromNative_fileRead("EULA"));
		assertEquals(eula.length, CC_Android.fromNative_fileGetSize("EULA"));
		assertTrue(CC_Android.fromNative_doesFileExist("EULA"));

		assertNull(CC_Android.fromNative_fileRead("missing.txt"));
		assertEquals(-1, CC_Android.fromNative_fileGetSize("missing.txt"));
		assertFalse(CC_Android.fromNative_doesFileExist("missing.txt"));
	}
}
