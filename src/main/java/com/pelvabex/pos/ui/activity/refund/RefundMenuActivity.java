/*
 * Entry screen for refunds that sends the user to the sales or purchase version of each refund
 * flow. The BusinessType carried in the launching intent picks the title and where both body
 * buttons and the top-right history button go. Callers start it through the static startActivity
 * helper, which puts that extra under the BusinessType simple name.
 */
package com.pelvabex.pos.ui.activity.refund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.misatec.cs.biz.enumType.BusinessType;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.activity.refund.purchase.custom.RefundPurchaseCustomProuductSelActivity;
import com.pelvabex.pos.ui.activity.refund.sales.custom.RefundSalesCustomProuductSelActivity;
import com.pelvabex.pos.ui.widget.BaseTopBar;

/**
 * 退货入口
 * 
 */
public class RefundMenuActivity extends BaseFragmentTitleTopBarActivity
		implements BaseTopBar.OnTopBarLeftClickListener, View.OnClickListener,
		BaseTopBar.OnTopBarRightClickListener {

	private LinearLayout mBtnRefundByRefNum;
	private LinearLayout mBtnRefund;
	/**
	 * REFUND_SALL is used until getIntentData reads an extra.
	 */
	private BusinessType businessType = BusinessType.REFUND_SALL; // 默认是销售

	@Override
	public void addBody(ViewGroup parent) {
		getLayoutInflater().inflate(R.layout.aty_refund_menu, parent);
		initTitle();
		initView(parent);
		initViewData();
	}

	/**
	 * initTitle has already set the sale title; only REFUND_PURCHASE changes it, so
	 * REFUND_WHOLE_SALL keeps the sale title.
	 */
	private void initViewData() {
		getIntentData();
		if (businessType == BusinessType.REFUND_SALL) {
			mTopBar.setTitle(R.string.refund_sale);
		} else if (businessType == BusinessType.REFUND_PURCHASE) {
			mTopBar.setTitle(R.string.refund_purchase);
		}
	}

	/**
	 * With extras present, businessType is replaced by the value under the BusinessType simple
	 * name, which is the key startActivity writes.
	 */
	private void getIntentData() {
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				this.businessType = (BusinessType) bundle
						.getSerializable(BusinessType.class.getSimpleName());
			}
		} else {
			this.businessType = BusinessType.REFUND_SALL;
		}
	}

	private void initView(ViewGroup parent) {
		mBtnRefundByRefNum = (LinearLayout) parent
				.findViewById(R.id.ll_aty_refund_menu_refund_by_ref_num);
		mBtnRefund = (LinearLayout) parent
				.findViewById(R.id.ll_aty_refund_menu_refund);
		mBtnRefundByRefNum.setOnClickListener(this);
		mBtnRefund.setOnClickListener(this);
	}

	private void initTitle() {
		mTopBar.setTitle(R.string.refund_sale);
		mTopBar.setLeftButton(R.drawable.btn_back, this);
		mTopBar.setRightButton(R.drawable.btn_stock_history, this);
	}

	private void finishView() {
		finish();
	}

	@Override
	public void onTopBarLeftClick() {
		finishView();
	}

	/**
	 * REFUND_SALL and REFUND_WHOLE_SALL both open the sales history; REFUND_PURCHASE opens the
	 * purchase history; any other type does nothing.
	 */
	@Override
	public void onTopBarRightClick() {
		if(businessType==BusinessType.REFUND_SALL||businessType==BusinessType.REFUND_WHOLE_SALL)
		{
			this.startActivity(new Intent(this,RefundSalesHistoryActivity.class));
		}else if(businessType==BusinessType.REFUND_PURCHASE)
		{
			this.startActivity(new Intent(this,RefundPurchaseHistoryActivity.class));
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Refund against an existing document: the sales or purchase list screen, chosen by
		// businessType.
		case R.id.ll_aty_refund_menu_refund_by_ref_num:
			if(businessType==BusinessType.REFUND_SALL||businessType==BusinessType.REFUND_WHOLE_SALL)
			{
				this.startActivity(new Intent(this,RefundSalesListActivity.class));
			}else if(businessType==BusinessType.REFUND_PURCHASE)
			{
				this.startActivity(new Intent(this,RefundPurchaseListActivity.class));
			}
			
			break;

		// Refund by picking products: the sales or purchase product selection screen, chosen the
		// same way.
		case R.id.ll_aty_refund_menu_refund:
			if(businessType==BusinessType.REFUND_SALL||businessType==BusinessType.REFUND_WHOLE_SALL)
			{
				this.startActivity(new Intent(this,RefundSalesCustomProuductSelActivity.class));
			}else if(businessType==BusinessType.REFUND_PURCHASE)
			{
				this.startActivity(new Intent(this,RefundPurchaseCustomProuductSelActivity.class));
			}
			
			break;
		default:
			break;
		}

	}

	/**
	 * Only this helper puts the BusinessType extra that getIntentData reads.
	 */
	public static void startActivity(Context context,
			BusinessType businessType) {
		Intent intent = new Intent(context, RefundMenuActivity.class);
		intent.putExtra(BusinessType.class.getSimpleName(), businessType);
		context.startActivity(intent);
	}
}
