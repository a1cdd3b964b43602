/*
 * Login request holding user name, password, terminal type and terminal version, filled by a
 * single constructor in that order.
 */
package com.misatec.cs.entities.api;

/**
 * 登录参数
 * 
 *
 */
public class LoginParam {

	public String User_Name;// 用户名
	public String User_Password;// 用户密码
	public int Terminal_Type;// 终端类型
	public String Terminal_Version;// 版本号

	public LoginParam(String user_Name, String user_Password,
			int terminal_Type, String terminal_Version) {
		super();
		User_Name = user_Name;
		User_Password = user_Password;
		Terminal_Type = terminal_Type;
		Terminal_Version = terminal_Version;
	}

}
