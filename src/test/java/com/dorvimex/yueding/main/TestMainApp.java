/*
 * Gives every test a fresh ApiManager by clearing its static before the app starts.
 */
package com.dorvimex.yueding.main;

import com.dorvimex.yueding.loader.ApiManager;

import java.lang.reflect.Field;

/**
 * The app as each test starts it (robolectric.properties): MainApp with a new ApiManager, as a new process has one.
 * Robolectric keeps statics between the tests of a class but drops the replies still queued on the main looper when
 * one ends; a request whose reply was dropped would stay open in the old loader and hold back the same request later.
 */
public class TestMainApp extends MainApp {
	/**
	 * The field is found by its name, so renaming it stops every test's app start with an
	 * IllegalStateException.
	 */
	@Override
	public void onCreate() {
		try {
			Field instance = ApiManager.class.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		// Must follow the reset, so start-up sees the cleared field.
		super.onCreate();
	}
}
