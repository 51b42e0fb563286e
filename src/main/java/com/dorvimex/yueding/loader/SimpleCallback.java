/*
 * Callback with one no-argument method that signals some work is done.
 */
package com.dorvimex.yueding.loader;

public interface SimpleCallback {

	void onDone();
}
