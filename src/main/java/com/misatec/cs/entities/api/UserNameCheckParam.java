/*
 * Wraps one user name for a check request; the only constructor requires it.
 */
package com.misatec.cs.entities.api;

public class UserNameCheckParam {

	public String User_Name;
	
	public UserNameCheckParam(String userName) {
		this.User_Name = userName;
	}
}
