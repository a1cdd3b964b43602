/*
 * Names the merchant, the staff member to delete and the acting user; the constructor copies its
 * three ints.
 */
package com.misatec.cs.entities.api;

public class StaffDeleteParam {// 客户删除
	public int Merchant_ID;// 商户ID
	public int Staff_ID;// 员工ID
	public int Modify_ID;// 修改者ID

	public StaffDeleteParam(int merchant_ID, int staff_ID, int modify_ID) {
		super();
		Merchant_ID = merchant_ID;
		Staff_ID = staff_ID;
		Modify_ID = modify_ID;
	}

}
