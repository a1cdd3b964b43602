package com.misatec.cs.biz.refund.dao;

import com.misatec.cs.biz.refund.purchase.RefundPurchaseDocument;

/**
 * 采购退货单据数据访问对象接口
 */
public interface RefundPurchaseDoucumentDao {
	
	/**
	 * 保存采购退货事务数据
	 * @param refundPurchaseDoucument 采购退货单据
	 * @return true:保存成功 false:保存失败
	 */
	public boolean saveRefundPurchaseDocumentTransction(RefundPurchaseDocument refundPurchaseDoucument);
	
}
