package com.misatec.cs.biz.action;

/**
 * 交互接口
 *
 */
public interface IAction {

	/**
	 * 执行动作方法
	 */
	public void execute();

}
