/*
 * Holds one cost row as fields with plain accessors. Four fields carry @ID, so a row is keyed by
 * Merchant_ID, Trans_Type, Trans_ID and BalanceItem_ID taken together.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

/**
 * 交易成本表
 */
@Table(name = "Transaction_Detail_Cost")
public class Transaction_Detail_Cost extends EntitySync{
	
	private static final long serialVersionUID = 6238146630308603393L;
	
	@ID
	private int Merchant_ID;
	private long TDC_ID;
	@ID
	private byte Trans_Type;
	@ID
	private long Trans_ID;
	@ID
	private long BalanceItem_ID;
	/**
	 * Trans_Cost is a double with no check, so negative, NaN or infinite costs are stored as
	 * given.
	 */
	private double Trans_Cost;
	private String Trans_Remark;

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public long getTDC_ID() {
		return TDC_ID;
	}

	public void setTDC_ID(long tDC_ID) {
		TDC_ID = tDC_ID;
	}

	public byte getTrans_Type() {
		return Trans_Type;
	}

	public void setTrans_Type(byte trans_Type) {
		Trans_Type = trans_Type;
	}

	public long getTrans_ID() {
		return Trans_ID;
	}

	public void setTrans_ID(long trans_ID) {
		Trans_ID = trans_ID;
	}

	public long getBalanceItem_ID() {
		return BalanceItem_ID;
	}

	public void setBalanceItem_ID(long balanceItem_ID) {
		BalanceItem_ID = balanceItem_ID;
	}

	public double getTrans_Cost() {
		return Trans_Cost;
	}

	public void setTrans_Cost(double trans_Cost) {
		Trans_Cost = trans_Cost;
	}

	public String getTrans_Remark() {
		return Trans_Remark;
	}

	public void setTrans_Remark(String trans_Remark) {
		Trans_Remark = trans_Remark;
	}

}
