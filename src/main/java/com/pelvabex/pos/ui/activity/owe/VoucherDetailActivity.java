/*
 * Shows one receipt or payment voucher, looked up by the VH_ID passed in the Intent, and lets the
 * user open its lines or void it. init reads the ID and calls getDetailFromApi, whose Code 200
 * reply fills mVoucherResult and triggers setData. The same ID is used by deleteVoucherOnline.
 * onClick reads mVoucherResult to check whether the voucher may be deleted, so it returns early
 * until a reply has arrived. Tapping a detail line opens a history screen chosen by the line's
 * TransType.
 */
package com.pelvabex.pos.ui.activity.owe;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.biz.api.OweApi;
import com.misatec.cs.biz.api.utils.APIParamsUtil;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.api.BaseResult;
import com.misatec.cs.entities.api.owe.VoucherResult;
import com.misatec.cs.entities.biz.V_VoucherDetail;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.activity.purchase.PurchaseHistoryProdListActivity;
import com.pelvabex.pos.ui.activity.refund.RefundPurchaseHistoryDetailActivity;
import com.pelvabex.pos.ui.activity.sales.SalesHistoryDetailActivity;
import com.pelvabex.pos.ui.adapter.VoucherDetailAdapter;
import com.pelvabex.pos.ui.dialog.SimpleChooseDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.util.LogUtil;

/**
 * 收/付详情
 *
 */
public class VoucherDetailActivity extends BaseFragmentTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener, AdapterView.OnItemClickListener, View.OnClickListener {

    private TextView mTxtBill;
    private TextView mTxtDate;
    private TextView mTxtAmount;
    private ListView mLsvDetail;
    private TextView mTxtAssoicate;
    /**
     * Read from the Intent under the key "Long", defaulting to 0; used by both the fetch and the
     * delete request.
     */
    private long mVH_ID;
    /**
     * Null until the first reply arrives; any reply replaces it, even one whose Code is not 200.
     */
    private VoucherResult mVoucherResult;

    @Override
    public void addBody(ViewGroup viewGroup) {
        getLayoutInflater().inflate(R.layout.activity_voucher_detail, viewGroup);
        mTopBar.setLeftButton(R.drawable.btn_back, this);
        mTopBar.setTitle(R.string.bill_detail);
        mLsvDetail = (ListView) viewGroup.findViewById(R.id.activity_voucher_detail_lsvDetail);
        mTxtBill = (TextView) viewGroup.findViewById(R.id.activity_voucher_detail_txtSeat);
        mTxtAssoicate = (TextView) viewGroup.findViewById(R.id.activity_voucher_detail_txtAssoicate);
        mTxtDate = (TextView) viewGroup.findViewById(R.id.activity_voucher_detail_txtDate);
        mTxtAmount = (TextView) viewGroup.findViewById(R.id.activity_voucher_detail_txtAmount);
        // The delete control is handled in onClick, which checks the voucher status before
        // deleting.
        findViewById(R.id.activity_voucher_detail_linDelete).setOnClickListener(this);
        init();
    }

    private void init() {
        mVH_ID = getIntent().getLongExtra(Long.class.getSimpleName(), 0);
        getDetailFromApi();
    }

    private void setData() {
        // Header fields come from the API reply, and the date string is reformatted through
        // getTimeStrForElevenLen.
        mTxtDate.setText(DateTimeUtil.getTimeStrForElevenLen(mVoucherResult.Data.getHeader().getVH_TransDate()));
        mTxtAssoicate.setText(mVoucherResult.Data.getHeader().getRelatedName());
        mTxtBill.setText(mVoucherResult.Data.getHeader().getVH_Number());
        // The amount comes from the launching Intent's "Double" extra, not from the reply; it
        // shows 0 if the caller sent none.
        double vh_transTotal = getIntent().getDoubleExtra(Double.class.getSimpleName(), 0);
        mTxtAmount.setText(NumUtil.getNumString(vh_transTotal));
        VoucherDetailAdapter adapter = new VoucherDetailAdapter(mVoucherResult.Data.getDetail());
        mLsvDetail.setAdapter(adapter);
        // Line taps are enabled only after data is loaded, so onItemClick always has adapter items
        // to read.
        mLsvDetail.setOnItemClickListener(this);
    }

    private void getDetailFromApi() {
        showWaitDialog();
        OweApi.getVoucherDetailFromAPI(mVH_ID, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtil.logD(responseInfo.result);
                dismissWaitDialog();
                mVoucherResult = APIParamsUtil.getHttpResultFromJson(responseInfo.result, VoucherResult.class);
                // Any other code leaves the screen unfilled and shows no message.
                if (mVoucherResult.Code == 200) {
                    setData();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtil.logD(s);
                dismissWaitDialog();
                ToastUtil.toastLong(VoucherDetailActivity.this, R.string.check_network);
            }
        });
    }

    @Override
    public void onTopBarLeftClick() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        V_VoucherDetail voucherNoFlow = (V_VoucherDetail) adapterView.getAdapter().getItem(i);
        Intent intent = new Intent(VoucherDetailActivity.this,PurchaseHistoryProdListActivity.class);

        // TransType "PX" opens the purchase product list, "PR" opens the purchase refund detail,
        // and any other value opens the sales history detail.
        if (voucherNoFlow.getTransType().equals("PX"))
            intent = new Intent(VoucherDetailActivity.this, PurchaseHistoryProdListActivity.class);
        else if (voucherNoFlow.getTransType().equals("PR"))
            intent = new Intent(VoucherDetailActivity.this, RefundPurchaseHistoryDetailActivity.class);
        else
            intent = new Intent(VoucherDetailActivity.this, SalesHistoryDetailActivity.class);

        // Each target screen gets the voided-button flag set to false and the line's VD_TransID
        // under the "Long" key.
        intent.putExtra("is_show_voided_button", false);
        intent.putExtra(Long.class.getSimpleName(), voucherNoFlow.getVD_TransID());
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_voucher_detail_linDelete:
                // Guards taps made before the fetch has returned or when the reply carried no
                // Data.
                if (mVoucherResult == null || mVoucherResult.Data == null) {
                    break;
                }
                // Only status 1 may be deleted; it asks for confirmation first, and any other
                // status just shows cannot_delete.
                if (mVoucherResult.Data.getHeader().getVH_Status() == 1) {
                    SimpleChooseDialog chooseDialog = new SimpleChooseDialog();
                    chooseDialog.setTitle(R.string.confirm_delete_this_voucher);
                    chooseDialog.setButtonName(R.string.invalid);
                    chooseDialog.setOnConfirmListener(new SimpleChooseDialog.OnChooseListener() {
                        @Override
                        public void onConfirm() {
                            deleteVoucherOnline();
                        }
                    });
                    chooseDialog.show(getSupportFragmentManager(), "delete");
                } else {
                    ToastUtil.toastShort(this, R.string.cannot_delete);
                }
                break;
        }
    }

    /**
     * The server Message is toasted for every reply; Code 200 returns RESULT_OK so the caller can
     * refresh, then closes this screen.
     */
    private void deleteVoucherOnline() {
        showWaitDialog();
        OweApi.deleteVoucherFromAPI(mVH_ID, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtil.logD(responseInfo.result);
                dismissWaitDialog();
                BaseResult baseResult = APIParamsUtil.getHttpResultFromJson(responseInfo.result, BaseResult.class);
                ToastUtil.toastLong(VoucherDetailActivity.this, baseResult.Message);
                if (baseResult.Code == 200) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtil.logD(s);
                dismissWaitDialog();
                ToastUtil.toastLong(VoucherDetailActivity.this, R.string.check_network);
            }
        });
    }
}
