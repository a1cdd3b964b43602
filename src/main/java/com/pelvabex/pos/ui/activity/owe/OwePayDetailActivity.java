/*
 * Lists one supplier's unpaid entries, lets the user tick rows, shows the running total of the
 * ticked rows and sends them to PayMoneyActivity for payment. The supplier id arrives from
 * OwePayActivity under the "Long" extra. getAllPayDetail fetches rows for that id and the search
 * text. setAdapter then rebuilds OwePayDetailAdapter and links its header clicks and choice totals
 * back to this activity. The top-bar right button selects all rows through the adapter, and the
 * confirm button reads the adapter's chosen set. After a successful payment the activity passes
 * RESULT_OK upward so the supplier list reloads as well.
 */
package com.pelvabex.pos.ui.activity.owe;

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
import com.misatec.cs.entities.api.owe.SupplierPayDetailResult;
import com.misatec.cs.entities.biz.V_SupplierSettleDetail;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.activity.purchase.PurchaseHistoryProdListActivity;
import com.pelvabex.pos.ui.activity.refund.RefundPurchaseHistoryDetailActivity;
import com.pelvabex.pos.ui.activity.sales.SalesHistoryDetailActivity;
import com.pelvabex.pos.ui.adapter.owe.OwePayDetailAdapter;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.util.LogUtil;

import java.util.List;

/**
 * 包名： com.pelvabex.pos.ui.activity.owe<br>  
 * 类描述：欠账明细页面<br>
 */
public class OwePayDetailActivity extends BaseFragmentTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener,
        BaseTopBar.OnTopBarRightClickListener, TextWatcher, View.OnClickListener,
        OwePayDetailAdapter.OnHeaderClickListener {

    /**
     * 欠账列表
     */
    private ListView mLsvOwe;

    /**
     * 欠账列表数据源
     */
    private List<V_SupplierSettleDetail> mListOwe;

    /**
     * 欠账列表adapter
     */
    private OwePayDetailAdapter mOweAdapter;

    /**
     * 页面跳转
     */
    private Intent mIntent;

    /**
     * 搜索输入框
     */
    private EditText mEdtSearch;

    /**
     * 合计金额
     */
    private TextView mTxtTotalAmount;

    /**
     * 搜索内容
     */
    private String mSearch;

    /**
     * 供应商Id
     */
    private long mSupplierID;

    /**
     * 最新请求序号
     */
    private int mRequestSeq;

    @Override
    public void addBody(ViewGroup parent) {
        getLayoutInflater().inflate(R.layout.activity_owe_detail, parent);
        mTopBar.setTitle(R.string.pay);
        mTopBar.setLeftButton(R.drawable.btn_back, this);
        mTopBar.setRightText(R.string.choose_all, this);

        mLsvOwe = (ListView) parent.findViewById(R.id.activity_owe_lsvList);
        mEdtSearch = (EditText) parent.findViewById(R.id.activity_owe_edtsearch);
        mTxtTotalAmount = (TextView) parent.findViewById(R.id.activity_owe_txtTotalAmount);
        parent.findViewById(R.id.activity_owe_btnSure).setOnClickListener(this);

        mEdtSearch.addTextChangedListener(this);
        // 获取列表页传递过来的供应商Id
        mSupplierID = getIntent().getLongExtra(Long.class.getSimpleName(), 0);
        // The first fetch runs with the id read just above and a null search text.
        resetData();
    }

    /**
     * TODO 重置数据<br>
     */
    private void resetData() {
        // Unlike the list screen there is no page index, so a reset is just a new fetch for the
        // same supplier.
        getAllPayDetail();
    }

    /**
     * TODO 获取所有欠账明细<br>
     */
    private void getAllPayDetail() {
        showWaitDialog();
        // Takes the next sequence number so a reply can be matched to the newest request; this
        // guards against search keystrokes that overlap.
        final int seq = ++mRequestSeq;
        OweApi.getSupplierPayDetailListFromAPI(mSupplierID, mSearch, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                LogUtil.logD(arg1);
                dismissWaitDialog();
                ToastUtil.toastLong(OwePayDetailActivity.this, R.string.check_network);
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                LogUtil.logD(arg0.result);
                dismissWaitDialog();
                // A reply whose number is no longer the latest is dropped after the dialog is
                // closed. For example, seq 3 returning after seq 4 was sent changes nothing.
                if (seq != mRequestSeq) {
                    return;
                }
                SupplierPayDetailResult result =
                        APIParamsUtil.getHttpResultFromJson(arg0.result, SupplierPayDetailResult.class);
                if (result.Code == 200) {
                    // Data here is the row list itself, not a paged wrapper as on the list screen.
                    mListOwe = result.Data;
                    setAdapter();
                } else if (result.Code == 500) {
                    ToastUtil.toastLong(OwePayDetailActivity.this, result.Message);
                }
            }
        });
    }

    /**
     * TODO 给list设置adapter<br>
     */
    private void setAdapter() {
        mOweAdapter = new OwePayDetailAdapter(mListOwe);
        // The header listener is set on each new adapter, because the previous adapter and its
        // listeners are discarded on every load.
        mOweAdapter.setOnHeaderClickListener(this);
        mLsvOwe.setAdapter(mOweAdapter);
        // Each change in the chosen rows reports the new sum, which is formatted by NumUtil into
        // the total label.
        mOweAdapter.setOnChooseListener(new OwePayDetailAdapter.OnChooseListener() {
            @Override
            public void onChoose(double totalAmount) {
                mTxtTotalAmount.setText(NumUtil.getNumString(totalAmount));
            }
        });
    }

    @Override
    public void onTopBarLeftClick() {
        finish();
    }

    @Override
    public void onTopBarRightClick() {
        // Before the first successful load there is no adapter, so the button does nothing.
        if (mOweAdapter != null) {
            mOweAdapter.chooseAll();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.activity_owe_btnSure:
            // Payment needs a loaded adapter with at least one chosen detail row; otherwise the
            // user is asked to choose rows.
            if (mOweAdapter != null && mOweAdapter.getChooseOwe().getDetail().size() > 0) {
                mIntent = new Intent(this, PayMoneyActivity.class);
                Bundle bundle = new Bundle();
                // The whole chosen-payment object goes into the bundle as a Serializable under the
                // key "SaveOweParam".
                bundle.putSerializable(SaveOweParam.class.getSimpleName(), mOweAdapter.getChooseOwe());
                mIntent.putExtras(bundle);
                startActivityForResult(mIntent, 0);
            } else {
                ToastUtil.toastLong(this, R.string.please_choose_list);
            }
            break;

        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
        case RESULT_OK:
            // Marks this screen's result as OK so that OwePayActivity, which started it for a
            // result, reloads its supplier list when this screen closes.
            setResult(RESULT_OK);
            // Clears the total label before reloading, since the rebuilt list comes with a new
            // adapter.
            mTxtTotalAmount.setText(R.string.rmb_zero);
            resetData();
            break;

        default:
            break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Uses the trimmed full text of the box, so each edit fetches again for this supplier with
        // the new filter.
        mSearch = mEdtSearch.getText().toString().trim();
        resetData();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onHeaderClick(int position) {
        // The position comes from the adapter and indexes mListOwe directly, so both must hold the
        // same rows in the same order.
        V_SupplierSettleDetail pay = mListOwe.get(position);
        // The transaction type picks the screen to open: "PX" opens the purchase product list,
        // "PR" opens the purchase refund detail, and any other value opens the sales history
        // detail.
        if (pay.getTransType().equals("PX")) {
            mIntent = new Intent(this, PurchaseHistoryProdListActivity.class);
        } else if (pay.getTransType().equals("PR")) {
            mIntent = new Intent(this, RefundPurchaseHistoryDetailActivity.class);
        } else
            mIntent = new Intent(this, SalesHistoryDetailActivity.class);

        // Every target screen gets the flag as false, and the transaction id is passed under the
        // "Long" key.
        mIntent.putExtra("is_show_voided_button", false);
        mIntent.putExtra(Long.class.getSimpleName(), pay.getTransID());
        startActivity(mIntent);
    }

}
