/*
 * Serializable request body that records one share event: the user, the merchant, a channel code
 * and an outcome code. The constructor copies the four ints without checking that the codes fall
 * in the listed values.
 */
package com.misatec.cs.entities.api;

import java.io.Serializable;

public class ShareLogCreateParam implements Serializable{//New增加分享记录
	private static final long serialVersionUID = 5038674541093766000L;
	
	public int UserID;//用户ID
	public int MerchantID;//商户ID
	public int ShareChannel;//分享通道,1:微信;2:短信;3:POS;
	public int ShareStatus;//分享状态,1:成功;-1:失败
	
	public ShareLogCreateParam(int userID,int merchantID,int shareChannel,int shareStatus){
		this.UserID = userID;
		this.MerchantID = merchantID;
		this.ShareChannel = shareChannel;
		this.ShareStatus = shareStatus;
	}
}
