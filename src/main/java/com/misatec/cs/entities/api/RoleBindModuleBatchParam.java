/*
 * Request body that carries a merchant ID and a batch of store-staff entries to bind in one call.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.ui.entity.StoreStaffVO;

import java.util.ArrayList;

public class RoleBindModuleBatchParam {//Role绑定模块,批量
	public ArrayList<StoreStaffVO> BatchStoreStaffData;//需批量绑定客户集合
	public int Merchant_ID;//商户ID
}
