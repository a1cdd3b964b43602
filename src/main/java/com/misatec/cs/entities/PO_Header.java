/*
 * Holds one purchase order header: order number, supplier, store, date, buyer and status, the
 * product, other, payable and paid amounts, whether it is settled, and a supplier name stored next
 * to PO_SupplierID. PO_Detail lines refer to it through PO_ID.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

import java.sql.Timestamp;

/**
 * 采购单
 */
@Table(name = "PO_Header")
public class PO_Header extends EntitySync {

	private static final long serialVersionUID = -2391255910322615627L;

	/**商家ID*/
	private int Merchant_ID;
	/**采购单ID*/
	@ID
	private long PO_ID;
	/**采购单号*/
	private String PO_Number;
	/**供应商ID*/
	private long PO_SupplierID;
	/**门店ID*/
	private long PO_StoreID;
	/**采购日期*/
	private Timestamp PO_Date;
	/**采购员*/
	private int PO_Staff;
	/**状态*/
	private byte PO_Status;
	/**备注*/
	private String PO_Remark;
	/**商品金额*/
	private double PO_ProductAmount;
	/**其他金额*/
	private double PO_OtherAmount;
	/**应付金额*/
	private double PO_PlanAmount;
	/**实付金额*/
	private double PO_ActualAmount;
	/**是否已结算*/
	private byte IS_Settle;
	/**供应商名称*/
	private String Supplier_Name;

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public long getPO_ID() {
		return PO_ID;
	}

	public void setPO_ID(long pO_ID) {
		PO_ID = pO_ID;
	}

	public String getPO_Number() {
		return PO_Number;
	}

	public void setPO_Number(String pO_Number) {
		PO_Number = pO_Number;
	}

	public long getPO_SupplierID() {
		return PO_SupplierID;
	}

	/**
	 * Only the supplier id is set here; Supplier_Name is a separate field and is not updated when
	 * the id changes.
	 */
	public void setPO_SupplierID(long pO_SupplierID) {
		PO_SupplierID = pO_SupplierID;
	}

	public long getPO_StoreID() {
		return PO_StoreID;
	}

	public void setPO_StoreID(long pO_StoreID) {
		PO_StoreID = pO_StoreID;
	}

	public Timestamp getPO_Date() {
		return PO_Date;
	}

	/**
	 * PO_Date is the order's own date, kept apart from the inherited Create_DT.
	 */
	public void setPO_Date(Timestamp pO_Date) {
		PO_Date = pO_Date;
	}

	public int getPO_Staff() {
		return PO_Staff;
	}

	public void setPO_Staff(int pO_Staff) {
		PO_Staff = pO_Staff;
	}

	public byte getPO_Status() {
		return PO_Status;
	}

	/**
	 * PO_Status is a byte, and its values are not defined in this class.
	 */
	public void setPO_Status(byte pO_Status) {
		PO_Status = pO_Status;
	}

	public String getPO_Remark() {
		return PO_Remark;
	}

	public void setPO_Remark(String pO_Remark) {
		PO_Remark = pO_Remark;
	}

	public double getPO_ProductAmount() {
		return PO_ProductAmount;
	}

	/**
	 * The four amounts are stored as given; nothing here adds PO_ProductAmount and PO_OtherAmount
	 * or compares PO_PlanAmount with PO_ActualAmount, so callers keep them consistent.
	 */
	public void setPO_ProductAmount(double pO_ProductAmount) {
		PO_ProductAmount = pO_ProductAmount;
	}

	public double getPO_OtherAmount() {
		return PO_OtherAmount;
	}

	public void setPO_OtherAmount(double pO_OtherAmount) {
		PO_OtherAmount = pO_OtherAmount;
	}

	public double getPO_PlanAmount() {
		return PO_PlanAmount;
	}

	public void setPO_PlanAmount(double pO_PlanAmount) {
		PO_PlanAmount = pO_PlanAmount;
	}

	public double getPO_ActualAmount() {
		return PO_ActualAmount;
	}

	public void setPO_ActualAmount(double pO_ActualAmount) {
		PO_ActualAmount = pO_ActualAmount;
	}

	public byte getIS_Settle() {
		return IS_Settle;
	}

	/**
	 * IS_Settle is a byte flag with no range check on set.
	 */
	public void setIS_Settle(byte iS_Settle) {
		IS_Settle = iS_Settle;
	}

	public String getSupplier_Name() {
		return Supplier_Name;
	}

	public void setSupplier_Name(String supplier_Name) {
		Supplier_Name = supplier_Name;
	}
}
