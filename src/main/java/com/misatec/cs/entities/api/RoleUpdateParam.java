/*
 * Request body for editing a role; it matches the create request field for field, except that it
 * records Modify_ID instead of Create_ID.
 */
package com.misatec.cs.entities.api;

public class RoleUpdateParam {//编辑Role基表
	public int Merchant_ID;//商户号
	public long Role_ID;//角色ID,由Unique得到,不用传入
	public String Role_Name;//角色名称
	public String Role_Description;//角色描述
	public int Role_Type;//角色类型,0:系统角色;1:自定义角色
	public int Role_Status;//角色状态, 0：无效;1: 有效;-1：已删除;
	public int Modify_ID;//修改人ID
	
	/**
	 * Copies all seven arguments unchanged, with no check on the status or type codes.
	 */
	public RoleUpdateParam(int merchant_ID,long role_ID,String role_Name,String role_Description,int role_Type,int role_Status,int modify_ID){
		this.Merchant_ID = merchant_ID;
		this.Role_ID = role_ID;
		this.Role_Name = role_Name;
		this.Role_Description = role_Description;
		this.Role_Type = role_Type;
		this.Role_Status = role_Status;
		this.Modify_ID = modify_ID;
	}
}
