/*
 * Adds nothing to ViewSellReturnDetail beyond a type of its own and a fixed serialVersionUID.
 */
package com.misatec.cs.biz.refund.sales;

import com.misatec.cs.biz.api.salesreturn.ViewSellReturnDetail;

/**
 * 销售单还可退的一种商品（V_SORemainQty）：与 ViewSellReturnDetail 同样的字段
 */
public class RefundableSalesSheetItem extends ViewSellReturnDetail {

	private static final long serialVersionUID = -1125917264806446211L;
}
