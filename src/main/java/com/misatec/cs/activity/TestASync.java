/*
 * Holds one process-wide thread pool, shared through a static executor, on which callers run tasks
 * in the background.
 */
package com.misatec.cs.activity;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 这是一个线程池类。
 */
public class TestASync {
	// 核心线程数
	private static final int corePoolSize = 60;
	// 最大线程数
	private static final int maximumPoolSize = 80;
	// 线程池中超过corePoolSize数目的空闲线程最大存活时间；可以allowCoreThreadTimeOut(true)使得核心线程有效时间
	private static final int keepAliveTime = 10;
	// 任务队列
	private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(
			maximumPoolSize);

	/**
	 * Tasks fill the 60 core threads first, then wait in the 80-slot queue, then get up to 20
	 * extra threads; once all are busy, submitting throws RejectedExecutionException.
	 */
	public static final Executor EXECUTOR = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS, workQueue);
	
}
