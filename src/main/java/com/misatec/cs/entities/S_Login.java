/*
 * Records one login: merchant, user, time, and terminal type and version, plus the place it came
 * from, split into country, province, city, district, road and number, with a full address
 * alongside.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

import java.sql.Timestamp;

/**
 * 登录记录, with the place the login came from.
 */
@Table(name = "S_Login")
public class S_Login extends EntitySync {

	private static final long serialVersionUID = 4590918294016240934L;

	/**商家ID*/
	private int Merchant_ID;
	/**登录ID*/
	@ID
	private long Login_ID;
	/**用户ID*/
	private int User_ID;
	/**登录时间*/
	private Timestamp Login_DT;
	/**终端类型*/
	private byte Terminal_Type;
	/**终端版本*/
	private String Terminal_Version;
	/**国家*/
	private String Country;
	/**省*/
	private String Province;
	/**市*/
	private String City;
	/**区*/
	private String District;
	/**街道*/
	private String Road;
	/**门牌号*/
	private String RoadNumber;
	/**地址*/
	private String Address;

	/**
	 * The no-argument constructor leaves every field at its default: null for strings and
	 * timestamps and 0 for numbers.
	 */
	public S_Login() {
		super();
	}

	/**
	 * Sets only the key, user, time and terminal fields; the place fields stay null and the sync
	 * columns keep their defaults until setCreateEntitySync or the setters fill them.
	 */
	public S_Login(int merchant_ID, long login_ID, int user_ID, Timestamp login_DT, byte terminal_Type,
			String terminal_Version) {
		// super() runs EntitySync's implicit constructor, which sets nothing, so Create_DT and the
		// other sync fields remain null or 0 here.
		super();
		Merchant_ID = merchant_ID;
		Login_ID = login_ID;
		User_ID = user_ID;
		Login_DT = login_DT;
		Terminal_Type = terminal_Type;
		Terminal_Version = terminal_Version;
	}

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public long getLogin_ID() {
		return Login_ID;
	}

	public void setLogin_ID(long login_ID) {
		Login_ID = login_ID;
	}

	public int getUser_ID() {
		return User_ID;
	}

	public void setUser_ID(int user_ID) {
		User_ID = user_ID;
	}

	public Timestamp getLogin_DT() {
		return Login_DT;
	}

	public void setLogin_DT(Timestamp login_DT) {
		Login_DT = login_DT;
	}

	public byte getTerminal_Type() {
		return Terminal_Type;
	}

	/**
	 * Terminal_Type is a byte with no range check, and its values are not defined in this class.
	 */
	public void setTerminal_Type(byte terminal_Type) {
		Terminal_Type = terminal_Type;
	}

	public String getTerminal_Version() {
		return Terminal_Version;
	}

	public void setTerminal_Version(String terminal_Version) {
		Terminal_Version = terminal_Version;
	}

	public String getCountry() {
		return Country;
	}

	public void setCountry(String country) {
		Country = country;
	}

	public String getProvince() {
		return Province;
	}

	public void setProvince(String province) {
		Province = province;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

	public String getDistrict() {
		return District;
	}

	public void setDistrict(String district) {
		District = district;
	}

	public String getRoad() {
		return Road;
	}

	public void setRoad(String road) {
		Road = road;
	}

	public String getRoadNumber() {
		return RoadNumber;
	}

	public void setRoadNumber(String roadNumber) {
		RoadNumber = roadNumber;
	}

	public String getAddress() {
		return Address;
	}

	/**
	 * Address is stored apart from the parts, so setting Country through RoadNumber does not build
	 * it, and setting it does not fill them.
	 */
	public void setAddress(String address) {
		Address = address;
	}
}
