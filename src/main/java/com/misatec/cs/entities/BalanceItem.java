/*
 * Holds one income or expense category row, with its key in BalanceItem_ID, its owner in User_ID
 * and Merchant_ID, and the create, modify and sync columns inherited from EntitySync.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

/**
 * 收支项目. BalanceItem_Type 1 is expense, 2 is income.
 */
@Table(name = "BalanceItem")
public class BalanceItem extends EntitySync {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable after fields are added, as long
	 * as the number itself is not changed.
	 */
	private static final long serialVersionUID = 3889521338961411446L;

	/**用户ID*/
	private int User_ID;
	/**商家ID*/
	private int Merchant_ID;
	/**收支项目ID*/
	@ID
	private long BalanceItem_ID;
	/**收支项目名称*/
	private String BalanceItem_Name;
	/**收支类型*/
	private byte BalanceItem_Type;
	/**状态*/
	private byte BalanceItem_Status;

	public int getUser_ID() {
		return User_ID;
	}

	public void setUser_ID(int user_ID) {
		User_ID = user_ID;
	}

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public long getBalanceItem_ID() {
		return BalanceItem_ID;
	}

	public void setBalanceItem_ID(long balanceItem_ID) {
		BalanceItem_ID = balanceItem_ID;
	}

	public String getBalanceItem_Name() {
		return BalanceItem_Name;
	}

	public void setBalanceItem_Name(String balanceItem_Name) {
		BalanceItem_Name = balanceItem_Name;
	}

	public byte getBalanceItem_Type() {
		return BalanceItem_Type;
	}

	/**
	 * The type is stored as a byte and the setter does no range check, so any value from -128 to
	 * 127 can be set.
	 */
	public void setBalanceItem_Type(byte balanceItem_Type) {
		BalanceItem_Type = balanceItem_Type;
	}

	public byte getBalanceItem_Status() {
		return BalanceItem_Status;
	}

	public void setBalanceItem_Status(byte balanceItem_Status) {
		BalanceItem_Status = balanceItem_Status;
	}
}
