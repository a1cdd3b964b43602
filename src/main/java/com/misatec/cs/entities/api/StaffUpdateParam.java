/*
 * Request body for editing a staff member. It matches the create request, except that it picks the
 * staff member by Staff_ID, has no login name, and records Modify_ID instead of Create_ID.
 */
package com.misatec.cs.entities.api;

public class StaffUpdateParam {// 编辑客户
	public int Merchant_ID;// 商户号
	public int Staff_ID;// 客户ID
	public String Staff_Password;// 密码
	public String Staff_Name;// 客户姓名
	public String Staff_PrintName;// 打印姓名
	public String Staff_Code;// 员工编号
	public int Staff_Gender;// 员工性别
	public String Staff_Mobile;// 员工电话
	public String Staff_Email;// 员工邮箱
	public String Staff_Address;// 地址
	public int Staff_Status;// 员工状态 0：离职 1：在职
	public long DefStore_ID;// 默认门店
	public int IS_SelectStore;// 默认门店是否手工选取 0,不手工选取，1，手工选取
	public int Modify_ID;// 修改者ID

	/**
	 * Copies all fourteen arguments unchanged; many neighbouring parameters share the String or
	 * int type, so a swapped argument still compiles and ends up in the wrong field.
	 */
	public StaffUpdateParam(int merchant_ID, int staff_ID, String staff_Password, String staff_Name, String staff_PrintName,
			String staff_Code, int staff_Gender, String staff_Mobile, String staff_Email, String staff_Address, int staff_Status,
			long defStore_ID, int iS_SelectStore, int modify_ID) {
		super();
		Merchant_ID = merchant_ID;
		Staff_ID = staff_ID;
		Staff_Password = staff_Password;
		Staff_Name = staff_Name;
		Staff_PrintName = staff_PrintName;
		Staff_Code = staff_Code;
		Staff_Gender = staff_Gender;
		Staff_Mobile = staff_Mobile;
		Staff_Email = staff_Email;
		Staff_Address = staff_Address;
		Staff_Status = staff_Status;
		DefStore_ID = defStore_ID;
		IS_SelectStore = iS_SelectStore;
		Modify_ID = modify_ID;
	}

}
