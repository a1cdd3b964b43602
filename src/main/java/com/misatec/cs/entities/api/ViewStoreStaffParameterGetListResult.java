/*
 * Wraps a list of store staff parameter rows in a BaseResult. The rows have getters only, so their
 * fields must be filled from outside the class by field access.
 */
package com.misatec.cs.entities.api;

import java.util.List;

public class ViewStoreStaffParameterGetListResult extends BaseResult {

	private static final long serialVersionUID = 3094217709914263718L;

	/**
	 * Public and never initialised here, so it stays null until something assigns it.
	 */
	public List<ViewStoreStaffParameter> Data;

	/**
	 * 门店员工参数
	 */
	public static class ViewStoreStaffParameter {
		/**
		 * Store_ID and Role_ID are long; the other IDs are int.
		 */
		private int Merchant_ID;
		private int Parameter_ID;
		private long Store_ID;
		private int Staff_ID;
		private long Role_ID;
		private int Create_ID;
		private String Parameter_Code;

		public int getMerchant_ID() {
			return Merchant_ID;
		}

		public int getParameter_ID() {
			return Parameter_ID;
		}

		public long getStore_ID() {
			return Store_ID;
		}

		public int getStaff_ID() {
			return Staff_ID;
		}

		public long getRole_ID() {
			return Role_ID;
		}

		public int getCreate_ID() {
			return Create_ID;
		}

		public String getParameter_Code() {
			return Parameter_Code;
		}
	}
}
