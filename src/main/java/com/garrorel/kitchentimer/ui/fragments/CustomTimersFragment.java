/*
 * Hosts the timers grid in the containerTimers view of its layout, adding a new grid fragment
 * through the base class's showFragment; saving and restoring state are left empty.
 */
package com.garrorel.kitchentimer.ui.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.garrorel.base.ui.fragments.BaseFragment;
import com.garrorel.kitchentimer.R;

public class CustomTimersFragment extends BaseFragment {

	@Override
	protected void saveState(Bundle outState) {
	}

	@Override
	protected void restoreState(Bundle savedState) {
	}

	public static Fragment getInstance() {
		return new CustomTimersFragment();
	}

	@Override
	public CreationExtras getDefaultViewModelCreationExtras() {
		return super.getDefaultViewModelCreationExtras();
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_custom_timers;
	}

	@Override
	protected void initFragment(Bundle savedState) {
		// The grid is added only while this fragment is visible and savedState is null, so a
		// recreated fragment adds no new grid.
		if(isVisible()) {
			if (savedState == null) {
				showFragment(TimersGridFragment.getInstance(), false, R.id.containerTimers);
			}
		}
	}

	@Override
	protected void releaseFragment() {

	}
}
