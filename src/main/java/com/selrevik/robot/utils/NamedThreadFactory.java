/*
 * Names each new thread with a fixed prefix and a counter starting at 1; the atomic increment
 * keeps the numbers distinct across threads.
 */
package com.selrevik.robot.utils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class NamedThreadFactory implements ThreadFactory {

	private final AtomicInteger count = new AtomicInteger(1);

	@Override
	public Thread newThread(Runnable r) {
		return new Thread(r, "MyApplication-pool-" + count.getAndIncrement());
	}
}
