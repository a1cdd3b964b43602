/*
 * Wraps a single VoucherDetail as the Header of an expense result. The field is public, so the
 * getter and setter are only one of two routes to it.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.entities.VoucherDetail;

import java.io.Serializable;

public class ExpenseHeadResultData implements Serializable{
	private static final long serialVersionUID = -2616436196909690922L;
   public VoucherDetail Header;

public VoucherDetail getHeader() {
	return Header;
}

public void setHeader(VoucherDetail header) {
	Header = header;
}
   
}
