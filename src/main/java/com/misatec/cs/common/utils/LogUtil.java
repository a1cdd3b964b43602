package com.misatec.cs.common.utils;

import android.util.Log;

/**
 * @包名:  com.misatec.cs.common.utils
 * @描述:  输出日志的工具类
 *
 */
public class LogUtil {
	/**
	 * This is off by default, so logD prints nothing until it is set to true.
	 */
	public static boolean mIsLog = false;	//输出日志开关
	
	/**
	 * @描述: 打印调试信息
	 * @param msg --> 要打印的信息
	 */
	public static void logD(String msg){
		if(mIsLog)
			Log.d("CloudStoreNew", msg);
	}
}
