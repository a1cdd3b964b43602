/*
 * Holds one row of the PAGAttribute table as a plain bean. The xutils @Table annotation names the
 * table, two fields carry the project's own @ID marker, and the accessors only copy values in and
 * out with no checks.
 */
package com.misatec.cs.entities;

import com.lidroid.xutils.db.annotation.Table;
import com.misatec.cs.orm.annotation.ID;

@Table(name="PAGAttribute")
public class PAGAttribute extends EntitySync {
	
	private static final long serialVersionUID = -18106870654043259L;
	
	@ID
	private int Merchant_ID;
	@ID
	private long PAGA_ID;
	private long PAG_ID;
	private int PA_ID;
	private int PAGA_Order;
	private byte PAGA_Status;

	public int getMerchant_ID() {
		return Merchant_ID;
	}
	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}
	public long getPAGA_ID() {
		return PAGA_ID;
	}
	public void setPAGA_ID(long pAGA_ID) {
		PAGA_ID = pAGA_ID;
	}
	public long getPAG_ID() {
		return PAG_ID;
	}
	public void setPAG_ID(long pAG_ID) {
		PAG_ID = pAG_ID;
	}
	public int getPA_ID() {
		return PA_ID;
	}
	public void setPA_ID(int pA_ID) {
		PA_ID = pA_ID;
	}
	public int getPAGA_Order() {
		return PAGA_Order;
	}
	public void setPAGA_Order(int pAGA_Order) {
		PAGA_Order = pAGA_Order;
	}
	public byte getPAGA_Status() {
		return PAGA_Status;
	}
	public void setPAGA_Status(byte pAGA_Status) {
		PAGA_Status = pAGA_Status;
	}
	
	
}
