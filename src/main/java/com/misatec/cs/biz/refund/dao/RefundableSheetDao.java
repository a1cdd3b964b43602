package com.misatec.cs.biz.refund.dao;

import com.misatec.cs.biz.refund.RefundableSheet;

import java.util.List;

/**
 * 可退单据数据访问对象接口
 */
public interface RefundableSheetDao {
	/**
	 * 读取数据库中所有符合分页要求的可退单据.
	 * @param condition 查询条件
	 * @param pageSize 页面大小
	 * @param index 起始页
	 * @return 可退单据集合
	 */
	public List<RefundableSheet> getAllRefundableSheets(String condition, int pageSize, int index);

}
