/*
 * Request body that binds one staff member to one store under a merchant, with a status code; the
 * constructor copies its four arguments unchanged.
 */
package com.misatec.cs.entities.api;

public class StaffBindStoreParam {// 客户绑定门店
	public int Merchant_ID;// 商户ID
	public int Staff_ID;// 客户ID
	public long Store_ID;// 门店ID
	public int StoreStaff_Status;// 绑定状态,0:无效,1:有效,-1:已删除

	public StaffBindStoreParam(int merchant_ID, int staff_ID, long store_ID, int storeStaff_Status) {
		super();
		Merchant_ID = merchant_ID;
		Staff_ID = staff_ID;
		Store_ID = store_ID;
		StoreStaff_Status = storeStaff_Status;
	}

}
