/*
 * Adds a store and a time window to BaseListParam to form a serializable inventory history query.
 * It stores values without checks, so an unset window leaves both timestamps null.
 */
package com.misatec.cs.entities.api;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Query for one store's invent history between StartDate (inclusive) and EndDate (exclusive).
 */
public class Invent_GetHistoryListParam extends BaseListParam implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * 0 when never set, since a long cannot be null.
	 */
	private long Store_ID;

	/**
	 * The same Timestamp objects are held, so later changes to them alter this query.
	 */
	private Timestamp StartDate;

	private Timestamp EndDate;

	public long getStore_ID() {
		return Store_ID;
	}

	public void setStore_ID(long store_ID) {
		Store_ID = store_ID;
	}

	public Timestamp getStartDate() {
		return StartDate;
	}

	public void setStartDate(Timestamp startDate) {
		StartDate = startDate;
	}

	public Timestamp getEndDate() {
		return EndDate;
	}

	public void setEndDate(Timestamp endDate) {
		EndDate = endDate;
	}
}
