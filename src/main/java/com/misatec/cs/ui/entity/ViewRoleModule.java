package com.misatec.cs.ui.entity;

import java.sql.Timestamp;

public class ViewRoleModule extends BaseEntity {
	/**
	 * Changing this value makes previously serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 5899392026904667707L;
	/**
	* Merchant_ID
	*/	
	private int Merchant_ID;
	/**
	* RoleModule_ID
	*/	
	private long RoleModule_ID;
	/**
	* Role_ID
	*/	
	private long Role_ID;
	/**
	* Module_ID
	*/	
	private int Module_ID;
	/**
	* RoleModule_Status
	*/	
	private int RoleModule_Status;
	
	/**
	* Role_Name
	*/	
	private String Role_Name;
	/**
	* Role_Description
	*/	
	private String Role_Description;
	
	/**
	* Role_Type
	*/	
	private int Role_Type;
	/**
	* Role_Status
	*/	
	private int Role_Status;
	
	/**
	* Parent_ID
	*/	
	private int Parent_ID;
	
	/**
	* Module_Code
	*/	
	private String  Module_Code;
	
	/**
	* Module_Name
	*/	
	private String  Module_Name;
	
	/**
	* Module_Order
	*/	
	private int Module_Order;

	/**
	* Module_Status
	*/	
	private int Module_Status;

	/**
	* Create_DT
	*/	
	private Timestamp Create_DT;

	/**
	* Modify_DT
	*/	
	private Timestamp Modify_DT;
	
	/**
	* Create_ID
	*/	
	private int Create_ID;

	/**
	* Modify_ID
	*/	
	private int Modify_ID;
	/**
	* Sync_DT
	*/	
	private Timestamp Sync_DT;

	/**
	* Sync_DataType
	*/	
	private int Sync_DataType;
	
	/**
	* Sync_DataStatus
	*/	
	private int Sync_DataStatus;

	/**
	* Sync_Status
	*/	
	private int Sync_Status;

	/**
	 * Terminal_Type
	 */
	private int Terminal_Type;
	
	
	
	/**
	 * @return the role_Type
	 */
	public int getRole_Type() {
		return Role_Type;
	}

	/**
	 * @param role_Type the role_Type to set
	 */
	public void setRole_Type(int role_Type) {
		// Here the parameter name is lower-case, so it does not shadow the field, and the bare
		// assignment reaches the field.
		Role_Type = role_Type;
	}

	/**
	 * @return the create_DT
	 */
	public Timestamp getCreate_DT() {
		// The Timestamp getters return the stored instance, not a copy. Mutating the result
		// through setTime changes this entity's Create_DT.
		return Create_DT;
	}

	/**
	 * @param date the create_DT to set
	 */
	public void setCreate_DT(Timestamp date) {
		// The parameter is named date, but it sets only Create_DT and touches no other field.
		Create_DT = date;
	}

	/**
	 * @return the modify_DT
	 */
	public Timestamp getModify_DT() {
		return Modify_DT;
	}

	/**
	 * @param modify_DT the modify_DT to set
	 */
	public void setModify_DT(Timestamp modify_DT) {
		Modify_DT = modify_DT;
	}

	/**
	 * @return the create_ID
	 */
	public int getCreate_ID() {
		return Create_ID;
	}

	/**
	 * @param create_ID the create_ID to set
	 */
	public void setCreate_ID(int create_ID) {
		Create_ID = create_ID;
	}

	/**
	 * @return the modify_ID
	 */
	public int getModify_ID() {
		return Modify_ID;
	}

	/**
	 * @param modify_ID the modify_ID to set
	 */
	public void setModify_ID(int modify_ID) {
		Modify_ID = modify_ID;
	}

	/**
	 * @return the sync_DT
	 */
	public Timestamp getSync_DT() {
		return Sync_DT;
	}

	/**
	 * @param sync_DT the sync_DT to set
	 */
	public void setSync_DT(Timestamp sync_DT) {
		Sync_DT = sync_DT;
	}

	/**
	 * @return the sync_DataType
	 */
	public int getSync_DataType() {
		// The Sync fields are plain values. Nothing in this class changes Sync_Status,
		// Sync_DataStatus or Sync_DT when other fields are set, so each must be set explicitly.
		return Sync_DataType;
	}

	/**
	 * @param sync_DataType the sync_DataType to set
	 */
	public void setSync_DataType(int sync_DataType) {
		Sync_DataType = sync_DataType;
	}

	/**
	 * @return the sync_DataStatus
	 */
	public int getSync_DataStatus() {
		return Sync_DataStatus;
	}

	/**
	 * @param sync_DataStatus the sync_DataStatus to set
	 */
	public void setSync_DataStatus(int sync_DataStatus) {
		Sync_DataStatus = sync_DataStatus;
	}

	/**
	 * @return the sync_Status
	 */
	public int getSync_Status() {
		return Sync_Status;
	}

	/**
	 * @param sync_Status the sync_Status to set
	 */
	public void setSync_Status(int sync_Status) {
		Sync_Status = sync_Status;
	}

	/**
	 * @return the module_Name
	 */
	public String getModule_Name() {
		return Module_Name;
	}

	/**
	 * @param module_Name the module_Name to set
	 */
	public void setModule_Name(String module_Name) {
		Module_Name = module_Name;
	}

	/**
	 * @return the module_Code
	 */
	public String getModule_Code() {
		return Module_Code;
	}

	/**
	 * @param module_Code the module_Code to set
	 */
	public void setModule_Code(String module_Code) {
		Module_Code = module_Code;
	}

	/**
	 * @return the merchant_ID
	 */
	public int getMerchant_ID() {
		return Merchant_ID;
	}

	/**
	 * @param merchant_ID the merchant_ID to set
	 */
	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	/**
	 * @return the roleModule_ID
	 */
	public long getRoleModule_ID() {
		return RoleModule_ID;
	}

	/**
	 * @param roleModule_ID the roleModule_ID to set
	 */
	public void setRoleModule_ID(long roleModule_ID) {
		RoleModule_ID = roleModule_ID;
	}

	/**
	 * @return the role_ID
	 */
	public long getRole_ID() {
		return Role_ID;
	}

	/**
	 * @param role_ID the role_ID to set
	 */
	public void setRole_ID(long role_ID) {
		Role_ID = role_ID;
	}

	/**
	 * @return the module_ID
	 */
	public int getModule_ID() {
		// Module_ID, Parent_ID and Merchant_ID are int, while Role_ID and RoleModule_ID are long.
		// Assigning a long ID into an int field needs a cast that wraps above 2147483647, so
		// 2147483648L becomes -2147483648.
		return Module_ID;
	}

	/**
	 * @param module_ID the module_ID to set
	 */
	public void setModule_ID(int module_ID) {
		Module_ID = module_ID;
	}

	/**
	 * @return the roleModule_Status
	 */
	public int getRoleModule_Status() {
		// RoleModule_Status, Role_Status and Module_Status are separate values. None of them is
		// derived from another here.
		return RoleModule_Status;
	}

	/**
	 * @param roleModule_Status the roleModule_Status to set
	 */
	public void setRoleModule_Status(int roleModule_Status) {
		RoleModule_Status = roleModule_Status;
	}

	/**
	 * @return the role_Name
	 */
	public String getRole_Name() {
		return Role_Name;
	}

	/**
	 * @param role_Name the role_Name to set
	 */
	public void setRole_Name(String role_Name) {
		Role_Name = role_Name;
	}

	/**
	 * @return the role_Description
	 */
	public String getRole_Description() {
		return Role_Description;
	}

	/**
	 * @param role_Description the role_Description to set
	 */
	public void setRole_Description(String role_Description) {
		Role_Description = role_Description;
	}

	/**
	 * @return the role_Status
	 */
	public int getRole_Status() {
		return Role_Status;
	}

	/**
	 * @param role_Status the role_Status to set
	 */
	public void setRole_Status(int role_Status) {
		Role_Status = role_Status;
	}

	/**
	 * @return the parent_ID
	 */
	public int getParent_ID() {
		return Parent_ID;
	}

	/**
	 * @param parent_ID the parent_ID to set
	 */
	public void setParent_ID(int parent_ID) {
		Parent_ID = parent_ID;
	}

	/**
	 * @return the module_Order
	 */
	public int getModule_Order() {
		// Module_Order defaults to 0 when unset. Sorting on it therefore ties unset modules with
		// any module explicitly given order 0.
		return Module_Order;
	}

	/**
	 * @param module_Order the module_Order to set
	 */
	public void setModule_Order(int module_Order) {
		Module_Order = module_Order;
	}

	/**
	 * @return the module_Status
	 */
	public int getModule_Status() {
		return Module_Status;
	}

	/**
	 * @param module_Status the module_Status to set
	 */
	public void setModule_Status(int module_Status) {
		Module_Status = module_Status;
	}

	/**
	 * @return the terminal_Type
	 */
	public int getTerminal_Type() {
		return Terminal_Type;
	}

	/**
	 * @param terminal_Type the terminal_Type to set
	 */
	public void setTerminal_Type(int terminal_Type) {
		Terminal_Type = terminal_Type;
	}

}
