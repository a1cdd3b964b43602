/*
 * Logs out by clearing the NAME_LOGIN preferences, resetting ManagerFactory and starting cls as a
 * fresh task.
 */
package com.misatec.cs.biz.action.merchant;

import android.content.Context;
import android.content.Intent;

import com.misatec.cs.activity.manager.ManagerFactory;
import com.misatec.cs.common.utils.PreferencesUtil;
import com.pelvabex.pos.app.StoreApplication;

/**
 * 退出登录，清除登录信息并跳转到指定界面
 * 
 */
public class LogOutAction {
	public static void logout(Context context, Class<?> cls) {
		Intent intent = new Intent(context, cls);
		// CLEAR_TASK, which needs NEW_TASK, drops the existing back stack.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);

		PreferencesUtil loginmapPreferencesUtil = new PreferencesUtil(
				StoreApplication.getContext(), "NAME_LOGIN");
		loginmapPreferencesUtil.getEditor().clear().commit();
		ManagerFactory.reSet();
		context.startActivity(intent);
	}

}
