/*
 * Adds nothing to ViewPOReturnDetail beyond a type of its own and a fixed serialVersionUID.
 */
package com.misatec.cs.biz.refund.purchase;

import com.misatec.cs.biz.api.purchasereturn.ViewPOReturnDetail;

/**
 * 采购单还可退的一种商品（V_PORemainQty）：与 ViewPOReturnDetail 同样的字段
 */
public class RefundablePurchaseSheetItem extends ViewPOReturnDetail {

	private static final long serialVersionUID = 6904417520384163580L;
}
