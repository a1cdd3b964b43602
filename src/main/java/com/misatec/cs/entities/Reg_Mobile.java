/*
 * Maps one Reg_Mobile row as an EntitySync bean pairing a MobileNum key with a RegCount.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

@Table(name = "Reg_Mobile")
public class Reg_Mobile extends EntitySync {

	private static final long serialVersionUID = 664913921993898750L;

	@ID
	private int MobileNum;
	
	/**
	 * RegCount is an int that starts at 0 on a new instance; its accessors only set or return it
	 * and never increment it.
	 */
	private int RegCount;

	public int getMobileNum() {
		return MobileNum;
	}

	public void setMobileNum(int mobileNum) {
		MobileNum = mobileNum;
	}

	public int getRegCount() {
		return RegCount;
	}

	public void setRegCount(int regCount) {
		RegCount = regCount;
	}
}
