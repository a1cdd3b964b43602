/*
 * Filter for a transfer history query that adds a date range and four transfer or store ids to
 * what BaseListParam carries, all through plain getters and setters.
 */
package com.misatec.cs.entities.api;

import java.io.Serializable;
import java.sql.Timestamp;

public class Transfer_GetHistoryListParam extends BaseListParam implements Serializable{
	
	private static final long serialVersionUID = 1L;

	/**
	 * The Timestamp fields stay null until set, while the long ids default to 0, so an unset id
	 * cannot be told apart from id 0 here.
	 */
	private Timestamp StartDate ;
	
	private Timestamp EndDate ;
	
	private long Transfer_ID ;
	
	private long Transfer_StoreID ;
	
	private long Transfer_ToStoreID ;
	
	private long Transfer_FromStoreID ;

	public long getTransfer_StoreID() {
		return Transfer_StoreID;
	}
	
	public void setTransfer_StoreID(long transfer_StoreID) {
		Transfer_StoreID = transfer_StoreID;
	}

	public Timestamp getStartDate() {
		return StartDate;
	}

	/**
	 * Stores the Timestamp reference as given; nothing checks that StartDate comes before EndDate.
	 */
	public void setStartDate(Timestamp startDate) {
		StartDate = startDate;
	}

	public Timestamp getEndDate() {
		return EndDate;
	}

	public void setEndDate(Timestamp endDate) {
		EndDate = endDate;
	}

	public long getTransfer_ID() {
		return Transfer_ID;
	}

	public void setTransfer_ID(long transfer_ID) {
		Transfer_ID = transfer_ID;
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
}
