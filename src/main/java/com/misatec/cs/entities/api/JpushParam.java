/*
 * Serializable record of a push registration: merchant, user, registration ID, user name and
 * terminal type, all as strings set by one constructor.
 */
package com.misatec.cs.entities.api;

import java.io.Serializable;

public class JpushParam implements Serializable {
	private static final long serialVersionUID = -983798177132958047L;
	public String Merchant_ID;
	public String User_ID;
	public String RegistrationID;
	public String User_Name;
	public String TerminalType;

	/**
	 * Arguments map to fields in the same order; IDs are strings here, though other parameter
	 * types hold them as ints.
	 */
	public JpushParam(String merchant_ID, String user_ID,
			String registrationID, String user_Name, String terminalType) {
		super();
		Merchant_ID = merchant_ID;
		User_ID = user_ID;
		RegistrationID = registrationID;
		User_Name = user_Name;
		TerminalType = terminalType;
	}

}
