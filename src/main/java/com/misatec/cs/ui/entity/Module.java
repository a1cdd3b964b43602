/*
 * Describes one module by its Module_Code value, display name and order number; nothing here sorts
 * by Module_Order.
 */
package com.misatec.cs.ui.entity;

import com.misatec.cs.define.Module_Code;

public class Module {

	/**
	 * The field has the same name as its type; inside this class Module_Code in an expression
	 * means the field, while in a type position it still means the type.
	 */
	private Module_Code Module_Code;
	private String Module_Name;
	private int Module_Order;
	
	public Module_Code getModule_Code() {
		return Module_Code;
	}
	public void setModule_Code(Module_Code module_Code) {
		Module_Code = module_Code;
	}
	public String getModule_Name() {
		return Module_Name;
	}
	public void setModule_Name(String module_Name) {
		Module_Name = module_Name;
	}
	public int getModule_Order() {
		return Module_Order;
	}
	public void setModule_Order(int module_Order) {
		Module_Order = module_Order;
	}
	
	
}
