package com.pelvabex.pos.ui.activity.sales;

import android.content.Context;
import android.content.Intent;

/**
 * 销售单详情：界面和流程（单头、商品、打印、作废）见 CopyOfSalesHistoryDetailActivity，这里是销售历史打开它的入口。
 * 附加数据 "Long" 为销售单ID，"is_show_voided_button" 为 false 时不显示作废。
 */
public class SalesHistoryDetailActivity extends CopyOfSalesHistoryDetailActivity {

	public static void startActivity(Context context, long SO_ID) {
		Intent intent = new Intent(context, SalesHistoryDetailActivity.class);
		intent.putExtra(Long.class.getSimpleName(), SO_ID);
		context.startActivity(intent);
	}
}
