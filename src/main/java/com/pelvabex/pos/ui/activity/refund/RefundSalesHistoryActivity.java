/*
 * Sales-return history screen that inherits all its behaviour from RefundHistoryActivity.
 */
package com.pelvabex.pos.ui.activity.refund;

public class RefundSalesHistoryActivity extends RefundHistoryActivity {

}
