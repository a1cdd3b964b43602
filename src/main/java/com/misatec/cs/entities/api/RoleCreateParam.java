/*
 * Request body for creating a role; the constructor copies its seven arguments straight into the
 * public fields, with no checks.
 */
package com.misatec.cs.entities.api;

public class RoleCreateParam {//新增Role基表
	public int Merchant_ID;//商户号
	public long Role_ID;//角色ID,由Unique得到,不用传入
	public String Role_Name;//角色名称
	public String Role_Description;//角色描述
	public int Role_Type;//角色类型,0:系统角色;1:自定义角色
	public int Role_Status;//角色状态, 0：无效;1: 有效;-1：已删除;
	public int Create_ID;//创建人ID
	
	/**
	 * Role_ID must still be passed here, even though the field comment says the service assigns
	 * it.
	 */
	public RoleCreateParam(int merchant_ID,long role_ID,String role_Name,String role_Description,int role_Type,int role_Status,int create_ID){
		this.Merchant_ID = merchant_ID;
		this.Role_ID = role_ID;
		this.Role_Name = role_Name;
		this.Role_Description = role_Description;
		this.Role_Type = role_Type;
		this.Role_Status = role_Status;
		this.Create_ID = create_ID;
	}
}
