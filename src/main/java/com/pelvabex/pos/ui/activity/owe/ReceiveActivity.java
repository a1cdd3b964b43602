/*
 * Records a receipt against one or more outstanding bills passed in as a V_HeaderForPay list. init
 * reads the list, and calculateTotal sums the plan, actual and remaining amounts, fills the views
 * and adds one label per bill number. The editable amount starts at the total remaining and may
 * not go above it. On save, a PayOweEntity is built and handed to PayAsyncTask, which writes it
 * through VoucherManager.ReceiveOwe on the database executor. The top-bar right button opens
 * ReceiveHistoryActivity.
 */
package com.pelvabex.pos.ui.activity.owe;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misatec.cs.activity.manager.VoucherManager;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.ExecutorUtils;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ResUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.biz.V_HeaderForPay;
import com.misatec.cs.ui.entity.PayOweEntity;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.dialog.PickTimeDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;

import java.util.ArrayList;

public class ReceiveActivity extends BaseFragmentTitleTopBarActivity
        implements BaseTopBar.OnTopBarLeftClickListener, BaseTopBar.OnTopBarRightClickListener, View.OnClickListener {

    private LinearLayout mLinBillContainer;
    private TextView mTxtTime, mTxtAssoicate, mTxtOriginal, mTxtActual;
    private EditText mEdtRemain;
    private ArrayList<V_HeaderForPay> mListPay;
    /**
     * Built up only by calculateTotal, which init calls once. onClick uses it as the upper limit
     * for the typed amount.
     */
    private double mTotalRemain;

    @Override
    public void addBody(ViewGroup parent) {
        getLayoutInflater().inflate(R.layout.activity_receive, parent);
        mTopBar.setTitle(R.string.receive);
        mTopBar.setLeftButton(R.drawable.btn_back, this);
        mTopBar.setRightButton(R.drawable.ic_stock_history, this);

        mTxtTime = (TextView) parent.findViewById(R.id.activity_receive_txtTime);
        mEdtRemain = (EditText) parent.findViewById(R.id.activity_receive_txtRemain);
        mTxtAssoicate = (TextView) parent.findViewById(R.id.activity_receive_txtAssoicate);

        parent.findViewById(R.id.activity_receive_relTime).setOnClickListener(this);
        parent.findViewById(R.id.activity_receive_btnSave).setOnClickListener(this);
        init();
    }

    private void init() {
        Bundle bundle = getIntent().getExtras();

        mTxtTime.setText(DateTimeUtil.getSimpleTimeString());
        // The list is stored in the extras under V_HeaderForPay's simple class name, and the cast
        // is unchecked.
        mListPay = (ArrayList<V_HeaderForPay>) bundle.getSerializable(V_HeaderForPay.class.getSimpleName());
        calculateTotal();
    }

    /**
     * Example: two bills with remaining amounts 30 and 20 give mTotalRemain = 50, which also
     * becomes the starting value in the editable amount field.
     */
    private void calculateTotal() {
        double totalPlan = 0;
        double totalActual = 0;

        for (int i = 0; i < mListPay.size(); i++) {
            totalPlan += mListPay.get(i).getPlanAmount();
            totalActual += mListPay.get(i).getActualAmount();
            mTotalRemain += mListPay.get(i).getRemainAmount();
        }

        // The associate name comes from the first entry only, so the list must not be empty.
        V_HeaderForPay header = mListPay.get(0);

        mTxtAssoicate.setText(header.getRelatedName());
        mTxtOriginal.setText(NumUtil.getNumString(totalPlan));
        mTxtActual.setText(NumUtil.getNumString(totalActual));

        mEdtRemain.setText(NumUtil.getNumString(mTotalRemain));

        for (int i = 0; i < mListPay.size(); i++) {
            V_HeaderForPay pay = mListPay.get(i);
            // It is inflated with no parent. addView then gives it the container's default
            // LinearLayout params, which the cast reads so a right margin can be set.
            TextView textBill = (TextView) getLayoutInflater().inflate(R.layout.owe_bill_item, null);
            textBill.setText(pay.getTransNumber());
            mLinBillContainer.addView(textBill);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textBill.getLayoutParams();
            params.rightMargin = ResUtil.getDimens(R.dimen.storage_margin);
        }
    }

    @Override
    public void onTopBarLeftClick() {
        finish();
    }

    @Override
    public void onTopBarRightClick() {
        Intent intent = new Intent(this, ReceiveHistoryActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_receive_relTime:
                PickTimeDialog dialog = new PickTimeDialog();
                dialog.setOnTimePickListener(new PickTimeDialog.onDatePickListener() {

                    @Override
                    public void onPickFinish(String date) {
                        mTxtTime.setText(date);
                    }
                });
                dialog.show(getSupportFragmentManager(), "PickTimeDialog");
                break;
            case R.id.activity_receive_btnSave:
                // Both sides go through getNumString and then getPrice, so the total is rounded
                // the same way as the typed text. With a total of 50, typing 50 passes, and typing
                // 60 shows amount_exceed.
                double payAmount = NumUtil.getPrice(mEdtRemain.getText().toString().trim());
                if (NumUtil.getPrice(NumUtil.getNumString(mTotalRemain)) >= payAmount) {

                    // 保存到记录
                    PayOweEntity payOwe = new PayOweEntity();

                    String time = getEdtText(mTxtTime);
                    // An empty field, or one still showing today's default text, records the
                    // current time. A date picked with the dialog is turned into a timestamp
                    // instead.
                    if (time == null || time.equals("") || time.equals(DateTimeUtil.getSimpleTimeString()))
                        payOwe.setPayTime(DateTimeUtil.getCurrentTime());
                    else
                        payOwe.setPayTime(DateTimeUtil.getSimpleTimestampFromString(getEdtText(mTxtTime)));

                    payOwe.setTotalPayMoney(payAmount);
                    payOwe.setV_HeaderForPayList(mListPay);

                    // Runs on the shared DB executor rather than AsyncTask's default serial
                    // executor. onPreExecute and onPostExecute still run on the UI thread.
                    new PayAsyncTask().executeOnExecutor(
                            ExecutorUtils.getDBExecutor(), payOwe);

                } else {
                    ToastUtil.toastLong(this, R.string.amount_exceed);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Shows the wait dialog, saves the receipt through VoucherManager.ReceiveOwe, and on true
     * finishes with RESULT_OK. On false it only shows a toast, so the user can edit and save
     * again.
     */
    private class PayAsyncTask extends AsyncTask<PayOweEntity, Void, Boolean> {

        @Override
        protected Boolean doInBackground(PayOweEntity... params) {
            return VoucherManager.ReceiveOwe(params[0]);
        }

        @Override
        protected void onPreExecute() {
            showWaitDialog();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            dismissWaitDialog();
            if (result) {
                ToastUtil.toastShort(ReceiveActivity.this, "收款成功");
                setResult(RESULT_OK);
                finish();

            } else {
                ToastUtil.toastShort(ReceiveActivity.this, "收款失败");
            }
            super.onPostExecute(result);
        }
    }
}
