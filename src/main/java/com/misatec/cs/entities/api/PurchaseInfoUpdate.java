/*
 * Bundles one PO_Header, one PO_Detail and one TransactionLog inside a non-static nested data
 * class.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.entities.PO_Detail;
import com.misatec.cs.entities.PO_Header;
import com.misatec.cs.entities.TransactionLog;

public class PurchaseInfoUpdate {
	public PurchaseInfoUpdateData data;
	public class PurchaseInfoUpdateData{
		public PO_Header po_Header;
		public PO_Detail po_Detail;
		public TransactionLog transactionLog;
	}
}
