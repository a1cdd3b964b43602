/*
 * Adds nothing to RefundHistorySheet but its own type and serialVersionUID.
 */
package com.misatec.cs.biz.refund;

/**
 * 可退货的单据（视图 V_ReturnHeader 的一行）：与退货记录 RefundHistorySheet 同样的列
 */
public class RefundableSheet extends RefundHistorySheet {

	private static final long serialVersionUID = 4403912719734356571L;
}
