/*
 * Thread subclass that names each thread with a base name plus a process-wide sequence number,
 * installs an UncaughtHandler, and counts threads created and threads currently inside run.
 */
package com.dorvimex.yueding.thread;

import com.dorvimex.yueding.BuildConfig;

import java.util.concurrent.atomic.AtomicInteger;

public class NamedThread extends Thread{
	private static final String defaultName = "YDThread";
	private static final String kittyThreadName = "KittyPlayThread";
	private static final boolean enableLogging = BuildConfig.DEBUG;

	private static final AtomicInteger createdCount = new AtomicInteger();
	private static final AtomicInteger runningCount = new AtomicInteger();

	public NamedThread(Runnable r) {
		this(r, defaultName);

	}

	public NamedThread(Runnable r, String name) {
		// The counter rises at construction, so the first default thread is "YDThread-1", and a
		// thread that is built but never started still uses up its number.
		super(r, name + "-" + createdCount.incrementAndGet());
		setUncaughtExceptionHandler(new UncaughtHandler(this));
	}

	@Override
	public void run() {
		try {
			runningCount.incrementAndGet();
			super.run();
		} finally {
			runningCount.decrementAndGet();
		}
	}

	public static int getCreatedCount(){
		return createdCount.get();
	}
	
	public static int getRunningCount(){
		return runningCount.get();
	}
}
