/*
 * Shows the list of amounts owed to suppliers, fetched from the server and filtered by the search
 * box, and opens either one supplier's detail or the payment history from it. addBody wires the
 * views and starts the first load. Every search edit, and every RESULT_OK return from a started
 * screen, goes through resetData to getAllPay. getAllPay calls OweApi and, on a code-200 reply,
 * replaces mListOwe and rebuilds the adapter. mRequestSeq is shared between getAllPay and its
 * callback so that only the newest reply reaches the list.
 */
package com.pelvabex.pos.ui.activity.owe;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.biz.api.OweApi;
import com.misatec.cs.biz.api.utils.APIParamsUtil;
import com.misatec.cs.biz.dao.impl.OweDaoImpl;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.api.owe.SupplierPayResult;
import com.misatec.cs.entities.biz.V_SupplierSettle;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.adapter.owe.OwePayAdapter;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.util.LogUtil;

import java.util.List;

/**
 * 包名： com.pelvabex.pos.ui.activity.owe<br>  
 * 类描述：欠账页面<br>
 */
public class OwePayActivity extends BaseFragmentTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener,
        BaseTopBar.OnTopBarRightClickListener, AdapterView.OnItemClickListener, TextWatcher {

    /**
     * 欠账列表
     */
    private ListView mLsvOwe;

    /**
     * 欠账列表数据源
     */
    private List<V_SupplierSettle> mListOwe;

    /**
     * 欠账列表adapter
     */
    private OwePayAdapter mOweAdapter;

    /**
     * 页面跳转
     */
    private Intent mIntent;

    /**
     * 搜索输入框
     */
    private EditText mEdtSearch;

    /**
     * 搜索内容
     */
    private String mSearch;

    /**
     * 页数
     */
    private int mPageIndex;

    /**
     * 最新请求序号
     */
    private int mRequestSeq;

    @Override
    public void addBody(ViewGroup parent) {
        getLayoutInflater().inflate(R.layout.activity_owe, parent);
        mTopBar.setTitle(R.string.pay);
        mTopBar.setLeftButton(R.drawable.btn_back, this);
        mTopBar.setRightButton(R.drawable.btn_stock_history, this);

        mLsvOwe = (ListView) parent.findViewById(R.id.activity_owe_lsvList);
        mEdtSearch = (EditText) parent.findViewById(R.id.activity_owe_edtsearch);

        mLsvOwe.setOnItemClickListener(this);

        mEdtSearch.addTextChangedListener(this);
        // Loads the list as soon as the views exist; mSearch is still null here because nothing
        // has been typed yet.
        resetData();
    }

    /**
     * TODO 重置数据<br>
     */
    private void resetData() {
        // resetData is the only place mPageIndex is set, so every fetch asks for page 1.
        mPageIndex = 1;
        getAllPay();
    }

    /**
     * 
     * TODO 获取所有应付列表<br>
     */
    private void getAllPay() {
        showWaitDialog();
        // Each call takes the next number and keeps it in the callback, so the callback can tell
        // whether a newer request has been sent since; for example, typing two letters quickly
        // sends seq 1 and then seq 2.
        final int seq = ++mRequestSeq;
        OweApi.getSupplierPayListFromAPI(mPageIndex, mSearch, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                LogUtil.logD(arg1);
                // The wait dialog is closed before the sequence check, so even a reply that is
                // then ignored still closes it.
                dismissWaitDialog();
                ToastUtil.toastLong(OwePayActivity.this, R.string.check_network);
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                LogUtil.logD(arg0.result);
                dismissWaitDialog();
                // With mRequestSeq already at 2, a late reply for seq 1 returns here, and an older
                // search result cannot overwrite the newer one.
                if (seq != mRequestSeq) {
                    return;
                }
                SupplierPayResult result = APIParamsUtil.getHttpResultFromJson(arg0.result, SupplierPayResult.class);
                // If the JSON helper gives back null, the current list and adapter stay as they
                // were.
                if (result == null) {
                    return;
                }
                // Only code 200 replaces the data, and only code 500 shows the server's message;
                // any other code leaves the screen unchanged.
                if (result.Code == 200) {
                    mListOwe = result.Data.getData();
                    setAdapter();
                } else if (result.Code == 500) {
                    ToastUtil.toastLong(OwePayActivity.this, result.Message);
                }
            }
        });
    }

    /**
     * 欠账列表数据库获取内部类
     * @ClassName: getOweListSync
     * @Description: 欠账列表数据库获取内部类
     *
     */
    private class getOweListSync extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // Runs off the UI thread and fills mListOwe from the local DAO; the list is then shown
            // in onPostExecute, which runs back on the UI thread.
            mListOwe = OweDaoImpl.getInstance().getAllSupplierSettle();
            return null;
        }

        @Override
        protected void onPreExecute() {
            showWaitDialog();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void result) {
            dismissWaitDialog();
            setAdapter();
            super.onPostExecute(result);
        }
    }

    /**
     * TODO 给list设置adapter<br>
     */
    private void setAdapter() {
        // A fresh adapter is built for each load instead of the old one being updated, so the list
        // view always shows exactly the latest mListOwe.
        mOweAdapter = new OwePayAdapter(mListOwe);
        mLsvOwe.setAdapter(mOweAdapter);
    }

    @Override
    public void onTopBarLeftClick() {
        finish();
    }

    @Override
    public void onTopBarRightClick() {
        mIntent = new Intent(this, PayHistoryActivity.class);
        // Request code 0 is also used for the detail screen; onActivityResult ignores the request
        // code, so a RESULT_OK from either screen reloads the list.
        startActivityForResult(mIntent, 0);
    }

    /**
     * 跳到欠账详情页面
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mIntent = new Intent(this, OwePayDetailActivity.class);
        // The key is the string "Long" from Long.class.getSimpleName(). OwePayDetailActivity reads
        // the same key, with 0 as the default. The position indexes mListOwe, which must match the
        // rows the adapter shows.
        mIntent.putExtra(Long.class.getSimpleName(), mListOwe.get(position).getSupplier_ID());
        startActivityForResult(mIntent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK, for example from a detail screen after a payment, triggers a reload from
        // page 1 with the current search text.
        switch (resultCode) {
        case RESULT_OK:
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
        // Reads the whole box rather than the changed fragment, trimmed. Every keystroke sends a
        // new request, and the sequence number keeps only the last one.
        mSearch = mEdtSearch.getText().toString().trim();
        resetData();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
