package com.misatec.cs.biz.refund.dao;

import com.misatec.cs.biz.refund.purchase.RefundablePurchaseSheetItem;

import java.util.List;

/**
 * 可退采购项数据访问对象接口
 */
public interface RefundablePurchaseSheetItemDao {
	/**
	 * 获取可退采购项
	 * @param PO_ID 采购单ID
	 * @return 可退采购项集合
	 */
	public List<RefundablePurchaseSheetItem> getAllRefundablePurchaseSheetItems(long PO_ID);
}
