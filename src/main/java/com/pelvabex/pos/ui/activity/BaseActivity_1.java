/*
 * Abstract Activity base that also acts as a click listener. It reads the current user's merchant
 * ID into a field when the object is created, and leaves initData, initView and setListener to
 * subclasses.
 */
package com.pelvabex.pos.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.misatec.cs.activity.manager.UserManager;

//提供点击后的未实现
public abstract class BaseActivity_1 extends Activity implements View.OnClickListener
{

	/**
	 * This runs when the object is constructed, before onCreate, so a current user must already be
	 * available then.
	 */
	protected int MerchantID= UserManager.getInstance().getCurrentUser().getMerchant_ID();

	protected Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceStat)
	{
		super.onCreate(savedInstanceStat);
	}
	
	//初始化数据
	abstract void initData() ;
	//加载视图
	abstract void initView() ;
	//设置监听
	abstract void setListener() ;

}
