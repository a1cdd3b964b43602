/*
 * Mutable holder for a transfer request between stores: owner, source and target store ids, a date
 * string, staff and status codes, a remark, paging numbers and the detail lines. Every field goes
 * through a plain getter and setter with no validation, so unset numbers stay 0 and unset strings
 * and the list stay null.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.ui.entity.ParamTransferDetail;

import java.io.Serializable;
import java.util.List;

public class Transfer_CreateParam implements Serializable{
	
	private static final long serialVersionUID = 2928232742828537687L;

	private long Transfer_StoreID;
	
	private int Merchant_ID;

	/**
	 * The target and source store ids are independent fields; nothing here requires them to differ
	 * or to match Transfer_StoreID.
	 */
	private long Transfer_ToStoreID;
	
	private long Transfer_FromStoreID;
	
	private String Transfer_Date;
	
	private int Transfer_Staff;
	
	private int Transfer_Status; 

	private String Transfer_Remark;
	
	/**
	 * The paging fields sit beside the create fields and stay 0 unless the caller sets them.
	 */
	private int pageIndex;
	
	private int pageSize;
	//detail表	 
	private List<ParamTransferDetail> detail;

	public long getTransfer_StoreID() {
		return Transfer_StoreID;
	}

	public void setTransfer_StoreID(long transfer_StoreID) {
		Transfer_StoreID = transfer_StoreID;
	}

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public long getTransfer_ToStoreID() {
		return Transfer_ToStoreID;
	}

	public void setTransfer_ToStoreID(long transfer_ToStoreID) {
		Transfer_ToStoreID = transfer_ToStoreID;
	}

	public long getTransfer_FromStoreID() {
		return Transfer_FromStoreID;
	}

	public void setTransfer_FromStoreID(long transfer_FromStoreID) {
		Transfer_FromStoreID = transfer_FromStoreID;
	}

	public String getTransfer_Date() {
		return Transfer_Date;
	}


	public void setTransfer_Date(String transfer_Date) {
		Transfer_Date = transfer_Date;
	}


	public int getTransfer_Staff() {
		return Transfer_Staff;
	}

	public void setTransfer_Staff(int transfer_Staff) {
		Transfer_Staff = transfer_Staff;
	}

	public int getTransfer_Status() {
		return Transfer_Status;
	}

	public void setTransfer_Status(int transfer_Status) {
		Transfer_Status = transfer_Status;
	}

	public String getTransfer_Remark() {
		return Transfer_Remark;
	}

	public void setTransfer_Remark(String transfer_Remark) {
		Transfer_Remark = transfer_Remark;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public List<ParamTransferDetail> getDetail() {
		return detail;
	}

	/**
	 * Stores the caller's list reference, so later edits to that list are visible through
	 * getDetail.
	 */
	public void setDetail(List<ParamTransferDetail> detail) {
		this.detail = detail;
	}
}
