/*
 * Bundles six registration values into public fields that are filled once by the all-argument
 * constructor and printed by toString.
 */
package com.misatec.cs.entities.api;

public class WXRegisterParam {

	public String	OpenID;
	public String	ImagePath;
	public int		Terminal_Type;
	public String	Terminal_Version;
	public String	MobileID;
	public String	NickName;

	/**
	 * Declaring this constructor removes the implicit no-argument one, so every creation site must
	 * pass all six values in this order.
	 */
	public WXRegisterParam(String openID, String imagePath, int terminal_Type, String terminal_Version,
			String mobileID, String nickName) {
		super();
		OpenID = openID;
		ImagePath = imagePath;
		Terminal_Type = terminal_Type;
		Terminal_Version = terminal_Version;
		MobileID = mobileID;
		NickName = nickName;
	}

	@Override
	public String toString() {
		// Null fields print as the text null; for example, Terminal_Type 2 appears as
		// Terminal_Type=2.
		return "WXRegisterParam [OpenID=" + OpenID + ", ImagePath=" + ImagePath + ", Terminal_Type=" + Terminal_Type
				+ ", Terminal_Version=" + Terminal_Version + ", MobileID=" + MobileID + ", NickName=" + NickName + "]";
	}

}
