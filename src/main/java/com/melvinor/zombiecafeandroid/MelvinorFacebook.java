/*
 * Runs one Facebook request per instance on a new thread, using the session object and activity
 * held by ZombieCafeAndroid. The constructor records a request code, text and icon path.
 * ExecuteFacebook then restores the saved token and expiry from the native options store and
 * dispatches on the recorded code to login, logout, wall and story dialogs, photo upload, friend
 * queries or profile lookup. Several actions that need a session start login instead when the
 * session is invalid. Results arrive asynchronously through listener objects that are given this
 * instance, and login state is mirrored into ZombieCafeAndroid.mLoggedIn and saved back to the
 * native options.
 */
package com.melvinor.zombiecafeandroid;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.melvinor.facebook.AsyncFacebookRunner;
import com.melvinor.facebook.Facebook;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;

public class MelvinorFacebook
{
	/**
	 * Request codes. ExecuteFacebook switches on them after restoring credentials; any other value
	 * matches no case and does nothing further.
	 */
	public final static int kFacebookPostWall = 0;
	public final static int kFacebookUploadPic = 1;
	public final static int kFacebookLogin = 2;
	public final static int kFacebookGetFriends = 3;
	public final static int kFacebookPostStory = 4;
	public final static int kFacebookGetInfo = 5;
	public final static int kFacebookLogout = 6;
	public final static int kFacebookIsLoggedIn = 7;
	public final static int kFacebookInit = 8;
	/**
	 * Result codes, numbered separately from the request codes above, so the same number means
	 * different things in the two groups.
	 */
	public final static int kFacebookMsgNone = 0;
	public final static int kFacebookMsgError = 1;
	public final static int kFacebookMsgCancel = 2;
	public final static int kFacebookMsgSuccess = 3;
	public final static int kFacebookMsgLoggedIn = 4;
	public final static int kFacebookMsgLoggedOut = 5;

	/**
	 * The only permission asked for at login.
	 */
	private final static String Permissions[] = {
			"publish_stream"
	};

	private Activity activity;
	Facebook facebook;

	String initialString;
	String initialIconPath;
	/**
	 * Assigned only in the constructor, so an instance serves exactly one request type.
	 */
	int requestState;

	public static final int ccRequestState_None = 0;
	public static final int ccRequestState_FriendInfo = 1;
	public static final int ccRequestState_MyInfo = 2;
	public static final int ccRequestState_PostImage = 3;
	public static final int ccRequestState_MyId = 4;

	public String mName, mId, mStory, mIconPath, mFirstName, mLastName, mLink;
	private String message;



	public native static void onFacebook(boolean bLoggedIn);
	public native static void sendFriendInfo(int siteID, int uid, String pic_square, String name, String first_name,
			String last_name, String profile_url);
	public native static void setFBInfo(String name, String id, String token, String link);

	/**
	 * The fields are stored before the worker thread starts, so the thread sees them filled in.
	 * ZombieCafeAndroid.CONTEXT must be an Activity, or the cast throws before any request runs.
	 */
	public MelvinorFacebook(int state, String string, String iconPath)
	{
		Log.d("EnterFacebook Asynchronously="+state, "String="+string);
		initialString = string;
		initialIconPath = iconPath;
		requestState = state;
		activity = (Activity) ZombieCafeAndroid.CONTEXT;
		facebook = ZombieCafeAndroid.mFacebook;
		new Thread(new FacebookRunnable(this)).start();
	}

	/**
	 * Credentials are restored first so that isSessionValid reflects the stored token. Unlike the
	 * three-argument overload, GetFriends does nothing without a session, and IsLoggedIn starts
	 * login when the session is invalid.
	 */
	public void ExecuteFacebook(int connectState, String theString)
	{
		Log.v("EXECUTE", "DAMN IT!");
		restoreCredentials(facebook);

		switch (requestState)
		{
		case kFacebookPostWall:
			Log.d("MelvinorFaceBook", "Gonna Post On Wall");
			// A "facebookMessage" extra on the activity's launching intent overrides the text
			// passed in.
			message = activity.getIntent().getStringExtra("facebookMessage");
			if (message == null)
				message = theString;

			if (facebook.isSessionValid() == false)
			{
				login();
			}
			else
				postToWall(message);
			break;
		case kFacebookUploadPic:
			Log.d("MelvinorFaceBook", "Gonna Upload a Picture");
			message = activity.getIntent().getStringExtra("facebookMessage");
			if (message == null)
				message = theString;

			if (facebook.isSessionValid() == false)
			{
				login();
			}
			else
				uploadPicture(message);
			break;
		case kFacebookLogin:
			Log.d("MelvinorFaceBook", "log in if session is invalid");
			login();
			break;
		case kFacebookGetFriends:
			Log.d("MelvinorFaceBook", "Getting List of Friends?");
			if (facebook.isSessionValid() == true)
			{
				Log.d("MelvinorFaceBook - Logged On", "Getsmurffriends()");
				getZombieFriends();
			}
			break;
		case kFacebookPostStory:
			mStory = theString;
			Log.d("MelvinorFaceBook, post smurf story", mStory);
			if (facebook.isSessionValid() == false)
				login();
			else
			{
				postStory();
			}
			break;
		case kFacebookGetInfo:
			Log.d("MelvinorFaceBook", "Get Name, Id of User");
			if (facebook.isSessionValid() == true)
				getInfo();
			break;
		case kFacebookLogout:
			Log.d("MelvinorFaceBook change account", "log out");
			logout();
			break;
		case kFacebookIsLoggedIn:
			Log.d("MelvinorFaceBook isLoggedin", "return isSessionValid()");
			ZombieCafeAndroid.mLoggedIn = facebook.isSessionValid();
			if (!facebook.isSessionValid()){
				login();
			}
			break;
		// Reconciles the stored credentials. An invalid session is logged out and its token and
		// expiry are cleared and saved, so the next restore also finds no session. A valid session
		// is saved again and the profile is fetched.
		case kFacebookInit:
			Log.d("INIT FACEBOOK USER DATA", "IF INVALID");
			if (!facebook.isSessionValid())
			{
				try
				{
					facebook.logout(activity.getApplicationContext());
				}
				catch (MalformedURLException e)
				{
					e.printStackTrace();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				facebook.setAccessToken(null);
				facebook.setAccessExpires(0);
				saveCredentials(facebook);
				ZombieCafeAndroid.mLoggedIn = false;
			}
			else
			{
				saveCredentials(facebook);
				ZombieCafeAndroid.mLoggedIn = true;
				getInfo();
			}
			break;
		}
	}

	/**
	 * Same dispatch as the two-argument overload, except that GetFriends starts login when the
	 * session is invalid, PostStory also records iconPath, and IsLoggedIn only records the session
	 * state without logging in.
	 */
	public void ExecuteFacebook(int connectState, String theString, String iconPath)
	{
		Log.v("Execute Facebook", "Inside MelvinorFaceBook");
		restoreCredentials(facebook);

		switch (requestState)
		{
		case kFacebookPostWall:
			Log.d("MelvinorFaceBook", "Gonna Post On Wall");
			message = activity.getIntent().getStringExtra("facebookMessage");
			if (message == null)
				message = theString;

			if (facebook.isSessionValid() == false)
			{
				login();
			}
			else
				postToWall(message);
			break;
		case kFacebookUploadPic:
			Log.d("MelvinorFaceBook", "Gonna Upload a Picture");
			message = activity.getIntent().getStringExtra("facebookMessage");
			if (message == null)
				message = theString;

			if (facebook.isSessionValid() == false)
			{
				login();
			}
			else
				uploadPicture(message);
			break;
		case kFacebookLogin:
			Log.d("MelvinorFaceBook", "log in if session is invalid");
			login();
			break;
		case kFacebookGetFriends:
			Log.d("MelvinorFaceBook", "Getting List of Friends?");
			if (facebook.isSessionValid() == true)
			{
				Log.d("MelvinorFaceBook - Logged On", "Get Zombie Friends()");
				getZombieFriends();
			}
			else
			{
				login();
			}
			break;
		case kFacebookPostStory:
			mStory = theString;
			mIconPath = iconPath;
			Log.d("MelvinorFaceBook, post story", mStory);
			if (facebook.isSessionValid() == false)
				login();
			else
			{
				postStory();
			}
			break;
		case kFacebookGetInfo:
			Log.d("MelvinorFaceBook", "Get Name, Id of User");
			if (facebook.isSessionValid() == true)
				getInfo();
			break;
		case kFacebookLogout:
			Log.d("MelvinorFaceBook change account", "log out");
			logout();
			break;
		case kFacebookIsLoggedIn:
			Log.d("MelvinorFaceBook isLoggedin", "return isSessionValid()");
			ZombieCafeAndroid.mLoggedIn = facebook.isSessionValid();
			break;
		case kFacebookInit:
			Log.d("INIT FACEBOOK USER DATA", "IF INVALID");
			if (!facebook.isSessionValid())
			{
				try
				{
					facebook.logout(activity.getApplicationContext());
				}
				catch (MalformedURLException e)
				{
					e.printStackTrace();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				facebook.setAccessToken(null);
				facebook.setAccessExpires(0);
				saveCredentials(facebook);
				ZombieCafeAndroid.mLoggedIn = false;
			}
			else
			{
				saveCredentials(facebook);
				ZombieCafeAndroid.mLoggedIn = true;
				getInfo();
			}
			break;
		}
	}

	/**
	 * Issues friendCount requests, each with a null graph path and a new FriendsListListener; when
	 * friendCount is 0, nothing is sent.
	 */
	public void getFriendInfo()
	{
		Log.d("Get Personal Info", "From The Friend List");
		for (int i=0; i < friendCount; i++)
		{
			Log.d("Request Info About", null);
			AsyncFacebookRunner asyncRunner = new AsyncFacebookRunner(facebook);
			FriendsListListener friendinfo = new FriendsListListener(this);
			asyncRunner.request(null, friendinfo);
		}
	}

	/**
	 * Requests the "me" profile; UserInfoListener receives the response.
	 */
	public void getInfo()
	{
		AsyncFacebookRunner asyncRunner = new AsyncFacebookRunner(facebook);
		asyncRunner.request("me", new UserInfoListener(this));
	}

	int friendCount;
	public void getZombieFriends()
	{
		Bundle params = new Bundle();
		params.putString("method", "fql.query");
		// One FQL query returns uid, name, square picture, and first and last name for each friend
		// of the current user. It is posted with method fql.query and a null graph path.
		params.putString("query", "SELECT uid, name, pic_square, first_name, last_name FROM user WHERE uid IN (SELECT uid2 FROM friend WHERE uid1=me())");
		AsyncFacebookRunner myAsyncRunner = new AsyncFacebookRunner(facebook);
		FriendsListListener webListener = new FriendsListListener(this);
		myAsyncRunner.request(null, params, "POST", webListener, null);
		// Resets the counter that getFriendInfo loops over.
		friendCount = 0;
	}

	public void login()
	{
		Log.d("Melvinor Login", "facebook.authorize");
		// Asks for publish_stream with activity code -1; FacebookLoginListener receives the
		// outcome.
		facebook.authorize(activity, Permissions, -1, new FacebookLoginListener(this));
	}

	public void logout()
	{
		// If facebook.logout throws, the lines after it are skipped: the token stays set,
		// mLoggedIn is unchanged, and native code is not told.
		try
		{
			Log.d("Clear Credentials", "token=null");
			facebook.logout(activity.getApplicationContext());
			facebook.setAccessToken(null);
			facebook.setAccessExpires(0);
			saveCredentials(facebook);
			ZombieCafeAndroid.mLoggedIn = false;
			// Tells native code the user is logged out, after the cleared token has been saved.
			onFacebook(false);
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public void postFriendsWall(String FriendTitle, String FriendID)
	{
		Log.d("About to post on friends wall", "id="+FriendID);
        // Sends fixed text through stream.publish with an empty graph path;
        // FacebookWallPostListener receives the result.
        Bundle params = new Bundle();
        params.putString("message", "Write This On Friends Wall");
        params.putString("method", "stream.publish");
        AsyncFacebookRunner myAsyncRunner = new AsyncFacebookRunner(facebook);
        FacebookWallPostListener wallListener = new FacebookWallPostListener(this);
        myAsyncRunner.request("", params, "POST", wallListener, null);
	}

	public void postStory()
	{
		Bundle params = new Bundle();
		Log.d("Post Story", "On Facebook Wall");
		Log.d("GETTING mStory", mStory);
		Log.d("GETTING mIconPath", "Use Hard Coded Path");
		// The picture is a fixed URL. The store link depends on ZombieCafeAndroid.amazonKindle,
		// and the story text becomes the caption of a feed dialog shown on the activity.
		params.putString("picture", "http://cdn.example/zca/FBIcon.png");
		if (ZombieCafeAndroid.amazonKindle)
		{
			params.putString("link", "http://www.amazon.com/gp/mas/dl/android?p=com.melvinor.zombiecafeandroid");
		}
		else
		{
			params.putString("link", "https://market.android.com/details?id=com.melvinor.ZombieCafeAndroid");
		}
		params.putString("caption", mStory);
		facebook.dialog(activity, "feed", params, new WallPostListener(this));
	}

	public void postToWall(String theMessage)
	{
		// Opens a stream.publish dialog prefilled with the message; WallPostListener handles the
		// outcome.
		Bundle params = new Bundle();
		params.putString("message", theMessage );
		facebook.dialog(activity, "stream.publish", params, new WallPostListener(this));
	}

	/**
	 * Loads the token and expiry from the native options store and reports whether they form a
	 * valid session.
	 */
	public boolean restoreCredentials(Facebook facebook)
	{
		facebook.setAccessToken(CC_Android.fromNative_CCOptionsGetStringJava("access_token", null));
		double expires=0;
		try{
			// If reading expires_in throws, the expiry stays 0.
			expires=CC_Android.fromNative_CCOptionsGetUInt64("expires_in", 0);
		} catch (Exception e)
		{
		}
		facebook.setAccessExpires((long) expires);
		return facebook.isSessionValid();
	}

	public boolean saveCredentials(Facebook facebook)
	{
		// Writes back whatever the session holds, including a null token after logout; it always
		// returns true.
		CC_Android.fromNative_CCOptionsSetString("access_token", facebook.getAccessToken());
		CC_Android.fromNative_CCOptionsSetUInt64("expires_in", facebook.getAccessExpires());
		return true;
	}

	public void updateFriends()
	{
		AsyncFacebookRunner asyncRunner = new AsyncFacebookRunner(facebook);
		// Fetches the graph "me/friends" list; like getZombieFriends, it resets friendCount.
		asyncRunner.request("me/friends", new FriendsListListener(this));
		friendCount = 0;
	}

	public void uploadPicture(String theIcon)
	{
		Log.v("UPLOAD PICTURE", theIcon);

		// theIcon is a path relative to external storage, so "shots/cafe.png" resolves under the
		// storage root. If decoding fails, the method returns quietly and no listener is called.
		File _aFile = new File(Environment.getExternalStorageDirectory(), theIcon);
		String _filePath = _aFile.getAbsolutePath();
		Log.d("UploadPicture="+theIcon, _filePath);
		Bitmap aBmp = BitmapFactory.decodeFile(_filePath);
		if (aBmp==null){
			Log.d("bitmap decoder ERROR,could not find file?", _filePath);
			return;
		}
		Bundle _params = new Bundle();
		_params.putString("method", "photos.upload");
		ByteArrayOutputStream _baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 90 has no effect. The whole encoded image is held
		// in memory and sent as the "picture" bytes with method photos.upload.
		aBmp.compress(Bitmap.CompressFormat.PNG, 90, _baos);
		byte[] _imageAsBytes = _baos.toByteArray();
		_params.putByteArray("picture", _imageAsBytes);
		_params.putString("caption", "My Zombie Cafe");
		AsyncFacebookRunner _mAsyncRunner = new AsyncFacebookRunner(facebook);
		PictureUploadListener myUploadListener = new PictureUploadListener(this);
		_mAsyncRunner.request(null, _params,"POST", myUploadListener, null);
		Log.v("FACEBOOK UPLOAD", "SEND THE PICTURE!!!");
	}

}
