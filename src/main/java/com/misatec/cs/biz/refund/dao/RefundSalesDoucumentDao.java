package com.misatec.cs.biz.refund.dao;

import com.misatec.cs.biz.refund.sales.RefundSalesDocument;

/**
 * 销售退货单据数据访问对象接口
 */
public interface RefundSalesDoucumentDao {
	
	/**
	 * 保存销售退货事务数据
	 * @param refundSalesDoucument 销售退货单据
	 * @return true:保存成功 false:保存失败
	 */
	public boolean saveRefundSalesDocumentTransction(RefundSalesDocument refundSalesDoucument);
	
}
