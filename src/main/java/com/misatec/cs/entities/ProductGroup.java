/*
 * Holds one product group, which points to its parent group through Parent_ID, so groups form a
 * tree by id.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

/**
 * 商品分组
 */
@Table(name = "ProductGroup")
public class ProductGroup extends EntitySync {

	private static final long serialVersionUID = -1566622676683807415L;

	/**商家ID*/
	private int Merchant_ID;
	/**分组ID*/
	@ID
	private long PG_ID;
	/**上级分组ID*/
	private long Parent_ID;
	/**分组名称*/
	private String PG_Name;
	/**分组类型*/
	private byte PG_Type;
	/**分组状态*/
	private byte PG_Status;

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public long getPG_ID() {
		return PG_ID;
	}

	public void setPG_ID(long pG_ID) {
		PG_ID = pG_ID;
	}

	public long getParent_ID() {
		return Parent_ID;
	}

	/**
	 * Only the id is stored; nothing here checks that the parent exists or that a group is not its
	 * own ancestor.
	 */
	public void setParent_ID(long parent_ID) {
		Parent_ID = parent_ID;
	}

	public String getPG_Name() {
		return PG_Name;
	}

	public void setPG_Name(String pG_Name) {
		PG_Name = pG_Name;
	}

	public byte getPG_Type() {
		return PG_Type;
	}

	/**
	 * Type and status are bytes stored without a range check.
	 */
	public void setPG_Type(byte pG_Type) {
		PG_Type = pG_Type;
	}

	public byte getPG_Status() {
		return PG_Status;
	}

	public void setPG_Status(byte pG_Status) {
		PG_Status = pG_Status;
	}
}
