/*
 * Generic callback that hands a finished task's result to the caller.
 */
package com.misatec.cs.biz.AsyncTask;

public interface AsyncTaskCallBack<T> {
	public abstract void afterExcute(T t);
}
