/*
 * Typed reply for a past purchase-return lookup: BaseResult plus a public Data payload with one
 * V_RTVHeaderV2 header and its ViewReturnPOHistoryDetail lines.
 */
package com.misatec.cs.biz.api.purchasereturn;

import com.misatec.cs.entities.EntityBase;
import com.misatec.cs.entities.api.BaseResult;

import java.util.List;

public class GetReturnPOHeaderHistoryDetailResult extends BaseResult {

	private static final long serialVersionUID = -7432003262335007260L;
	
	public GetReturnPOHeaderHistoryDetailResultData Data;
	

	/**
	 * A non-static inner class, so instances are tied to an enclosing result. Its Header type
	 * differs from the one in GetReturnPOHeaderDetailResult, so the two payloads are not
	 * interchangeable.
	 */
	public class GetReturnPOHeaderHistoryDetailResultData extends EntityBase
	{
		
		private static final long serialVersionUID = 5996445652548020478L;
		private V_RTVHeaderV2 Header;
		private List<ViewReturnPOHistoryDetail> Detail;
		
		/**
		 * @return the header
		 */
		public V_RTVHeaderV2 getHeader() {
			return Header;
		}
		/**
		 * @param header the header to set
		 */
		public void setHeader(V_RTVHeaderV2 header) {
			Header = header;
		}
		/**
		 * @return the detail
		 */
		public List<ViewReturnPOHistoryDetail> getDetail() {
			return Detail;
		}
		/**
		 * @param detail the detail to set
		 */
		public void setDetail(List<ViewReturnPOHistoryDetail> detail) {
			Detail = detail;
		}
		
	}
	
}
