package com.pelvabex.pos.ui.activity.receipt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.misatec.cs.biz.enumType.DiscountType;

import java.sql.Timestamp;

/**
 * 小票预览与收款：界面和流程见 CopyOfReceiptPreViewActivity，这里是开单界面和快速收款打开它的入口。
 */
public class ReceiptPreViewActivity extends CopyOfReceiptPreViewActivity {

	public static void startActivity(Context context, DiscountType discountType, double discountAmount,
			double discountPercent, double pay, double paid, long customerID, Timestamp SO_Date, String SO_RemarkText) {
		context.startActivity(newIntent(context, discountType, discountAmount, discountPercent, pay, paid, customerID,
				SO_Date, SO_RemarkText));
	}

	public static void startActivityForResult(Context context, DiscountType discountType, double discountAmount,
			double discountPercent, double pay, double paid, long customerID, Timestamp SO_Date, String SO_RemarkText,
			int requestCode) {
		((Activity) context).startActivityForResult(newIntent(context, discountType, discountAmount, discountPercent,
				pay, paid, customerID, SO_Date, SO_RemarkText), requestCode);
	}

	/**
	 * 附加数据的键与 CopyOfReceiptPreViewActivity.getIntentData 读取的一致
	 */
	private static Intent newIntent(Context context, DiscountType discountType, double discountAmount,
			double discountPercent, double pay, double paid, long customerID, Timestamp SO_Date, String SO_RemarkText) {
		Intent intent = new Intent(context, ReceiptPreViewActivity.class);
		intent.putExtra("discountType", discountType);
		intent.putExtra("discountAmount", discountAmount);
		intent.putExtra("discountPercent", discountPercent);
		intent.putExtra("pay", pay);
		intent.putExtra("paid", paid);
		intent.putExtra("customerID", customerID);
		intent.putExtra("sO_Date", SO_Date);
		intent.putExtra("sO_RemarkText", SO_RemarkText);
		return intent;
	}
}
