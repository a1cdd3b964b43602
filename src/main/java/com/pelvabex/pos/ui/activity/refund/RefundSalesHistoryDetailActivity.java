/*
 * Shows one sales-return sheet from history and lets the user void it. addBody inflates the
 * layout, then runs initTitle, initView and initData in that order, so the views exist before
 * initData reads the transaction ID from the intent and requests the header and its detail lines.
 * When the response carries a header, refreshView fills the text views and rebuilds the list
 * adapter. The void button checks the loaded header's status, asks for confirmation in a dialog,
 * then sends a cancel request and closes the screen when the server answers with code 200.
 */
package com.pelvabex.pos.ui.activity.refund;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.api.sales.SalesAPI;
import com.misatec.cs.biz.api.sales.V_SOHeader;
import com.misatec.cs.biz.api.salesreturn.CancelReturnSOHeaderParam;
import com.misatec.cs.biz.api.salesreturn.CancelReturnSOHeaderResult;
import com.misatec.cs.biz.api.salesreturn.GetReturnSOHeaderHistoryDetailParam;
import com.misatec.cs.biz.api.salesreturn.GetReturnSOHeaderHistoryDetailResult;
import com.misatec.cs.biz.api.salesreturn.SaleReturnApi;
import com.misatec.cs.biz.api.salesreturn.ViewReturnSOHistoryDetail;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ResUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.adapter.refund.RefundSalesHistoryDetailAdapter;
import com.pelvabex.pos.ui.dialog.SimpleChooseDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;

import java.util.ArrayList;
import java.util.List;

/**
 *  功能：销售退货单历史明细
 */
public class RefundSalesHistoryDetailActivity extends BaseFragmentTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener, View.OnClickListener {
    /**
     * Message codes for the handler: GET_DATA_SUCCESS redraws the view, and
     * HAS_REFUND_SALES_VOUCHER shows a long toast saying the sheet has an outstanding balance and
     * cannot be returned.
     */
    private static final int GET_DATA_SUCCESS = 0X11;
    protected static final int HAS_REFUND_SALES_VOUCHER = 2;
    private TextView tvDate;
    private TextView tvBillNumber;
    private TextView tvCompany;
    private TextView tvContact;
    private TextView tvMoneyPlan;
    private TextView tvMoneyAct;

    private ListView SalesHistoryItemDetailListView;
    private RefundSalesHistoryDetailAdapter detailAdapter;

    //  填充数据
    private V_SOHeader header;
    /**
     * Both are filled by getListViewData: header stays null until a response carries one, which
     * onClick checks before voiding, and after a 200 response detailList is an empty list rather
     * than null when the server sends no lines.
     */
    private List<ViewReturnSOHistoryDetail> detailList;

    //  删除(作废)
    private LinearLayout mllInvalidBtn;

    // 数据
    private long transID;
    private Context mContext;
    /**
     * These IDs are read again from UserManager each time a void request is built.
     */
    private int user_ID;
    private int merchant_ID;
    private long store_ID;

    /**
     * The callback runs on the looper of the thread that creates the activity, and returning false
     * lets Handler.handleMessage run after it.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

                case GET_DATA_SUCCESS:
                    refreshView();
                    break;
                case HAS_REFUND_SALES_VOUCHER:
                    ToastUtil.toastLong(RefundSalesHistoryDetailActivity.this, "单据已有欠款,不能退货!");
                    break;
            }

            return false;
        }
    });


    @Override
    public void addBody(ViewGroup body) {
        // The layout is the purchase-return history detail layout, so the view IDs used below
        // carry purchase names.
        getLayoutInflater().inflate(R.layout.aty_refund_purchase_history_detail, body);

        // mContext is set before initView and initData because the network callbacks, toasts and
        // the confirmation dialog all use it.
        mContext = this;

        //  设置抬头
        initTitle();

        //  初始化控件
        initView();


        //  初始化数据
        initData();
    }


    private void initTitle() {
        //  设置标题
        mTopBar.setTitle(R.string.history_detail);

        //  设置返回按钮
        mTopBar.setLeftButton(R.drawable.btn_back, this);


    }

    @Override
    public void onTopBarLeftClick() {
        finishView();
    }

    private void initView() {
        tvDate = (TextView) findViewById(R.id.tv_refund_purchase_history_date);
        tvBillNumber = (TextView) findViewById(R.id.tv_refund_purchase_history_number);
        // In this layout the supplier, receivable and received slots show the customer, planned
        // refund and actual refund.
        tvCompany = (TextView) findViewById(R.id.tv_refund_purchase_history_supplier);
        tvContact = (TextView) findViewById(R.id.tv_refund_purchase_history_contact);
        tvMoneyPlan = (TextView) findViewById(R.id.tv_refund_purchase_history_receivable);
        tvMoneyAct = (TextView) findViewById(R.id.tv_refund_purchase_history_received);

        SalesHistoryItemDetailListView = (ListView) findViewById(R.id.lsv_refund_purchase_history_detail);

        mllInvalidBtn = (LinearLayout) findViewById(R.id.aty_sale_history_detail_invalid);
        mllInvalidBtn.setOnClickListener(this);

        // The void button stays visible unless the caller passes false for is_show_voided_button.
        if (!getIntent().getBooleanExtra("is_show_voided_button", true)) {
            mllInvalidBtn.setVisibility(View.GONE);
        }
    }

    private void initData() {

        //  获取传递数据
        Intent intent = getIntent();
        // The ID is read under the key "Long", the simple name of Long; without that extra it is
        // 0, and the 0 is still sent in the request.
        transID = intent.getLongExtra(Long.class.getSimpleName(), 0);

        //  获取网络数据
        getListViewData(transID);
    }

    //  获取网络数据
    private void getListViewData(long SO_ID) {
        // The wait dialog opened here is closed in both onSuccess and onFailure; the request
        // carries the transID field and the current user's merchant ID.
        showWaitDialog();
        final int merchant_ID = UserManager.getInstance().getCurrentUser().getMerchant_ID();
        GetReturnSOHeaderHistoryDetailParam param = new GetReturnSOHeaderHistoryDetailParam();
        param.setMerchant_ID(merchant_ID);
        param.setSO_ID(transID);
        SaleReturnApi.getReturnSOHeaderHistoryDetail(param, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                GetReturnSOHeaderHistoryDetailResult result =
                        SalesAPI.getAPIResultFromJson(responseInfo.result, GetReturnSOHeaderHistoryDetailResult.class);

                if (result.Code == 200) {
                    GetReturnSOHeaderHistoryDetailResult.GetReturnSOHeaderHistoryDetailResultData data = result.Data;
                    V_SOHeader Header = null;
                    List<ViewReturnSOHistoryDetail> Detail = new ArrayList<>();

                    // Detail lines are only taken when a header is present and the list is
                    // non-empty; a missing header leaves header null, so refreshView is skipped
                    // and the screen keeps whatever it showed before.
                    if (result.Data != null) {
                        if (data.getHeader() != null) {

                            Header = data.getHeader();

                            if (data.getDetail() != null) {
                                if (data.getDetail().size() > 0) {
                                    Detail = data.getDetail();
                                }
                            }
                        }
                    }

                    header = Header;
                    detailList = Detail;

                    //header,detailList 赋值完毕
                    if (header != null) {
                        refreshView();
                    }
                } else {
                    // Any code other than 200 only closes the wait dialog, with no message to the
                    // user.
                    int code = result.Code;
                }
                dismissWaitDialog();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.toastShort(mContext, s);
                dismissWaitDialog();
            }
        });
    }

    private void refreshView() {
        // Each line fills a format string resource; the date passes through
        // DateTimeUtil.getTimeStrForElevenLen and the two amounts through NumUtil.getNumString
        // before formatting.
        tvDate.setText(ResUtil.getFormatString(R.string.date_f, DateTimeUtil.getTimeStrForElevenLen(header.getSO_Date())));
        tvBillNumber.setText(ResUtil.getFormatString(R.string.bill_f, header.getSO_Number()));
        tvCompany.setText(ResUtil.getFormatString(R.string.customer_f, header.getVIP_Name()));
        tvContact.setText(ResUtil.getFormatString(R.string.linkman_f, header.getVIP_Contact()));
        tvMoneyPlan.setText(ResUtil.getFormatString(R.string.refund_plan_f, NumUtil.getNumString(header.getSO_PlanAmount())));
        tvMoneyAct.setText(ResUtil.getFormatString(R.string.refund_act_f, NumUtil.getNumString(header.getSO_ActualAmount())));
        setAdapter();//刷新ListView显示
    }

    //  初始化listview 的adapter
    private void setAdapter() {
        // A new adapter is built on every refresh, so each response replaces the shown lines
        // rather than adding to them.
        detailAdapter = new RefundSalesHistoryDetailAdapter(detailList);
        SalesHistoryItemDetailListView.setAdapter(detailAdapter);
    }


    private void deleteHistoryItem(long SO_ID) {

        // The button is disabled while the cancel request is running to block repeated taps, and
        // both callbacks enable it again.
        mllInvalidBtn.setEnabled(false);
        showWaitDialog();
        user_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
        merchant_ID = UserManager.getInstance().getCurrentUser().getMerchant_ID();
        store_ID = UserManager.getInstance().getCurrentStore().getStore_ID();
        CancelReturnSOHeaderParam param = new CancelReturnSOHeaderParam();
        param.setMerchant_ID(merchant_ID);
        param.setSO_ID(SO_ID);
        param.setStore_ID(store_ID);
        param.setUser_ID(user_ID);
        SaleReturnApi.cancelReturnSOHeader(param, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                CancelReturnSOHeaderResult result = SalesAPI.getAPIResultFromJson(responseInfo.result, CancelReturnSOHeaderResult.class);
                // On code 200 the server message is shown and the screen closes; on 500 only the
                // message is shown; any other code shows nothing. The button and the wait dialog
                // are restored in every case.
                if (result.Code == 200) {

                    ToastUtil.toastShort(mContext, result.Message);
                    //  删除成功，关闭页面
                    finishView();

                } else if (result.Code == 500) {

                    ToastUtil.toastShort(mContext, result.Message);
                }
                mllInvalidBtn.setEnabled(true);
                dismissWaitDialog();
            }

            @Override
            public void onFailure(HttpException e, String s) {

                ToastUtil.toastShort(mContext, s);
                mllInvalidBtn.setEnabled(true);
                dismissWaitDialog();
            }
        });
    }


    //  对话框设置
    private void ShowDeleteDialog() {
        SimpleChooseDialog dialog = new SimpleChooseDialog();
        dialog.setTitle(R.string.remind);
        dialog.setMessage("您确定要作废该收款单么？");
        dialog.setButtonName(R.string.sure);
        // Only confirming starts the void; closing the dialog any other way leaves the sheet
        // untouched.
        dialog.setOnConfirmListener(new SimpleChooseDialog.OnChooseListener() {
            @Override
            public void onConfirm() {
                //  提交删除的业务单据到网络
                mllInvalidBtn.setEnabled(false);
                deleteHistoryItem(transID);
            }
        });

        // The cast needs this activity to be a FragmentActivity, since mContext is set to this in
        // addBody.
        dialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "delete");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.aty_sale_history_detail_invalid:

                // A tap before the header has loaded is only logged.
                if (header == null) {
                    LogUtils.d("选择的单据为null");
                    return;
                }

                // Any status other than 1 is treated as already voided and refused with a toast;
                // only status 1 opens the confirmation dialog.
                if (header.getSO_Status() != 1) {
                    //  该单据已经作废
                    ToastUtil.toastShort(mContext, "已作废的单据不能重复作废");
                } else {
                    //  该单据未作废
                    ShowDeleteDialog();
                }
                break;
        }
    }

    //  控制关闭返回
    private void finishView() {
        finish();
    }
}
