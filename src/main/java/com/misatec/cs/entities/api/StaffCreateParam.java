/*
 * Request body for adding a staff member, holding the merchant, login credentials, contact
 * details, status, default store and creator ID.
 */
package com.misatec.cs.entities.api;

public class StaffCreateParam {// 客户新增
	public int Merchant_ID;// 商户ID
	public String Staff_Password;// 密码，必填
	public String Staff_LoginName;// 登陆名，必填
	public String Staff_Name;// 员工姓名
	public String Staff_PrintName;// 打印姓名
	public String Staff_Code;// 员工编号
	public int Staff_Gender;// 员工性别
	public String Staff_Mobile;// 手机号,必填
	public String Staff_Email;// 员工邮箱
	public String Staff_Address;// 地址
	public int Staff_Status;// 员工状态 0：离职 1：在职
	public long DefStore_ID;// 默认门店
	public int IS_SelectStore;// 默认门店是否手工选取 0,不手工选取，1，手工选取
	public int Create_ID;// 创建者ID

	/**
	 * Copies all fourteen arguments into their fields with no validation, so the password, login
	 * name and mobile marked as required can be null or empty. Several neighbouring parameters
	 * share the String or int type, so the argument order must match this list exactly, because a
	 * swap still compiles.
	 */
	public StaffCreateParam(int merchant_ID, String staff_Password, String staff_LoginName, String staff_Name, String staff_PrintName,
			String staff_Code, int staff_Gender, String staff_Mobile, String staff_Email, String staff_Address, int staff_Status,
			long defStore_ID, int iS_SelectStore, int create_ID) {
		super();
		Merchant_ID = merchant_ID;
		Staff_Password = staff_Password;
		Staff_LoginName = staff_LoginName;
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
		Create_ID = create_ID;

	}

}
