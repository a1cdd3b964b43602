/*
 * Extends S_Merchant with four extra string properties, each a private field behind a plain getter
 * and setter that store and return the value unchanged. No constructor or setter checks its input,
 * so null is accepted everywhere.
 */
package com.misatec.cs.entities.wx;

import com.misatec.cs.entities.S_Merchant;

public class S_Merchant_WX extends S_Merchant {

	private static final long serialVersionUID = 244702998491222523L;

	private String Industry_Name;

	private String User_Name;

	private String NickName;
	private String OpenID;

	public S_Merchant_WX() {
		super();
	}

	public String getIndustry_Name() {
		return Industry_Name;
	}

	public void setIndustry_Name(String industry_Name) {
		Industry_Name = industry_Name;
	}

	public String getUser_Name() {
		return User_Name;
	}

	public void setUser_Name(String user_Name) {
		User_Name = user_Name;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public String getOpenID() {
		return OpenID;
	}

	public void setOpenID(String openID) {
		OpenID = openID;
	}

	@Override
	public String toString() {
		return "S_Merchant_WX [OpenID=" + OpenID + ", NickName=" + NickName
				+ ", User_Name=" + User_Name + "]";
	}

}
