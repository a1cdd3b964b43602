package com.misatec.cs.biz.refund.dao;

import com.misatec.cs.biz.refund.RefundHistorySheet;

import java.util.List;

/**
 * 退货历史记录子项数据访问对象接口
 */
public interface RefundHistoryItemDao {
	/**
	 * 读取所有符合分页要求的退货记录(采用数据库视图访问数据).
	 * @param condition 查询条件
	 * @param pageSize 页面大小
	 * @param index 起始页
	 * @return 退货记录集合
	 */
	public List<RefundHistorySheet> getAllRefundHistoryItems(String condition, int pageSize, int index);

}
