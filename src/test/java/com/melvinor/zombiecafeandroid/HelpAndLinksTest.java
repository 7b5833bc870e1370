/*
 * Checks the help WebView that the game builds at start and the links the engine opens. Requests
 * to show, hide or load the help are handled later on the main thread, so each one is followed by
 * waitFor. Links to outside pages start an ACTION_VIEW activity, and only while Game.online has
 * the device connected.
 */
package com.melvinor.zombiecafeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The help WebView and the pages the engine opens in the browser. */
@RunWith(RobolectricTestRunner.class)
public class HelpAndLinksTest
{
	@Test
	public void helpViewIsShownHiddenAndLoadedFromTheAssets()
	{
		Game.start();
		WebView help = ZombieCafeAndroid.helpWebView;
		assertEquals("file:///android_asset/data/help_google.html", shadowOf(help).getLastLoadedUrl());
		CC_Android.fromNative_ShowWebView();
		Game.waitFor(() -> help.getVisibility() == View.VISIBLE);
		CC_Android.fromNative_HideWebView();
		Game.waitFor(() -> help.getVisibility() == View.GONE);
		// A relative path is loaded from the assets into the help view instead of being opened in
		// the browser.
		CC_Android.fromNative_LaunchURL("data/help_amazon.html");
		Game.waitFor(() -> "file:///android_asset/data/help_amazon.html".equals(shadowOf(help).getLastLoadedUrl()));
	}

	@Test
	public void pagesOpenInTheBrowserOnlyWhenConnected()
	{
		ZombieCafeAndroid game = Game.start().get();
		Game.online(true);
		CC_Android.fromNative_LaunchURL2("http://example.com/news");
		Game.waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
		Intent page = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http://example.com/news", page.getDataString());

		CC_Android.fromNative_LoadImageFromURL("http://example.com/picture");
		Game.waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
		assertEquals("http://example.com/picture", shadowOf(game).getNextStartedActivity().getDataString());
		// Opening an image link shows no toast.
		assertNull(ShadowToast.getTextOfLatestToast());

		Game.online(false);
		CC_Android.fromNative_LaunchURL2("http://example.com/offline");
		// settle gives the offline call time to act, and still no activity is started.
		Game.settle();
		assertNull(shadowOf(game).getNextStartedActivity());
	}
}
