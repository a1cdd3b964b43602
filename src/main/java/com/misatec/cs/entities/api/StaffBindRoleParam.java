/*
 * Request body that binds one staff member to one role under a merchant, with a binding status;
 * the constructor copies its four arguments unchanged.
 */
package com.misatec.cs.entities.api;

public class StaffBindRoleParam {// 客户绑定角色
	public int Merchant_ID;// 商户号
	public int Staff_ID;// 客户ID
	public long Role_ID;// 角色ID
	public int StaffRole_Status;// 客户角色状态, 0：无效;1: 有效;-1：已删除;

	public StaffBindRoleParam(int merchant_ID, int staff_ID, long role_ID, int staffRole_Status) {
		super();
		Merchant_ID = merchant_ID;
		Staff_ID = staff_ID;
		Role_ID = role_ID;
		StaffRole_Status = staffRole_Status;
	}

}
