/*
 * Result wrapper for SMS calls; its only addition to BaseResult is an int Data field.
 */
package com.misatec.cs.entities.api;

public class SMSResult extends BaseResult{
	private static final long serialVersionUID = 2639298054774392781L;
	
	/**Data = 查询的结果,1,&string(SMSFindPswdUrl):找回密码信息;	2,&string(errmsg):错误消息;		
	 * 		3,&Integer(counter):注册结果计数,0,注册失败;1,注册成功;*/
	public int Data;//Default=0;Data返回结果放在error得到，则该字段不用处理
	
}
