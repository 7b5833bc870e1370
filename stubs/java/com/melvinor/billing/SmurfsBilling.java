/*
 * Stand-in for the store's billing screen, which cannot be reached here. It shows the item and
 * price that BuyToxin hands it and answers unpaid: it finishes and grants nothing. Only a test's
 * own call to setPaid(true) makes it hand ItemName0 to ZombieCafeAndroid.boughtToxin first.
 */
package com.melvinor.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.melvinor.zombiecafeandroid.ZombieCafeAndroid;

public class SmurfsBilling extends Activity
{
	private static boolean paid = false;

	public static void setPaid(boolean isPaid)
	{
		paid = isPaid;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String item = intent.getStringExtra("ItemName0");
		setTitle(item + " " + intent.getStringExtra("ItemCost0"));
		Log.d("SmurfsBilling", getTitle() + (paid ? ": paid" : ": unpaid"));
		if (paid)
		{
			ZombieCafeAndroid.boughtToxin(item);
		}
		finish();
	}
}
