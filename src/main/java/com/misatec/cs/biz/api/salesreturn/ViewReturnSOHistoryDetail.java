/*
 * Adds nothing but its own serialVersionUID, so a sales-return line can be used wherever a
 * RefundPurchaseHistorySheetItem is expected.
 */
package com.misatec.cs.biz.api.salesreturn;

import com.misatec.cs.biz.refund.purchase.RefundPurchaseHistorySheetItem;

/**
 * One goods line of a sales return in its history detail: the same fields as
 * RefundPurchaseHistorySheetItem (name, image, SD_Quantiy, SD_PricePromotional, Amount).
 */
public class ViewReturnSOHistoryDetail extends RefundPurchaseHistorySheetItem {
	private static final long serialVersionUID = -4386104127785531953L;
}
