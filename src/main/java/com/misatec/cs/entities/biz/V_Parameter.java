/*
 * With getters only, both fields are filled by reflection, as SQLiteUtil.getQueryList does.
 */
package com.misatec.cs.entities.biz;

/**
 * 门店员工参数视图 V_Parameter
 */
public class V_Parameter {

	private String Parameter_Code;

	private String Parameter_Value;

	public String getParameter_Code() {
		return Parameter_Code;
	}

	public String getParameter_Value() {
		return Parameter_Value;
	}
}
