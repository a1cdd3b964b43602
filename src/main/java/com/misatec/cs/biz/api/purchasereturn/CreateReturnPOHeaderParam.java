/*
 * Carries a new purchase-return request: merchant, store, supplier, user and PO IDs, the return
 * date, the actual amount and the product lines as ParamPOProduct items. createReturnPOHeader in
 * PurchaseReturnApi converts it through APIParamsUtil into a POST body. The accessors do no
 * checking. Unset numeric fields stay 0, and an unset RTV_Date or POProduct stays null.
 */
package com.misatec.cs.biz.api.purchasereturn;

import com.misatec.cs.entities.EntityBase;

import java.sql.Timestamp;
import java.util.List;

public class CreateReturnPOHeaderParam extends EntityBase {

	private static final long serialVersionUID = 5966747851179231544L;
	
	private int Merchant_ID;
	private long Store_ID;
	private long Supplier_ID;
	/**
	 * This is java.sql.Timestamp rather than java.util.Date; it is a subclass of Date that also
	 * keeps nanoseconds.
	 */
	private Timestamp RTV_Date;
	private double RTV_ActualAmount;
	private long PO_ID;
	/**
	 * Each element describes one SKU line with its quantity and prices. The setter stores the
	 * caller's list itself, so later changes the caller makes to that list are seen here.
	 */
	private List<ParamPOProduct> POProduct;
	private int User_ID;
	
	/**
	 * @return the merchant_ID
	 */
	public int getMerchant_ID() {
		return Merchant_ID;
	}
	/**
	 * @param merchant_ID the merchant_ID to set
	 */
	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}
	/**
	 * @return the user_ID
	 */
	public int getUser_ID() {
		return User_ID;
	}
	/**
	 * @param user_ID the user_ID to set
	 */
	public void setUser_ID(int user_ID) {
		User_ID = user_ID;
	}
	/**
	 * @return the supplier_ID
	 */
	public long getSupplier_ID() {
		return Supplier_ID;
	}
	/**
	 * @param supplier_ID the supplier_ID to set
	 */
	public void setSupplier_ID(long supplier_ID) {
		Supplier_ID = supplier_ID;
	}
	/**
	 * @return the store_ID
	 */
	public long getStore_ID() {
		return Store_ID;
	}
	/**
	 * @param store_ID the store_ID to set
	 */
	public void setStore_ID(long store_ID) {
		Store_ID = store_ID;
	}
	/**
	 * @return the rTV_Date
	 */
	public Timestamp getRTV_Date() {
		return RTV_Date;
	}
	/**
	 * @param rTV_Date the rTV_Date to set
	 */
	public void setRTV_Date(Timestamp rTV_Date) {
		RTV_Date = rTV_Date;
	}
	/**
	 * @return the pOProduct
	 */
	public List<ParamPOProduct> getPOProduct() {
		return POProduct;
	}
	/**
	 * @param pOProduct the pOProduct to set
	 */
	public void setPOProduct(List<ParamPOProduct> pOProduct) {
		POProduct = pOProduct;
	}
	/**
	 * @return the pO_ID
	 */
	public long getPO_ID() {
		return PO_ID;
	}
	/**
	 * @param pO_ID the pO_ID to set
	 */
	public void setPO_ID(long pO_ID) {
		PO_ID = pO_ID;
	}
		/**
	 * @return the rTV_ActualAmount
	 */
	public double getRTV_ActualAmount() {
		return RTV_ActualAmount;
	}
	/**
	 * @param rTV_ActualAmount the rTV_ActualAmount to set
	 */
	public void setRTV_ActualAmount(double rTV_ActualAmount) {
		RTV_ActualAmount = rTV_ActualAmount;
	}
	
	
}
