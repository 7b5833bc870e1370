/*
 * Runs d.a with this application before the framework's own onCreate, printing a thrown c instead
 * of letting it stop startup, and logs low-memory warnings before passing them on.
 */
package com.melvinor.zombiecafeandroid;

import android.app.Application;
import android.util.Log;

import com.fiksu.asotracking.c;
import com.fiksu.asotracking.d;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
    	try
    	{
    	  Log.d("FIKSU", "INITIALIZED");
		  d.a(this);
    	} 
    	catch (c e) 
    	{
    		e.printStackTrace();
    	}
    	
          super.onCreate();
    }
    
    @Override 
    public void onLowMemory () {
    	Log.d("OH OH!", "WE GOT A LOW MEMORY WARNING!!!");
    	super.onLowMemory();
    }
}
