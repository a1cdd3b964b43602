/*
 * Carries a user id, OpenId, merchant id and nickname, all set by the only constructor in that
 * order.
 */
package com.misatec.cs.entities.api;

public class BindWXParam {
	public int UserId;
	public String OpenId;
	public int Merchant_ID;
	public String NickName;
	
	public BindWXParam(int user_Id, String openId, int merchant_ID, String nickName) {
		UserId= user_Id;
		OpenId = openId;
		Merchant_ID = merchant_ID;
		NickName = nickName;
	}

	/**
	 * Prints every field, NickName included, but labels UserId as User_Id.
	 */
	@Override
	public String toString() {
		return "BindWXParam [User_Id=" + UserId + ", OpenId=" + OpenId
				+ ", Merchant_ID=" + Merchant_ID + ", NickName=" + NickName
				+ "]";
	}

}
