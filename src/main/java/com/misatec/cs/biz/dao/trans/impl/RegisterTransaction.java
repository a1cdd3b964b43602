/*
 * Holds one lazily created RegisterTransaction, with no members beyond those inherited. clear
 * drops it, so the next getInstance builds a fresh one.
 */
package com.misatec.cs.biz.dao.trans.impl;

import com.misatec.cs.biz.dao.trans.RegisterTrans;

/**
 * 用户注册交易
 */
public class RegisterTransaction extends BaseTransaction implements RegisterTrans{

	private static RegisterTransaction instance;
	private RegisterTransaction() {
		super();
	}
	
	public static RegisterTransaction getInstance() {
		if(instance == null) {
			instance = new RegisterTransaction();
		}
		return instance;
	}
	public static void clear(){
		if(instance!=null){
			instance = null;
		}
	}
}
