package com.garrorel.base.ui.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garrorel.base.ui.activities.BaseActivity;
import com.garrorel.kitchentimer.Prefs;

/**
 * Inflates getLayoutResource, binds it with ButterKnife and hands the bound view to initFragment;
 * releaseFragment runs before the view goes. Subclasses with @Subscribe methods are on EventBus
 * while their view exists.
 */
public abstract class BaseFragment extends Fragment {

	protected SharedPreferences sharedPref;
	private Unbinder unbinder;
	private Bundle savedState;
	private boolean initialized;

	protected abstract int getLayoutResource();

	protected abstract void initFragment(Bundle savedInstanceState);

	protected abstract void saveState(Bundle outState);

	protected abstract void restoreState(Bundle savedInstanceState);

	protected abstract void releaseFragment();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		sharedPref = Prefs.getPrefs(requireContext());
		View view = inflater.inflate(getLayoutResource(), container, false);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.savedState = savedInstanceState;
	}

	/**
	 * initFragment runs once a view, when the fragment first starts: by then the view is in the
	 * window, so isVisible() answers for it.
	 */
	@Override
	public void onStart() {
		super.onStart();
		if (!initialized) {
			initialized = true;
			if (savedState != null)
				restoreState(savedState);
			initFragment(savedState);
			BaseActivity.register(this);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		saveState(outState);
	}

	@Override
	public void onDestroyView() {
		if (initialized) {
			BaseActivity.unregister(this);
			releaseFragment();
			initialized = false;
		}
		unbinder.unbind();
		super.onDestroyView();
	}

	protected void showFragment(Fragment fragment, boolean addToBackStack, int containerId) {
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction().replace(containerId, fragment);
		if (addToBackStack)
			transaction.addToBackStack(null);
		transaction.commit();
	}
}
