/*
 * Holds two static executors made by the same daemon factory. EXECUTOR is a cached pool that
 * starts threads as needed and reuses idle ones. DB_EXECUTOR is a single thread that serializes
 * database tasks.
 */
package com.misatec.cs.common.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The background threads: one serial thread for database work, and a pool for the rest. Their
 * threads are daemons, so they do not keep the process alive.
 */
public class ExecutorUtils {

	/** Runs each task at once on a pooled thread. */
	public static final Executor EXECUTOR = Executors.newCachedThreadPool(daemonFactory("EXECUTOR"));

	/**
	 * Being single-threaded, it never runs two database tasks at once, so they need no locking
	 * among themselves.
	 */
	private static final ExecutorService DB_EXECUTOR = Executors.newSingleThreadExecutor(daemonFactory("DBExecutor"));

	/**
	 * One thread that runs the database tasks one after another, in the order given.
	 */
	public static Executor getDBExecutor() {
		return DB_EXECUTOR;
	}

	private static ThreadFactory daemonFactory(final String name) {
		return new ThreadFactory() {
			@Override
			public Thread newThread(Runnable runnable) {
				// Every thread from one factory gets the same name.
				Thread thread = new Thread(runnable, name);
				thread.setDaemon(true);
				return thread;
			}
		};
	}
}
