/*
 * Purchase order detail result: Data pairs one PO_Header with its list of PurchaseGoods lines.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.entities.PO_Header;
import com.misatec.cs.ui.entity.PurchaseGoods;

import java.util.List;

public class PurchaseHistoryDetailsResult extends BaseResult{

	private static final long serialVersionUID = 6167267799254126470L;
	public PurchaseHistoryDetailsData Data;
	/**
	 * Non-static, so it needs an enclosing result instance.
	 */
	public class PurchaseHistoryDetailsData{
		public PO_Header Header;
		public List<PurchaseGoods> Detail ;
	}
	
}
