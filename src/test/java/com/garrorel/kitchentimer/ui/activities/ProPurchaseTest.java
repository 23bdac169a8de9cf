/*
 * Checks that the pro menu item opens a purchase dialog offering Google Play and not RuStore.
 * Under Robolectric no store is connected, so pressing the Google Play button buys nothing, loads
 * no purchases and leaves the activity open.
 */
package com.garrorel.kitchentimer.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.garrorel.billing.BillingSystem;
import com.garrorel.kitchentimer.R;
import com.garrorel.kitchentimer.service.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ProPurchaseTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.reset();
	}

	@Test
	public void theProDialogOffersGooglePlayButNothingIsBoughtWithoutAStore() {
		MainActivity activity = TestSupport.start(null).get();
		// getSku maps the pro-functions id to the product name used with the Google billing
		// object.
		String sku = activity.getSku(BillingSystem.PRO_FUNCTIONS_ID, activity.googleBilling);
		assertEquals("pro_functions", sku);

		shadowOf(activity).clickMenuItem(R.id.item_pro);
		ShadowLooper.idleMainLooper();
		// The dialog opened by the menu click is the most recent one Robolectric recorded.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		View google = dialog.findViewById(R.id.btnBuyGooglePlay);
		assertEquals(View.VISIBLE, google.getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.btnBuyRustore).getVisibility());

		google.performClick();
		ShadowLooper.idleMainLooper();
		// With no store reachable, the purchase cannot complete and the purchase list never loads.
		assertFalse(activity.googleBilling.isPurchased(sku));
		assertFalse(activity.googleBilling.isPurchasesLoaded());
		assertFalse(activity.isFinishing());
	}
}
