/*
 * Parses a friend list response and passes each friend to MelvinorFacebook.sendFriendInfo. The
 * response is a bare JSON array, so it is wrapped in an object before parsing. The count goes into
 * the instance's friendCount, then each entry's name, uid, first and last name and square picture
 * URL are sent with its index and the total. JSON errors and transport failures are only logged.
 */
package com.melvinor.zombiecafeandroid;

import android.util.Log;

import com.melvinor.facebook.RequestListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//****************
//Friend List Callback
//****************
public final class FriendsListListener implements RequestListener 
{
	private MelvinorFacebook facebook;
	
	//Constructor
	public FriendsListListener(MelvinorFacebook fbLogin)
	{
		facebook = fbLogin;	
	}
	
    @Override
    public final void onComplete(String s) 
    {
    	JSONArray dataArray = null;
        try 
        {
        	//Friend Lists come back without a container object,
        	//so wrap the array in one to parse it
        	String data = "{\"data\":" + s + "}";
        	
        	int length2 = s.length();
        	
        	Log.d("FriendsListenerRequest len=" + length2, s);

        	// A response that is not a JSON array makes parsing or getJSONArray throw, which lands
        	// in the catch.
        	JSONObject json = new JSONObject(data);
        	
        	dataArray = json.getJSONArray("data");
        	
        	int length;
        	
        	if (dataArray != null)
        	{
        		length = dataArray.length();
        	}
        	else
        	{
        		length = 0;
        	}

            Log.d("Facebook-Example-Friends Request length=" + dataArray.length(), 
           		 "Entries=" + length);
            
            // friendCount is set before any entry is sent, so it holds the full total even if a
            // later entry fails.
            facebook.friendCount = length;
            
            String uid, name, first_name, last_name, profile_url;
            
            int count;
            for( count=0 ; count<length ; count++ )
            {
            	// A missing field makes getString throw and ends the loop; friends already sent
            	// stay sent and the rest are skipped.
            	JSONObject jsonObject = dataArray.getJSONObject(count);
            	
            	name = jsonObject.getString("name");
                uid = jsonObject.getString("uid");
                
                Log.d(name, uid);
                first_name = jsonObject.getString("first_name");
                last_name = jsonObject.getString("last_name");
                
                Log.d(first_name, last_name);
                
                profile_url = jsonObject.getString("pic_square");
   			
               	Log.d("And the picture", profile_url);
               	
               	// Example: three friends produce calls with indices 0, 1 and 2, each with total 3.
               	MelvinorFacebook.sendFriendInfo(count, length, name, uid, first_name, last_name, profile_url);
            }//END LOOP
    	}
        catch (JSONException e) 
        {
               Log.w("JSON Error in response", e.getLocalizedMessage());
        }

    }


    
    @Override
    public final void onIOException() 
    {
          Log.d("FriendRequest", "IOException");
    }

    @Override
    public final void onFileNotFoundException() 
    {

          Log.d("FriendRequest", "FileNotFound");
          
    }
    
    @Override
    public final void onMalformedURLException() 
    {

          Log.d("FriendRequest", "Malformed URL");
          
    }

}
