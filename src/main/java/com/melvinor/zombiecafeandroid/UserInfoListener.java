/*
 * Parses the logged-in user's profile response into a MelvinorFacebook instance and reports it. On
 * completion the name, first name, last name and id are stored on the instance and passed to
 * MelvinorFacebook.setFBInfo. A parse error logs and logs the user out instead. Transport failures
 * are only logged.
 */
package com.melvinor.zombiecafeandroid;

import android.util.Log;

import com.melvinor.facebook.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

//****************
//USER INFO CALLBACK
//****************
public final class UserInfoListener implements RequestListener 
{
	private MelvinorFacebook facebook;
	
	//Constructor
	public UserInfoListener(MelvinorFacebook fbLogin)
	{
		facebook = fbLogin;	
	}
	
    @Override
    public final void onComplete(String s) 
    {
          try 
          {
        	  int size = s.length();
        	  String debugString = "Response: " + s;
        	  
        	  Log.d("MelvinorFacebook Logon Info lenth=" + size, debugString);

        	  	JSONObject json = new JSONObject(s);
          
        	  	// If any of the four fields is missing, getString throws. The fields already set
        	  	// stay on the instance and setFBInfo is skipped.
        	  	facebook.mName = json.getString("name");
        	  	facebook.mFirstName = json.getString("first_name");
        	  	facebook.mLastName = json.getString("last_name");
        	  	//And the User Id Also
        	  	facebook.mId = json.getString("id");
        	  	
        	  	
        	  	Log.d("Name =" + facebook.mName, "Grrr?");
        	  	
        	  	MelvinorFacebook.setFBInfo(facebook.mName, facebook.mFirstName, facebook.mLastName, facebook.mId);
          }
          catch (JSONException e) 
          	{
                  Log.w("Facebook-Example", "JSON Error in response");
                  // A bad profile response ends the Facebook session here.
                  facebook.logout();
          	}
    }
    

    @Override
    public final void onIOException() 
    {
          Log.d("GeneralInfo", "IOException");
    }

    @Override
    public final void onFileNotFoundException() 
    {

          Log.d("GeneralInfo", "FileNotFound");
          
    }
    
    @Override
    public final void onMalformedURLException() 
    {

          Log.d("GeneralInfo", "Malformed URL");
          
    }

}
