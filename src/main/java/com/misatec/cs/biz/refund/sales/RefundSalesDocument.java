/*
 * Holds the rows of one local sales return, the same kinds of rows SalesDocument builds for a
 * sale, for a caller to fill through the getters and then save.
 */
package com.misatec.cs.biz.refund.sales;

import com.misatec.cs.entities.SD_Discount;
import com.misatec.cs.entities.SD_Line;
import com.misatec.cs.entities.SD_Payment;
import com.misatec.cs.entities.SD_Product;
import com.misatec.cs.entities.SO_Header;
import com.misatec.cs.entities.S_Sync_Upload;
import com.misatec.cs.entities.TransactionLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地销售退货单要保存的各行：单头、商品行与入库流水、折扣行、支付行，以及要上传同步的表
 */
public class RefundSalesDocument {

	private SO_Header SO_Header;
	/**
	 * The lists start empty and are never null; the getters return these lists, not copies, so
	 * rows added through them land in this document.
	 */
	private List<SD_Line> SD_LineList = new ArrayList<SD_Line>();
	private List<SD_Product> SD_ProductList = new ArrayList<SD_Product>();
	private List<TransactionLog> transactionLogList = new ArrayList<TransactionLog>();
	/**
	 * One payment row and one discount row per return, unlike the lists above.
	 */
	private SD_Payment SD_Payment;
	private SD_Discount SD_Discount;
	private List<S_Sync_Upload> S_Sync_UploadList = new ArrayList<S_Sync_Upload>();

	public SO_Header getSO_Header() {
		return SO_Header;
	}

	public List<SD_Line> getSD_LineList() {
		return SD_LineList;
	}

	public List<SD_Product> getSD_ProductList() {
		return SD_ProductList;
	}

	public List<TransactionLog> getTransactionLogList() {
		return transactionLogList;
	}

	public SD_Payment getSD_Payment() {
		return SD_Payment;
	}

	public SD_Discount getSD_Discount() {
		return SD_Discount;
	}

	public List<S_Sync_Upload> getS_Sync_UploadList() {
		return S_Sync_UploadList;
	}
}
