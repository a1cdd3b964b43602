/*
 * Location report built from an S_Login: user, merchant and terminal identifiers plus address
 * parts from country down to street number.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.entities.S_Login;

public class LocationInfoParam {
	public int User_ID;
	public int Merchant_ID;
	public int Terminal_Type;
	public String Terminal_Version;
	public String Country;
	public String Province;
	public String City;
	public String District;
	public String Road;
	public String RoadNumber;
	public String Address;
	
	/**
	 * Reads each value once through the S_Login getters, so later changes to that S_Login are not
	 * seen here; a null argument throws NullPointerException.
	 */
	public LocationInfoParam(S_Login s_Login) {
		super();
		this.User_ID = s_Login.getUser_ID();
		this.Merchant_ID = s_Login.getMerchant_ID();
		this.Terminal_Type = s_Login.getTerminal_Type();
		this.Terminal_Version = s_Login.getTerminal_Version();
		this.Country = s_Login.getCountry();
		this.Province = s_Login.getProvince();
		this.City = s_Login.getCity();
		this.District = s_Login.getDistrict();
		this.Road = s_Login.getRoad();
		this.RoadNumber = s_Login.getRoadNumber();
		this.Address =s_Login.getAddress();
	}
	
	
}
