/*
 * Catches any exception that escapes a thread and passes it to Logger.d with a fixed tag and the
 * thread name.
 */
package com.dorvimex.yueding.thread;

import com.dorvimex.yueding.utils.Logger;

class UncaughtHandler implements Thread.UncaughtExceptionHandler {
	final NamedThread owner;

	UncaughtHandler(NamedThread namedthread) {
		owner = namedthread;
	}

	@Override
	public void uncaughtException(Thread t, Throwable ex) {
		Logger.d("KittyPlayThread", "ThreadName: " + t.getName(), ex);
	}
}
