/*
 * ThreadFactory that wraps each runnable in a NamedThread with the default base name.
 */
package com.dorvimex.yueding.thread;

import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {

	@Override
	public Thread newThread(Runnable r) {
		return new NamedThread(r);
	}

}
