/*
 * Stand-in for the Fiksu tracking SDK's initialisation; it tracks nothing and only logs the call.
 */
package com.fiksu.asotracking;

import android.app.Application;
import android.util.Log;

public class d
{
	public static void a(Application application) throws c
	{
		Log.d("Fiksu", "a " + application.getPackageName());
	}
}
