/*
 * Static helper offering two ways to run work: post and postDelayed queue runnables in order on
 * one shared handler thread, while execute hands them to a cached pool of NamedThreads.
 */
package com.dorvimex.yueding.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadHelper {

	private static ExecutorService cachedExecutor;
	private static HandlerThread handlerThread;
	private static Handler handler;

	private static class LooperHandler extends Handler {
		public LooperHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			// Posted runnables are run directly and do not reach handleMessage, so this switch has
			// no cases.
			switch (msg.what) {
			default:
			}
		}
	}

	static {
		handlerThread = new HandlerThread("yueding-handler");
		// The thread must be started before getLooper, which waits until its looper exists.
		handlerThread.start();
		handler = new LooperHandler(handlerThread.getLooper());
		cachedExecutor = Executors.newCachedThreadPool(new NamedThreadFactory());
	}
	
	public static void post(Runnable r){
		handler.post(r);
	}
	
	public static void postDelayed(Runnable r,long delayedTime){
		handler.postDelayed(r,delayedTime);
	}
	
	public static void execute(Runnable r){
		cachedExecutor.execute(r);
	}
}
