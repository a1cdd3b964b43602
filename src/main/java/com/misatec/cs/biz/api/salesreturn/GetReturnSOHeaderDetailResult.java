/*
 * Wraps a return order's detail, with Data pairing a V_ReturnSOHeader header and a list of
 * V_ProductSkuOnSale lines.
 */
package com.misatec.cs.biz.api.salesreturn;

import com.misatec.cs.biz.sale.V_ProductSkuOnSale;
import com.misatec.cs.entities.EntityBase;
import com.misatec.cs.entities.api.BaseResult;

import java.util.List;

public class GetReturnSOHeaderDetailResult extends BaseResult {
	private static final long serialVersionUID = -1636425470234744193L;
	public GetReturnSOHeaderDetailResultData Data;

	/**
	 * This is a non-static inner class, so an instance needs an enclosing
	 * GetReturnSOHeaderDetailResult and is created as result.new
	 * GetReturnSOHeaderDetailResultData().
	 */
	public class GetReturnSOHeaderDetailResultData extends EntityBase {
		private static final long serialVersionUID = 257315921265400562L;
		private V_ReturnSOHeader Header;
		private List<V_ProductSkuOnSale> Detail;

		public V_ReturnSOHeader getHeader() {
			return Header;
		}

		public void setHeader(V_ReturnSOHeader header) {
			Header = header;
		}

		public List<V_ProductSkuOnSale> getDetail() {
			return Detail;
		}

		public void setDetail(List<V_ProductSkuOnSale> detail) {
			Detail = detail;
		}
	}
}
