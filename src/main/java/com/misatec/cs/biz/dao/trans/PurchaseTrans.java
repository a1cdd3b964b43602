/*
 * Declares the purchase-bill operations, each answering with a success flag or a yes/no keyed by a
 * transaction ID.
 */
package com.misatec.cs.biz.dao.trans;

import com.misatec.cs.entities.PO_Detail;
import com.misatec.cs.entities.PO_Header;
import com.misatec.cs.entities.TransactionLog;
import com.misatec.cs.ui.entity.History;
import com.misatec.cs.ui.entity.PurchaseGoods;

import java.util.ArrayList;

/**
 * 采购单交易: saves a purchase bill with its lines and stock logs, tells whether a bill has a
 * return or a voucher, and voids a bill.
 */
public interface PurchaseTrans {

	/**
	 * Takes the header together with arrays of its detail lines and stock log entries in one call.
	 */
	public boolean purchaseTrans(PO_Header po_header, PO_Detail[] po_detail, TransactionLog[] transactionLog);

	public boolean hasPurchaseReturn(long transID);

	public boolean hasPurchaseVoucher(long transID);

	public boolean deleteBillTrans(History history, ArrayList<PurchaseGoods> purchaseGoodsList);
}
