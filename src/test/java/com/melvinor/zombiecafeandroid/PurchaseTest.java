/*
 * Sends the engine's toxin purchase request, fromNative_BuyStuff with an item index, and follows
 * it to the grant. The index opens SmurfsBilling with that item's id and price. When paid, the
 * billing screen hands the id to ZombieCafeAndroid.boughtToxin, which the tests see as a
 * PurchaseAndroidToxin engine call. With amazonKindle set, no screen opens; the product goes to
 * purchaseName and boughtAmazonToxin grants it.
 */
package com.melvinor.zombiecafeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melvinor.billing.SmurfsBilling;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Buying toxin through the billing stand-in, which answers unpaid unless a test pays. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest
{
	/**
	 * SmurfsBilling's paid flag and amazonKindle are both static, so without this reset a paid or
	 * amazonKindle state would carry into later tests.
	 */
	@After
	public void unpaidGoogleStore()
	{
		SmurfsBilling.setPaid(false);
		ZombieCafeAndroid.amazonKindle = false;
	}

	/**
	 * True once any grant has been recorded, whatever its amount, since only the call's prefix is
	 * matched.
	 */
	private static boolean granted()
	{
		return Game.engineCalls().stream().anyMatch(call -> call.startsWith("PurchaseAndroidToxin"));
	}

	@Test
	public void billingScreenGetsEachItemAndUnpaidGrantsNothing()
	{
		ActivityController<ZombieCafeAndroid> controller = Game.start();
		ZombieCafeAndroid game = controller.get();
		String[][] items = { { "zc_50_toxin_3", "$4.99" }, { "zc_125_toxin_2", "$9.99" }, { "zc_350_toxin_2", "$24.99" },
				{ "zc_800_toxin_2", "$49.99" }, { "zc_2000_toxin_2", "$99.99" } };
		Intent buy = null;
		for (int i = 0; i < items.length; i++)
		{
			CC_Android.fromNative_BuyStuff(i);
			buy = shadowOf(game).getNextStartedActivity();
			assertEquals(SmurfsBilling.class.getName(), buy.getComponent().getClassName());
			assertEquals(1, buy.getIntExtra("NumberOfItems", 0));
			assertEquals(items[i][0], buy.getStringExtra("ItemName0"));
			assertEquals(items[i][1], buy.getStringExtra("ItemCost0"));
		}
		// Index 5 is one past the five items, so no billing screen is expected to open.
		CC_Android.fromNative_BuyStuff(5);
		assertNull(shadowOf(game).getNextStartedActivity());

		// Only calls made by this pause are checked, and notifications must not start; counting
		// from before keeps earlier calls out.
		int before = Game.engineCalls().size();
		controller.pause();
		assertFalse(Game.engineCalls().subList(before, Game.engineCalls().size()).contains("StartNotifications()"));
		// buy still holds the intent for index 4, so the screen opens unpaid, finishes and grants
		// nothing.
		SmurfsBilling billing = Robolectric.buildActivity(SmurfsBilling.class, buy).setup().get();
		assertTrue(billing.isFinishing());
		assertFalse(granted());
	}

	@Test
	public void paidPurchaseGrantsTheItemsAmountAndAnUnknownIdNothing()
	{
		ZombieCafeAndroid game = Game.start().get();
		// An id that matches none of the five items is expected to grant nothing.
		ZombieCafeAndroid.boughtToxin("zc_unknown");
		assertFalse(granted());

		CC_Android.fromNative_BuyStuff(2);
		SmurfsBilling.setPaid(true);
		Robolectric.buildActivity(SmurfsBilling.class, shadowOf(game).getNextStartedActivity()).setup();
		// Exactly one grant, with the amount 350 that index 2, zc_350_toxin_2, carries.
		assertEquals(1, Game.engineCalls().stream().filter(call -> call.startsWith("PurchaseAndroidToxin")).count());
		assertTrue(Game.engineGot("PurchaseAndroidToxin(350)"));
	}

	@Test
	public void amazonPurchaseRecordsTheProductAndGrantsItsAmount()
	{
		ZombieCafeAndroid game = Game.start().get();
		ZombieCafeAndroid.amazonKindle = true;
		CC_Android.fromNative_BuyStuff(3);
		assertNull(shadowOf(game).getNextStartedActivity());
		assertEquals("com.melvinor.zombiecafeandroid.zc_800_toxin_2", ZombieCafeAndroid.purchaseName);
		assertTrue(ZombieCafeAndroid.mBuyingBerries);
		ZombieCafeAndroid.boughtAmazonToxin();
		assertTrue(Game.engineGot("PurchaseAndroidToxin(800)"));
	}
}
