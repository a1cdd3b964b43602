/*
 * Maps one S_Role row: a role that belongs to a merchant. The key is the long Role_ID, not the
 * merchant, and EntitySync supplies any shared base state.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

/**
 * 角色
 */
@Table(name = "S_Role")
public class S_Role extends EntitySync {

	/**
	 * The serialization version; altering it breaks reading instances serialized before the
	 * change.
	 */
	private static final long serialVersionUID = -8302193421795284035L;

	/**商家ID*/
	private int Merchant_ID;
	/**角色ID*/
	@ID
	private long Role_ID;
	/**角色名称*/
	private String Role_Name;
	/**角色类型*/
	private byte Role_Type;
	/**角色状态*/
	private byte Role_Status;

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	/**
	 * Role_ID is a long while Merchant_ID is an int; casting a role ID down to int would silently
	 * drop its high bits.
	 */
	public long getRole_ID() {
		return Role_ID;
	}

	public void setRole_ID(long role_ID) {
		Role_ID = role_ID;
	}

	public String getRole_Name() {
		return Role_Name;
	}

	public void setRole_Name(String role_Name) {
		Role_Name = role_Name;
	}

	/**
	 * Type and status are bytes, limited to -128..127; an int value must be cast before it is
	 * passed in.
	 */
	public byte getRole_Type() {
		return Role_Type;
	}

	public void setRole_Type(byte role_Type) {
		Role_Type = role_Type;
	}

	public byte getRole_Status() {
		return Role_Status;
	}

	public void setRole_Status(byte role_Status) {
		Role_Status = role_Status;
	}
}
