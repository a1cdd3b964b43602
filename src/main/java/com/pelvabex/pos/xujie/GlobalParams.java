package com.pelvabex.pos.xujie;

/**
 * Values shared by several screens.
 */
public class GlobalParams {
	/** 验证码倒计时秒数: seconds before another SMS code may be requested. */
	public static final long MSG_DIFF = 60;
}
