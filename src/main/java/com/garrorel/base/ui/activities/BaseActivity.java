package com.garrorel.base.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Binds the views of the content with ButterKnife and puts subclasses with @Subscribe methods
 * on EventBus while they exist.
 */
public abstract class BaseActivity extends AppCompatActivity {

	private Unbinder unbinder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		register(this);
	}

	/**
	 * Call after setContentView.
	 */
	protected void bindBaseUI() {
		unbinder = ButterKnife.bind(this);
	}

	protected void shouldDisplayHomeUp() {
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
			actionBar.setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onSupportNavigateUp() {
		finish();
		return true;
	}

	@Override
	protected void onDestroy() {
		unregister(this);
		if (unbinder != null)
			unbinder.unbind();
		super.onDestroy();
	}

	/**
	 * EventBus refuses a subscriber without @Subscribe methods, so only those with one are put on.
	 */
	public static void register(Object subscriber) {
		for (Class<?> c = subscriber.getClass(); c != null && !c.getName().startsWith("android"); c = c.getSuperclass())
			for (Method method : c.getDeclaredMethods())
				if (method.isAnnotationPresent(Subscribe.class)) {
					if (!EventBus.getDefault().isRegistered(subscriber))
						EventBus.getDefault().register(subscriber);
					return;
				}
	}

	public static void unregister(Object subscriber) {
		if (EventBus.getDefault().isRegistered(subscriber))
			EventBus.getDefault().unregister(subscriber);
	}
}
