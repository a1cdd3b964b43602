/*
 * Holds the criteria for one statistics query: a start and end time as strings, optional goods,
 * product, associate and staff objects, a transaction type string, several flags, a report type
 * code, a page index, and a chosen date, SKU ID and detail ID. It only stores values, so any
 * combination may be set and nothing here checks that they agree, such as the type code matching
 * the flags or the start preceding the end.
 */
package com.misatec.cs.ui.entity;

import com.misatec.cs.entities.biz.Associate;

public class StatisticsFilter extends BaseEntity{

	private static final long serialVersionUID = -8999849656707354497L;
	
	/**
	 * Codes meant for statisticsType; the numbers jump from 9 to 16, and setStatisticsType accepts
	 * any int, including 0, the default, which matches none of them.
	 */
	public static final int STATISTICS_TYPE_SALE = 1;
	public static final int STATISTICS_TYPE_SALE_RETURN = 2;
	public static final int STATISTICS_TYPE_PURCHASE = 3;
	public static final int STATISTICS_TYPE_PURCHASE_RETURN = 4;
	public static final int STATISTICS_TYPE_ACTUAL_RECEIVE = 5;
	public static final int STATISTICS_TYPE_ACTUAL_PAY = 6;
	public static final int STATISTICS_TYPE_EXPENSE = 7;
	public static final int STATISTICS_TYPE_VIPSALE = 8;
	public static final int STATISTICS_TYPE_PRODUCTSALE = 9;
	public static final int STATISTICS_TYPE_TRANSDETAIL = 16;
	public static final int STATISTICS_TYPE_WITHDRAW = 17;
	
	private Goods goods;
	private String startTime;
	private String endTime;
	private ProductVO product;
	private Associate associate;
	private UserStaff staff;
	/**
	 * Boolean fields named isX get accessors isX and setX, so bean tools see the properties as
	 * remainNotZero, showDaily, returnType and receiveType rather than the field names.
	 */
	private boolean isRemainNotZero;
	private String TransType;
	private boolean isShowDaily;
	private boolean isReturnType;
	private boolean isReceiveType;
	private int statisticsType;
	/**
	 * pageIndex defaults to 0 and is stored without a range check.
	 */
	private int pageIndex;
	/**
	 * The choose fields hold a single selected transaction date, SKU ID and detail ID; the IDs
	 * default to 0 when nothing is chosen.
	 */
	private String chooseTransDate;
	private long chooseProductSkuID;
	private long chooseTransDetailID;
	
	public Goods getGoods() {
		return goods;
	}
	public void setGoods(Goods goods) {
		this.goods = goods;
	}
	public ProductVO getProduct() {
		return product;
	}
	public void setProduct(ProductVO product) {
		this.product = product;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public Associate getAssociate() {
		return associate;
	}
	public void setAssociate(Associate associate) {
		this.associate = associate;
	}
	public UserStaff getStaff() {
		return staff;
	}
	public void setStaff(UserStaff staff) {
		this.staff = staff;
	}
	public boolean isRemainNotZero() {
		return isRemainNotZero;
	}
	public void setRemainNotZero(boolean isRemainNotZero) {
		this.isRemainNotZero = isRemainNotZero;
	}
	public String getTransType() {
		return TransType;
	}
	public void setTransType(String transType) {
		TransType = transType;
	}
	public boolean isShowDaily() {
		return isShowDaily;
	}
	public void setShowDaily(boolean isShowDaily) {
		this.isShowDaily = isShowDaily;
	}
	public boolean isReturnType() {
		return isReturnType;
	}
	public void setReturnType(boolean isReturnType) {
		this.isReturnType = isReturnType;
	}
	public boolean isReceiveType() {
		return isReceiveType;
	}
	public void setReceiveType(boolean isReceiveType) {
		this.isReceiveType = isReceiveType;
	}
	public String getChooseTransDate() {
		return chooseTransDate;
	}
	public void setChooseTransDate(String choseTransDate) {
		this.chooseTransDate = choseTransDate;
	}
	public long getChooseProductSkuID() {
		return chooseProductSkuID;
	}
	public void setChooseProductSkuID(long choseProductSkuID) {
		this.chooseProductSkuID = choseProductSkuID;
	}
	public long getChooseTransDetailID() {
		return chooseTransDetailID;
	}
	public void setChooseTransDetailID(long chooseTransDetailID) {
		this.chooseTransDetailID = chooseTransDetailID;
	}
	public int getStatisticsType() {
		return statisticsType;
	}
	public void setStatisticsType(int statisticsType) {
		this.statisticsType = statisticsType;
	}
	public int getPageIndex() {
		return pageIndex;
	}
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
	
}
