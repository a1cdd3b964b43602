/*
 * Holds one stock transfer header as a flat record: merchant, transfer number and id, store ids
 * and names for the sending and receiving side, date, staff, type, totals, three separate status
 * codes and a top SKU name. Each property has a getter that returns the field and a setter that
 * overwrites it, with no validation and no link between related fields. Ids, names and totals
 * therefore agree only if the caller sets them together. Primitive fields read 0 or 0.0 until set,
 * and String and Timestamp fields read null.
 */
package com.misatec.cs.ui.entity;

import java.sql.Timestamp;

/**
* 
* ClassName: V_TransferHeader <br>  
* Function: 调拨<br>  
 */
public class V_TransferHeader  extends BaseEntity {
	private static final long serialVersionUID = 2840298685789726261L;
	/**
	 * Merchant_ID
	 */	
	private int Merchant_ID;
	
	/**
	 * Transfer_Number
	 */	
	private String Transfer_Number;
	
	/**
	 * Transfer_ID
	 */	
	private long Transfer_ID;
	
	/**
	 * Transfer_StoreID
	 */	
	private String Transfer_StoreID;
	
	/**
	 * Transfer_Date
	 */	
	private Timestamp Transfer_Date;
	
	/**
	 * Transfer_Staff
	 */	
	private String Transfer_Staff;
	
	/**
	 * Transfer_Type
	 */	
	private int Transfer_Type;
	
	/**
	 * Transfer_FromStoreID
	 */	
	private String Transfer_FromStoreID;
	
	/**
	 * FromStoreName
	 */	
	private String FromStoreName;
	
	/**
	 * Transfer_ToStoreID
	 */	
	private String Transfer_ToStoreID;
	
	/**
	 * ToStoreName
	 */	
	private String ToStoreName;
	
	/**
	 * TotalAmount
	 */	
	private double TotalAmount;
	
	/**
	 * TotalQuantiy
	 */	
	private double TotalQuantiy;
	
	/**
	 * Transfer_OutStatus
	 */	
	private int Transfer_OutStatus;
	
	/**
	 * Transfer_InStatus
	 */	
	private int Transfer_InStatus;
	
	/**
	 * Transfer_Status
	 */	
	private int Transfer_Status;
	
	/**
	 * TopProductSkuName
	 */	
	private String TopProductSkuName;


	


	
	/**
	 * get：Merchant_ID
	 * @return
	 */	
	public int getMerchant_ID() {
		// Merchant_ID is an int here, so it can hold at most 2147483647, and a long id must be
		// narrowed by the caller before setMerchant_ID.
		return Merchant_ID;
	}

	/**
	 * set：Merchant_ID
	 * @param Merchant_ID
	 */	

	public void setMerchant_ID(int Merchant_ID)
	{
		// The parameter has the same name as the field, so this. is required. Without it the
		// assignment would write the parameter to itself and the field would stay 0. The other
		// setters in this class use the same form.
		this.Merchant_ID=Merchant_ID;
	}
		
	
	/**
	 * get：Transfer_Number
	 * @return
	 */	
	public String getTransfer_Number() {
		return Transfer_Number;
	}

	/**
	 * set：Transfer_Number
	 * @param Transfer_Number
	 */	

	public void setTransfer_Number(String Transfer_Number)
	{
		this.Transfer_Number=Transfer_Number;
	}
		
	
	/**
	 * get：Transfer_ID
	 * @return
	 */	
	public long getTransfer_ID() {
		return Transfer_ID;
	}

	/**
	 * set：Transfer_ID
	 * @param Transfer_ID
	 */	

	public void setTransfer_ID(long Transfer_ID)
	{
		this.Transfer_ID=Transfer_ID;
	}
		
	
	/**
	 * get：Transfer_StoreID
	 * @return
	 */	
	public String getTransfer_StoreID() {
		// Store ids in this class are Strings, so they are kept as text with no numeric parsing;
		// compare them with equals, not ==.
		return Transfer_StoreID;
	}

	/**
	 * set：Transfer_StoreID
	 * @param Transfer_StoreID
	 */	

	public void setTransfer_StoreID(String Transfer_StoreID)
	{
		this.Transfer_StoreID=Transfer_StoreID;
	}
		
	
	/**
	 * get：Transfer_Date
	 * @return
	 */	
	public Timestamp getTransfer_Date() {
		// Returns the stored Timestamp instance itself, not a copy.
		return Transfer_Date;
	}

	/**
	 * set：Transfer_Date
	 * @param Transfer_Date
	 */	

	public void setTransfer_Date(Timestamp Transfer_Date)
	{
		this.Transfer_Date=Transfer_Date;
	}
		
	
	/**
	 * get：Transfer_Staff
	 * @return
	 */	
	public String getTransfer_Staff() {
		return Transfer_Staff;
	}

	/**
	 * set：Transfer_Staff
	 * @param Transfer_Staff
	 */	

	public void setTransfer_Staff(String Transfer_Staff)
	{
		this.Transfer_Staff=Transfer_Staff;
	}
		
	
	/**
	 * get：Transfer_Type
	 * @return
	 */	
	public int getTransfer_Type() {
		return Transfer_Type;
	}

	/**
	 * set：Transfer_Type
	 * @param Transfer_Type
	 */	

	public void setTransfer_Type(int Transfer_Type)
	{
		// Transfer_Type accepts any int, and nothing here limits it to known type values.
		this.Transfer_Type=Transfer_Type;
	}
		
	
	/**
	 * get：Transfer_FromStoreID
	 * @return
	 */	
	public String getTransfer_FromStoreID() {
		return Transfer_FromStoreID;
	}

	/**
	 * set：Transfer_FromStoreID
	 * @param Transfer_FromStoreID
	 */	

	public void setTransfer_FromStoreID(String Transfer_FromStoreID)
	{
		// Setting a from-store id does not touch FromStoreName: after setTransfer_FromStoreID("2")
		// the name still holds its earlier value or null.
		this.Transfer_FromStoreID=Transfer_FromStoreID;
	}
		
	
	/**
	 * get：FromStoreName
	 * @return
	 */	
	public String getFromStoreName() {
		return FromStoreName;
	}

	/**
	 * set：FromStoreName
	 * @param FromStoreName
	 */	

	public void setFromStoreName(String FromStoreName)
	{
		this.FromStoreName=FromStoreName;
	}
		
	
	/**
	 * get：Transfer_ToStoreID
	 * @return
	 */	
	public String getTransfer_ToStoreID() {
		return Transfer_ToStoreID;
	}

	/**
	 * set：Transfer_ToStoreID
	 * @param Transfer_ToStoreID
	 */	

	public void setTransfer_ToStoreID(String Transfer_ToStoreID)
	{
		this.Transfer_ToStoreID=Transfer_ToStoreID;
	}
		
	
	/**
	 * get：ToStoreName
	 * @return
	 */	
	public String getToStoreName() {
		return ToStoreName;
	}

	/**
	 * set：ToStoreName
	 * @param ToStoreName
	 */	

	public void setToStoreName(String ToStoreName)
	{
		this.ToStoreName=ToStoreName;
	}
		
	
	/**
	 * get：TotalAmount
	 * @return
	 */	
	public double getTotalAmount() {
		// TotalAmount and TotalQuantiy are not computed from line data here; they read 0.0 until a
		// setter stores a value.
		return TotalAmount;
	}

	/**
	 * set：TotalAmount
	 * @param TotalAmount
	 */	

	public void setTotalAmount(double TotalAmount)
	{
		this.TotalAmount=TotalAmount;
	}
		
	
	/**
	 * get：TotalQuantiy
	 * @return
	 */	
	public double getTotalQuantiy() {
		return TotalQuantiy;
	}

	/**
	 * set：TotalQuantiy
	 * @param TotalQuantiy
	 */	

	public void setTotalQuantiy(double TotalQuantiy)
	{
		this.TotalQuantiy=TotalQuantiy;
	}
		
	
	/**
	 * get：Transfer_OutStatus
	 * @return
	 */	
	public int getTransfer_OutStatus() {
		// Transfer_OutStatus, Transfer_InStatus and Transfer_Status are independent ints, so
		// setting the out and in statuses leaves Transfer_Status unchanged.
		return Transfer_OutStatus;
	}

	/**
	 * set：Transfer_OutStatus
	 * @param Transfer_OutStatus
	 */	

	public void setTransfer_OutStatus(int Transfer_OutStatus)
	{
		this.Transfer_OutStatus=Transfer_OutStatus;
	}
		
	
	/**
	 * get：Transfer_InStatus
	 * @return
	 */	
	public int getTransfer_InStatus() {
		return Transfer_InStatus;
	}

	/**
	 * set：Transfer_InStatus
	 * @param Transfer_InStatus
	 */	

	public void setTransfer_InStatus(int Transfer_InStatus)
	{
		this.Transfer_InStatus=Transfer_InStatus;
	}
		
	
	/**
	 * get：Transfer_Status
	 * @return
	 */	
	public int getTransfer_Status() {
		return Transfer_Status;
	}

	/**
	 * set：Transfer_Status
	 * @param Transfer_Status
	 */	

	public void setTransfer_Status(int Transfer_Status)
	{
		this.Transfer_Status=Transfer_Status;
	}
		
	
	/**
	 * get：TopProductSkuName
	 * @return
	 */	
	public String getTopProductSkuName() {
		return TopProductSkuName;
	}

	/**
	 * set：TopProductSkuName
	 * @param TopProductSkuName
	 */	

	public void setTopProductSkuName(String TopProductSkuName)
	{
		// Stores the given reference as it is, including null.
		this.TopProductSkuName=TopProductSkuName;
	}
		
}
