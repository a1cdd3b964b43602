/*
 * Shows an amount-entry screen for one payment mode and passes a validated amount on to the
 * collection screen. The mode comes from the launching intent, sets the label shown, and is
 * forwarded unchanged. On confirm the amount is parsed and checked, then CollectMoneyActivity
 * starts with both values and this screen closes.
 */
package com.pelvabex.pos.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.util.TextViewUtil;

/**
 * 快速收钱：输入金额后按所选方式（附加数据 payMode：137 微信、54 支付宝、68 刷卡、119 现金）去收钱
 */
public class InputMoneyActivity extends BaseFragmentTitleTopBarActivity implements
		BaseTopBar.OnTopBarLeftClickListener, View.OnClickListener {

	private int payMode;
	private EditText mEdtMoney;

	@Override
	public void addBody(ViewGroup body) {
		getLayoutInflater().inflate(R.layout.activity_input_money, body);
		mTopBar.setTitle(R.string.indicator_0);
		mTopBar.setLeftButton(R.drawable.btn_back, this);

		// A missing extra falls back to CASH_PAY; any value not matched below gets the cash label,
		// but payMode keeps its raw value and is forwarded as is.
		payMode = getIntent().getIntExtra("payMode", QuickSaleFragment.CASH_PAY);
		TextView txtPayMode = (TextView) findViewById(R.id.tv_input_money_pay_mode);
		switch (payMode) {
		case QuickSaleFragment.WX_PAY:
			txtPayMode.setText("微信收款");
			break;
		case QuickSaleFragment.ALI_PAY:
			txtPayMode.setText("支付宝收款");
			break;
		case QuickSaleFragment.CARD_PAY:
			txtPayMode.setText("刷卡收款");
			break;
		default:
			txtPayMode.setText("现金收款");
			break;
		}
		mEdtMoney = (EditText) findViewById(R.id.et_input_money);
		TextViewUtil.addInputLimitTwoDecimal(mEdtMoney);
		Button btnSure = (Button) findViewById(R.id.btn_input_money_sure);
		btnSure.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any failure below shows a toast and returns, leaving the screen open for another try.
		String text = mEdtMoney.getText().toString().trim();
		if (TextUtils.isEmpty(text)) {
			ToastUtil.toastShort(this, "请输入金额");
			return;
		}
		double money;
		try {
			// parseDouble throws on text such as "." and that message is shown as the toast;
			// anything thrown by checkPrice is shown the same way.
			money = NumUtil.getNum(Double.parseDouble(text));
			NumUtil.checkPrice(money);
		} catch (Exception e) {
			ToastUtil.toastShort(this, e.getMessage());
			return;
		}
		// Text such as "0" or "0.00" parses without error, so zero is rejected here.
		if (money <= 0) {
			ToastUtil.toastShort(this, "请输入金额");
			return;
		}
		Intent intent = new Intent(this, CollectMoneyActivity.class);
		intent.putExtra("payMode", payMode);
		intent.putExtra("collect_money", money);
		startActivity(intent);
		// Finishing here means Back from the collection screen does not return to this amount
		// screen.
		finish();
	}

	@Override
	public void onTopBarLeftClick() {
		finish();
	}
}
