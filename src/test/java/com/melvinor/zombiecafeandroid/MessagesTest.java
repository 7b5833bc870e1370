package com.melvinor.zombiecafeandroid;

import static org.junit.Assert.assertNull;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Messages that the engine sends through runSystemThread. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest
{
	@Test
	public void reloadTexturesRunsTheReloadTask()
	{
		Game.start();
		ZombieCafeAndroid.mFirstTime = true;
		ZombieCafeAndroid.runSystemThread(ZombieCafeAndroid.mReloadTextures, new Bundle());
		Game.waitFor(() -> !ZombieCafeAndroid.mFirstTime);
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
