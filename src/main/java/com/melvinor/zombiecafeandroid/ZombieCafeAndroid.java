/*
 * Runs the game as one full-screen activity. A static block loads the native library, and the
 * native methods declared below pass touches, key text, shakes, dialog results and purchases to
 * it. onCreate builds the window, the GL surface view inside a RelativeLayout, the sound manager
 * and the third-party SDK objects. onStart measures the screen, reads device details and creates
 * the shared helpers once per process. onResume and onPause switch music, sound effects, the help
 * WebView, an unlock receiver and shake detection on and off. Many fields are static so helpers
 * can reach them, with CONTEXT holding the current activity, and local notifications are
 * AlarmManager broadcasts keyed by a base number plus a slot that are all cleared each time the
 * game resumes.
 */
package com.melvinor.zombiecafeandroid;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zenvalin.Cameramanager;
import com.melvinor.billing.SmurfsBilling;
import com.melvinor.facebook.AsyncRunner;
import com.melvinor.facebook.Facebook;
import com.chartboost.sdk.ChartBoost;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.microedition.khronos.opengles.GL10;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Implements ShakeListener, so the accelerometer readings and shakes that ShakeDetector reports
 * arrive in onAccelerationChanged and onShake and go straight on to native code.
 */
public class ZombieCafeAndroid extends Activity implements ShakeListener {

	//========================================================
	//  Static Variable
	//========================================================
	public static Context									CONTEXT;

	static {
		// Runs once when the class is initialised, so the library is loaded before any native
		// method below, such as setDeviceModel in onCreate, can be called; if it cannot be loaded,
		// an UnsatisfiedLinkError is thrown and the class is unusable.
		System.loadLibrary( "ZombieCafeAndroid" );
	}

	//========================================================
	//  Final Integer
	//========================================================
	public static final int     							GAMESTATE_MAINMENU = 0;
	/**
	 * With GAMESTATE_MAINMENU above, the game state values run from 0 to 11 with no gaps;
	 * currentState starts at -1, which matches none of them.
	 */
	public static final int     							GAMESTATE_CAFE = 1;
	public static final int     							GAMESTATE_FRIENDCAFE = 2;
	public static final int     							GAMESTATE_MAP = 3;
	public static final int     							GAMESTATE_HELP = 4;
	public static final int     							GAMESTATE_OPTIONS = 5;
	public static final int     							GAMESTATE_CHOOSECHEF = 6;
	public static final int     							GAMESTATE_BUSY = 7;
	public static final int     							GAMESTATE_LOADING = 8;
	public static final int     							GAMESTATE_RAID = 9;
	public static final int     							GAMESTATE_BACKUPSELECTION = 10;
	public static final int     							GAMESTATE_FRIENDS = 11;
	public static final int     							mShowDialog = 12345;
	public static final int     							mShowToast = 12346;
	public static final int										mCCOptionsSetBoolean = 12348;
	public static final int										mCCOptionsSetInt = 12349;
	public static final int										mCCOptionsSetUInt = 12350;
	public static final int										mCCOptionsSetString = 12351;
	public static final int										mCCOptionsSetLong = 12352;
	public static final int										mWebViewShowHelp = 12353;
	public static final int										mWebViewHideHelp = 12354;
	public static final int 									mLaunchURL = 12355;
	public static final int 									mLaunchURL2 = 12356;
	public static final int 									mURLRequest = 12357;
	public static final int										mInitDialogNoCallback = 12358;
	public static final int										mInitDialog = 12359;
	public static final int										mLoadImageFromURL = 12360;
	public static final int										mEnterFacebook = 12361;
	public static final int										mNewRequest = 12362;
	public static final int										mReloadTextures = 12363;
	public static final int										mMouseUp = 12364;
	public static final int										mUpdateWidget = 12365;
	public static final int										mShowVanityKeyboard = 12366;
	public static final int										mHideVanityKeyboard = 12367;
	public static final int										mCRAMAction = 12368;
	public static final int										mPaypalButton = 12369;
	public static final int										mShowCRAMImage = 12370;
	public static final int										mSendEmail = 12371;
	public static final int										mFileExist = 12372;
	public static final int										mBuySmurfberries = 12373;
	public static final int										mProgressBar = 12374;
	public static final int										mChartBoost = 12375;
	public static final int										mObfuscate = 55555;


	//========================================================
	//  Variables
	//========================================================
	public ImageView                  mImage = null;
	/**
	 * Created once in onStart; detection is started and stopped through ShakeDetector's static
	 * methods, so this instance is only ever checked for null.
	 */
	private ShakeDetector             accelerometer = null;
	public Cameramanager              mCameramanager = null;
	public static AsyncRunner         mAsyncRunner;
	public static String              mAndroidID;
	public static String              mDeviceModel;
	public static String              mProductID;
	public static String              mCountryCode;
	public static String              mUserAgent;
	public static int                 mDeviceNumber;
	public static int                 mScreenWidth;
	public static int                 mScreenHeight;
	public static ClientConnectionManager mConnManager;
	public static DefaultHttpClient   mHttpClient2;
	/**
	 * hasInternetConnection reports a connection only when both USEINTERNET and CONNECTED are
	 * true; nothing in this class assigns CONNECTED.
	 */
	public static boolean	 	      USEINTERNET = true;
	public static boolean      CONNECTED = false;
	public static boolean      mDebug = false;
	public static boolean      mFirstTime = true;
	public static String			  mWarning;
	public static String      lastPurchase = "";
	public static int         mDialogType;
	public static boolean     mLoggedIn;
	public static boolean     mScreenOn = true;
	public static AlertDialog mAlert;
	public static AlertDialog.Builder mBuilder;
	public static DeviceType	mDeviceType = null;
	/**
	 * Registered for ACTION_USER_PRESENT in every onResume and unregistered in onPause unless a
	 * purchase is under way; the unregister sits in a try because the platform throws
	 * IllegalArgumentException for a receiver that is not registered.
	 */
	private BroadcastReceiver userPresentReceiver = new ScreenOnReceiver(this);
	public static String			mDeviceId = "";
	public static GL10         mGL10;
	public static ChartBoost								_cb;
	/**
	 * BuyToxin sets this before the purchase starts and onResume clears it; while it is set,
	 * onPause neither calls StartNotifications nor unregisters the unlock receiver.
	 */
	public static boolean                   mBuyingBerries = false;
	public static Display             mDisplay = null;
	public static Facebook            	mFacebook;
	public static URLManager          mURLManager = null;
	public static int                 currentState = -1;
	public static boolean             amazonKindle = false;
	public static String              purchaseName = "";
	public static int                 purchaseSlot = 0;
	public static int                 purchaseAmount = 0;
	public static String              mVanityText = "";
	// Set while the cafe name keyboard is open, so onKeyDown builds mVanityText from the keys
	static boolean                    mVanityKeyboard = false;
	static WebView                     helpWebView = null;
	/**
	 * Holds an x,y pair per finger: mouseMoves writes finger n to slots 2n and 2n+1 and passes the
	 * whole array to native mouseMove.
	 */
	public static float[]              touchVectors = new float[32];
	public static android.opengl.GLSurfaceView mGLView = null;
	public static int                 lowmem = 0;
	public static CC_Android          mCC_Android = null;
	public static SharedPreferences   CCsettings = null;
	public static SoundManager				mSoundManager = null;
	public static boolean					  mAddingSounds = true;
	public static int							    testSound = 0;
	public static Toast                 toast;

	public static FacebookPlaceholder[] FriendList = new FacebookPlaceholder[64];
	public static boolean					mAllowLogin = true;
	public static boolean           toastcreated = false;
	/**
	 * Base ID for the five notification slots: onCreate cancels base to base+4, and
	 * sendNotification and deleteNotification build the alarm intent data from base plus slot, so
	 * slot 2 gives Unique425619.
	 */
	public static int							notificationNumber = 425617;
	/**
	 * The length of five sets how many slots clearNotifications resets and deleteNotification
	 * cancels.
	 */
	private static String[]					notificationTexts = new String[5];
	private static int[]  				  notificationFlags = new int[5];
	public static boolean           mMusicOnce = false;
	private static ProgressDialog   progressDialog = null;
	static boolean                  warningShown = false;
	// Set while the exit dialog is showing, so the back button does not open a second one
	static boolean                  exitDialogShowing = false;
	public static boolean           alreadyLoaded = true;


	//========================================================
	// Native Methods
	//========================================================
	static native public void			     mouseUp(float x, float y, int touchCount);
	/**
	 * These are implemented in the library loaded by the static block; a call whose symbol the
	 * library lacks fails with UnsatisfiedLinkError.
	 */
	static native public void					 mouseDown(float x, float y, int touchCount);
	static native public void			     mouseMove(float[] mouseIn, int mouseFingers);
	static native public void     		   DialogCallBack();
	static native public void     		   DialogCallBack(boolean confirmed);
	static native public void      		 ClearDialogFlag();
	static native public void          PurchaseAndroidToxin(int amount);
	static native public boolean       CheckDoneLoading();
	static native public void					 StartNotifications();
	static native public boolean			 CheckIfInHelpScreen();
	static native public boolean			 HandleBackButton();
	static native public void          setVanityString(String vanityText);
	static native public void          setDeviceModel(String model);
	static native public void          updateAccelerometer(float x, float y, float z);


	//========================================================
	// Methods
	//========================================================
	@Override
	public void onAccelerationChanged(float x, float y, float z) {
		// Each reading is passed on unchanged; nothing is filtered or stored on the Java side.
		updateAccelerometer( x, y, z );
	}

	/**
	 * Logs the force, then tells native code that a shake happened; the force value itself is not
	 * passed on.
	 */
	@Override
	public void onShake( float force ) {
		System.out.println( "onShake with force " + force );
		deviceShaken();
	}

	public static native void deviceShaken();

	/**
	 * maxMemory is the most the VM heap may grow to, totalMemory is what is reserved now and
	 * freeMemory is the unused part of that, so memory in use is total minus free; with total 48
	 * MB and free 12 MB, 36 MB are in use.
	 */
	public static void PrintMemory() {
		Log.d( "===MEMORY===", "===MEMORY===" );
		Log.d( " ", " " );

		long maxMemory = Runtime.getRuntime().maxMemory();   // Max Possible Memory, games immediate death
		long totalMemory = Runtime.getRuntime().totalMemory();
		long freeMemory = Runtime.getRuntime().freeMemory();   //Amount of memory that is free.

		Log.e( "Max=" + maxMemory + " Total=" + totalMemory, "Free=" + freeMemory );
		Log.d( " ", " " );
		Log.d( "======END======", "=====END======" );
	}

	/**
	 * Sees key events before onKeyDown. The power key is consumed here on both its down and its up
	 * event, and music stops unless CC_Android.NO_MUSIC is set; every other key goes through
	 * normal dispatch, which reaches onKeyDown and onBackPressed.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		Log.e("&&&&&&&", "&&&&&&");
		Log.e( "dispatchKeyEvent, looking for:" + KeyEvent.KEYCODE_POWER, "Hardware Key=" + event.getKeyCode() );
		Log.e("&&&&&&&", "&&&&&&");

		if( event.getKeyCode() == KeyEvent.KEYCODE_POWER ) {
			Log.v( "POWER KEY WAS HIT", "STOP MUSIC! SAVE GAME, START NOTIFICATIONS" );
			if( CC_Android.NO_MUSIC == false )
			{
				CC_Android.fromNative_stopMusic( 0 );
			}
			return( true );
		} else {
			return super.dispatchKeyEvent( event );
		}
	}

	//================================================================
	// Static Toxin Functions
	//================================================================
	public static void boughtToxin( String prodId )
	{
		// String.matches treats each ID as a regular expression, but these IDs hold only letters,
		// digits and underscores, so each test is an exact whole-string match.
		Log.d( "BOUGHT ZOMBIE TOXI FROM GOOGLE, GIVE THE FOLLOWING:", prodId );

		// Starting at -1 sends an ID that matches none of the five to the default branch, which
		// logs and returns without crediting anything.
		purchaseSlot = -1;
		if( prodId.matches( "zc_50_toxin_3" ) )
		{
			purchaseSlot = 0;
		}
		else if( prodId.matches( "zc_125_toxin_2" ) )
		{
			purchaseSlot = 1;
		}
		else if( prodId.matches( "zc_350_toxin_2" ) )
		{
			purchaseSlot = 2;
		}
		else if( prodId.matches( "zc_800_toxin_2" ) )
		{
			purchaseSlot = 3;
		}
		else if( prodId.matches( "zc_2000_toxin_2" ) )
		{
			purchaseSlot = 4;
		}

		// The slot picks the amount: zc_350_toxin_2 gives slot 2 and 350 toxin. purchaseSlot and
		// purchaseAmount keep these values in the static fields after the call.
		switch( purchaseSlot )
		{
		case 0:
			Log.d( "Product 0", "50 Toxin" );
			purchaseAmount = 50;
			break;
		case 1:
			Log.d( "Product 1", "125 Toxin" );
			purchaseAmount = 125;
			break;
		case 2:
			Log.d( "Product 2", "350 Toxin" );
			purchaseAmount = 350;
			break;
		case 3:
			Log.d( "Product 3", "800 Toxin" );
			purchaseAmount = 800;
			break;
		case 4:
			Log.d( "Product 4", "2000 Toxin" );
			purchaseAmount = 2000;
			break;
		default:
			Log.d( "No Toxin!", "Bad! Bad!" );
			return;
		}

		// Reached only for a known slot; the native side is given the amount, not the product ID.
		PurchaseAndroidToxin( purchaseAmount );
	}

	/**
	 * Credits purchaseAmount, which the amazonKindle branch of BuyToxin sets together with
	 * purchaseName, so BuyToxin must have run earlier in this process.
	 */
	public static void boughtAmazonToxin()
	{
		Log.d( "BOUGHT ZOMBIE TOXIN FROM AMAZON, GIVE THE FOLLOWING:", purchaseName );

		PurchaseAndroidToxin( purchaseAmount );
	}

	//========================================================
	//  OnCreate
	//========================================================
	@Override
	public void onCreate(Bundle iSavedInstanceState) {
		// Set first because static helpers such as getContext, sendNotification and ProgressBar
		// read CONTEXT; onStart sets it again.
		CONTEXT = this;

		// The hardware volume keys then change the music stream while this activity is in front.
		this.setVolumeControlStream( AudioManager.STREAM_MUSIC );
		super.onCreate(iSavedInstanceState);

		mDeviceModel =  android.os.Build.MODEL;
		Log.d( "ZombiecafeAndroid.java", "mDeviceModel = " + mDeviceModel );
		setDeviceModel( android.os.Build.MODEL );

		Log.e( "===================", "==========" );
		Log.e( "===================", "==========" );
		Log.e( "ZOMBIECAFE ONCREATE", "IS RUNNING" );
		Log.e( "===================", "==========" );
		Log.e( "===================", "==========" );

		//========================================================
		//  TAPJOY
		//========================================================
		try
		{
			// Any exception from this call is caught and only logged, so onCreate carries on.
			com.tapjoy.g.a( true );
		}
		catch( Exception e )
		{
			Log.d( "TAPJOY", "Exception, CRASH!" );
		}

		//========================================================
		//========================================================
		Thread.setDefaultUncaughtExceptionHandler( new CrashDumpHandler( this ) );

		getSystemService( Context.NOTIFICATION_SERVICE );

		// Kept in a static field so the static sendNotification and deleteNotification can
		// schedule and cancel alarms; called before onCreate has run, both only log an error.
		alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

		// Keeps the display on while this window is visible, so the screen does not time out
		// during play.
		getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );

		//Hide the title bar!
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature must come before setContentView at the end of onCreate, or the
		// platform throws; together with FLAG_FULLSCREEN it removes the title and status bars.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		Log.d( "Notification", "Cleared" );

		//Clear All Notifications
		NotificationManager notificationManager = (NotificationManager)getSystemService( CONTEXT.NOTIFICATION_SERVICE );
		// Removes any notification still shown for the five slots, base to base+4.
		notificationManager.cancel( notificationNumber );
		notificationManager.cancel( notificationNumber + 1 );
		notificationManager.cancel( notificationNumber + 2 );
		notificationManager.cancel( notificationNumber + 3 );
		notificationManager.cancel( notificationNumber + 4 );
		// Then sets the per-slot texts and flags back to their defaults.
		clearNotifications();

		mDisplay = getWindowManager().getDefaultDisplay();

		// Broadcasting MEDIA_MOUNTED for the external storage root prompts a media rescan of that
		// directory. Newer platforms keep this broadcast for the system and refuse it.
		android.net.Uri UriFile = android.net.Uri.parse( "file://" + android.os.Environment.getExternalStorageDirectory() );
		// The SecurityException is caught and only printed, so onCreate goes on either way.
		try
		{
			sendBroadcast( new Intent (android.content.Intent.ACTION_MEDIA_MOUNTED, UriFile ) );
		}
		catch( SecurityException e )
		{
			e.printStackTrace();
		}

		//========================================================
		/* Initialize the ChartBoost class here*/
		Log.d( "CHARTBOOST", "INITED" );

		// Every exception thrown during SDK setup is caught and logged, so a failure here never
		// stops the activity from starting.
		try
		{
			_cb = ChartBoost.getSharedChartBoost( CONTEXT );

			_cb.setAppId( "YOUR_CHARTBOOST_APP_ID" );
			_cb.setAppSignature( "YOUR_CHARTBOOST_APP_SIGNATURE" );

			_cb.install();
		}
		catch( Exception e )
		{
			Log.d( "CHARTBOOST", "Say what we didn't send the request correctly?" );
		}

		Log.d( "CHARTBOOST", "ENDED" );
		//========================================================
		mFacebook = new Facebook( "YOUR_FACEBOOK_APP_ID" );

		Log.v( "ZombieCafeAndroid", "About to start sound manager" );

		// mSoundManager is static, so the manager and its loading are created once per process,
		// and a recreated activity reuses them; loading runs as LoadSoundsTask and is skipped
		// entirely when CC_Android.NO_EFFECT is set.
		if( mSoundManager == null )
		{
			mSoundManager = new SoundManager();

			if( CC_Android.NO_EFFECT == false )
			{
				new LoadSoundsTask().execute();
			}
		}

		//========================================================

		//Create an OpenGL view:
		mGLView = new SmurfsGLSurfaceView(this);
		// This call is still before setContentView, as requestWindowFeature requires;
		// FLAG_LAYOUT_IN_SCREEN places the window within the entire screen, ignoring decorations.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);

		//========================================================
		//  Add a RelativeLayout, holds the OpenGL view
		//========================================================
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( 
				mScreenWidth, 
				mScreenHeight 
				);

		// The GL view takes the size held in mScreenWidth and mScreenHeight, which onStart fills,
		// and is pinned to the top of the layout.
		params.addRule( RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE );

		// layout is static so that onPause and onResume, which remove and add the help WebView,
		// work on the same container.
		layout = new RelativeLayout( this );
		layout.addView( mGLView, params );
		
		setContentView( layout );
	}

	/**
	 * Status 0 dismisses the dialog if one exists, 1 shows a new indeterminate "Please wait..."
	 * dialog over CONTEXT, and any other value only logs; both dialog calls touch views, so
	 * callers must be on the UI thread.
	 */
	public static void ProgressBar( int Status )
	{
		switch( Status )
		{
		case 0:  //OFF
			Log.d( "Progress Bar", "OFF!" );
			if( progressDialog != null )
			{
				progressDialog.dismiss();
			}
			break;
		case 1: //ON!
			Log.d( "Progress Bar", "ON!!" );
			progressDialog = ProgressDialog.show( ZombieCafeAndroid.getContext(),    // context                     
					"",                            // title                    
					"Please wait...",                              // message                     
					true);                                         // indeterminate
			break;

		default:
			Log.d( "Progress Bar", "BAD VALUE" );
			break;
		}
	}

	//========================================================
	//  Sound Effects
	//========================================================
	public static void addSounds()
	{
		// Slots 0-201 map to raw resources by name. The slot numbers, not the
		// ID order, must stay fixed.
		mSoundManager.addSound( 0, R.raw.blendershort );
		mSoundManager.addSound( 1, R.raw.blender );
		mSoundManager.addSound( 2, R.raw.brains1 );
		mSoundManager.addSound( 3, R.raw.brains2 );
		mSoundManager.addSound( 4, R.raw.brains3 );
		mSoundManager.addSound( 5, R.raw.brains4 );
		mSoundManager.addSound( 6, R.raw.brains5 );
		mSoundManager.addSound( 7, R.raw.brains6 );
		mSoundManager.addSound( 8, R.raw.cash1 );
		mSoundManager.addSound( 9, R.raw.cash2 );
		mSoundManager.addSound( 10, R.raw.cash3 );
		mSoundManager.addSound( 11, R.raw.chopping1 );
		mSoundManager.addSound( 12, R.raw.dinnerambiantloop );
		mSoundManager.addSound( 13, R.raw.drinkpour );
		mSoundManager.addSound( 14, R.raw.frying );
		mSoundManager.addSound( 15, R.raw.groan1 );
		mSoundManager.addSound( 16, R.raw.groan2 );
		mSoundManager.addSound( 17, R.raw.groan3 );
		mSoundManager.addSound( 18, R.raw.groan4 );
		mSoundManager.addSound( 19, R.raw.groan5 );
		mSoundManager.addSound( 20, R.raw.groan6 );
		mSoundManager.addSound( 21, R.raw.grunt1 );
		mSoundManager.addSound( 22, R.raw.grunt2 );
		mSoundManager.addSound( 23, R.raw.grunt3 );
		mSoundManager.addSound( 24, R.raw.grunt4 );
		mSoundManager.addSound( 25, R.raw.grunt5 );
		mSoundManager.addSound( 26, R.raw.grunt6 );
		mSoundManager.addSound( 27, R.raw.grunt7 );
		mSoundManager.addSound( 28, R.raw.grunt8 );
		mSoundManager.addSound( 29, R.raw.grunt9 );
		mSoundManager.addSound( 30, R.raw.grunt10 );
		mSoundManager.addSound( 31, R.raw.grunt11 );
		mSoundManager.addSound( 32, R.raw.pageflip1 );
		mSoundManager.addSound( 33, R.raw.pageflip2 );
		mSoundManager.addSound( 34, R.raw.pageflip3 );
		mSoundManager.addSound( 35, R.raw.pageflip4 );
		mSoundManager.addSound( 36, R.raw.click1 );
		mSoundManager.addSound( 37, R.raw.click2 );
		mSoundManager.addSound( 38, R.raw.click3 );
		mSoundManager.addSound( 39, R.raw.click4 );
		mSoundManager.addSound( 40, R.raw.click5 );
		mSoundManager.addSound( 41, R.raw.click6 );
		mSoundManager.addSound( 42, R.raw.click7 );
		mSoundManager.addSound( 43, R.raw.click8 );
		mSoundManager.addSound( 44, R.raw.click9 );
		mSoundManager.addSound( 45, R.raw.click10 );
		mSoundManager.addSound( 46, R.raw.click11 );
		mSoundManager.addSound( 47, R.raw.click12 );
		mSoundManager.addSound( 48, R.raw.click13 );
		mSoundManager.addSound( 49, R.raw.click14 );
		mSoundManager.addSound( 50, R.raw.click15 );
		mSoundManager.addSound( 51, R.raw.click16 );
		mSoundManager.addSound( 52, R.raw.click17 );
		mSoundManager.addSound( 53, R.raw.click18 );
		mSoundManager.addSound( 54, R.raw.click19 );
		mSoundManager.addSound( 55, R.raw.click20 );
		mSoundManager.addSound( 56, R.raw.click21 );
		mSoundManager.addSound( 57, R.raw.longcook );
		mSoundManager.addSound( 58, R.raw.textboxpop1 );
		mSoundManager.addSound( 59, R.raw.dish1 );
		mSoundManager.addSound( 60, R.raw.dish2 );
		mSoundManager.addSound( 61, R.raw.dish3 );
		mSoundManager.addSound( 62, R.raw.manscream1 );
		mSoundManager.addSound( 63, R.raw.pickupitem1 );
		mSoundManager.addSound( 64, R.raw.putdownitem1 );
		mSoundManager.addSound( 65, R.raw.dooropen1 );
		mSoundManager.addSound( 66, R.raw.groupscream1 );
		mSoundManager.addSound( 67, R.raw.hit1 );
		mSoundManager.addSound( 68, R.raw.hit2 );
		mSoundManager.addSound( 69, R.raw.hit3 );
		mSoundManager.addSound( 70, R.raw.hit4 );
		mSoundManager.addSound( 71, R.raw.hit5 );
		mSoundManager.addSound( 72, R.raw.selectinghuman1 );
		mSoundManager.addSound( 73, R.raw.selectinghuman2 );
		mSoundManager.addSound( 74, R.raw.selectinghuman3 );
		mSoundManager.addSound( 75, R.raw.selectinghuman4 );
		mSoundManager.addSound( 76, R.raw.selectinghuman5 );
		// Slots 77 to 80 hold selectinghuman7, 8 and 9 and then 6, so the digit in a resource name
		// does not predict its slot.
		mSoundManager.addSound( 77, R.raw.selectinghuman7 );
		mSoundManager.addSound( 78, R.raw.selectinghuman8 );
		mSoundManager.addSound( 79, R.raw.selectinghuman9 );
		mSoundManager.addSound( 80, R.raw.selectinghuman6 );
		mSoundManager.addSound( 81, R.raw.selectinghuman10 );
		mSoundManager.addSound( 82, R.raw.selectinghuman11 );
		mSoundManager.addSound( 83, R.raw.selectinghuman12 );
		mSoundManager.addSound( 84, R.raw.selectinghuman13 );
		mSoundManager.addSound( 85, R.raw.selectinghuman14 );
		mSoundManager.addSound( 86, R.raw.groan7 );
		mSoundManager.addSound( 87, R.raw.groan8 );
		mSoundManager.addSound( 88, R.raw.groan9 );
		mSoundManager.addSound( 89, R.raw.groan10 );
		mSoundManager.addSound( 90, R.raw.objectplacement1 );
		mSoundManager.addSound( 91, R.raw.objectplacement2 );
		mSoundManager.addSound( 92, R.raw.zombiedying );
		mSoundManager.addSound( 93, R.raw.zombiedying2 );
		mSoundManager.addSound( 94, R.raw.zombiedyingfemale );
		mSoundManager.addSound( 95, R.raw.zombiedyingfemale2 );
		mSoundManager.addSound( 96, R.raw.zombieeating4 );
		mSoundManager.addSound( 97, R.raw.fly );
		mSoundManager.addSound( 98, R.raw.signflicker );
		mSoundManager.addSound( 99, R.raw.neonsign );
		mSoundManager.addSound( 100, R.raw.impact2 );
		mSoundManager.addSound( 101, R.raw.impact7 );
		mSoundManager.addSound( 102, R.raw.impact8 );
		mSoundManager.addSound( 103, R.raw.impact9 );
		mSoundManager.addSound( 104, R.raw.impact10 );
		mSoundManager.addSound( 105, R.raw.impact11 );
		mSoundManager.addSound( 106, R.raw.impact12 );
		mSoundManager.addSound( 107, R.raw.grunt12 );
		mSoundManager.addSound( 108, R.raw.grunt13 );
		mSoundManager.addSound( 109, R.raw.grunt14 );
		mSoundManager.addSound( 110, R.raw.grunt15 );
		mSoundManager.addSound( 111, R.raw.grunt16 );
		mSoundManager.addSound( 112, R.raw.grunt17 );
		mSoundManager.addSound( 113, R.raw.grunt18 );
		mSoundManager.addSound( 114, R.raw.grunt19 );
		mSoundManager.addSound( 115, R.raw.grunt20 );
		mSoundManager.addSound( 116, R.raw.grunt21 );
		mSoundManager.addSound( 117, R.raw.grunt22 );
		mSoundManager.addSound( 118, R.raw.grunt23 );
		mSoundManager.addSound( 119, R.raw.scream1 );
		mSoundManager.addSound( 120, R.raw.scream2 );
		mSoundManager.addSound( 121, R.raw.scream3 );
		mSoundManager.addSound( 122, R.raw.scream4 );
		mSoundManager.addSound( 123, R.raw.scream5 );
		mSoundManager.addSound( 124, R.raw.scream6 );
		mSoundManager.addSound( 125, R.raw.scream7 );
		mSoundManager.addSound( 126, R.raw.femalescream1 );
		mSoundManager.addSound( 127, R.raw.femalescream2 );
		mSoundManager.addSound( 128, R.raw.femalescream3 );
		mSoundManager.addSound( 129, R.raw.femalescream4 );
		mSoundManager.addSound( 130, R.raw.femalescream6 );
		mSoundManager.addSound( 131, R.raw.femalescream7 );
		mSoundManager.addSound( 132, R.raw.femalescream9 );
		mSoundManager.addSound( 133, R.raw.femalescream10 );
		mSoundManager.addSound( 134, R.raw.femalegroupscream1 );
		mSoundManager.addSound( 135, R.raw.femalegroupscream2 );
		mSoundManager.addSound( 136, R.raw.femalegroupscream3 );
		mSoundManager.addSound( 137, R.raw.groupscream2 );
		mSoundManager.addSound( 138, R.raw.groupscream3 );
		mSoundManager.addSound( 139, R.raw.groupscream4 );
		mSoundManager.addSound( 140, R.raw.groupscream5 );
		mSoundManager.addSound( 141, R.raw.malegroupscream1 );
		mSoundManager.addSound( 142, R.raw.malegroupscream2 );
		mSoundManager.addSound( 143, R.raw.malegroupscream3 );
		mSoundManager.addSound( 144, R.raw.malegrunt1 );
		mSoundManager.addSound( 145, R.raw.malegrunt4 );
		mSoundManager.addSound( 146, R.raw.malegrunt8 );
		mSoundManager.addSound( 147, R.raw.malegrunt9 );
		mSoundManager.addSound( 148, R.raw.malegrunt10 );
		mSoundManager.addSound( 149, R.raw.malegrunt11 );
		mSoundManager.addSound( 150, R.raw.malegrunt12 );
		mSoundManager.addSound( 151, R.raw.malegrunt13 );
		mSoundManager.addSound( 152, R.raw.maledying1 );
		mSoundManager.addSound( 153, R.raw.maledying2 );
		mSoundManager.addSound( 154, R.raw.maledying3 );
		mSoundManager.addSound( 155, R.raw.maledying4 );
		mSoundManager.addSound( 156, R.raw.maledying6 );
		mSoundManager.addSound( 157, R.raw.maledying7 );
		mSoundManager.addSound( 158, R.raw.maledying8 );
		mSoundManager.addSound( 159, R.raw.femalegrunt1 );
		mSoundManager.addSound( 160, R.raw.femalegrunt2 );
		mSoundManager.addSound( 161, R.raw.femalegrunt3 );
		mSoundManager.addSound( 162, R.raw.femalegrunt4 );
		mSoundManager.addSound( 163, R.raw.femalegrunt5 );
		mSoundManager.addSound( 164, R.raw.femalegrunt6 );
		mSoundManager.addSound( 165, R.raw.femalegrunt7 );
		mSoundManager.addSound( 166, R.raw.femalegrunt8 );
		mSoundManager.addSound( 167, R.raw.femalegrunt9 );
		mSoundManager.addSound( 168, R.raw.femaledying1edit );
		mSoundManager.addSound( 169, R.raw.femaledying2 );
		mSoundManager.addSound( 170, R.raw.femaledying6 );
		mSoundManager.addSound( 171, R.raw.femaledying7edit );
		mSoundManager.addSound( 172, R.raw.femaledying8 );
		mSoundManager.addSound( 173, R.raw.zombierefreshmale1 );
		mSoundManager.addSound( 174, R.raw.zombierefreshmale2 );
		mSoundManager.addSound( 175, R.raw.zombierefreshfemale1 );
		mSoundManager.addSound( 176, R.raw.zombierefreshfemale2 );
		mSoundManager.addSound( 177, R.raw.select1 );
		mSoundManager.addSound( 178, R.raw.select2 );
		mSoundManager.addSound( 179, R.raw.select3 );
		mSoundManager.addSound( 180, R.raw.select4 );
		mSoundManager.addSound( 181, R.raw.select5 );
		mSoundManager.addSound( 182, R.raw.select6 );
		mSoundManager.addSound( 183, R.raw.cash2tip );
		mSoundManager.addSound( 184, R.raw.bookclose1 );
		mSoundManager.addSound( 185, R.raw.buyerror1 );
		mSoundManager.addSound( 186, R.raw.rotate1 );
		mSoundManager.addSound( 187, R.raw.rotate2 );
		mSoundManager.addSound( 188, R.raw.rotate3 );
		mSoundManager.addSound( 189, R.raw.objectplacement13 );
		mSoundManager.addSound( 190, R.raw.unlockdialog1 );
		mSoundManager.addSound( 191, R.raw.eggtimer1 );
		mSoundManager.addSound( 192, R.raw.dish4 );
		mSoundManager.addSound( 193, R.raw.dish5 );
		mSoundManager.addSound( 194, R.raw.dish6 );
		mSoundManager.addSound( 195, R.raw.dish7 );
		mSoundManager.addSound( 196, R.raw.dish8 );
		mSoundManager.addSound( 197, R.raw.camera );
		mSoundManager.addSound( 198, R.raw.daydreammale );
		mSoundManager.addSound( 199, R.raw.daydreamfemale );
		mSoundManager.addSound( 200, R.raw.pop4 );
		mSoundManager.addSound( 201, R.raw.hauntedhousetransformationpoof );
	}

	//========================================================
	//
	//========================================================
	@Override
	protected void onPause() {
		Log.e( "&&&&&", "&&&&" );
		Log.d( "Activity in OnPause", "About To Exit" );
		Log.e( "&&&&&", "&&&&" );
		super.onPause();
		// Pausing the GL view stops its render thread; disabling the sound manager mutes effects
		// until an unlocked onResume enables them again.
		mGLView.onPause();

		if( mSoundManager != null )
		{
			mSoundManager.setEnabled( false );
		}

		// The WebView is taken out of the layout, destroyed on every pause and nulled so onResume
		// builds a fresh one. Leaving it non-null after destroy() would skip the rebuild.
		if( helpWebView != null )
		{
			helpWebView.setVisibility( View.GONE );

			layout.removeView( helpWebView );
			helpWebView.destroy();
			helpWebView = null;
		}

		// While a purchase is under way, notifications are not scheduled and the unlock receiver
		// stays registered; onResume clears the flag.
		if( mBuyingBerries == true )
		{
			Log.e( "ONPause, Buying berries", "so don't start notifications" );
		}
		else
		{
			// Handed to native code as the game leaves the foreground; onStop calls it as well,
			// and onResume cancels every alarm and shown notification.
			StartNotifications();
			try 
			{
				unregisterReceiver( userPresentReceiver );
			} 
			catch (Exception e) 
			{
				Log.e( "onPause", "Error: unregisterReceiver" );
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onPostResume() {
		Log.d( "Activity in OnPostResume", "After exit" );
		super.onPostResume();
	}

	@Override
	protected void onRestart() {
		Log.d( "Activity in OnRestart", "After exit" );
		super.onRestart();
	}

	@Override
	protected void onResume() {
		Log.d( "Activity in OnResume", "After exit" );
		super.onResume();
		// Registered on every resume, to be matched by the unregister in onPause.
		IntentFilter filter = new IntentFilter();
		filter.addAction( Intent.ACTION_USER_PRESENT );
		registerReceiver( userPresentReceiver, filter );

		// With the keyguard up, the activity can resume behind the lock screen, so music and sound
		// effects stay off; otherwise they restart here.
		KeyguardManager myKM = (KeyguardManager) CONTEXT.getSystemService(CONTEXT.KEYGUARD_SERVICE);
		if( myKM.inKeyguardRestrictedInputMode() ) 
		{
			Log.d( "Activity in OnResume", "Locked" );
			//Screen is LOCKED
		} 
		else 
		{
			Log.d( "Activity in OnResume", "Unlocked" );
			//Screen is UNLOCKED
			CC_Android.fromNative_startMusic( 0 );

			if( mSoundManager != null )
			{
				mSoundManager.setEnabled( true );
			}
		}

		// Resumes the GL render thread that onPause paused.
		mGLView.onResume();
		Log.d( "Activity in OnResume", "After exit 2" );

		//========================================================
		// Clear and restore Notifications
		//========================================================
		mBuyingBerries = false;
		// mBuyingBerries was cleared just above, so the next onPause schedules notifications
		// again; the slot texts and flags are reset to defaults.
		clearNotifications();

		URLManager.isNetworkAvailable( CONTEXT );
		URLManager.createHttpClient();
		

		// Shake detection starts only on devices that report an accelerometer; onStop stops it.
		if( ShakeDetector.hasAccelerometer() == true ) 
		{
			ShakeDetector.startShakeDetection( this );
		}

		Log.d( "Activity in OnResume", "After exit 3" );
		// helpWebView is null on the first resume and after every onPause, which destroys it, so a
		// new one is built each time the activity returns.
		if( helpWebView == null )
		{
			Log.e( "OnResume...WEBVIEW IS NULL", "GET A NEW ONE!" );
			// Sized to three quarters of the screen each way, with margins of 15% left, 22% top,
			// 5% right and 32% bottom, truncated to int; on 800x480 the view is 600x360 with
			// margins of 120, 105, 40 and 153.
			android.widget.RelativeLayout.LayoutParams wparams = new android.widget.RelativeLayout.LayoutParams (
					(int)(mScreenWidth * 0.75f),
					(int)(mScreenHeight * 0.75f)
					);

			wparams.setMargins( (int)( mScreenWidth * 0.15f ), (int)( mScreenHeight * 0.22f ),(int)( mScreenWidth * 0.05f ), (int)( mScreenHeight * 0.32f ) );

			// Built on the GL view's context, which is this activity.
			helpWebView = new WebView( mGLView.getContext() );

			if( helpWebView != null )
			{
				layout.addView( helpWebView, wparams );

				// The help page is chosen by amazonKindle; both pages are bundled HTML assets.
				if( amazonKindle == true )
				{
					helpWebView.loadUrl( "file:///android_asset/data/help_amazon.html" );
				}
				else
				{
					helpWebView.loadUrl( "file:///android_asset/data/help_google.html" );					
				}

				// Clearing the background resource and colour lets the GL scene show through
				// around the page text.
				helpWebView.setBackgroundResource( 0 );   
				helpWebView.setBackgroundColor( android.graphics.Color.TRANSPARENT );

				helpWebView.setHorizontalScrollBarEnabled( false );

				WebSettings webSettings = helpWebView.getSettings();
				// JavaScript is turned on for the bundled help page.
				webSettings.setJavaScriptEnabled( true );

				Log.v( "About to the Check Help Screen", "HELP?" );

				// Native code reports whether the help screen is current, so a WebView rebuilt
				// after a pause reappears only if the player was on that screen.
				if( CheckIfInHelpScreen() == true )
				{
					Log.v( "HelpScreen", "Turn ON!" );
					helpWebView.setVisibility( View.VISIBLE );
				}
				else
				{
					Log.v( "HelpScreen", "Turn OFF!" );
					helpWebView.setVisibility( View.GONE );
				}
			}
		}

		// Removes every shown notification and cancels the pending alarms for the five slots, so
		// none fire while the game is in front; they are scheduled again on pause or stop.
		NotificationManager notificationManager = (NotificationManager)getSystemService( CONTEXT.NOTIFICATION_SERVICE );
		notificationManager.cancelAll();
		deleteNotification();

		// Logs the current date and time; the returned string is not used here.
		getDate( 0 );

	}//end onResume

	//========================================================
	//  OnStart
	//========================================================
	@Override
	public void onStart() {
		super.onStart();
		// Refreshes CONTEXT with this instance before DeviceType, URLManager and the other helpers
		// below are used.
		CONTEXT = this;

		Log.d( "=====================", "==================" );
		Log.d("Zombie Cafe ONSTART", "Get Devices" );
		Log.d( "=====================", "==================" );

		if( amazonKindle == true )
		{
			Log.v( "ADDING AMAZON IAP", "REGISTER THE OBSERVER" );
			Log.v( "PURCHASHING MANAGER", "HAS BEEN REGISTERED" );
		}

		if( CCsettings == null )
		{
			// Opens the Options preferences file in private mode, once per process because
			// CCsettings is static.
			CCsettings = getSharedPreferences( "Options", 0 );
		}

		if( accelerometer == null )
		{
			accelerometer = new ShakeDetector();
		}

		ShakeDetector.startShakeDetectionFast( this, 0.5f,333);

		Log.e("===DEVICE INFO===", "===DEVICE INFO===" );

		Display display = getWindowManager().getDefaultDisplay(); 
		mScreenWidth = display.getWidth();
		
		// When fromNative_IsKindle returns true, the height is fixed at 580 instead of the display
		// height; the width always comes from the display.
		if( CC_Android.fromNative_IsKindle() == true )
		{
			mScreenHeight = 580;
		}
		else
		{
			mScreenHeight = display.getHeight();			
		}

		Log.e( "Manufacturer", android.os.Build.MANUFACTURER );
		Log.e( "Model", android.os.Build.MODEL );
		Log.e( "Device", android.os.Build.DEVICE );
		Log.e( "Brand", android.os.Build.BRAND );
		Log.e( "Board", android.os.Build.BOARD );

		Log.e( "ScreenWidth=" + mScreenWidth, "ScreenHeight=" + mScreenHeight );

		if( mDeviceType == null )
		{
			mDeviceType = new DeviceType();
		}

		DeviceType.getDeviceID();

		// Takes the manufacturer, the model and the screen size worked out above, so it must run
		// after mScreenWidth and mScreenHeight are set; getAndroidDevice then gives the number
		// kept in mDeviceNumber.
		mDeviceType.getDeviceType( android.os.Build.MANUFACTURER, android.os.Build.MODEL, mScreenWidth, mScreenHeight );
		mDeviceNumber = mDeviceType.getAndroidDevice();

		// Joins manufacturer, model and device with colons, then turns spaces into underscores:
		// Maker, Tab 7 and t7 give Maker:Tab_7:t7. The log shows the form before the replacement.
		mProductID = android.os.Build.MANUFACTURER + ":" + android.os.Build.MODEL + ":" + android.os.Build.DEVICE;
		Log.d( "PRODUCTID", mProductID );
		mProductID = mProductID.replaceAll( " " ,"_" );

		// The country part of the current locale, such as US, or an empty string when the locale
		// has none.
		mCountryCode = CONTEXT.getResources().getConfiguration().locale.getCountry();

		Log.d( "COUNTRYCODE", mCountryCode );

		Log.d( "======END======", "=====END======" );

		// http.agent is a process-wide system property, so later HTTP connections that read it
		// send this value; mUserAgent keeps a copy.
		if( amazonKindle == true )
		{
			System.setProperty( "http.agent", "ZombieCafe/1.0.2.0a Amazon" );
		}
		else
		{
			System.setProperty( "http.agent", "ZombieCafe/1.0.2.0a" );
		}

		mUserAgent = System.getProperty( "http.agent" );
		Log.e( "ANDROID USER AGENT", mUserAgent );
		Log.e( "Final ScreenWidth=" + mScreenWidth, "Final ScreenHeight=" + mScreenHeight );

		//========================================================
		messageHandler = new MessageHandler( this );

		//Instantiate CC_Android
		if( mCC_Android == null )
		{
			// CC_Android is created once per process and asked for the GL object at once;
			// messageHandler above is instead rebuilt on every onStart around the current
			// activity.
			mCC_Android = new CC_Android( this );
			mCC_Android.getGLObj();
		}

		// Only the first ten of the 32 entries are zeroed, which covers fingers 0 to 4 in the x,y
		// layout that mouseMoves uses.
		for( int i = 0; i < 10; i++ )
		{
			touchVectors[ i ] = 0.0f;
		}


		// URLManager, like CC_Android, survives activity restarts because the field is static.
		if( mURLManager == null )
		{
			mURLManager = new URLManager( CONTEXT );
		}

		// The cafe name typed through the keyboard starts empty each time the activity starts.
		mVanityText = "";
	}//end onStart

	//========================================================
	//
	//========================================================
	@Override
	protected void onStop() {
		Log.d( "=====================", "==================" );
		Log.d( "Activity in OnStop", "About to exit?" );
		Log.d( "=====================", "==================" );
		super.onStop();
		// Shake detection stops once the activity is hidden; StartNotifications is called here as
		// well as in onPause.
		if( ShakeDetector.isRegistered() ) 
		{
			ShakeDetector.stopShakeDetection();
		}

		StartNotifications();
	}

	//========================================================
	//
	//========================================================
	@Override
	protected void onDestroy() {
		Log.d( "=====================", "==================" );
		Log.d( "Activity in OnDestroy", "Should be finished" );
		Log.d( "=====================", "==================" );
		super.onDestroy();
	}

	//========================================================
	//
	//========================================================
	public static void mouseMoves(float x, float y, float xDelta, float yDelta, int mouseFinger ) {
		// Fingers 0 to 2 are accepted and write slots 0-1, 2-3 or 4-5, and higher fingers are
		// dropped; finger 1 at (10, 20) stores touchVectors[2]=10 and touchVectors[3]=20.
		// numTouches rises by one per call until it reaches 2 and is not reset here.
		if( mouseFinger <= 2 )
		{
			touchVectors[ mouseFinger*2 ] = x;
			touchVectors[ mouseFinger*2 + 1] = y;

			if( numTouches < 2 ) numTouches++;
			mouseMove(touchVectors, numTouches);
		}
	}

	//========================================================
	//
	//========================================================
	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event ) {
		Log.e( "&&&&&&&", "&&&&&&" );
		Log.e( "onKeydown", "Hardware Key=" + keyCode );
		Log.e( "&&&&&&&", "&&&&&&" );

		// While the cafe name keyboard is open, Enter closes it, delete takes the last character
		// off the name and a character is added to it; each change reaches the game.
		if( mVanityKeyboard )
		{
			if( keyCode == KeyEvent.KEYCODE_ENTER )
			{
				hideKeyboard();
				return true;
			}
			// Keys that produce no character, such as arrows, fall through to the checks below.
			if( keyCode == KeyEvent.KEYCODE_DEL || event.getUnicodeChar() != 0 )
			{
				if( keyCode == KeyEvent.KEYCODE_DEL )
				{
					// Math.max keeps the end index at 0 or more, so delete on an empty name leaves
					// it empty instead of throwing; Cafe becomes Caf.
					mVanityText = mVanityText.substring( 0, Math.max( 0, mVanityText.length() - 1 ) );
				}
				else
				{
					// getUnicodeChar applies the event's meta state, so shifted letters arrive in
					// upper case.
					mVanityText = mVanityText + (char) event.getUnicodeChar();
				}
				setVanityString( mVanityText );
				return true;
			}
		}

		// Search, escape and power are swallowed; other keys, back included, go to the default
		// handling, which calls onBackPressed for back.
		if( keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ESCAPE || keyCode == KeyEvent.KEYCODE_POWER )
		{
			return true;
		}

		return super.onKeyDown( keyCode, event );
	}

	//========================================================
	//  Back Button
	//========================================================
	@Override
	public void onBackPressed() {
		Log.v( "ONBACKPRESSED", "Handle Back Button" );
		// Native HandleBackButton decides whether back offers to exit. The default back handling
		// is never called, so back never closes the activity directly, and exitDialogShowing stops
		// a second exit dialog from opening over the first.
		if( HandleBackButton() && !exitDialogShowing )
		{
			Log.v( "ONBACKPRESSED", "About show exit dialog" );
			ShowAlertBox( 3, "title", "back", "Yes", "No" );
		}
	}

	//========================================================
	//  onLowMemory
	//========================================================
	@Override
	public void onLowMemory() {
		
		super.onLowMemory();
		// Counts low-memory callbacks for the log; nothing here frees memory.
		lowmem++;
		Log.e( "ERROR!!!", "LOW MEMORY TIMES=" + lowmem );
	}

	//========================================================
	//  GetContext
	//========================================================
	public static Context getContext() {
		// Returns whichever activity instance last set CONTEXT in onCreate or onStart.
		return CONTEXT;
	}

	//========================================================
	//  Enabled/Disable Accelerometer
	//========================================================
	public static void ToggleAccelerometer( boolean isOn )
	{
		//Turn OFF
		if( isOn == false )
		{
			// Turning off stops detection only if it is registered.
			if( ShakeDetector.isRegistered() ) 
			{
				ShakeDetector.stopShakeDetection();
			}
		}
		//Turn ON
		else
		{
			if( ShakeDetector.hasAccelerometer() == true ) 
			{
				// The cast holds because CONTEXT is only ever set to this activity, which
				// implements ShakeListener.
				ShakeDetector.startShakeDetectionFast( (ShakeListener) CONTEXT, 0.5f, 333 );
			}
		}
	}

	//========================================================
	//  RUN SYSTEM THREAD
	//========================================================
	public static void runSystemThread( int iWhat, Bundle iBundle ) {
		// Packs the code and bundle into a Message and hands it to MessageSender on a newly
		// started thread, so the caller returns at once; each call costs one new thread.
		Message msg = new Message();
		msg.what = iWhat;
		msg.setData( iBundle );
		( new Thread( new MessageSender( msg ) ) ).start();
	}

	//========================================================
	//
	//========================================================
	private static CharSequence readEulaText( Activity iActivity ) {
		// Reads the EULA asset line by line and adds a newline after each line, so non-empty text
		// ends with one; a failure to open or read gives an empty string, and the reader is closed
		// in every case.
		BufferedReader in = null;
		try {
			in = new BufferedReader( new InputStreamReader( iActivity.getAssets().open( "EULA" ) ) );
			String line;
			StringBuilder buffer = new StringBuilder();
			while( ( line = in.readLine() ) != null ) {
				buffer.append( line ).append( '\n' );
			}
			return buffer;
		} 
		catch( IOException e ) 
		{
			return "";
		} 
		finally 
		{
			closeQuietly( in );
		}
	}

	//========================================================
	//
	//========================================================
	private static CharSequence readAssetText( Activity iActivity, String fileName ) {
		// Works like readEulaText for any asset name, here the EXIT text; readLine strips \n, \r
		// and \r\n endings alike, so every line comes back ending in \n.
		BufferedReader in = null;
		try {

			in = new BufferedReader( new InputStreamReader( iActivity.getAssets().open( fileName ) ) );
			String line;
			StringBuilder buffer = new StringBuilder();
			while( ( line = in.readLine() ) != null ) {
				buffer.append( line ).append( '\n' );
			}
			return buffer;
		} catch ( IOException e ) {
			return "";
		} finally {
			closeQuietly( in );
		}
	}

	//========================================================
	//
	//========================================================
	private static void closeQuietly( Closeable closeable ) {
		// The null check covers an open that threw before the reader existed; errors from close
		// are dropped.
		try {
			if( closeable != null ) {
				closeable.close();
			}
		} catch( IOException e ) {
			// ignore
		}
	}//

	//========================================================
	//  Warning
	//========================================================
	private Runnable warningRunnable = new EulaTimerTask( this );

	/**
	 * Stores whether the toxin warning was shown in the package-wide static flag.
	 */
	static void SetWarningFlag( boolean shown )
	{
		warningShown = shown;
	}

	//========================================================
	//  Text Keyboard
	//========================================================
	public void hideKeyboard()
	{
		// The flag is cleared first so onKeyDown stops editing the name; the window token comes
		// from the GL view, which lives in this window.
		mVanityKeyboard = false;
		( (InputMethodManager) getSystemService( Context.INPUT_METHOD_SERVICE ) ).hideSoftInputFromWindow( mGLView.getWindowToken(), 0 );
	}

	//========================================================
	//  Text Keyboard
	//========================================================
	public void showKeyboard()
	{
		// Returns early while the keyboard is already open, because toggleSoftInput would
		// otherwise close it again.
		if( mVanityKeyboard )
			return;
		mVanityKeyboard = true;
		( (InputMethodManager) getSystemService( Context.INPUT_METHOD_SERVICE ) ).toggleSoftInput( InputMethodManager.SHOW_FORCED, 0 );
	}

	//========================================================
	//  Buy Toxin
	//========================================================
	public void BuyToxin( int index )
	{
		Log.d( "Player is attempting", "To buy some smurfberries=" + index );

		// The slot is stored even for an index outside 0-4; such an index then returns with no
		// purchase started and mBuyingBerries unchanged.
		purchaseSlot = index;

		// With amazonKindle set, only the full product name and the amount are recorded, for
		// boughtAmazonToxin to credit later; no activity is started in this branch.
		if( amazonKindle == true )
		{
			Log.v( "We are using Amazon", "Create the class" );

			switch( index )
			{
				case 0:
					purchaseName = "com.melvinor.zombiecafeandroid.zc_50_toxin_3";
					purchaseAmount = 50;
					break;
				case 1:
					purchaseName = "com.melvinor.zombiecafeandroid.zc_125_toxin_2";
					purchaseAmount = 125;
					break;
				case 2:
					purchaseName = "com.melvinor.zombiecafeandroid.zc_350_toxin_2";
					purchaseAmount = 350;
					break;
				case 3:
					purchaseName = "com.melvinor.zombiecafeandroid.zc_800_toxin_2";
					purchaseAmount = 800;
					break;
				case 4:
					purchaseName = "com.melvinor.zombiecafeandroid.zc_2000_toxin_2";
					purchaseAmount = 2000;
					break;
				default:
					return;
			}

			mBuyingBerries = true;
		}
		else
		{

			// Otherwise the billing activity opens with one item in ItemName0 and its price in
			// ItemCost0: index 2 sends zc_350_toxin_2 at $24.99, and boughtToxin later maps that
			// ID back to 350.
			Intent buyingToxinIntent = new Intent(Intent.ACTION_VIEW);
			buyingToxinIntent.setClassName( CONTEXT, SmurfsBilling.class.getName() );
			buyingToxinIntent.putExtra( "NumberOfItems", 1 );

			switch( index )
			{
				case 0:
					buyingToxinIntent.putExtra( "ItemName0", "zc_50_toxin_3" );
					buyingToxinIntent.putExtra( "ItemCost0", "$4.99" );
					break;
				case 1:
					buyingToxinIntent.putExtra( "ItemName0", "zc_125_toxin_2" );
					buyingToxinIntent.putExtra( "ItemCost0", "$9.99" );
					break;
				case 2:
					buyingToxinIntent.putExtra( "ItemName0", "zc_350_toxin_2" );
					buyingToxinIntent.putExtra( "ItemCost0", "$24.99" );
					break;
				case 3:
					buyingToxinIntent.putExtra( "ItemName0", "zc_800_toxin_2" );
					buyingToxinIntent.putExtra( "ItemCost0", "$49.99" );
					break;
				case 4:
					buyingToxinIntent.putExtra( "ItemName0", "zc_2000_toxin_2" );
					buyingToxinIntent.putExtra( "ItemCost0", "$99.99" );
					break;
				default:
					return;
			}

			// Set before startActivity, so the onPause it causes skips notifications and keeps the
			// unlock receiver registered.
			mBuyingBerries = true;
			startActivity( buyingToxinIntent );
		}

	}

	//========================================================
	//  Login
	//========================================================
	public boolean IsLoggedIn()
	{
		// No network means not logged in, whatever mLoggedIn holds; otherwise the stored flag is
		// returned.
		if( !URLManager.isNetworkAvailable( CONTEXT ) )
		{
			Log.d( "IsLoggedIn", "NO! User does not have internet" );
			return false;
		}

		return mLoggedIn;
	}

	//========================================================
	//  Dialogs
	//========================================================
	public void ShowAlertBox( int typeOfDialog, String title, String line1, String button1, String button2 )
	{
		// A fresh builder is made on every call, and setCancelable(false) means back or a touch
		// outside cannot close the dialog; only its buttons can, and type 1 has none.
		mBuilder = new AlertDialog.Builder( this );
		mBuilder.setCancelable( false );
		mDialogType = typeOfDialog;
		mBuilder.setInverseBackgroundForced( true );

		// Type 0 is the licence, 1 the toxin warning, 2 the toxin confirmation, 3 exit and 4 a
		// plain message; title and line1 are used only by type 4, and the button labels only by
		// the types that add buttons.
		switch( mDialogType )
		{
		case 3:  //QUIT DIALOG
			// onBackPressed reads this, so back pressed while the exit dialog is open does
			// nothing.
			exitDialogShowing = true;
			mBuilder.setTitle( "Exit Game" );
			mBuilder.setMessage( readAssetText( this, "EXIT" ) );

			mBuilder.setPositiveButton( button1, new ExitDialogListener( this ) );
			mBuilder.setNegativeButton( button2, new NegativeClickListener( this ) );
			break;
		case 1: //TOXIN WARNING	      
			// Type 1 stores the warning text in mWarning, and the type 2 dialog shows it later.
			if( amazonKindle == true )
			{
				mWarning = "Zombie Cafe is free to play, but you have the option to purchase extra Toxin. Purchasing toxin will be charged to your Amazon Appstore account.";
			}
			else
			{
				mWarning = "Zombie Cafe is free to play, but you have the option to purchase extra Toxin. Purchasing toxin will be charged to your credit card from Google Play.";
			}

			mBuilder.setTitle( "Warning!" );

			mBuilder.setMessage( mWarning );

			// warningRunnable runs 8000 ms later; new Handler() binds to the calling thread's
			// Looper, so this must run on a thread that has one, such as the UI thread.
			new Handler().postDelayed(  warningRunnable, 8000 );
			break;
		case 2: //TOXIN	      
			// Shows whatever mWarning holds, so a type 1 dialog must have been shown earlier in
			// this process.
			mBuilder.setTitle( "Warning!" );
			mBuilder.setMessage( mWarning );

			mBuilder.setPositiveButton( button1, new ToxinWarningListener( this ) );
			break;
		case 0: //EULA	      
			// The licence text comes from the EULA asset; if it cannot be read, the message is
			// empty.
			mBuilder.setTitle( "License" );
			mBuilder.setMessage( readEulaText( this ) );

			mBuilder.setPositiveButton( button1, new EulaAcceptListener( this ) );
			mBuilder.setNegativeButton( button2, new EulaDeclineListener( this ) );
			break;
		case 4: //NO CALLBACK
			mBuilder.setTitle( title );
			mBuilder.setMessage( line1 );

			// A null listener still dismisses the dialog when the button is pressed, and nothing
			// is reported back.
			mBuilder.setPositiveButton( button1, null );
			break;
		}//end switch

		// create() and show() need the UI thread. A type outside 0-4 still shows an empty dialog
		// with no buttons.
		mAlert = mBuilder.create();
		mAlert.show();

	}

	//========================================================
	//  Exit
	//========================================================
	final void forceGameExit( boolean killProcess )
	{
		// killProcess ends the process at once, so no later lifecycle callback such as onStop or
		// onDestroy runs; finish() instead lets the normal shutdown sequence happen.
		if( killProcess )
		{
			Log.e( "FORCEGAME EXIT", "Kill the whole game" );
		}
		else
		{
			Log.e( "FORCEGAME EXIT", "Keep running..." );
		}

		if( killProcess )
		{
			android.os.Process.killProcess( android.os.Process.myPid() );
		}
		else
		{
			finish();
		}
	}

	//========================================================
	//  Internet
	//========================================================
	static boolean hasInternetConnection() 
	{
		// The result depends only on USEINTERNET and CONNECTED; the value that isNetworkAvailable
		// returns is not used.
		boolean canConnect = false;

		URLManager.isNetworkAvailable( CONTEXT );

		if( USEINTERNET && CONNECTED )
		{
			Log.d( "We have internet", "and are connected" );
			canConnect = true;
		}
		else
		{
			Log.d( "We are not connected", "ignore server time" );
		}

		return( canConnect );
	}

	public GL10 getGlObj() 
	{
		// Reaches the GL object through the renderer of the view created in onCreate; the cast
		// assumes mGLView is still that view type.
		return( ( ( SmurfsGLSurfaceView) mGLView ).mRenderer.glObj );
	}

	//====================================================
	// Take Screenshot
	//====================================================
	public void TakeScreenshot( String fileName )
	{
		// Passes the stored screen size; javaTakeScreenshot may reduce it.
		Log.d( "Screenshot=" + fileName, "W=" + mScreenWidth + " H=" + mScreenHeight );
		javaTakeScreenshot( fileName, mScreenWidth, mScreenHeight );
	}

	public void javaTakeScreenshot(String fileName, int screenWidth, int screenHeight )
	{
		// Uses the renderer's static GL object; glReadPixels returns pixels only on the thread
		// whose GL context is current, so this must run on the render thread.
		GL10 gl = MelvinorRenderer.glObj;
		// Screens wider than 1000 pixels are captured 200 narrower and 100 shorter, starting at
		// the bottom-left corner: 1280x800 becomes 1080x700, or 756,000 pixels.
		if( screenWidth > 1000 )
		{
			screenWidth -= 200;
			screenHeight -= 100;
		}
		int screenshotSize = screenWidth * screenHeight;

		// Four bytes per RGBA pixel, 3,024,000 bytes in that example, in a direct buffer in native
		// byte order for glReadPixels to fill.
		ByteBuffer bb = ByteBuffer.allocateDirect(screenshotSize * 4);
		bb.order(ByteOrder.nativeOrder());
		gl.glReadPixels(0, 0, screenWidth , screenHeight, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, bb);
		int pixelsBuffer[] = new int[screenshotSize];
		bb.asIntBuffer().get(pixelsBuffer);
		Bitmap bitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.RGB_565);
		// GL rows run from bottom to top, so setPixels starts at the last row (offset size minus
		// width) and steps back one row each line with a negative stride, which turns the image
		// upright.
		bitmap.setPixels(pixelsBuffer, screenshotSize-screenWidth, -screenWidth, 0, 0, screenWidth, screenHeight);

		short sBuffer[] = new short[screenshotSize];
		ShortBuffer sb = ShortBuffer.wrap(sBuffer);
		// The pixels are copied out as 16-bit RGB_565 values for the colour fix below.
		bitmap.copyPixelsToBuffer(sb);

		//Making created bitmap (from OpenGL points) compatible with Android bitmap
		for (int i = 0; i < screenshotSize; ++i) {                  
			short v = sBuffer[i];
			// Swaps the 5-bit fields in bits 0-4 and 11-15 and keeps the 6-bit middle field,
			// exchanging red and blue: 0x001F becomes 0xF800 and 0x07E0 stays 0x07E0.
			sBuffer[i] = (short) (((v&0x1f) << 11) | (v&0x7e0) | ((v&0xf800) >> 11));
		}
		// copyPixelsToBuffer moved the buffer position to the end, so it is rewound for the copy
		// back to start at the first pixel.
		sb.rewind();
		bitmap.copyPixelsFromBuffer(sb);

		// The PNG is written to the root of external storage under the given name, replacing any
		// file that already has that name.
		File pictureFile = new File(Environment.getExternalStorageDirectory(), fileName);
		String SDCardWriteOut = pictureFile.getAbsolutePath();

		Log.d( "SDCARD Write Out File", SDCardWriteOut );

		try( FileOutputStream out = new FileOutputStream( SDCardWriteOut ) )
		{
			// PNG is lossless, so the quality value 100 has no effect. A failed write closes the
			// file and ends here, without the log of a screenshot taken.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return;
		}

		Log.d( "Took Screen Shot???", SDCardWriteOut );
		Log.d( "Bitmap W" + bitmap.getWidth(), "bitmap H" + bitmap.getHeight()) ;
	}

	//====================================================
	// Launch Cameramanager
	//====================================================
	public void LaunchCameraManager( String fileName )
	{
		// Opens the Cameramanager activity with the file name in the filename extra; this method
		// returns as soon as the activity is requested.
		Intent cameramanagerIntent = new Intent(Intent.ACTION_VIEW);
		cameramanagerIntent.setClassName( this, Cameramanager.class.getName() );
		Log.d( "==================================LaunchCamera", fileName );
		cameramanagerIntent.putExtra( "filename", fileName );
		startActivity( cameramanagerIntent );
	}

	/**
	 * @return current date and time with format yyyy-MM-dd HH:mm:ss
	 * @param i only used in the log output
	 */
	public String getDate(int i)
	{
		// Get a Calendar object with the current time.
		Calendar cal = Calendar.getInstance();
		System.out.println("Current time => " + cal.getTime());

		// HH gives a 24-hour clock, and the formatter uses the default locale and time zone, so
		// the result is local time.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String curDate = sdf.format(cal.getTime());
		Log.d( "Date with Time=" + i, curDate );

		return curDate;
	}
	//====================================================
	//====================================================
	public static boolean mTouchBusy = false;
	/**
	 * Raised up to 2 in mouseMoves and passed to native mouseMove along with touchVectors.
	 */
	public static int numTouches = 0;
	public static int mTouchTime = 0;

	//========================================================
	//  Message Handler
	//========================================================
	static Handler messageHandler;
	static private AlarmManager alarmManager;
	private static RelativeLayout layout;

	//========================================================
	//  Send Notification
	//========================================================
	public static void sendNotification(int notificationID, String plainText, int uniqueID, int secondsDelay)
	{
		Log.v( "ZombieCafeAndroid: Notification=" + notificationID, plainText + " t=" + secondsDelay );
		Log.d( "TOW", uniqueID + " , " + notificationID + " , " + (int)(secondsDelay) + " , "+  plainText );
		try
		{
			// CONTEXT and alarmManager must already be set by onCreate; any exception, a null one
			// included, is caught and only logged.
			Context context = CONTEXT;

			// The alarm time is now plus secondsDelay, so 3600 schedules it one hour ahead; a time
			// already past makes AlarmManager fire at once.
			Calendar calendar = Calendar.getInstance();
			calendar.add( Calendar.SECOND, secondsDelay );

			Intent notificationIntent = new Intent(context, AlarmReceiver.class);
			// PendingIntent matching compares the data but not the extras, and the request code
			// 192837 is shared, so this URI keeps the slots apart. FLAG_CANCEL_CURRENT replaces an
			// earlier alarm for the same slot with the new extras, and deleteNotification cancels
			// only slots 0 to 4.
			notificationIntent.setData(  android.net.Uri.parse( "Unique" + String.valueOf( notificationNumber + uniqueID ) ));
			notificationIntent.putExtra( "alarm_message", plainText );
			notificationIntent.putExtra( "type", notificationID );
			notificationIntent.putExtra( "time", calendar.getTimeInMillis() );
			notificationIntent.putExtra( "extra", uniqueID );

			PendingIntent dailyPending = PendingIntent.getBroadcast(context, 192837, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT );

			// RTC_WAKEUP counts in wall-clock time and wakes the device when the alarm is due.
			alarmManager.set( AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), dailyPending );

			Log.e( "ZombieCafeAndroid: Unique ID", String.valueOf( notificationNumber + uniqueID ) );
			Log.e( "ZombieCafeAndroid: Notification Text", plainText );
			Log.e( "ZombieCafeAndroid: Offset Time", "" + secondsDelay );
		}
		catch( Exception e )
		{
			Log.e( "EXCEPTION ERROR", "SETTING NOTIFICATION ALARM" );
		}
	}

	/**
	 * Resets each slot's text to the default message and its flag to 0; the scheduled alarms and
	 * shown notifications are left alone.
	 */
	public void clearNotifications()
	{
		for( int i = 0; i < notificationTexts.length; i++ )
		{
			notificationTexts[ i ] = "Your Cafe Needs Attention!";
		}

		for( int i = 0; i < notificationFlags.length; i++ )
		{
			notificationFlags[ i ] = 0;
		}
	}

	//========================================================
	//  MD5
	//========================================================
	public String md5Data( byte[] data, int count ) {
		// Hashes the first count bytes of data, and a count larger than data.length throws. Each
		// digest byte becomes two lowercase hex digits, high nibble first (0xAB gives ab), so the
		// result has 32 characters; null is returned only when MD5 is unavailable.
		Log.d( "Md5DataIn", "length=" + count );

		MessageDigest m = null;
		try {
			m = MessageDigest.getInstance( "MD5" );
			m.reset();
			m.update( data, 0, count );
			byte[] digest = m.digest();
			StringBuilder hexValue = new StringBuilder( digest.length * 2 );
			for( byte piece : digest  )
			{
				// Masking with 0xf0 removes the sign extension of the byte before the shift, so
				// negative bytes give digits 8 to f instead of a negative value.
				hexValue.append( Character.forDigit((piece & 0xf0) >> 4, 16) );
				hexValue.append( Character.forDigit(piece & 0x0f, 16) );
			}

			return( hexValue.toString() );
		} catch( NoSuchAlgorithmException e ) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Gives the same hex form as md5Data; getBytes() encodes with the platform default charset, so
	 * non-ASCII text is hashed in that encoding.
	 */
	public String md5String( String text ) {
		MessageDigest m = null;
		try {
			m = MessageDigest.getInstance( "MD5" );
			m.reset();
			m.update( text.getBytes() );
			byte[] digest = m.digest();
			StringBuilder hexValue = new StringBuilder( digest.length * 2 );
			for( byte piece : digest  )
			{
				hexValue.append( Character.forDigit((piece & 0xf0) >> 4, 16) );
				hexValue.append( Character.forDigit(piece & 0x0f, 16) );
			}

			return( hexValue.toString() );
		} catch( NoSuchAlgorithmException e ) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		Log.v( "OnActivityResult", "Enter" );
		super.onActivityResult( requestCode, resultCode, data );
	}

	//========================================================
	//  List files
	//========================================================
	public void ListFiles()
	{			
		//Internal:
		Log.d( "INTERNAL", "FILES" );
		// Logs the app's internal files and then those at the root of external storage; this is
		// debug output only, and nothing is returned or changed.
		File path = getFilesDir();
		Log.d( "Our files are stored at", path.getName() );
		File files[] = path.listFiles();

		for( int i = 0; i < files.length; i++ )
		{			
			Log.d( "File#" + i, files[ i ].getName() );
			Log.d( "FileSize", Long.toString( files[ i ].length() ) );
			// Age in whole hours: the native clock in seconds minus lastModified turned from
			// milliseconds into seconds, divided by 3600 with integer division, so 9000 seconds
			// apart gives 2.
			long temp = ( ( CC_Android.fromNative_CCSecondsSince1970() - files[ i ].lastModified() / 1000 ) / 3600l );
			Log.d( "FileName Length=" + files[ i ].getName().length(), "Hours Ago=" + temp );
		}

		//SDCARD
		Log.d( "SDCARD", "FILES" );
		path = android.os.Environment.getExternalStorageDirectory(); 
		if( path != null )
		{

			Log.d( "Our files are stored at", path.getName() );
			files = path.listFiles();
			
			// listFiles returns null when the directory cannot be read, for example when storage
			// is not mounted or access is refused, so the method stops there.
			if( files == null )
			{
				return;
			}

			for( int i = 0; i < files.length; i++ )
			{			
				Log.d( "File#" + i, files[ i ].getName() );
				Log.d( "FileSize", Long.toString( files[ i ].length() ) );
			}
		}
		else
		{
			Log.d( "NO SDCARD", "NO SDCARD" );
		}

	}

	//========================================================
	// Schedule Notifications, unless a purchase is under way
	//========================================================
	public static void LocalNotificationManager( boolean buyingBerries )
	{
		if( buyingBerries == false )
		{
			StartNotifications();
		}
	}

	//========================================================
	// Reset Notifications!
	//========================================================
	public static void deleteNotification()
	{
		Log.e( "DeleteNotifications", "DELETE!" );

		// One intent is reused with its data changed for each slot; component and data match those
		// built in sendNotification, so getBroadcast with the same request code finds the matching
		// PendingIntent for Unique425617 through Unique425621.
		Intent notificationIntent = new Intent( CONTEXT, AlarmReceiver.class );
		for( int i = 0; i < notificationTexts.length; i++ )
		{
			String temp = String.valueOf( notificationNumber + i );
			notificationIntent.setData( android.net.Uri.parse( "Unique" + temp ) );
			PendingIntent dailyPending = PendingIntent.getBroadcast( CONTEXT, 192837, notificationIntent, 0 );

			try {
				// Each cancel has its own try, so a failure for one slot, or a null alarmManager,
				// still lets the loop try the remaining slots.
				alarmManager.cancel( dailyPending );
			} catch (Exception e) {
				Log.e( "AlarmManager update was not canceled. " , "FAILED!" );
			}

		}
	}
	
}//end Activity
