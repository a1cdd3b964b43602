/*
 * Serializable holder pairing one transfer header with its list of detail rows, set and read
 * through plain getters and setters.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.ui.entity.ParamTransferDetail;
import com.misatec.cs.ui.entity.V_TransferHeader;

import java.io.Serializable;
import java.util.List;

public class TransferDetailResultData implements Serializable {
	
	/**
	 * A fixed id keeps serialized instances readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = -1279478326130869848L;
	
	/** 转账信息头 */
	private V_TransferHeader Header;
	
	public V_TransferHeader getHeader() {
		return Header;
	}

	public void setHeader(V_TransferHeader header) {
		Header = header;
	}

	/** 转账信息体 */
	private List<ParamTransferDetail> Detail;

	public List<ParamTransferDetail> getDetail() {
		return Detail;
	}

	public void setDetail(List<ParamTransferDetail> detail) {
		Detail = detail;
	}
}
