package com.misatec.cs.entities.api.product;

/**
 * Request parameters for a product group. No constructor sets anything, so unset numbers stay 0
 * and PG_Name stays null.
 */
public class GroupParam {

	/**
	 * Same fields as ProductGroupVO plus User_ID. Names are kept as spelled, since a field-based
	 * serializer would use them as keys.
	 */
	private int Merchant_ID;
	private long PG_ID;
	private int User_ID;
	private long Parent_ID;
	private String PG_Name;
	private int PG_Type;
	private int PG_Status;
	
	/**
	 * @return the merchant_ID
	 */
	public int getMerchant_ID() {
		return Merchant_ID;
	}

	/**
	 * @return the pG_ID
	 */
	public long getPG_ID() {
		return PG_ID;
	}

	/**
	 * @return the user_ID
	 */
	public int getUser_ID() {
		return User_ID;
	}

	/**
	 * @return the parent_ID
	 */
	public long getParent_ID() {
		return Parent_ID;
	}

	/**
	 * @return the pG_Name
	 */
	public String getPG_Name() {
		return PG_Name;
	}

	/**
	 * @return the pG_Type
	 */
	public int getPG_Type() {
		return PG_Type;
	}

	/**
	 * @return the pG_Status
	 */
	public int getPG_Status() {
		return PG_Status;
	}

	/**
	 * @param merchant_ID
	 *            the merchant_ID to set
	 */
	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	/**
	 * @param pG_ID
	 *            the pG_ID to set
	 */
	public void setPG_ID(long pG_ID) {
		PG_ID = pG_ID;
	}

	/**
	 * @param user_ID
	 *            the user_ID to set
	 */
	public void setUser_ID(int user_ID) {
		User_ID = user_ID;
	}

	/**
	 * @param parent_ID
	 *            the parent_ID to set
	 */
	public void setParent_ID(long parent_ID) {
		Parent_ID = parent_ID;
	}

	/**
	 * @param pG_Name
	 *            the pG_Name to set
	 */
	public void setPG_Name(String pG_Name) {
		PG_Name = pG_Name;
	}

	/**
	 * @param pG_Type
	 *            the pG_Type to set
	 */
	public void setPG_Type(int pG_Type) {
		PG_Type = pG_Type;
	}

	/**
	 * @param pG_Status
	 *            the pG_Status to set
	 */
	public void setPG_Status(int pG_Status) {
		PG_Status = pG_Status;
	}

}
