package com.misatec.cs.biz.refund.dao;

import com.misatec.cs.biz.refund.sales.RefundableSalesSheetItem;

import java.util.List;

/**
 * 可退销售项数据访问对象接口
 */
public interface RefundableSalesSheetItemDao {
	/**
	 * 获取可退销售项
	 * @param SO_ID 销售单ID
	 * @return 可退销售项集合
	 */
	public List<RefundableSalesSheetItem> getAllRefundableSalesSheetItems(long SO_ID);
}
