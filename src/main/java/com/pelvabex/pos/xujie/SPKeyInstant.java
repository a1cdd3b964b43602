package com.pelvabex.pos.xujie;

/**
 * Names of the preference files the old settings screen writes to.
 */
public class SPKeyInstant {
	/** 负销售 */
	public static final String NEGATIVE_SALE = "negative_sale";
	/** 显示图片 */
	public static final String SHOW_PIC = "show_pic";
	/** 自动登录 */
	public static final String AUTO_LOGIN = "auto_login";
	/** 库存预警 */
	public static final String STOCK_ALARM = "stock_alarm";
}
