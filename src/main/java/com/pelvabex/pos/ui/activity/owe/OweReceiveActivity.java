/*
 * Shows the list of amounts members owe, fetched from the server and filtered by the search box,
 * and opens either one member's receivable detail or the receive history. addBody wires the views
 * and starts the first load. Search edits and RESULT_OK returns go through resetData to
 * getAllReceive, which calls OweApi and, on code 200, replaces mListOwe and rebuilds
 * OweReceiveAdapter. mRequestSeq links each request to its callback so that replies arriving late
 * do not overwrite newer results.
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
import com.misatec.cs.entities.api.owe.VIPReceiveResult;
import com.misatec.cs.entities.biz.V_VIPSettle;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.adapter.owe.OweReceiveAdapter;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.util.LogUtil;

import java.util.List;

/**
 * 包名： com.pelvabex.pos.ui.activity.owe<br>  
 * 类描述：欠账页面<br>
 */
public class OweReceiveActivity extends BaseFragmentTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener,
        BaseTopBar.OnTopBarRightClickListener, AdapterView.OnItemClickListener, TextWatcher {

    /**
     * 欠账列表
     */
    private ListView mLsvOwe;

    /**
     * 欠账列表数据源
     */
    private List<V_VIPSettle> mListOwe;

    /**
     * 欠账列表adapter
     */
    private OweReceiveAdapter mOweAdapter;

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
        mTopBar.setTitle(R.string.vip_receive);
        mTopBar.setLeftButton(R.drawable.btn_back, this);
        mTopBar.setRightButton(R.drawable.btn_stock_history, this);

        mLsvOwe = (ListView) parent.findViewById(R.id.activity_owe_lsvList);
        mEdtSearch = (EditText) parent.findViewById(R.id.activity_owe_edtsearch);

        mLsvOwe.setOnItemClickListener(this);

        mEdtSearch.addTextChangedListener(this);
        // Starts the first fetch at once, with no search text set yet.
        resetData();
    }

    /**
     * TODO 重置数据<br>
     */
    private void resetData() {
        // resetData is the only place mPageIndex is assigned, so every fetch requests page 1.
        mPageIndex = 1;
        getAllReceive();
    }

    /**
     * 
     * TODO 获取所有应收列表<br>
     */
    private void getAllReceive() {
        showWaitDialog();
        // Each request takes a new number that its callback keeps; if a newer request has been
        // sent by the time the reply arrives, the numbers differ.
        final int seq = ++mRequestSeq;
        OweApi.getVIPReceiveListFromAPI(mPageIndex, mSearch, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                LogUtil.logD(arg1);
                dismissWaitDialog();
                ToastUtil.toastLong(OweReceiveActivity.this, R.string.check_network);
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                LogUtil.logD(arg0.result);
                dismissWaitDialog();
                // The dialog is closed for every reply, but only the reply to the latest request
                // may touch the list. For example, seq 5 arriving after seq 6 was sent is dropped.
                if (seq != mRequestSeq) {
                    return;
                }
                VIPReceiveResult result = APIParamsUtil.getHttpResultFromJson(arg0.result, VIPReceiveResult.class);
                // Code 200 swaps in the new rows, code 500 shows the server's message, and any
                // other code leaves the screen as it is.
                if (result.Code == 200) {
                    // The rows sit inside a paged wrapper and are taken out with getData.
                    mListOwe = result.Data.getData();
                    setAdapter();
                } else if (result.Code == 500) {
                    ToastUtil.toastLong(OweReceiveActivity.this, result.Message);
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
            // Reads all member settlements from the local DAO on a background thread;
            // onPostExecute then shows them on the UI thread.
            mListOwe = OweDaoImpl.getInstance().getAllVIPSettle();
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
        // A new adapter is built from the current mListOwe on every load.
        mOweAdapter = new OweReceiveAdapter(mListOwe);
        mLsvOwe.setAdapter(mOweAdapter);
    }

    @Override
    public void onTopBarLeftClick() {
        finish();
    }

    @Override
    public void onTopBarRightClick() {
        mIntent = new Intent(this, ReceiveHistoryActivity.class);
        // Request code 0 is shared with the detail screen; because onActivityResult checks only
        // the result code, either one returning OK reloads this list.
        startActivityForResult(mIntent, 0);
    }

    /**
     * 跳到欠账详情页面
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mIntent = new Intent(this, OweReceiveDetailActivity.class);
        // Passes the member id from the clicked row under the key "Long" for
        // OweReceiveDetailActivity; the position must match mListOwe's order.
        mIntent.putExtra(Long.class.getSimpleName(), mListOwe.get(position).getVIP_ID());
        startActivityForResult(mIntent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK triggers a reload; cancelling in either started screen leaves the current
        // list unchanged.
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
        // Each keystroke stores the trimmed full text and fetches again from page 1; the sequence
        // number keeps only the last reply.
        mSearch = mEdtSearch.getText().toString().trim();
        resetData();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
