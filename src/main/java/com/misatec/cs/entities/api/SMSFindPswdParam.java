/*
 * Request body that holds only the user name for an SMS password-recovery request.
 */
package com.misatec.cs.entities.api;

public class SMSFindPswdParam {
	public String User_Name;

	public SMSFindPswdParam(String user_Name) {
		super();
		User_Name = user_Name;
	}
}
