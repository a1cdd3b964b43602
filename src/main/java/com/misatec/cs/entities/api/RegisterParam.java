/*
 * Bundles the nine values sent when a new account is registered. They can only be supplied through
 * the single constructor, since there is no no-argument form. The fields stay public, so they can
 * still be changed after construction.
 */
package com.misatec.cs.entities.api;

/**
 * 注册参数
 */
public class RegisterParam {
	public String User_Name;// 用户名
	public String User_Password;// 密码
	public String User_Mobile;// 手机号
	public String Store_Name;// 门店名称
	public String User_Email;// 邮箱
	public int Terminal_Type;// 终端类型
	public String Terminal_Version;// 版本号
	public int Industry_ID;// 行业
	public String Recommend_Info;// 推荐人信息

	/**
	 * Five String parameters come first, in the order name, password, mobile, store name and
	 * email. Swapping any two of them still compiles, so the argument order must be checked by
	 * eye.
	 */
	public RegisterParam(String user_Name, String user_Password, String user_Mobile, String store_Name,
			String user_Email, int terminal_Type, String terminal_Version, int industry_ID, String recommend_Info) {
		super();
		User_Name = user_Name;
		User_Password = user_Password;
		User_Mobile = user_Mobile;
		Store_Name = store_Name;
		User_Email = user_Email;
		Terminal_Type = terminal_Type;
		Terminal_Version = terminal_Version;
		Industry_ID = industry_ID;
		Recommend_Info = recommend_Info;
	}
}
