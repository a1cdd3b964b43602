/*
 * Carries the mobile number and the referrer info for an SMS registration.
 */
package com.misatec.cs.entities.api;

public class SMSRegisterParam {
	public String User_Mobile;// 用户手机号
	public String Recommend_Info; // 推荐人信息

	public SMSRegisterParam(String user_Mobile, String recommend_Info) {
		super();
		User_Mobile = user_Mobile;
		Recommend_Info = recommend_Info;
		// A null referrer is replaced by an empty string, so Recommend_Info is never null once the
		// object is built.
		if(Recommend_Info==null){
			Recommend_Info="";
		}
	}

}
