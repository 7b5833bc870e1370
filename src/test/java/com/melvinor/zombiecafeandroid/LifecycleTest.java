/*
 * Checks the crash handler the game installs for its process.
 */
package com.melvinor.zombiecafeandroid;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the game sets up for the life of its process. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleTest
{
	@Test
	public void uncaughtExceptionStillReachesTheSystemsHandler()
	{
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		List<Throwable> reported = new ArrayList<>();
		// A recording handler takes the system's place, and the game is then started twice on top
		// of it.
		Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> reported.add(throwable));
		try
		{
			Game.start();
			Game.start();
			RuntimeException crash = new RuntimeException("crash");
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
			// The crash reaches the recorder exactly once, so two starts do not make it report
			// twice.
			assertEquals(List.of(crash), reported);
		}
		finally
		{
			// Restores the handler so that later tests keep the one they started with.
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}
}
