/*
 * Hosts the navigation graph under the toolbar and turns outside requests into events. An intent
 * with EXTRA_TIMER_ID, at creation or as a new intent, becomes a sticky EventShowTimer on EventBus
 * for the timer screens. On resume it shows AlarmsDialogFragment while any finished timer is
 * undismissed and the setting allows it. Two billing objects, GoogleBilling and RuStoreBilling,
 * serve the pro purchase; their callbacks log the state and rebuild the options menu.
 */
package com.garrorel.kitchentimer.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.garrorel.base.billing.GoogleBilling;
import com.garrorel.base.ui.activities.BaseActivity;
import com.garrorel.base.utils.LogHelper;
import com.garrorel.billing.BillingCallback;
import com.garrorel.billing.BillingSystem;
import com.garrorel.kitchentimer.Prefs;
import com.garrorel.kitchentimer.R;
import com.garrorel.kitchentimer.databinding.ActivityMainBinding;
import com.garrorel.kitchentimer.databinding.DialogProPurchaseBinding;
import com.garrorel.kitchentimer.events.EventShowTimer;
import com.garrorel.kitchentimer.providers.TimersProvider;
import com.garrorel.kitchentimer.ui.dialogs.AlarmsDialogFragment;
import com.garrorel.rustore.RuStoreBilling;

import org.greenrobot.eventbus.EventBus;

/**
 * The main screen: the toolbar as action bar over the navigation host, whose start is the timer
 * pages. An intent with EXTRA_TIMER_ID shows that timer; finished timers bring up their dialog.
 */
public class MainActivity extends BaseActivity implements BillingCallback {
	public static final String TAG = "MainActivity";
	public static final String EXTRA_TIMER_ID = "timerId";

	private NavController navController;
	final GoogleBilling googleBilling = new GoogleBilling();
	RuStoreBilling ruStoreBilling;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityMainBinding binding = ActivityMainBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setSupportActionBar(binding.toolbar);
		// The cast relies on nav_host_fragment being a NavHostFragment.
		// setupActionBarWithNavController then shows the Up arrow away from the start destination.
		navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
		NavigationUI.setupActionBarWithNavController(this, navController);

		ruStoreBilling = new RuStoreBilling(this, getString(R.string.rustore_app_id));
		googleBilling.init(this);
		// The launching intent is handled here. Later intents reach onNewIntent, for example from
		// the widget popup, whose CLEAR_TOP and SINGLE_TOP flags reuse this activity.
		showTimer(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		googleBilling.onNewIntent(intent);
		showTimer(intent);
	}

	private void showTimer(Intent intent) {
		// postSticky keeps the event after delivery, so a subscriber that registers later, such as
		// a page not yet created, still receives it.
		if (intent != null && intent.hasExtra(EXTRA_TIMER_ID))
			EventBus.getDefault().postSticky(new EventShowTimer(intent.getIntExtra(EXTRA_TIMER_ID, 0)));
	}

	@Override
	protected void onResume() {
		super.onResume();
		googleBilling.resume();
		// The dialog is shown only if nothing with that tag is already present, so returning to
		// the activity or recreating it does not stack a second alarms dialog.
		if (TimersProvider.getInstance().hasAlarmedTimers()
				&& Prefs.getPrefs(this).getBoolean(Prefs.PREF_SHOW_ALARM_INFO, true)
				&& getSupportFragmentManager().findFragmentByTag(AlarmsDialogFragment.TAG) == null)
			AlarmsDialogFragment.getInstance(false).show(getSupportFragmentManager(), AlarmsDialogFragment.TAG);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.item_history) {
			// History uses its own tag, so onResume does not take it for the alarms dialog.
			AlarmsDialogFragment.getInstance(true).show(getSupportFragmentManager(), "history");
			return true;
		}
		if (item.getItemId() == R.id.item_pro) {
			showProPurchase();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onSupportNavigateUp() {
		// navigateUp returns false at the start destination, and then BaseActivity's version
		// finishes the activity.
		return navController.navigateUp() || super.onSupportNavigateUp();
	}

	private void showProPurchase() {
		DialogProPurchaseBinding binding = DialogProPurchaseBinding.inflate(LayoutInflater.from(this));
		// Both buttons request the same SKU, because getSku ignores its arguments.
		binding.btnBuyGooglePlay.setOnClickListener(v -> googleBilling.purchase(this, getSku(BillingSystem.PRO_FUNCTIONS_ID, googleBilling)));
		binding.btnBuyRustore.setVisibility(RuStoreBilling.Companion.getAppIsNotAvailable() ? View.GONE : View.VISIBLE);
		binding.btnBuyRustore.setOnClickListener(v -> ruStoreBilling.purchase(this, getSku(BillingSystem.PRO_FUNCTIONS_ID, ruStoreBilling)));
		// Close is the dialog's only button of its own; the purchase buttons start their flows
		// without dismissing it.
		new AlertDialog.Builder(this)
				.setTitle(R.string.pro_version)
				.setView(binding.getRoot())
				.setNegativeButton(R.string.close, null)
				.show();
	}

	@Override
	public void onPurchasesLoaded() {
		// LogHelper joins its parts with spaces, giving for example "onPurchasesLoaded true".
		// invalidateOptionsMenu makes the menu be built again.
		LogHelper.i(TAG, "onPurchasesLoaded", googleBilling.isPurchasesLoaded());
		invalidateOptionsMenu();
	}

	@Override
	public void onProductsLoaded() {
		LogHelper.i(TAG, "onProductsLoaded", googleBilling.getProductPrice(getSku(BillingSystem.PRO_FUNCTIONS_ID, googleBilling)));
	}

	@Override
	public void onPurchased(String sku) {
		LogHelper.i(TAG, "onPurchased", sku);
		invalidateOptionsMenu();
	}

	@Override
	public String getSku(int sku, BillingSystem system) {
		// Both arguments are ignored: every billing system and product id maps to the one pro SKU
		// string.
		return getString(R.string.sku_pro_functions);
	}

	@Override
	public void onPurchasesStatusUpdated(String status) {
		LogHelper.i(TAG, "onPurchasesStatusUpdated", status);
		invalidateOptionsMenu();
	}
}
