/*
 * Represents one Reg_IDRange row as an EntitySync bean. It pairs an integer span, from Begin_ID to
 * End_ID, with the address, name, user and password strings of a database.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

@Table(name = "Reg_IDRange")
public class Reg_IDRange extends EntitySync {

	private static final long serialVersionUID = -4850352909785006785L;

	/**
	 * Only Begin_ID is the key, so rows are addressed by their starting value. End_ID is a plain
	 * column, stored exactly as set.
	 */
	@ID
	private int Begin_ID;
	
	private int End_ID;
	
	private String DB_Address;
	
	private String DB_Name;
	
	private String DB_User;
	
	private String DB_Password;


	public int getBegin_ID() {
		return Begin_ID;
	}

	public void setBegin_ID(int begin_ID) {
		Begin_ID = begin_ID;
	}

	public int getEnd_ID() {
		return End_ID;
	}

	public void setEnd_ID(int end_ID) {
		End_ID = end_ID;
	}

	public String getDB_Address() {
		return DB_Address;
	}

	public void setDB_Address(String dB_Address) {
		DB_Address = dB_Address;
	}

	public String getDB_Name() {
		return DB_Name;
	}

	public void setDB_Name(String dB_Name) {
		DB_Name = dB_Name;
	}

	public String getDB_User() {
		return DB_User;
	}

	public void setDB_User(String dB_User) {
		DB_User = dB_User;
	}

	public String getDB_Password() {
		return DB_Password;
	}

	public void setDB_Password(String dB_Password) {
		DB_Password = dB_Password;
	}
}
