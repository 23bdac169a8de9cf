/*
 * onCreate turns the fragment's options menu on, and without that onCreateOptionsMenu is not
 * called. onCreateOptionsMenu inflates the subclass's resource and then passes the filled menu to
 * setupOptionsMenu.
 */
package com.garrorel.base.ui.fragments;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

/**
 * A fragment that puts getMenuResource into the options menu.
 */
public abstract class BaseFragmentWithMenu extends BaseFragment {

	protected abstract int getMenuResource();

	protected abstract void setupOptionsMenu(Menu menu);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(getMenuResource(), menu);
		setupOptionsMenu(menu);
	}
}
