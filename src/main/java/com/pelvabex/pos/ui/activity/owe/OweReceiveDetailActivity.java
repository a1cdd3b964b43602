/*
 * Shows a member's unsettled receivable bills, lets the user tick some or all of them, and hands
 * the chosen set to ReceiveMoneyActivity for collection. addBody wires the views and starts the
 * first load. After that, every search edit and every successful collection re-runs
 * getAllReceiveDetail, whose reply replaces mListOwe and rebuilds the adapter. The adapter reports
 * a total amount back through its choose listener. Because mListOwe is the very list the adapter
 * was built from, header taps index into it directly. A collection that comes back with RESULT_OK
 * is passed on to this activity's own caller.
 */
package com.pelvabex.pos.ui.activity.owe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.biz.api.OweApi;
import com.misatec.cs.biz.api.utils.APIParamsUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.api.owe.SaveOweParam;
import com.misatec.cs.entities.api.owe.VIPReceiveDetailResult;
import com.misatec.cs.entities.biz.V_VIPSettleDetail;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.activity.purchase.PurchaseHistoryProdListActivity;
import com.pelvabex.pos.ui.activity.refund.RefundPurchaseHistoryDetailActivity;
import com.pelvabex.pos.ui.activity.sales.SalesHistoryDetailActivity;
import com.pelvabex.pos.ui.adapter.owe.OweReceiveDetailAdapter;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.util.LogUtil;

import java.util.List;

public class OweReceiveDetailActivity extends BaseFragmentTitleTopBarActivity
        implements BaseTopBar.OnTopBarLeftClickListener, BaseTopBar.OnTopBarRightClickListener, TextWatcher,
        View.OnClickListener, OweReceiveDetailAdapter.OnHeaderClickListener {
    private ListView mLsvOwe;
    private EditText mEdtSearch;
    private TextView mTxtTotalAmount;

    private OweReceiveDetailAdapter mOweAdapter;
    /**
     * Latest bill list accepted from the server; the same instance is handed to the adapter, so
     * positions reported to onHeaderClick index straight into it.
     */
    private List<V_VIPSettleDetail> mListOwe;
    private Intent mIntent;
    /**
     * Trimmed search text sent with each request; it stays null until the first edit and is passed
     * to the API as it is.
     */
    private String mSearch;
    private int mRequestSeq;
    /**
     * Member ID read from the launching intent under the key "Long"; it is 0 when that extra is
     * absent.
     */
    private long mVipID;

    @Override
    public void addBody(ViewGroup $parent) {
        // 加载布局文件
        getLayoutInflater().inflate(R.layout.activity_owe_detail, $parent);
        // 设置Title
        mTopBar.setTitle(R.string.no_receive_bill);
        // 设置左上角图标
        mTopBar.setLeftButton(R.drawable.btn_back, this);
        // 设置右上角全部
        mTopBar.setRightText(R.string.choose_all, this);

        // 获取控件
        mLsvOwe = (ListView) $parent.findViewById(R.id.activity_owe_lsvList);
        mEdtSearch = (EditText)
                $parent.findViewById(R.id.activity_owe_edtsearch);
        mTxtTotalAmount = (TextView)
                $parent.findViewById(R.id.activity_owe_txtTotalAmount);
        $parent.findViewById(R.id.activity_owe_btnSure).setOnClickListener(this);


        // 设置监听
        mEdtSearch.addTextChangedListener(this);

        // 获取参数
        mVipID = getIntent().getLongExtra(Long.class.getSimpleName(), 0);
        // 加载数据
        resetData();
    }

    /**
     * 加载数据
     */
    private void resetData() {
        // 获取待收款单据
        getAllReceiveDetail();
    }

    /**
     * 获取待收账款单据
     */
    private void getAllReceiveDetail() {
        // 显示正在打开对话框
        showWaitDialog();
        // Every text change reaches here, so one request goes out per edit and nothing earlier is
        // cancelled. Only the reply to the latest request rebuilds the list.
        final int seq = ++mRequestSeq;
        // The member ID and search text are read when the request is sent, so each request carries
        // whatever filter was current at that moment.
        OweApi.getVIPReceiveDetailListFromAPI(mVipID, mSearch,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> $responseInfo) {
                        LogUtil.logD($responseInfo.result);
                        // Every reply, stale or not, dismisses the wait dialog before the
                        // staleness check below.
                        dismissWaitDialog();
                        if (seq != mRequestSeq) {
                            return;
                        }
                        VIPReceiveDetailResult result = APIParamsUtil
                                .getHttpResultFromJson($responseInfo.result, VIPReceiveDetailResult.class);
                        // Only code 200 replaces the list; code 500 shows the server's message and
                        // keeps the old list, and any other code changes nothing.
                        if (result.Code == 200) {
                            // 成功返回数据
                            mListOwe = result.Data;
                            setAdapter();
                        } else if (result.Code == 500) {
                            ToastUtil.toastLong(OweReceiveDetailActivity.this, result.Message);
                        }
                    }

                    @Override
                    public void onFailure(HttpException $error, String $strMsg) {
                        LogUtil.logD($strMsg);
                        dismissWaitDialog();
                        ToastUtil.toastLong(OweReceiveDetailActivity.this,
                                R.string.check_network);
                    }
                });
    }

    /**
     * 设置Adapter
     */
    private void setAdapter() {
        // A fresh adapter is built on every successful load, so ticks made in the previous list
        // are not carried over.
        mOweAdapter = new OweReceiveDetailAdapter(mListOwe);
        mOweAdapter.setOnHeaderClickListener(this);
        mLsvOwe.setAdapter(mOweAdapter);
        // The adapter reports a total amount through this listener, and it is shown formatted in
        // the total label.
        mOweAdapter.setOnChooseListener(new OweReceiveDetailAdapter.OnChooseListener() {

            @Override
            public void onChoose(double $totalAmount) {
                mTxtTotalAmount.setText(NumUtil.getNumString($totalAmount));
            }
        });
    }

    @Override
    public void onTopBarLeftClick() {
        finish();
    }

    @Override
    public void onTopBarRightClick() {
        // 数据尚未加载时无可选内容
        if (mOweAdapter != null) {
            mOweAdapter.chooseAll();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_owe_btnSure:
                // 判断是否已经勾选数据
                if (mOweAdapter != null && mOweAdapter.getChooseOwe().getDetail().size() > 0) {
                    // 确定按钮
                    mIntent = new Intent(this, ReceiveMoneyActivity.class);
                    Bundle bundle = new Bundle();
                    // The adapter's getChooseOwe result is sent as a Serializable under the key
                    // "SaveOweParam", which is the simple name of SaveOweParam.
                    bundle.putSerializable(SaveOweParam.class.getSimpleName(),
                            mOweAdapter.getChooseOwe());
                    mIntent.putExtras(bundle);
                    // Request code 0 is never checked in onActivityResult; only the result code
                    // decides what happens.
                    startActivityForResult(mIntent, 0);
                } else {
                    // 没有勾选任何数据，toast提示
                    ToastUtil.toastLong(this, R.string.please_choose_list);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                // On success the caller is told as well, the total label is set back to the zero
                // string, and the list is reloaded with the current search text; other result
                // codes leave the screen as it is.
                setResult(Activity.RESULT_OK);
                mTxtTotalAmount.setText(R.string.rmb_zero);
                // 刷新数据
                resetData();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void beforeTextChanged(CharSequence $s, int $start, int $count,
                                  int $after) {
    }

    @Override
    public void onTextChanged(CharSequence $s, int $start, int $before,
                              int $count) {
        // The text is read from the field rather than from $s and then trimmed, so an edit that
        // only adds surrounding spaces sends the same filter but still fires a new request.
        mSearch = mEdtSearch.getText().toString().trim();
        resetData();
    }

    @Override
    public void afterTextChanged(Editable $s) {
    }

    @Override
    public void onHeaderClick(int $position) {
        V_VIPSettleDetail pay = mListOwe.get($position);
        // TransType picks the detail screen: "PX" opens the purchase product list, "PR" the
        // refund-purchase detail, and any other value the sales history detail.
        if (pay.getTransType().equals("PX")) {
            // 采购
            mIntent = new Intent(this, PurchaseHistoryProdListActivity.class);
        } else if (pay.getTransType().equals("PR")) {
            mIntent = new Intent(this, RefundPurchaseHistoryDetailActivity.class);
        } else {
            mIntent = new Intent(this, SalesHistoryDetailActivity.class);
        }
        // Every target gets the voided-button flag set to false and the transaction ID under the
        // key "Long", the same key this screen reads its own member ID from.
        mIntent.putExtra("is_show_voided_button", false);
        mIntent.putExtra(Long.class.getSimpleName(), pay.getTransID());
        startActivity(mIntent);
    }
}
