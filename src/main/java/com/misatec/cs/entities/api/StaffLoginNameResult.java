/*
 * Result wrapper whose Data is a single login-name string.
 */
package com.misatec.cs.entities.api;

public class StaffLoginNameResult extends BaseResult{//获取员工登陆名Result

	private static final long serialVersionUID = -1210754028355614255L;

	public String Data;
}
