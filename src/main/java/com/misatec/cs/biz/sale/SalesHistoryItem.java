/*
 * Holds one sales order's summary as a plain serializable bean, with no computation or validation.
 * Store, staff, member, payment, amount and remark values go in through setters and come back
 * unchanged through getters. Fields never set keep Java defaults: zero for the numeric and byte
 * fields, null for the strings and the timestamp.
 */
package com.misatec.cs.biz.sale;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * The fixed serialVersionUID lets a stream written before a compatible field change still be read,
 * while changing the number makes older streams fail to deserialize.
 */
public class SalesHistoryItem implements Serializable{

	/**
	 * 序列化id
	 */
	private static final long serialVersionUID = 8367900583566398510L;

	/*商户ID*/
	private int Merchant_ID;
	
	/*门店ID*/
	private long Store_ID;
	
	/*门店名称*/
	private String Store_Name;
	
	/*单据主键*/
	private long SO_ID;
	
	/*单据编号*/
	private String SO_Number;	
	
	/*交易时间*/
	private Timestamp SO_Date;
	
	/*销售单管家id*/
	private int Staff_ID;
	
	/*销售单管家名称*/
	private String Staff_Name;		
	
	/*销售单状态*/
	private byte SO_Status;
	
	/*销售单是否挂账*/
	private byte IS_Settle;
	
	/*销售单类型*/
	private byte SO_Type;
	
	/*销售单应收金额*/
	private double SO_PlanAmount;
	
	/*销售单实收金额*/
	private double SO_ActualAmount;	
	
	/*购买最多的产品名称*/
	private String TopProductSkuName;
	
	/*会员名称*/
	private String VIP_Name;
	
	/*会员联系方式*/
	private String VIP_Contact;
	
	/*销售单备注语音地址*/
	private String SO_RemarkVoice;
	
	/*销售单备注文字*/
	private String SO_RemarkText;
		
	/*支付方式*/
	private String PaymentMethod_Name;

	
	
	/**
	 * Returns the last stored string, possibly null; nothing derives it from other fields.
	 */
	public String getPaymentMethod_Name() {
		return PaymentMethod_Name;
	}

	public void setPaymentMethod_Name(String paymentMethod_Name) {
		PaymentMethod_Name = paymentMethod_Name;
	}

	public String getTopProductSkuName() {
		return TopProductSkuName;
	}

	public void setTopProductSkuName(String topProductSkuName) {
		TopProductSkuName = topProductSkuName;
	}

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public long getStore_ID() {
		return Store_ID;
	}

	public void setStore_ID(long store_ID) {
		Store_ID = store_ID;
	}

	public String getStore_Name() {
		return Store_Name;
	}

	public void setStore_Name(String store_Name) {
		Store_Name = store_Name;
	}

	public long getSO_ID() {
		return SO_ID;
	}

	public void setSO_ID(long sO_ID) {
		SO_ID = sO_ID;
	}

	public String getSO_Number() {
		return SO_Number;
	}

	public void setSO_Number(String sO_Number) {
		SO_Number = sO_Number;
	}

	/**
	 * Returns the same Timestamp object that was set, not a copy, so mutating the returned
	 * reference also changes this item.
	 */
	public Timestamp getSO_Date() {
		return SO_Date;
	}

	public void setSO_Date(Timestamp sO_Date) {
		SO_Date = sO_Date;
	}

	public int getStaff_ID() {
		return Staff_ID;
	}

	public void setStaff_ID(int staff_ID) {
		Staff_ID = staff_ID;
	}

	public String getStaff_Name() {
		return Staff_Name;
	}

	public void setStaff_Name(String staff_Name) {
		Staff_Name = staff_Name;
	}

	/**
	 * Status, settle flag and type are raw byte codes; this class gives them no meaning or range
	 * and accepts any byte.
	 */
	public byte getSO_Status() {
		return SO_Status;
	}

	public void setSO_Status(byte sO_Status) {
		SO_Status = sO_Status;
	}

	public byte getIS_Settle() {
		return IS_Settle;
	}

	public void setIS_Settle(byte iS_Settle) {
		IS_Settle = iS_Settle;
	}

	public byte getSO_Type() {
		return SO_Type;
	}

	public void setSO_Type(byte sO_Type) {
		SO_Type = sO_Type;
	}


	
	/**
	 * Planned and actual amounts are stored independently as doubles; nothing keeps them
	 * consistent, and sums can carry binary rounding, e.g. 0.1 + 0.2 gives 0.30000000000000004.
	 */
	public double getSO_PlanAmount() {
		return SO_PlanAmount;
	}

	public void setSO_PlanAmount(double sO_PlanAmount) {
		SO_PlanAmount = sO_PlanAmount;
	}

	public double getSO_ActualAmount() {
		return SO_ActualAmount;
	}

	public void setSO_ActualAmount(double sO_ActualAmount) {
		SO_ActualAmount = sO_ActualAmount;
	}

	public String getVIP_Name() {
		return VIP_Name;
	}

	public void setVIP_Name(String vIP_Name) {
		VIP_Name = vIP_Name;
	}

	public String getVIP_Contact() {
		return VIP_Contact;
	}

	public void setVIP_Contact(String vIP_Contact) {
		VIP_Contact = vIP_Contact;
	}

	/**
	 * Voice and text remarks are separate fields; either, both or neither may be set.
	 */
	public String getSO_RemarkVoice() {
		return SO_RemarkVoice;
	}

	public String getSO_RemarkText() {
		return SO_RemarkText;
	}

	public void setSO_RemarkVoice(String sO_RemarkVoice) {
		SO_RemarkVoice = sO_RemarkVoice;
	}

	public void setSO_RemarkText(String sO_RemarkText) {
		SO_RemarkText = sO_RemarkText;
	}


		
}
