/*
 * Holds one purchase return header row as a plain data object. It carries the merchant, store,
 * staff and supplier IDs with their display names, the document number and date, a status code, a
 * settle flag, two amounts, a total quantity and one product name. Every getter and setter reads
 * or writes its field directly, with no checks or derived values, so whatever a caller or
 * deserializer puts in comes back unchanged.
 */
package com.misatec.cs.biz.api.purchasereturn;

import com.misatec.cs.entities.EntityBase;

import java.sql.Timestamp;

/**
 * 采购退货单
 * 
 */
public class V_RTVHeaderV2 extends EntityBase {

	/**
	 * Fixed serialVersionUID for Java serialization; changing it makes instances serialized
	 * earlier unreadable.
	 */
	private static final long serialVersionUID = 5294177806847557368L;

	/**
	 * Merchant_ID is an int while the store, document and supplier IDs are long, so code copying
	 * IDs between these classes must keep those widths.
	 */
	private int Merchant_ID;
	
	private long Store_ID;
	
	private String Store_Name;

	private long RTV_ID;

	private String RTV_Number;

	private Timestamp RTV_Date;

	private int Staff_ID;
	
	private String Staff_Name;
	
	/**
	 * Stored as a raw int code; this class defines and checks no values.
	 */
	private int RTV_Status;
	
	/**
	 * An int rather than a boolean, so it can carry more than two states, and the setter accepts
	 * any value.
	 */
	private int IS_Settle;

	/**
	 * The planned and actual amounts are separate doubles with no link enforced, so the actual
	 * amount may differ from the plan, and sums of them can pick up binary floating point rounding
	 * error.
	 */
	private double RTV_PlanAmount;

	private double RTV_ActualAmount;

	private long Supplier_ID;
	
	private String Supplier_Name;
	
	private String Supplier_Contact;

	/* 总数量 */
	private double TotalQuantiy;
	
	/* 商品名 */
	private String TopProductSkuName;
	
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

	public long getRTV_ID() {
		return RTV_ID;
	}

	public void setRTV_ID(long rTV_ID) {
		RTV_ID = rTV_ID;
	}

	public String getRTV_Number() {
		return RTV_Number;
	}

	public void setRTV_Number(String rTV_Number) {
		RTV_Number = rTV_Number;
	}

	public Timestamp getRTV_Date() {
		return RTV_Date;
	}

	public void setRTV_Date(Timestamp rTV_Date) {
		RTV_Date = rTV_Date;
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

	public int getRTV_Status() {
		return RTV_Status;
	}

	public void setRTV_Status(int rTV_Status) {
		RTV_Status = rTV_Status;
	}

	public int getIS_Settle() {
		return IS_Settle;
	}

	public void setIS_Settle(int iS_Settle) {
		IS_Settle = iS_Settle;
	}

	public double getRTV_PlanAmount() {
		return RTV_PlanAmount;
	}

	public void setRTV_PlanAmount(double rTV_PlanAmount) {
		RTV_PlanAmount = rTV_PlanAmount;
	}

	public double getRTV_ActualAmount() {
		return RTV_ActualAmount;
	}

	public void setRTV_ActualAmount(double rTV_ActualAmount) {
		RTV_ActualAmount = rTV_ActualAmount;
	}

	public long getSupplier_ID() {
		return Supplier_ID;
	}

	public void setSupplier_ID(long supplier_ID) {
		Supplier_ID = supplier_ID;
	}

	public String getSupplier_Name() {
		return Supplier_Name;
	}

	public void setSupplier_Name(String supplier_Name) {
		Supplier_Name = supplier_Name;
	}

	public String getSupplier_Contact() {
		return Supplier_Contact;
	}

	public void setSupplier_Contact(String supplier_Contact) {
		Supplier_Contact = supplier_Contact;
	}

	public double getTotalQuantiy() {
		return TotalQuantiy;
	}

	public void setTotalQuantiy(double totalQuantiy) {
		TotalQuantiy = totalQuantiy;
	}

	public String getTopProductSkuName() {
		return TopProductSkuName;
	}

	public void setTopProductSkuName(String topProductSkuName) {
		TopProductSkuName = topProductSkuName;
	}
	
	
}
