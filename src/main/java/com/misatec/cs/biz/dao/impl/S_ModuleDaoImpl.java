/*
 * Reads the permission modules a user may open with one query over S_Module, S_User, S_RoleModule
 * and StaffRole, mapped to S_Module by SQLiteUtil.
 */
package com.misatec.cs.biz.dao.impl;

import android.content.Context;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.entities.S_Module;
import com.misatec.cs.orm.SQLiteUtil;

import java.util.List;

/**
 * 权限模块表
 */
public class S_ModuleDaoImpl extends BaseDaoImpl {

	public S_ModuleDaoImpl(Context context, int MerchantID) {
		super(context, MerchantID);
	}

	/**
	 * The modules the user may use: every module for the merchant, otherwise those granted to the
	 * user's roles (StaffRole, Staff_ID = User_ID). Ordered by Module_Order. Returns null when the
	 * mapping throws.
	 */
	public List<S_Module> getModuleListByUserID(int userID) {
		// The EXISTS test does not mention m, so it is true for every row or for none. A merchant
		// user gets the whole table; anyone else gets only modules reached through a role link
		// where both status columns are 1. The same userID fills both placeholders.
		String sql = "SELECT m.* FROM S_Module AS m WHERE EXISTS (SELECT 1 FROM S_User AS u WHERE u.User_ID = ?"
				+ " AND u.IsMerchant = 1)"
				+ " OR m.Module_ID IN (SELECT rm.Module_ID FROM S_RoleModule AS rm"
				+ " INNER JOIN StaffRole AS sr ON sr.Role_ID = rm.Role_ID"
				+ " WHERE sr.Staff_ID = ? AND sr.StaffRole_Status = 1 AND rm.RoleModule_Status = 1)"
				+ " ORDER BY m.Module_Order";
		LogUtils.i(sql);
		List<S_Module> list = null;
		try {
			list = SQLiteUtil.getQueryList(getDatabase(), sql, S_Module.class, String.valueOf(userID), String.valueOf(userID));
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return list;
	}

}
