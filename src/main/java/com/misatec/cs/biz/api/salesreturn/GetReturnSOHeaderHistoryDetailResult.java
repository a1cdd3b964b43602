/*
 * Wraps a return history detail, with Data pairing a V_SOHeader header from the sales package and
 * a list of ViewReturnSOHistoryDetail lines.
 */
package com.misatec.cs.biz.api.salesreturn;

import com.misatec.cs.biz.api.sales.V_SOHeader;
import com.misatec.cs.entities.EntityBase;
import com.misatec.cs.entities.api.BaseResult;

import java.util.List;

public class GetReturnSOHeaderHistoryDetailResult extends BaseResult {
	private static final long serialVersionUID = -7821070218179800392L;
	public GetReturnSOHeaderHistoryDetailResultData Data;

	/**
	 * As a non-static inner class it can only be created through an enclosing result object, for
	 * example result.new GetReturnSOHeaderHistoryDetailResultData().
	 */
	public class GetReturnSOHeaderHistoryDetailResultData extends EntityBase {
		private static final long serialVersionUID = 7456687152616045070L;
		private V_SOHeader Header;
		private List<ViewReturnSOHistoryDetail> Detail;
		public V_SOHeader getHeader() {
			return Header;
		}
		public void setHeader(V_SOHeader header) {
			Header = header;
		}
		public List<ViewReturnSOHistoryDetail> getDetail() {
			return Detail;
		}
		public void setDetail(List<ViewReturnSOHistoryDetail> detail) {
			Detail = detail;
		}
	}
}
