package com.misatec.cs.biz.refund.dao;

import com.misatec.cs.biz.refund.RefundPurchaseHistoryItem;

import java.util.List;

/**
 * 采购退货历史记录子项数据访问对象接口
 */
public interface RefundPurchaseHistoryItemDao {
	/**
	 * 获取采购退货历史记录子项
	 * @param RTV_ID 采购退货单ID
	 * @return 采购退货历史记录子项集合
	 */
	public List<RefundPurchaseHistoryItem> getAllRefundPurchaseHistoryItem(long RTV_ID);
}
