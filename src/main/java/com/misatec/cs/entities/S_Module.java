/*
 * Maps one row of S_Module, a permission module with a code, a display name and a sort position.
 * @ID makes Module_ID the key, and EntitySync supplies whatever shared state the entities carry.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

/**
 * 权限模块
 * Module_Code is the text name of a Module_Code constant.
 */
@Table(name = "S_Module")
public class S_Module extends EntitySync {

	/**
	 * The serialization version; keep it unchanged so instances written earlier still read back.
	 */
	private static final long serialVersionUID = 1739443552384596695L;

	/**模块ID*/
	@ID
	private int Module_ID;
	/**模块编码*/
	private String Module_Code;
	/**模块名称*/
	private String Module_Name;
	/**模块排序*/
	private int Module_Order;

	public int getModule_ID() {
		return Module_ID;
	}

	public void setModule_ID(int module_ID) {
		Module_ID = module_ID;
	}

	public String getModule_Code() {
		return Module_Code;
	}

	/**
	 * Stored as given, with no check that the text matches any known code; null and empty strings
	 * are kept.
	 */
	public void setModule_Code(String module_Code) {
		Module_Code = module_Code;
	}

	public String getModule_Name() {
		return Module_Name;
	}

	public void setModule_Name(String module_Name) {
		Module_Name = module_Name;
	}

	/**
	 * A plain int with no range check; modules that never had it set all share order 0.
	 */
	public int getModule_Order() {
		return Module_Order;
	}

	public void setModule_Order(int module_Order) {
		Module_Order = module_Order;
	}
}
