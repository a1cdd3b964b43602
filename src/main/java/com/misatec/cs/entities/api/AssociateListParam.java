/*
 * Extends the paging and keyword list request from BaseListParam with VIP and supplier name
 * filters. Each filter is a String whose getter and setter pass values through unchecked, and any
 * filter never set stays null.
 */
package com.misatec.cs.entities.api;

public class AssociateListParam extends BaseListParam {
	public String getVIP_Name() {
		return VIP_Name;
	}
	public void setVIP_Name(String vIP_Name) {
		VIP_Name = vIP_Name;
	}
	public String getVIP_NamePY() {
		return VIP_NamePY;
	}
	public void setVIP_NamePY(String vIP_NamePY) {
		VIP_NamePY = vIP_NamePY;
	}
	public String getSupplier_Name() {
		return Supplier_Name;
	}
	public void setSupplier_Name(String supplier_Name) {
		Supplier_Name = supplier_Name;
	}
	public String getSupplier_NamePY() {
		return Supplier_NamePY;
	}
	public void setSupplier_NamePY(String supplier_NamePY) {
		Supplier_NamePY = supplier_NamePY;
	}
	private String VIP_Name;
	private String VIP_NamePY;
	private String Supplier_Name;
	private String Supplier_NamePY;
}
