/*
 * Wraps a LoginResultData under BaseResult. The payload groups the logged-in user, its staff
 * record, the stores, store-staff links and modules it may use, and the merchant's payment
 * methods.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.entities.PaymentMethod;
import com.misatec.cs.entities.Staff;
import com.misatec.cs.entities.StoreStaff;
import com.misatec.cs.entities.S_Module;
import com.misatec.cs.entities.S_User;
import com.misatec.cs.entities.Store;

import java.util.List;

/**
 * 登录结果: the user, the stores and modules it may use, and the merchant's payment methods.
 */
public class LoginResult extends BaseResult {

	private static final long serialVersionUID = 6412573910263312784L;

	/**
	 * Public and also readable through getData; it stays null when the answer carries no payload.
	 */
	public LoginResultData Data;

	public LoginResultData getData() {
		return Data;
	}

	/**
	 * Each field is named after its own type; Java tells them apart by context, so S_User here is
	 * both a type and a field name.
	 */
	public static class LoginResultData {
		public S_User S_User;
		public List<Store> Store;
		public List<S_Module> S_Module;
		public List<PaymentMethod> Payment;
		public Staff Staff;
		public List<StoreStaff> StoreStaff;
	}
}
