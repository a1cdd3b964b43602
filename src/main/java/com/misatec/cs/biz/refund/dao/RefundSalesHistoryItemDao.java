package com.misatec.cs.biz.refund.dao;

import com.misatec.cs.biz.refund.RefundSalesHistoryItem;

import java.util.List;

/**
 * 销售退货历史记录子项数据访问对象接口
 */
public interface RefundSalesHistoryItemDao {
	/**
	 * 获取销售退货历史记录子项
	 * @param SO_ID 销售退货单ID
	 * @return 销售退货历史记录子项集合
	 */
	public List<RefundSalesHistoryItem> getAllRefundSalesHistoryItem(long SO_ID);
}
