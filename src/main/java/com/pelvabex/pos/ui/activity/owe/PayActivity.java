/*
 * Confirms payment of one or more owed bills passed in as a serialized V_HeaderForPay list,
 * pre-filling the amount with their combined remaining debt. addBody wires the views and calls
 * init, which reads the list and lets calculateTotal fill the summary fields plus one label per
 * bill number. Saving checks the entered amount against the remaining total and builds a
 * PayOweEntity with the chosen or current time. It then runs VoucherManager.payOwe on the database
 * executor through PayAsyncTask. On success the activity returns RESULT_OK and closes; on failure
 * it stays open.
 */
package com.pelvabex.pos.ui.activity.owe;

import android.app.Activity;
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

public class PayActivity extends BaseFragmentTitleTopBarActivity
        implements BaseTopBar.OnTopBarLeftClickListener, BaseTopBar.OnTopBarRightClickListener,
        View.OnClickListener {
    private TextView mTxtTime;
    private TextView mTxtAssoicate;
    private TextView mTxtOriginal;
    private TextView mTxtActual;
    private EditText mEdtRemain;
    private LinearLayout mLinBillContainer;
    private ArrayList<V_HeaderForPay> mListPay;
    /**
     * Sum of the bills' remaining amounts. calculateTotal adds into it starting from the field's
     * default 0, so it relies on that method running once per activity.
     */
    private double mTotalRemain;


    @Override
    public void addBody(ViewGroup $parent) {

        // 加载布局文件
        getLayoutInflater().inflate(R.layout.activity_pay, $parent);

        // 设置Title
        mTopBar.setTitle(R.string.pay);
        // 设置左上角图标
        mTopBar.setLeftButton(R.drawable.btn_back, this);
        // 设置右上角图标
        mTopBar.setRightButton(R.drawable.ic_stock_history, this);

        // 获取控件
        mTxtTime = (TextView) $parent.findViewById(R.id.activity_pay_txtTime);
        mEdtRemain = (EditText) $parent.findViewById(R.id.activity_pay_edtRemain);
        mTxtAssoicate = (TextView) $parent
                .findViewById(R.id.activity_pay_txtAssoicate);
        mTxtOriginal = (TextView) $parent
                .findViewById(R.id.activity_pay_txtOriginal);
        mTxtActual = (TextView) $parent
                .findViewById(R.id.activity_pay_txtActual);
        mLinBillContainer = (LinearLayout) $parent
                .findViewById(R.id.activity_pay_linBillContainer);

        // 设置监听
        $parent.findViewById(R.id.activity_pay_relTime).setOnClickListener(this);
        $parent.findViewById(R.id.activity_pay_linSave).setOnClickListener(this);
        // 加载数据
        init();
    }

    /**
     * 加载数据
     */
    private void init() {
        // The bill list is expected in the extras under the simple name of V_HeaderForPay.
        Bundle bundle = getIntent().getExtras();
        // 设置时间
        mTxtTime.setText(DateTimeUtil.getSimpleTimeString());
        // 获取数据
        mListPay = (ArrayList<V_HeaderForPay>) bundle.getSerializable(
                V_HeaderForPay.class.getSimpleName());
        // 计算和
        calculateTotal();
    }

    /**
     * 计算和
     */
    private void calculateTotal() {
        double totalPlan = 0;
        double totalActual = 0;
        // Example: remaining amounts of 30.5 and 20 give mTotalRemain 50.5, which pre-fills the
        // editable amount, while the plan and actual sums only fill read-only labels.
        for (int i = 0; i < mListPay.size(); i++) {
            totalPlan += mListPay.get(i).getPlanAmount();
            totalActual += mListPay.get(i).getActualAmount();
            mTotalRemain += mListPay.get(i).getRemainAmount();
        }
        // The related name is taken from the first bill, so the list must hold at least one entry.
        V_HeaderForPay header = mListPay.get(0);
        // 设置关联人
        mTxtAssoicate.setText(header.getRelatedName());
        // 设置原始金额
        mTxtOriginal.setText(NumUtil.getNumString(totalPlan));
        // 设置实际金额
        mTxtActual.setText(NumUtil.getNumString(totalActual));
        // 设置剩余欠款
        mEdtRemain.setText(NumUtil.getNumString(mTotalRemain));
        // 设置账单号
        for (int i = 0; i < mListPay.size(); i++) {
            header = mListPay.get(i);
            // Inflating with a null parent leaves the view without layout params, so the
            // LinearLayout params are read only after addView has given it the container's
            // defaults; the right margin then spaces the bill numbers apart.
            TextView textBill = (TextView) getLayoutInflater().inflate(
                    R.layout.owe_bill_item, null);
            textBill.setText(header.getTransNumber());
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
        Intent intent = new Intent(this, PayHistoryActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_pay_relTime:
                // 设置时间
                PickTimeDialog dialog = new PickTimeDialog();
                dialog.setOnTimePickListener(new PickTimeDialog.onDatePickListener() {
                    @Override
                    public void onPickFinish(String $date) {
                        mTxtTime.setText($date);
                    }
                });
                dialog.show(getSupportFragmentManager(), "PickTimeDialog");
                break;
            case R.id.activity_pay_linSave:
                // 实际付款金额
                double payAmount = NumUtil.getPrice(
                        mEdtRemain.getText().toString().trim());
                // The total is passed through getNumString and then getPrice, the same form the
                // displayed amount takes, so both sides are compared alike; an amount equal to or
                // below the remaining debt is accepted.
                if (NumUtil.getPrice(NumUtil.getNumString(mTotalRemain)) >= payAmount) {
                    // 实际付款金额小于等于欠款金额
                    // 存储付款单
                    PayOweEntity payOwe = new PayOweEntity();
                    // 来源时间
                    String time = getEdtText(mTxtTime);
                    // Empty text, or text equal to the current simple time string, counts as no
                    // pick and stores the current time; any other text is parsed as the picked
                    // time.
                    if (time == null || time.equals("")
                            || time.equals(DateTimeUtil
                            .getSimpleTimeString())) {
                        payOwe.setPayTime(DateTimeUtil.getCurrentTime());
                    } else {
                        payOwe.setPayTime(DateTimeUtil.getSimpleTimestampFromString
                                (getEdtText(mTxtTime)));
                    }
                    // 总收款金额
                    payOwe.setTotalPayMoney(payAmount);
                    // 欠款单集合
                    payOwe.setV_HeaderForPayList(mListPay);

                    // The task runs on the shared database executor rather than AsyncTask's
                    // default one, and payOwe's boolean decides whether the screen closes.
                    new PayAsyncTask().executeOnExecutor(ExecutorUtils.getDBExecutor(), payOwe);
                } else {
                    // An amount above the remaining debt is rejected with a toast, and nothing is
                    // saved.
                    ToastUtil.toastLong(this, R.string.amount_exceed);
                    return;
                }
                break;
        }
    }

    /**
     * 付款异步线程
     */
    private class PayAsyncTask extends AsyncTask<PayOweEntity, Void, Boolean> {

        @Override
        protected Boolean doInBackground(PayOweEntity... params) {
            // 付款
            return VoucherManager.payOwe(params[0]);
        }

        @Override
        protected void onPreExecute() {
            showWaitDialog();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The wait dialog shown in onPreExecute is closed first. Success then reports
            // RESULT_OK so the caller can refresh, and failure keeps the screen open for another
            // try.
            dismissWaitDialog();
            // 结果
            if (result) {
                ToastUtil.toastShort(PayActivity.this, R.string.pay_success);
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                ToastUtil.toastShort(PayActivity.this, R.string.pay_failure);
            }
            super.onPostExecute(result);
        }

    }

}
