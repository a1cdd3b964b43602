package com.misatec.cs.common.utils;

import com.pelvabex.pos.app.StoreApplication;

/**
 *	@包名: com.misatec.cs.common.utils
 *	@描述: 资源获取工具
 */
public class ResUtil {
	
	/**
	 * @描述: 获取string资源
	 * @param res
	 */
	public static String getString(int res) {
		return StoreApplication.getContext().getResources().getString(res);
	}

	/**
	 * @描述: 获取String格式
	 * @param res
	 * @param formatArgs
	 */
	public static String getFormatString(int res, Object formatArgs) {
		// formatArgs is passed as a single vararg element, so the string resource can use only one
		// format argument.
		return StoreApplication.getContext().getResources().getString(res,formatArgs);
	}
	
	/**
	 * @描述: 获取颜色
	 * @param res
	 */
	public static int getColor(int res) {
		return StoreApplication.getContext().getResources().getColor(res);
	}

	/**
	 * @描述: 获取尺寸
	 * @param res
	 */
	public static int getDimens(int res) {
		// The result is a whole pixel count, not the raw dimension value.
		return StoreApplication.getContext().getResources().getDimensionPixelSize(res);
	}

	/**
	 * @描述: 获取图片资源id
	 * @param name
	 */
	public static int getDrawableId(String name) {
		// getIdentifier returns 0 when this package has no drawable of that name, so check for 0
		// before using the id.
		return StoreApplication.getContext().getResources().getIdentifier(name, "drawable", StoreApplication.getContext().getPackageName());
	}

	/**
	 * @描述: 获取字符串资源id
	 * @param name
	 */
	public static int getStringId(String name) {
		// This returns 0 when no string resource has that name.
		return StoreApplication.getContext().getResources().getIdentifier(name, "string", StoreApplication.getContext().getPackageName());
	}
	
	/**
	 * @描述: 获取字符串数组
	 */
	public static String[] getStringArrays(int res){
		return StoreApplication.getContext().getResources().getStringArray(res);
	}
}
