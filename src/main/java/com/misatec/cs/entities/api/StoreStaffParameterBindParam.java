package com.misatec.cs.entities.api;

/**
 * Collects a merchant, store, staff and role together with a parameter ID, its string value and
 * creator and modifier IDs. Everything is filled through one eight-argument constructor. Store_ID
 * and Role_ID are longs; the remaining IDs are ints.
 */
public class StoreStaffParameterBindParam {//门店员工参数绑定

	public int Merchant_ID;
	public int Parameter_ID;
	public long Store_ID;
	public int Staff_ID;
	public long Role_ID;
	public String Parameter_Value;
	public int Create_ID;
	public int Modify_ID;

	/**
	 * The int and long arguments alternate, so passing a store ID where an int is expected fails
	 * to compile, while swapping two int IDs does not.
	 */
	public StoreStaffParameterBindParam(int merchant_ID, int parameter_ID, long store_ID, int staff_ID, long role_ID,
			String parameter_Value, int create_ID, int modify_ID) {
		Merchant_ID = merchant_ID;
		Parameter_ID = parameter_ID;
		Store_ID = store_ID;
		Staff_ID = staff_ID;
		Role_ID = role_ID;
		Parameter_Value = parameter_Value;
		Create_ID = create_ID;
		Modify_ID = modify_ID;
	}
}
