/*
 * Stand-in for the ChartBoost ad SDK, which cannot be had here. It shows no ads: each call is
 * only logged under the tag "ChartBoost".
 */
package com.chartboost.sdk;

import android.content.Context;
import android.util.Log;

public class ChartBoost
{
	private static ChartBoost shared = new ChartBoost();

	public static ChartBoost getSharedChartBoost(Context context)
	{
		return shared;
	}

	public void setAppId(String appId)
	{
		Log.d("ChartBoost", "setAppId " + appId);
	}

	public void setAppSignature(String appSignature)
	{
		Log.d("ChartBoost", "setAppSignature " + appSignature);
	}

	public void install()
	{
		Log.d("ChartBoost", "install");
	}

	public void showInterstitial()
	{
		Log.d("ChartBoost", "showInterstitial");
	}
}
