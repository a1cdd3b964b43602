/*
 * Lists sales return headers for the current merchant and store, loaded from the server one page
 * at a time, with keyword search and a filter popup. onResume, search and the filter all go
 * through initListViewData, which resets paging and asks for page one. Scrolling to the last row
 * while idle asks for the next page through addListViewData. The shared flag isFisrtInitListData
 * tells the asynchronous callback whether to replace the list and rebuild the adapter, or to
 * append rows and advance pageIndex. Tapping a row opens the refund screen for that document's
 * transaction ID.
 */
package com.pelvabex.pos.ui.activity.refund;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.api.purchasereturn.V_ReturnPOHeader;
import com.misatec.cs.biz.api.sales.SalesAPI;
import com.misatec.cs.biz.api.salesreturn.GetReturnSOHeaderListParam;
import com.misatec.cs.biz.api.salesreturn.GetReturnSOHeaderListResult;
import com.misatec.cs.biz.api.salesreturn.SaleReturnApi;
import com.misatec.cs.biz.api.salesreturn.V_ReturnSOHeader;
import com.misatec.cs.common.utils.ResUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.activity.refund.purchase.RefundPurchaseActivity;
import com.pelvabex.pos.ui.activity.refund.sales.RefundSalesActivity;
import com.pelvabex.pos.ui.adapter.SimpleTextAdapter;
import com.pelvabex.pos.ui.adapter.refund.RefundAdapter;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.CustomPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class RefundSalesListActivity extends BaseFragmentTitleTopBarActivity implements
        BaseTopBar.OnTopBarLeftClickListener, BaseTopBar.OnTopBarRightClickListener, AdapterView.OnItemClickListener,
        AbsListView.OnScrollListener, BaseTopBar.OnTopBarFrontRightClickListener, View.OnClickListener {

    /**
     * Used both as the requested page size and, in onScrollStateChanged, to decide whether a full
     * page came back and another may exist.
     */
    protected static final int PageSize = 100;

    protected Context context;

    protected int merchant_ID;

    /**
     * Holds the last tapped row as Object so onItemClick can send it to a screen by its runtime
     * type.
     */
    protected Object selectedRefundableSheet;

    protected ListView mLsv;

    protected BaseAdapter mAdapter;

    private EditText et_search;

    private Button btn_search;

    protected List<V_ReturnSOHeader> mList;

    protected Intent mIntent;

    /**
     * Updated on every onScroll and compared with the adapter's last index to detect that the
     * bottom row is on screen.
     */
    protected int visibleLastIndex = 0; // 列表的最后显示的那个item的index

    /**
     * Number of rows that would be loaded if every fetched page were full (pageIndex * PageSize),
     * rebuilt on each idle scroll.
     */
    protected int mRefundIndex = 0; // 历史订单列表中订单的数量

    protected CustomPopupWindow mPopStatu;

    @Override
    public void addBody(ViewGroup parent) {
        getLayoutInflater().inflate(R.layout.layout_search_listview, parent);
        initTitle();
        initView(parent);
        context = this;
    }

    @Override
    protected void onResume() {
        LogUtils.i("onResume");
        // Reloads from page one on every resume, so returning from a refund screen shows fresh
        // data instead of appending to the old list.
        initBaseData();
        super.onResume();
    }

    protected void initBaseData() {
        initListViewData();
    }

    /**
     * 重置页面数据
     */
    protected void resetPageData() {
        visibleLastIndex = 0; // 列表的最后显示的那个item的index

        mRefundIndex = 0; // 历史订单列表中订单的数量

        // Paging is one-based; the first request sends this value unchanged.
        pageIndex = 1;
    }

    protected void initView(ViewGroup parent) {
        mLsv = (ListView) parent.findViewById(R.id.layout_search_listview_lsvList);
        et_search = (EditText) parent.findViewById(R.id.layout_slidelist_search);
        btn_search = (Button) parent.findViewById(R.id.activity_refun_sales_imgScan);

        mLsv.setOnScrollListener(this);
        btn_search.setOnClickListener(this);

        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        search();
                    }
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // Enter itself. Only ACTION_UP triggers search, so one press does not search
                // twice.
                return false;
            }
        });
    }

    protected void initTitle() {
        mTopBar.setTitle(R.string.refund);
        mTopBar.setLeftButton(R.drawable.btn_back, this);
    }

    /**
     * 初始化listview数据
     */
    protected void initListViewData() {
        // 是否是刷新，是的话一切从头加载（初始化参数），否的话继续往下加载（参数递增）
        isFisrtInitListData = true;

        resetPageData();

        getListFromServer();
    }

    /**
     * Clears the flag before the request, so the callback appends and increments pageIndex instead
     * of replacing the list.
     */
    protected void addListViewData() {
        isFisrtInitListData = false;
        getListFromServer();
    }

    protected void getListFromServer() {
        GetReturnSOHeaderListParam param = new GetReturnSOHeaderListParam();
        merchant_ID = UserManager.getInstance().getCurrentUser().getMerchant_ID();//商家id
        store_ID = UserManager.getInstance().getCurrentStore().getStore_ID();// 门店id
        param.setMerchant_ID(merchant_ID);
        // On a fresh load this sends pageIndex (1). On a continuation it sends the next page, e.g.
        // pageIndex 1 sends 2, and the callback then raises pageIndex to 2.
        param.setPageIndex(isFisrtInitListData ? pageIndex : pageIndex + 1);
        param.setPageSize(PageSize);
        param.setStore_ID(store_ID);
        // The search text or filter fragment is passed as the keyword, so paging always runs
        // within the current condition.
        param.setKeyWord(condition);
        SaleReturnApi.getReturnSOHeaderList(param, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                GetReturnSOHeaderListResult result = SalesAPI.getAPIResultFromJson(arg0.result,
                        GetReturnSOHeaderListResult.class);
                if (result.Code == 200) {
                    List<V_ReturnSOHeader> headers = null;
                    if (result.Data != null && result.Data.getData() != null) {
                        headers = result.Data.getData();
                    }

                    // An empty result on a fresh load still replaces mList with an empty list, so
                    // setAdapter clears old rows. On a continuation the existing rows stay
                    // unchanged.
                    if (headers == null || headers.size() == 0) {
                        headers = new ArrayList<V_ReturnSOHeader>();
                        if (isFisrtInitListData) {
                            mList = headers;
                        }
                        ToastUtil.toastShort(context, R.string.no_data);
                    } else if (headers != null && headers.size() != 0) {
                        if (isFisrtInitListData) {
                            mList = headers;
                        } else {
                            mList.addAll(headers);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    // Only a fresh load builds a new adapter. Appended pages reuse the adapter
                    // already notified above.
                    if (isFisrtInitListData) {
                        setAdapter();
                    } else {
                        pageIndex++;
                    }

                    if (result.Data != null) {
                        LogUtils.d("pageTotal = " + result.Data.getPage() + "\r\n" + "pageIndex = " + pageIndex + "\r\n"
                                + "PageSize = " + result.Data.getPageSize());
                    }
                } else {
                    int code = result.Code;
                }
                // The wait dialog is dismissed whatever Code the server returned, and also on
                // failure below.
                dismissWaitDialog();
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // The failure message string from the HTTP library is shown as is. The list and
                // paging state stay unchanged.
                ToastUtil.toastShort(context, arg1);
                dismissWaitDialog();
            }
        });
    }

    private void showFilter() {
        // A new list view and popup are built on each call rather than reused.
        ListView listView = (ListView) getLayoutInflater().inflate(R.layout.layout_listview, null);
        listView.setDivider(null);
        listView.setBackgroundResource(R.color.panel_bg);
        listView.setAdapter(new SimpleTextAdapter(ResUtil.getStringArrays(R.array.aty_refund_sel_selector)));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order of the aty_refund_sel_selector string array. Case 2
                // clears the condition, and any other position keeps the current one.
                switch (position) {
                    case 0:
                        condition = " AND (TransType = 'WX' OR TransType = 'SX' )";
                        break;
                    case 1:
                        condition = " AND TransType = 'PX'";
                        break;
                    case 2:
                        condition = "";
                        break;
                    default:
                        break;
                }
                // Reloads from page one with the new condition before the popup closes.
                initBaseData();
                if (mPopStatu != null && mPopStatu.isShowing()) {
                    mPopStatu.dismiss();
                }
            }
        });
        int popWidth = ResUtil.getDimens(R.dimen.goods_status_width);
        mPopStatu = new CustomPopupWindow(this, listView, popWidth);
        mPopStatu.setAnimationStyle(R.style.scale_from_right);
        // The popup is shown at x = display width - popWidth, so its right edge lines up with the
        // screen's right edge.
        mPopStatu.showMenu(mTopBar,
                getWindowManager().getDefaultDisplay().getWidth() - popWidth, 0);
    }

    protected void setAdapter() {
        // Guards against setAdapter running before any response has set mList.
        if (null == mList) {
            mList = new ArrayList<V_ReturnSOHeader>();
        }
        mAdapter = new RefundAdapter(mList);

        mLsv.setAdapter(mAdapter);
        mLsv.setOnItemClickListener(this);

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTopBarRightClick() {
        showFilter();
    }

    @Override
    public void onTopBarFrontRightClick() {//历史订单
        startActivity(new Intent(RefundSalesListActivity.this, RefundHistoryActivity.class));
    }

    @Override
    public void onTopBarLeftClick() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // The position indexes mList directly, which the adapter was built on, so rows and list
        // entries match.
        selectedRefundableSheet = mList.get(position);
        if (selectedRefundableSheet instanceof V_ReturnPOHeader) {
            RefundPurchaseActivity.startActivity(context, ((V_ReturnPOHeader) selectedRefundableSheet).getTransID());
        } else if (selectedRefundableSheet instanceof V_ReturnSOHeader) {
            RefundSalesActivity.startActivity(context, ((V_ReturnSOHeader) selectedRefundableSheet).getTransID());
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Scroll events can arrive before the first response has created the adapter.
        if (mAdapter == null) {
            return;
        }
        // 判断当前item是否是最后一个
        int total = mAdapter.getCount() - 1;
        // Loads more only when scrolling stops with the last adapter row visible, i.e.
        // visibleLastIndex equals count - 1.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == total) {
            mRefundIndex = pageIndex * PageSize;
            // The next page is requested only if every page so far was full. With pageIndex 1 and
            // 100 rows, 100 >= 100 and page 2 is fetched. With 40 rows, 40 < 100, so "no data" is
            // shown.
            if (mAdapter.getCount() >= mRefundIndex) {
                addListViewData();
            } else {
                ToastUtil.toastShort(this, R.string.no_data);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Index of the last visible row. With rows 90 to 99 on screen, firstVisibleItem 90 plus
        // visibleItemCount 10 gives 99.
        visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_refun_sales_imgScan:
                search();
                break;
            default:
                break;
        }

    }

    private void search() {
        // Free text from the search box replaces any filter fragment set in showFilter, and
        // initListViewData restarts paging from page one.
        condition = getCondition();
        initListViewData();
    }

    private String getCondition() {
        String condition = et_search.getText().toString().trim();
        return condition;
    }

    /**
     * Last page merged into mList. It starts at 1 and rises after each continuation response with
     * code 200.
     */
    protected int pageIndex = 1;
    protected String condition = "";
    protected long store_ID;
    /**
     * Read inside the asynchronous callback, so it holds whichever mode was set by the most recent
     * request.
     */
    protected boolean isFisrtInitListData = true;
}
