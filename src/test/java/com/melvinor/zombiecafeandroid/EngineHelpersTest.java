/*
 * Checks the plain helpers the engine calls through CC_Android: MD5 digests as hex text, form
 * encoding of URLs, date parts, the current time in seconds and the network state. Each test
 * starts the game first, and the network test switches the connection with Game.online.
 */
package com.melvinor.zombiecafeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The helpers that the engine calls for hashes, encoding, dates and the network state. */
@RunWith(RobolectricTestRunner.class)
public class EngineHelpersTest
{
	@Before
	public void start()
	{
		Game.start();
	}

	@Test
	public void md5OfTextAndOfTheFirstBytesOfData()
	{
		assertEquals("900150983cd24fb0d6963f7d28e17f72", new String(CC_Android.fromNative_MD5String("abc")));
		// Only the first 3 bytes are hashed, so abcdef with length 3 gives the digest of abc; with
		// length 0 all four bytes are ignored.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", new String(CC_Android.fromNative_MD5Data("abcdef".getBytes(), 3)));
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", new String(CC_Android.fromNative_MD5Data(new byte[4], 0)));
	}

	@Test
	public void urlIsFormEncoded()
	{
		// A space becomes +, & and = are escaped, and é is written as its two UTF-8 bytes.
		assertEquals("a+b%26c%3D%C3%A9", new String(CC_Android.fromNative_EncodeURL("a b&c=\u00e9")));
	}

	@Test
	public void dateParts()
	{
		int[] fields = { Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND };
		Calendar before = Calendar.getInstance();
		int[] parts = new int[6];
		for (int part = 0; part < 6; part++)
			parts[part] = CC_Android.fromNative_GetDate(part);
		Calendar after = Calendar.getInstance();
		for (int part = 0; part < 6; part++)
		{
			int month = part == 1 ? 1 : 0;
			// The parts are compared with clocks read before and after the calls, so a second that
			// ticks over in between still passes; part 1, the month, is one more than Calendar's
			// zero-based month.
			assertTrue(parts[part] == before.get(fields[part]) + month || parts[part] == after.get(fields[part]) + month);
		}
		// A part past the six known ones gives 99.
		assertEquals(99, CC_Android.fromNative_GetDate(6));
		assertTrue(new String(CC_Android.fromNative_GetDateString(0)).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		assertEquals(System.currentTimeMillis() / 1000, CC_Android.fromNative_CCSecondsSince1970(), 1);
	}

	@Test
	public void connectedFollowsTheNetwork()
	{
		Game.online(true);
		assertTrue(CC_Android.fromNative_IsConnected());
		assertTrue(CC_Android.fromNative_Connected());
		Game.online(false);
		assertFalse(CC_Android.fromNative_IsConnected());
		assertFalse(CC_Android.fromNative_Connected());
	}
}
