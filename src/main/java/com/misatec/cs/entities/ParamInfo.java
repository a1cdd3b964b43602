/*
 * Carries per-user, per-merchant settings as a plain bean extending EntitySync: store and staff
 * limits, a sync interval, last download and upload times, and flags for syncing after login and
 * for negative-stock sales. It has no table annotation or @ID field, and every accessor simply
 * reads or writes one field without checks.
 */
package com.misatec.cs.entities;

import java.sql.Timestamp;

public class ParamInfo extends EntitySync {

	private static final long serialVersionUID = -1182303019963059666L;	
	
	private int userId;
	private int merchantId;
	private int maxStoreCount;
	private int maxStaffCount;
	private int sync_Interval;
	/**
	 * Both timestamps are null until set. Their getters return the stored mutable Timestamp
	 * itself, so changing a returned value changes this object.
	 */
	private Timestamp lastDownloadTime;
	private Timestamp lastUploadTime;
	/**
	 * Starts false, as do the other booleans. It is read and written by two accessor pairs,
	 * isISSync_AfterLogin/setISSync_AfterLogin and isiSSync_AfterLogin/setiSSync_AfterLogin, which
	 * share this one field.
	 */
	private boolean iSSync_AfterLogin;
	private int default_alarmNum;
	private boolean negativeStockSale;
	
	

	
	public boolean isNegativeStockSale() {
		return negativeStockSale;
	}
	public void setNegativeStockSale(boolean negativeStockSale) {
		this.negativeStockSale = negativeStockSale;
	}
	public int getDefault_alarmNum() {
		return default_alarmNum;
	}
	public void setDefault_alarmNum(int default_alarmNum) {
		this.default_alarmNum = default_alarmNum;
	}
	public boolean isISSync_AfterLogin() {
		return iSSync_AfterLogin;
	}
	public void setISSync_AfterLogin(boolean iSSync_AfterLogin) {
		this.iSSync_AfterLogin = iSSync_AfterLogin;
	}
	public Timestamp getLastUploadTime() {
		return lastUploadTime;
	}
	public void setLastUploadTime(Timestamp lastUploadTime) {
		this.lastUploadTime = lastUploadTime;
	}
	public Timestamp getLastDownloadTime() {
		return lastDownloadTime;
	}
	public void setLastDownloadTime(Timestamp lastDownloadTime) {
		this.lastDownloadTime = lastDownloadTime;
	}
	public int getSync_Interval() {
		return sync_Interval;
	}
	public void setSync_Interval(int sync_Interval) {
		this.sync_Interval = sync_Interval;
	}
	public int getMaxStoreCount() {
		return maxStoreCount;
	}
	public void setMaxStoreCount(int maxStoreCount) {
		this.maxStoreCount = maxStoreCount;
	}
	public int getMaxStaffCount() {
		return maxStaffCount;
	}
	public void setMaxStaffCount(int maxStaffCount) {
		this.maxStaffCount = maxStaffCount;
	}
	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public int getMerchantId() {
		return merchantId;
	}
	public void setMerchantId(int merchantId) {
		this.merchantId = merchantId;
	}
	public boolean isiSSync_AfterLogin() {
		return iSSync_AfterLogin;
	}
	public void setiSSync_AfterLogin(boolean iSSync_AfterLogin) {
		this.iSSync_AfterLogin = iSSync_AfterLogin;
	}
	
	
	
}
