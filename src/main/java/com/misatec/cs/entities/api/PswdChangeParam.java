/*
 * Password change request pairing a user name with a password, both set by the constructor.
 */
package com.misatec.cs.entities.api;

public class PswdChangeParam{
	public String User_Name;
	public String User_Password;

	public PswdChangeParam(String user_Name, String user_Password) {
		super();
		User_Name = user_Name;
		User_Password = user_Password;
	}

}
