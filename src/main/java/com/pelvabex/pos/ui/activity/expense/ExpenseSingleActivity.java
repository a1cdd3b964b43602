/*
 * Shows one expense or income voucher and lets the user void it. addBody inflates the layout,
 * binds the views and then calls initData, which reads the current merchant and store, takes the
 * voucher id and the income flag from the launching intent, and starts getHistoryDetail. That
 * request's callback fills the bound text views, so the views must be bound before initData runs.
 * Tapping the void area opens a confirm dialog, and only a confirm calls DeleteHistory, which on
 * success returns RESULT_OK and closes the screen.
 */
package com.pelvabex.pos.ui.activity.expense;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.activity.manager.ExpenseManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.api.utils.APIParamsUtil;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.VoucherDetail;
import com.misatec.cs.entities.api.ExpenseHeadResultData;
import com.misatec.cs.entities.api.ExpenseResult;
import com.misatec.cs.ui.entity.ExpenseHistory;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.dialog.SimpleChooseDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.util.LogUtil;
import com.pelvabex.pos.util.ResUtil;

public class ExpenseSingleActivity extends BaseFragmentTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener, View.OnClickListener {

    /**
     * Voucher id taken from the intent, shared by the detail request and the delete request; 0
     * when the extra is missing.
     */
    private long VH_ID;
    /**
     * Merchant of the logged-in user, sent with both requests.
     */
    private int merchant_ID;
    private long store_ID;


    private TextView mTxtDate;
    private TextView mTxtBill;
    private TextView mTxtPayAmount;
    private TextView mTxtExpenseName;
    private LinearLayout mLyInvalid;
    private LinearLayout mLyCancle;

    private Context context;
    /**
     * Picks the amount label: true uses inamount, false uses payamount.
     */
    private boolean inCome;

    @Override
    public void addBody(ViewGroup frameLayout) {

        // Inflated straight into frameLayout, so the findViewById calls below search the new
        // layout.
        getLayoutInflater().inflate(R.layout.expense_history_item, frameLayout);
        mTopBar.setTitle(R.string.bill_detail);
        mTopBar.setLeftButton(R.drawable.btn_back, this);

        // 日期
        mTxtDate = (TextView) frameLayout.findViewById(R.id.expense_history_item_txtDate);
        // 订单号码
        mTxtBill = (TextView) frameLayout.findViewById(R.id.expense_history_item_txtBill);
        //费用名称
        mTxtExpenseName = (TextView) frameLayout.findViewById(R.id.expense_history_item_txtExpenseName);
        //支出
        mTxtPayAmount = (TextView) frameLayout.findViewById(R.id.expense_history_item_txtPayAmount);
        //作废
        mLyInvalid = (LinearLayout) frameLayout.findViewById(R.id.activity_expense_history_detail_invalid);
        // Taps on this area go to onClick, which matches this same id.
        mLyInvalid.setOnClickListener(this);

        // Kept so the anonymous request callbacks can show toasts against this activity.
        context = this;
        // Runs last because the detail callback writes into the views bound above.
        initData();
    }


    public void initData() {
        merchant_ID = UserManager.getInstance().getCurrentUser().getMerchant_ID();
        store_ID = UserManager.getInstance().getCurrentStore().getStore_ID();
        Intent intent = getIntent();
        // The extra key is the class's simple name, "ExpenseSingleActivity", so the caller must
        // use the same key.
        VH_ID = intent.getLongExtra(ExpenseSingleActivity.class.getSimpleName(), 0);
        // If the caller leaves out "COST", the flag defaults to true and the amount shows with the
        // income label.
        inCome = intent.getBooleanExtra("COST", true);
        getHistoryDetail();
    }

    private void getHistoryDetail() {
        // Every branch of the callback below dismisses this dialog, whether the request succeeds,
        // gets a non-200 code or fails on the network.
        showWaitDialog();
        //获取费用历史明细信息
        ExpenseManager.getExpenseDetailFromAPI(merchant_ID, VH_ID, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ExpenseResult.ExpenseDetaildata resultDetail = APIParamsUtil.getHttpResultFromJson(responseInfo.result, ExpenseResult.ExpenseDetaildata.class);
                LogUtil.logD("arg0.result----" + responseInfo.result);
                dismissWaitDialog();
                // Only Code 200 counts as success; any other code toasts the server's Message.
                if (resultDetail.Code == 200) {
                    ExpenseHeadResultData detail = resultDetail.Data;
                    VoucherDetail vd = detail.Header;
                    dismissWaitDialog();
                    // With a null Header the views keep the layout's own text, and the wait dialog
                    // is still closed.
                    if (vd != null) {
                        mTxtBill.setText(ResUtil.getFormatString(R.string.bill_f, vd.getVH_Number()));
                        if (inCome) {
                            mTxtPayAmount.setText(ResUtil.getFormatString(R.string.inamount, vd.getVD_TransAmount()));
                        } else {
                            mTxtPayAmount.setText(ResUtil.getFormatString(R.string.payamount, vd.getVD_TransAmount()));
                        }
                        mTxtExpenseName.setText(ResUtil.getFormatString(R.string.expensename, vd.getTopProductSkuName()));
                        // The raw transaction date goes through
                        // DateTimeUtil.getTimeStrForElevenLen before it is put into the date_f
                        // format.
                        mTxtDate.setText(ResUtil.getFormatString(R.string.date_f, DateTimeUtil.getTimeStrForElevenLen(vd.getVH_TransDate())));
                    }

                } else {
                    ToastUtil.toastShort(context, resultDetail.Message);
                    dismissWaitDialog();
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // Transport failures give a generic network prompt, not the server's text.
                ToastUtil.toastShort(context, R.string.check_network);
                dismissWaitDialog();
            }

        });

    }

    /**
     * 左上角返回按钮
     */
    @Override
    public void onTopBarLeftClick() {
        finish();
    }

    /**
     * 作废按钮点击
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_expense_history_detail_invalid:      //点击 作废按钮
                //显示Dialog 提示用户 是否确定作废该费用

                SimpleChooseDialog chooseDialog = new SimpleChooseDialog();
                chooseDialog.setTitle(R.string.is_delet_expense);
                chooseDialog.setButtonName(R.string.abolish);
                chooseDialog.setOnConfirmListener(new SimpleChooseDialog.OnChooseListener() {

                    @Override
                    public void onConfirm() {
                        // The void request is sent only after the user confirms in the dialog.
                        DeleteHistory();
                    }
                });
                // Shown on the support fragment manager with the tag "delete_expense".
                chooseDialog.show(getSupportFragmentManager(), "delete_expense");
                break;

        }
    }

    /**
     * 作废费用
     */
    private void DeleteHistory() {
        // The void request carries only the merchant id and the voucher id.
        ExpenseHistory expenseHistory = new ExpenseHistory();
        expenseHistory.setMerchant_ID(merchant_ID);
        expenseHistory.setVH_ID(VH_ID);
        ExpenseManager.deleteExpenseFromAPI(expenseHistory, new RequestCallBack<String>() {


            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                ExpenseResult resultinfo = APIParamsUtil.getHttpResultFromJson(arg0.result, ExpenseResult.class);
                LogUtil.logD("arg0.result---" + arg0.result);
                // On 200 the server's message is toasted, RESULT_OK goes back to the caller and
                // the screen closes.
                if (resultinfo.Code == 200) {
                    ToastUtil.toastShort(context, resultinfo.Message);
                    setResult(RESULT_OK);
                    finish();

                } else {
                    // Other codes ignore the server's Message and show data_fail_f filled with the
                    // dialog_delet text.
                    ToastUtil.toastShort(context, ResUtil.getFormatString(R.string.data_fail_f, ResUtil.getString(R.string.dialog_delet)));

                }

            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // No wait dialog is shown for the void request, so there is nothing to dismiss
                // here.
                ToastUtil.toastShort(context, R.string.check_network);

            }
        });

    }
}
