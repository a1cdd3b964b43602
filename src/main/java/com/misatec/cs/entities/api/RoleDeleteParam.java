/*
 * Names the merchant, the role to delete and the acting user; the constructor only copies its
 * three arguments.
 */
package com.misatec.cs.entities.api;

public class RoleDeleteParam {//删除Role基表
	public int Merchant_ID;//商户号
	public long Role_ID;//角色ID,由Unique得到
	public int Modify_ID;//修改者ID

	public RoleDeleteParam(int merchant_ID,long role_ID,int modify_ID){
		this.Merchant_ID = merchant_ID;
		this.Role_ID = role_ID;
		this.Modify_ID = modify_ID;
	}
}
