/*
 * Typed reply for a purchase-return detail lookup: BaseResult plus a public Data payload that
 * pairs one V_ReturnPOHeader with its list of V_ProductSkuOnSale lines.
 */
package com.misatec.cs.biz.api.purchasereturn;

import com.misatec.cs.biz.sale.V_ProductSkuOnSale;
import com.misatec.cs.entities.EntityBase;
import com.misatec.cs.entities.api.BaseResult;

import java.util.List;

public class GetReturnPOHeaderDetailResult extends BaseResult {

	private static final long serialVersionUID = -2414590257737359287L;

	public GetReturnPOHeaderDetailResultData Data;

	/**
	 * A non-static inner class, so every instance belongs to an enclosing
	 * GetReturnPOHeaderDetailResult. Header and Detail stay null until set.
	 */
	public class GetReturnPOHeaderDetailResultData extends EntityBase
	{
		private static final long serialVersionUID = -1422462152399143383L;
		private V_ReturnPOHeader Header;
		private List<V_ProductSkuOnSale> Detail;
		

		/**
		 * @return the header
		 */
		public V_ReturnPOHeader getHeader() {
			return Header;
		}

		/**
		 * @param header the header to set
		 */
		public void setHeader(V_ReturnPOHeader header) {
			Header = header;
		}

		/**
		 * @return the detail
		 */
		public List<V_ProductSkuOnSale> getDetail() {
			return Detail;
		}

		/**
		 * @param detail the detail to set
		 */
		public void setDetail(List<V_ProductSkuOnSale> detail) {
			Detail = detail;
		}
		
		
	}
	
}
