/*
 * Holds the rows of one local purchase return; the getters return the live lists, so rows are
 * added through them.
 */
package com.misatec.cs.biz.refund.purchase;

import com.misatec.cs.entities.RTV_Detail;
import com.misatec.cs.entities.RTV_Header;
import com.misatec.cs.entities.S_Sync_Upload;
import com.misatec.cs.entities.TransactionLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地采购退货单要保存的各行：单头、商品行与出库流水，以及要上传同步的表
 */
public class RefundPurchaseDocument {

	private RTV_Header RTV_Header;
	/**
	 * The lists start empty and are never null; adding to a list a getter returns changes this
	 * document itself.
	 */
	private List<RTV_Detail> RTV_DetailList = new ArrayList<RTV_Detail>();
	private List<TransactionLog> transactionLogList = new ArrayList<TransactionLog>();
	private List<S_Sync_Upload> S_Sync_UploadList = new ArrayList<S_Sync_Upload>();

	public RTV_Header getRTV_Header() {
		return RTV_Header;
	}

	public List<RTV_Detail> getRTV_DetailList() {
		return RTV_DetailList;
	}

	public List<TransactionLog> getTransactionLogList() {
		return transactionLogList;
	}

	public List<S_Sync_Upload> getS_Sync_UploadList() {
		return S_Sync_UploadList;
	}
}
