/*
 * Wraps the register requests: UserAPI for the name check and registration, SMSAPI for the
 * register and password codes, and IndustryAPI for the industry list. Each request is paired with
 * a parser for its reply text. The database methods go through the LoginManager from
 * ManagerFactory, so they share its database path and its file creation. closeExistDatabase clears
 * that factory, so the LoginManager used afterwards is a new one.
 */
package com.misatec.cs.activity.manager;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.biz.api.IndustryAPI;
import com.misatec.cs.biz.api.SMSAPI;
import com.misatec.cs.biz.api.UserAPI;
import com.misatec.cs.biz.dao.trans.impl.LoginTransaction;
import com.misatec.cs.biz.dao.trans.impl.RegisterTransaction;
import com.misatec.cs.entities.api.IndustryGetResult;
import com.misatec.cs.entities.api.LoginResult;
import com.misatec.cs.entities.api.RegisterParam;
import com.misatec.cs.entities.api.RegisterResult;
import com.misatec.cs.entities.api.SMSFindPswdParam;
import com.misatec.cs.entities.api.SMSRegisterParam;
import com.misatec.cs.entities.api.SMSResult;
import com.misatec.cs.entities.api.UserNameCheckParam;
import com.misatec.cs.entities.api.UserNameCheckResult;
import com.pelvabex.pos.app.StoreApplication;

/**
 * 注册: the register requests (name check, SMS codes, industries, register) and the new
 * merchant's database.
 */
public class RegisterManager {

	/**
	 * Closes the open databases, so a new merchant's database starts from none open.
	 */
	public static void closeExistDatabase() {
		// Clears RegisterTransaction's state first. ManagerFactory.reSet then drops the cached
		// managers and closes every connection.
		RegisterTransaction.clear();
		ManagerFactory.reSet();
	}

	public void doRegister(RegisterParam registerParam, RequestCallBack<String> requestCallBack) {
		UserAPI.register(registerParam, requestCallBack);
	}

	public RegisterResult getRegisterResultFromJson(String jsonResult) {
		return UserAPI.<RegisterResult>getAPIResultFromJson(jsonResult, RegisterResult.class);
	}

	/**
	 * Asks the server whether the user name is free; getUserNameCheckResultFromJson parses the
	 * reply.
	 */
	public void checkUserName(UserNameCheckParam param, RequestCallBack<String> requestCallBack) {
		UserAPI.checkUserName(param, requestCallBack);
	}

	public UserNameCheckResult getUserNameCheckResultFromJson(String jsonResult) {
		return UserAPI.<UserNameCheckResult>getAPIResultFromJson(jsonResult, UserNameCheckResult.class);
	}

	public void sendRegisterSMS(SMSRegisterParam param, RequestCallBack<String> requestCallBack) {
		SMSAPI.sendRegisterSMS(param, requestCallBack);
	}

	public void sendFindPswdSMS(SMSFindPswdParam param, RequestCallBack<String> requestCallBack) {
		SMSAPI.sendFindPswdSMS(param, requestCallBack);
	}

	/**
	 * Parses an SMS reply into SMSResult. There is no separate parser for the password-code reply.
	 */
	public SMSResult getSendRegSMSResultFromJson(String jsonResult) {
		return SMSAPI.<SMSResult>getAPIResultFromJson(jsonResult, SMSResult.class);
	}

	public void getIndustry(RequestCallBack<String> requestCallBack) {
		IndustryAPI.getIndustryFromAPI(requestCallBack);
	}

	/**
	 * Parses the industry list reply of getIndustry.
	 */
	public IndustryGetResult getIndustryResultFromJson(String jsonResult) {
		return IndustryAPI.<IndustryGetResult>getAPIResultFromJson(jsonResult, IndustryGetResult.class);
	}

	/**
	 * Makes the new merchant's database file; off the main thread.
	 */
	public boolean CopyDBToSDCardOutUIThread(int merchantID) {
		// Goes through ManagerFactory, so after closeExistDatabase a fresh LoginManager is built
		// here.
		return ManagerFactory.getLoginManager().CopyDBToSDCardOutUIThread(merchantID);
	}

	/**
	 * Keeps the registered account in its merchant's database, so it can log in there; off the
	 * main thread.
	 */
	public boolean saveLoginResultOnLineOutUIThread(LoginResult.LoginResultData data) {
		// The transaction is bound to the merchant ID in the answer's own S_User, not the
		// session's, so the account lands in that merchant's database. data.S_User must not be
		// null.
		return ManagerFactory.getLoginManager().saveLoginResultOnLineOutUIThread(data,
				new LoginTransaction(StoreApplication.getContext(), data.S_User.getMerchant_ID()));
	}
}
