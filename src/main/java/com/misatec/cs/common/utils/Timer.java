/*
 * Runs a callback again and again on its own thread, sleeping a fixed delay before or after each
 * call, until the thread is interrupted. over() interrupts it, and an InterruptedException from
 * sleep or from the callback ends the loop.
 */
package com.misatec.cs.common.utils;

import android.util.Log;

/**
 * @包名:  com.misatec.cs.common.utils
 * @描述:  按固定间隔重复执行回调的定时器线程
 *
 */
public class Timer extends Thread{
	public static String TIMER_NAME = "My Timer Thread";
	
	/**是否在回调之前休眠*/
	private boolean isBeforeDelay = false;
	/**默认延时（毫秒）*/
	private long delay = 1000;
	private OnTimerTicker ticker = null;
	public Timer(OnTimerTicker ticker, String name, long delay, boolean isBeforeDelay) {
		super(name);
		this.delay = delay;
		this.ticker=ticker;
		this.isBeforeDelay = isBeforeDelay;
	}
	public Timer(OnTimerTicker _ticker, String _mName) {
		this(_ticker,_mName,1000,false);
	}
	public Timer(OnTimerTicker _ticker, String _mName, boolean isBeforeDelay) {
		this(_ticker,_mName,1000,isBeforeDelay);
	}
	public Timer(OnTimerTicker _ticker, String _mName, long _mDelay) {
		this(_ticker,_mName,_mDelay,false);
	}
	public void over(){
		if(!isInterrupted())
			Timer.this.interrupt();
	}
	
	@Override
	public void run() {
		Log.d("时钟组件:Run", "时钟初始状态:"+Thread.currentThread().isInterrupted());
		while(!isInterrupted()){
			Log.d("时钟组件:Run", Timer.this.getName()+":时钟开始运行");
			try {
				// With isBeforeDelay true the first call waits one delay; otherwise the callback
				// runs at once and the wait follows. A delay of zero or less skips sleeping.
				if(delay>0&&isBeforeDelay)Thread.sleep(delay);
				
				if(ticker!=null){
					Log.d("时钟组件:Run","时钟回调方法被运行");
					ticker.run();
				}
				
				Log.d("时钟组件:Run", Timer.this.getName()+":开始休眠，休眠["+delay+"]");
				if(delay>0&&!isBeforeDelay)Thread.sleep(delay);
			} catch (InterruptedException e) {
				// Catching InterruptedException clears the interrupt flag, so it is set again
				// before the break, keeping isInterrupted() true afterwards.
				Timer.this.interrupt();
				
				Log.d("时钟组件n@InterruptedException", "时钟组件被中断（时钟退出）");
				break;
			}
		}
	}
	public interface OnTimerTicker{
		public void run() throws InterruptedException;
	}
	
}
