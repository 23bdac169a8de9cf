/*
 * Turns a subclass's layout into an AlertDialog and ties its lifetime to the fragment.
 * onCreateDialog inflates and binds the view, restores any saved state, calls initFragment, puts
 * the subclass on EventBus if it has @Subscribe methods, and then gives buildDialog a builder that
 * already holds the view. onSaveInstanceState forwards to saveState. onDestroy takes the subclass
 * off EventBus and then, if a binding was made, runs releaseFragment before unbinding.
 */
package com.garrorel.base.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garrorel.base.ui.activities.BaseActivity;

/**
 * An AlertDialog around getCustomLayout: the layout is bound with ButterKnife, restored, handed to
 * initFragment, and then buildDialog makes the dialog from a builder that already holds it.
 */
public abstract class BaseDialogFragment extends DialogFragment {

	private Unbinder unbinder;

	protected abstract int getCustomLayout();

	protected abstract Dialog buildDialog(AlertDialog.Builder builder);

	protected abstract void initFragment(Bundle savedInstanceState);

	protected abstract void saveState(Bundle outState);

	protected abstract void restoreState(Bundle savedInstanceState);

	protected abstract void releaseFragment();

	/**
	 * 0 keeps the theme's dialog style.
	 */
	protected int getCustomStyle() {
		return 0;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The view is inflated with no parent because the dialog, not a container, will host it.
		View view = LayoutInflater.from(requireActivity()).inflate(getCustomLayout(), null);
		unbinder = ButterKnife.bind(this, view);
		// restoreState runs before initFragment, so initFragment already sees the restored values;
		// on a first creation it is skipped.
		if (savedInstanceState != null)
			restoreState(savedInstanceState);
		initFragment(savedInstanceState);
		BaseActivity.register(this);
		return buildDialog(new AlertDialog.Builder(requireActivity(), getCustomStyle()).setView(view));
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		saveState(outState);
	}

	@Override
	public void onDestroy() {
		BaseActivity.unregister(this);
		// unbinder is null if onCreateDialog never ran, so releaseFragment runs only for a dialog
		// that was set up; clearing it stops a repeated call from releasing again.
		if (unbinder != null) {
			releaseFragment();
			unbinder.unbind();
			unbinder = null;
		}
		super.onDestroy();
	}
}
