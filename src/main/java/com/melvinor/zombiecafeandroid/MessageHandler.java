/*
 * Dispatches messages posted to the activity's handler, switching on msg.what against
 * ZombieCafeAndroid's message codes and reading arguments from each message's Bundle. Preference
 * writes go to background AsyncTasks, except longs, which commit on this thread. The help-view and
 * alert cases work on the activity's statics, and the network cases run only when the USEINTERNET
 * and CONNECTED flags allow. Several codes are accepted and ignored, unknown codes are logged and
 * shown as a toast, and every message ends with Handler.handleMessage.
 */
package com.melvinor.zombiecafeandroid;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

/**
 * Handles the messages posted to the activity.
 */
final class MessageHandler extends Handler {

    /**
     * Used as the Context for toasts, activity launches, alerts and the forced exit.
     */
    private ZombieCafeAndroid activity;

    MessageHandler(ZombieCafeAndroid activity) {
        // The no-argument Handler constructor binds to the Looper of the constructing thread, so
        // handleMessage runs on that thread.
        super();
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case ZombieCafeAndroid.mShowDialog:
                break;
            case ZombieCafeAndroid.mShowToast:
                // Message: MSG_TOAST_SHOW
                Bundle b12346 = msg.getData();
                Toast.makeText(activity, b12346.getString("text"), Toast.LENGTH_LONG).show();
                break;

            case ZombieCafeAndroid.mCCOptionsSetBoolean:
                // Message: MSG_PREFS_SETBOOL
                Bundle b12348 = msg.getData();
                // Every preference case reads the key under "key" and the value under "data".
                new SetBooleanPrefTask(b12348.getString("key"), b12348.getBoolean("data")).execute();
                break;

            case ZombieCafeAndroid.mCCOptionsSetInt:
                // Message: MSG_PREFS_SETINT
                Bundle b12349 = msg.getData();
                new SetIntPrefTask(b12349.getString("key"), b12349.getInt("data")).execute();
                break;

            case ZombieCafeAndroid.mCCOptionsSetUInt:
                // Message: MSG_PREFS_SETUINT
                Bundle b12350 = msg.getData();
                // Unsigned values are read and stored as a plain int, exactly like the signed case
                // above.
                new SetIntPrefTask(b12350.getString("key"), b12350.getInt("data")).execute();
                break;

            case ZombieCafeAndroid.mCCOptionsSetString:
                // Message: MSG_PREFS_SETSTRING
                Bundle b12351 = msg.getData();
                new SetStringPrefTask(b12351.getString("key"), b12351.getString("data")).execute();
                break;

            case ZombieCafeAndroid.mCCOptionsSetLong:
                // Message: MSG_PREFS_SETLONG
                final SharedPreferences.Editor editor = ZombieCafeAndroid.CCsettings.edit();
                Bundle b12352 = msg.getData();
                editor.putLong(b12352.getString("key"), b12352.getLong("data"));
                editor.commit(); // commit changes
                break;

            case ZombieCafeAndroid.mWebViewShowHelp:
                // Message: MSG_CALLBACK_HELP_SHOW
                if (ZombieCafeAndroid.helpWebView != null) {
                    // The view is reconfigured on every show: transparent background, no
                    // horizontal scroll bar, JavaScript on.
                    ZombieCafeAndroid.helpWebView.setBackgroundResource(0);
                    ZombieCafeAndroid.helpWebView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                    ZombieCafeAndroid.helpWebView.setHorizontalScrollBarEnabled(false);
                    ZombieCafeAndroid.helpWebView.getSettings().setJavaScriptEnabled(true);
                    ZombieCafeAndroid.helpWebView.setVisibility(View.VISIBLE);
                }
                break;

            case ZombieCafeAndroid.mWebViewHideHelp:
                // Message: MSG_CALLBACK_HELP_HIDE
                if (ZombieCafeAndroid.helpWebView != null) {
                    ZombieCafeAndroid.helpWebView.setVisibility(View.GONE);
                    // Resetting the scroll makes the next show start at the top.
                    ZombieCafeAndroid.helpWebView.scrollTo(0, 0); // go back top
                }
                break;

            case ZombieCafeAndroid.mLaunchURL:
                // Message: MSG_CALLBACK_HELP_LOAD
                if (ZombieCafeAndroid.helpWebView != null) {
                    Bundle b12370 = msg.getData();
                    ZombieCafeAndroid.helpWebView.loadUrl("file:///android_asset/" + b12370.getString("url"));
                }
                break;

            case ZombieCafeAndroid.mLoadImageFromURL:
                // Message: MSG_LOAD_IMAGE_FROM_URL, a page opened as MSG_OPEN_WEBBROWSER opens one
            case ZombieCafeAndroid.mLaunchURL2:
                // Message: MSG_OPEN_WEBBROWSER
                if (ZombieCafeAndroid.CONNECTED) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(msg.getData().getString("url")));
                    activity.startActivity(intent);
                }
                break;

            case ZombieCafeAndroid.mURLRequest:
                // Message: MSG_URL_DOWNLOAD_FREE
                if (ZombieCafeAndroid.USEINTERNET && ZombieCafeAndroid.CONNECTED) {
                    Bundle b12357 = msg.getData();
                    ZombieCafeAndroid.mURLManager.downloadUrl(b12357.getString("url"), 2);
                }
                break;

            case ZombieCafeAndroid.mInitDialogNoCallback:
                // Message: MSG_ALERT_CONFIRM
                Bundle b12358 = msg.getData();
                // Confirm and warning messages both go to ShowAlertBox with the same five fields;
                // only the bundle's "type" tells them apart.
                activity.ShowAlertBox(b12358.getInt("type"), b12358.getString("title"),
                        b12358.getString("message"), b12358.getString("button1"),
                        b12358.getString("button2"));
                break;

            case ZombieCafeAndroid.mInitDialog:
                // Message: MSG_ALERT_WARNING
                Bundle b12359 = msg.getData();
                activity.ShowAlertBox(b12359.getInt("type"), b12359.getString("title"),
                        b12359.getString("message"), b12359.getString("button1"),
                        b12359.getString("button2"));
                break;

            case ZombieCafeAndroid.mEnterFacebook:
                // Message: MSG_FACEBOOK_ACTION
                URLManager.isNetworkAvailable(ZombieCafeAndroid.CONTEXT);
                if (ZombieCafeAndroid.USEINTERNET && ZombieCafeAndroid.CONNECTED) {
                    Bundle b12361 = msg.getData();
                    // Action 2 passes once: the first hit clears mAllowLogin, and while it stays
                    // false later hits are logged and dropped. The break leaves the switch, so
                    // super.handleMessage still runs.
                    if (b12361.getInt("action") == 2) {
                        if (ZombieCafeAndroid.mAllowLogin) {
                            ZombieCafeAndroid.mAllowLogin = false;
                        } else {
                            Log.v("ENTERFACEBOOK", "DENIED DUE TO MULTIPLE BUTTON HITS");
                            break;
                        }
                    }
                    // Other actions are never throttled and start a FacebookLoginTask on each
                    // message.
                    new FacebookLoginTask(b12361.getInt("action"), b12361.getString("option"), b12361.getString("path")).execute();
                } else {
                    Log.d("NOT CONNECTED", "TO THE INTERNET/SERVER");
                    // FIRE WARNING
                    Bundle b12361 = msg.getData();
                    // The toast is built once and reused for later failures.
                    if (!ZombieCafeAndroid.toastcreated) {
                        ZombieCafeAndroid.toast = Toast.makeText(activity.getApplicationContext(), "Browser cannot open the page because it is not connected to the Internet.", Toast.LENGTH_SHORT);
                        ZombieCafeAndroid.toastcreated = true;
                    }
                    // No warning is shown for action 8
                    if (b12361.getInt("action") != 8) {
                        ZombieCafeAndroid.toast.show();
                    }
                }
                break;

            case ZombieCafeAndroid.mNewRequest:
                // Message: MSG_URL_REQUEST
                if (ZombieCafeAndroid.USEINTERNET && ZombieCafeAndroid.CONNECTED) {
                    Bundle b12362 = msg.getData();
                    // UrlRequestTask keeps the url but sends only the query and the callback id to
                    // the URL manager.
                    new UrlRequestTask(b12362.getString("url"), b12362.getString("query"), b12362.getInt("callback")).execute();
                }
                break;

            case ZombieCafeAndroid.mReloadTextures:
                // Message: MSG_RELOAD_TEXTURES
                new ReloadTask().execute();
                break;

            case ZombieCafeAndroid.mMouseUp:
                // Message: MSG_MOUSE_MOVED
                Bundle b12364 = msg.getData();
                // The touch coordinates arrive as floats under "x" and "y".
                new MouseTask(b12364.getFloat("x"), b12364.getFloat("y")).execute();
                break;

            // These codes are accepted and ignored, so they do not fall into the default warning.
            case ZombieCafeAndroid.mUpdateWidget:
                break;

            case ZombieCafeAndroid.mShowVanityKeyboard:
                break;

            case ZombieCafeAndroid.mHideVanityKeyboard:
                break;

            case ZombieCafeAndroid.mCRAMAction:
                break;

            case ZombieCafeAndroid.mPaypalButton:
                break;

            case ZombieCafeAndroid.mShowCRAMImage:
                break;

            case ZombieCafeAndroid.mSendEmail:
                // Message: MSG_SEND_EMAIL
                Intent email = new Intent(Intent.ACTION_SEND);
                email.setType("text/plain");
                email.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@mail.example" });
                email.putExtra(Intent.EXTRA_SUBJECT, "SmurfsVillage Android Support");
                // The body is prefilled with the device ID and Android ID, followed by a prompt
                // line.
                email.putExtra(Intent.EXTRA_TEXT, "Device=" + ZombieCafeAndroid.mDeviceId + " AndroidId=" + ZombieCafeAndroid.mAndroidID + "\n\nDESCRIBE YOUR ISSUE HERE:\n");
                try {
                    // If startActivity throws ActivityNotFoundException, the error is only logged.
                    activity.startActivity(Intent.createChooser(email, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Log.d("No Email", "Now What?");
                }
                // Runs after the try/catch, so forceGameExit(true) is called whether or not the
                // chooser opened.
                this.activity.forceGameExit(true);
                break;

            case ZombieCafeAndroid.mProgressBar:
                // Message: MSG_DIALOG_LOADING_PROGRESS
                Bundle b12374 = msg.getData();
                // The progress value is an int under "data".
                ZombieCafeAndroid.ProgressBar(b12374.getInt("data"));
                break;

            case ZombieCafeAndroid.mFileExist:
                break;

            case ZombieCafeAndroid.mBuySmurfberries:
                // Message: MSG_BUYSMURFBERRIES
                Log.d("BuySmurfBerries", "Process Message from native");
                break;

            case ZombieCafeAndroid.mChartBoost:
                // Message: MSG_CHARTBOOST_INTERSTITIAL
                Log.d("CHARTBOOST", "START INTERSTITIAL");
                try {
                    Log.d("CHARTBOOST", "ALL IS FINE, CALL loadInterstitial");
                    // Any exception from showInterstitial is caught and logged, so it does not
                    // escape the handler.
                    ZombieCafeAndroid._cb.showInterstitial();
                } catch (Exception e) {
                    Log.d("CHARTBOOST", "Say what we didn't send the request correctly?");
                }
                Log.d("CHARTBOOST", "END INTERSTITIAL");
                break;

            case ZombieCafeAndroid.mObfuscate:
                break;
            default:
                // Unknown codes are logged and shown to the user as a long toast.
                Log.v("BAD MESSAGE", "IS=" + msg.what);
                Toast.makeText(this.activity, "BAD MESSAGE RECEIVED BY HANDLER", Toast.LENGTH_LONG).show();
                break;
        }
        // Runs for every message, including ignored ones; a plain Handler does nothing here.
        super.handleMessage(msg);
    }
}
