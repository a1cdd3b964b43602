/*
 * Pairs one V_VoucherHeader with its list of V_VoucherDetail rows inside a VoucherDate held in the
 * public Data field.
 */
package com.misatec.cs.entities.api.owe;

import com.misatec.cs.entities.api.BaseResult;
import com.misatec.cs.entities.biz.V_VoucherDetail;
import com.misatec.cs.entities.biz.V_VoucherHeader;

import java.util.List;

public class VoucherResult extends BaseResult {
	private static final long	serialVersionUID	= -382018319396382942L;
	public VoucherDate			Data;

	/**
	 * A non-static inner class, so an instance exists only with an enclosing VoucherResult; the
	 * header and the detail list are set independently.
	 */
	public class VoucherDate {
		private V_VoucherHeader			Header;
		private List<V_VoucherDetail>	Detail;

		public V_VoucherHeader getHeader() {
			return Header;
		}

		public List<V_VoucherDetail> getDetail() {
			return Detail;
		}

		public void setHeader(V_VoucherHeader header) {
			Header = header;
		}

		public void setDetail(List<V_VoucherDetail> detail) {
			Detail = detail;
		}
	}
}
