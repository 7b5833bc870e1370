/*
 * Covers the sign-in paths that the engine opens with fromNative_Facebook2, using sign-in classes
 * that reach no service. Logins and dialogs are cancelled at once and requests fail, so each test
 * checks what the game does with those answers. The stored token and expiry go through the
 * CCOptions string and UInt64 calls; these are written asynchronously, so tests wait before
 * relying on them. FriendsListListener and UserInfoListener are given JSON replies directly, to
 * check what reaches the engine. Every test starts online with mAllowLogin set, the flag that lets
 * a new login begin.
 */
package com.melvinor.zombiecafeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Sign-in and sharing through message 12361, FacebookLoginTask and MelvinorFacebook, with
 * the sign-in stand-in that reaches no service, and the listeners' rules for the replies.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest
{
	@Before
	public void startOnline()
	{
		Game.start();
		Game.online(true);
		ZombieCafeAndroid.mAllowLogin = true;
	}

	@Test
	public void everyActionReachesMelvinorFacebook()
	{
		for (int action = MelvinorFacebook.kFacebookPostWall; action <= MelvinorFacebook.kFacebookInit; action++)
			CC_Android.fromNative_Facebook2(action, "text", "");
		// Five actions log in and are cancelled, and action 6 logs out: each tells the engine false.
		// Waiting for all six keeps these threads out of the next test.
		Game.waitFor(() -> ShadowLog.getLogsForTag("Execute Facebook").size() == 9
				&& Game.engineCalls().stream().filter("onFacebook(false)"::equals).count() == 6);
	}

	@Test
	public void uncompletedLoginTellsTheEngineFalseAndAllowsAnotherTry()
	{
		CC_Android.fromNative_Facebook2(MelvinorFacebook.kFacebookLogin, "", "");
		// Waiting also for mAllowLogin to be set again shows that the cancelled login released the
		// flag for another try.
		Game.waitFor(() -> Game.engineGot("onFacebook(false)") && ZombieCafeAndroid.mAllowLogin);
		assertTrue(Game.logged("Facebook", "authorize: no sign-in service here"));
		assertFalse(CC_Android.fromNative_LoggedIn());

		// While a login runs, another is dropped.
		ZombieCafeAndroid.mAllowLogin = false;
		CC_Android.fromNative_Facebook2(MelvinorFacebook.kFacebookLogin, "", "");
		Game.waitFor(() -> Game.logged("ENTERFACEBOOK", "DENIED DUE TO MULTIPLE BUTTON HITS"));
	}

	@Test
	public void withAStoredSessionPostingGoesToTheDialog()
	{
		CC_Android.fromNative_CCOptionsSetString("access_token", "token");
		// The expiry is one hour ahead in milliseconds, so the stored session counts as valid and
		// posting skips authorize.
		CC_Android.fromNative_CCOptionsSetUInt64("expires_in", System.currentTimeMillis() + 3600000);
		// Reading the token back confirms that the asynchronous writes have landed before the post
		// starts.
		Game.waitFor(() -> "token".equals(CC_Android.fromNative_CCOptionsGetStringJava("access_token", null)));
		CC_Android.fromNative_Facebook2(MelvinorFacebook.kFacebookPostWall, "Come and eat", "");
		Game.waitFor(() -> Game.logged("WallPost Listener Cancel", "hmmmm..."));
		// The post went to the stream.publish dialog, which cancelled, and no login was tried.
		assertTrue(Game.logged("Facebook", "dialog stream.publish: no sign-in service here"));
		assertFalse(Game.logged("Facebook", "authorize: no sign-in service here"));
	}

	@Test
	public void initWithAnExpiredSessionClearsTheStoredToken()
	{
		CC_Android.fromNative_CCOptionsSetString("access_token", "old");
		// An expiry 1000 milliseconds after 1970 is long past, so the session is not valid and
		// init is expected to clear it.
		CC_Android.fromNative_CCOptionsSetUInt64("expires_in", 1000);
		Game.waitFor(() -> "old".equals(CC_Android.fromNative_CCOptionsGetStringJava("access_token", null)));
		ZombieCafeAndroid.mLoggedIn = true;
		CC_Android.fromNative_Facebook2(MelvinorFacebook.kFacebookInit, "", "");
		// The token is cleared through a task of its own, which may finish before the sign-in thread
		// marks the player logged out.
		Game.waitFor(() -> CC_Android.fromNative_CCOptionsGetStringJava("access_token", null) == null
				&& !ZombieCafeAndroid.mLoggedIn);
		// Clearing is expected to store 0 as the expiry; the default of -1 would show through if
		// the value were missing instead.
		assertEquals(0, CC_Android.fromNative_CCOptionsGetUInt64("expires_in", -1), 0);
	}

	@Test
	public void offlineThePlayerIsToldExceptForInit()
	{
		Game.online(false);
		// Init while offline is expected to show no message; settling lets its work finish before
		// the count.
		CC_Android.fromNative_Facebook2(MelvinorFacebook.kFacebookInit, "", "");
		Game.settle();
		assertEquals(0, ShadowToast.shownToastCount());
		CC_Android.fromNative_Facebook2(MelvinorFacebook.kFacebookPostStory, "story", "");
		// Posting a story offline is expected to show exactly one toast, with the text below.
		Game.waitFor(() -> ShadowToast.shownToastCount() == 1);
		assertEquals("Browser cannot open the page because it is not connected to the Internet.",
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void repliesReachTheEngineAndAReplyMissingAFieldLogsOut()
	{
		// The listeners are called on the test thread with a MelvinorFacebook built directly, so
		// their engine calls can be checked without waiting.
		MelvinorFacebook facebook = new MelvinorFacebook(MelvinorFacebook.kFacebookGetInfo, "", "");
		new FriendsListListener(facebook).onComplete("[{\"uid\":\"11\",\"name\":\"Ann Lee\",\"first_name\":\"Ann\","
				+ "\"last_name\":\"Lee\",\"pic_square\":\"http://pic/11\"},{\"uid\":\"12\",\"name\":\"Bo Kim\","
				+ "\"first_name\":\"Bo\",\"last_name\":\"Kim\",\"pic_square\":\"http://pic/12\"}]");
		// Each friend is sent with its index and the list size, then name, uid, first name, last
		// name and picture, in that order.
		assertTrue(Game.engineGot("sendFriendInfo(0, 2, Ann Lee, 11, Ann, Lee, http://pic/11)"));
		assertTrue(Game.engineGot("sendFriendInfo(1, 2, Bo Kim, 12, Bo, Kim, http://pic/12)"));
		assertEquals(2, facebook.friendCount);

		new UserInfoListener(facebook).onComplete("{\"name\":\"Ann Lee\",\"first_name\":\"Ann\",\"last_name\":\"Lee\",\"id\":\"11\"}");
		assertTrue(Game.engineGot("setFBInfo(Ann Lee, Ann, Lee, 11)"));
		assertFalse(Game.engineGot("onFacebook(false)"));
		// A reply without first_name, last_name and id is expected to log the player out, which
		// reaches the engine as onFacebook(false).
		new UserInfoListener(facebook).onComplete("{\"name\":\"Ann Lee\"}");
		assertTrue(Game.engineGot("onFacebook(false)"));
	}
}
