/*
 * Shows a paged, searchable list of products that can be stocked, and lets the user tap items into
 * the purchase cart that PurchasesManager.getPurchaseCart() returns, then go on to
 * PurchaseActivity to create the bill. Each load runs through getProductListOnThread, which builds
 * a request from the search box text, the current pageIndex and a group id, then calls
 * PurchaseAPI. A page with items advances pageIndex and is posted to the handler, which appends it
 * to purchaseGoodsList, refreshes the adapter and redraws the cart totals. Scrolling to the end,
 * changing group, pressing Enter and editing the search text all trigger loads, and all but
 * scrolling call clearData first so the list restarts at page 1.
 */
package com.pelvabex.pos.ui.activity.purchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.ProductManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.api.PurchaseAPI;
import com.misatec.cs.biz.dao.impl.PurchaseDaoImpl;
import com.misatec.cs.biz.enumType.BusinessType;
import com.misatec.cs.biz.sale.V_ProductSkuOnSale;
import com.misatec.cs.common.utils.LogUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.api.PurchaseProductListParam;
import com.misatec.cs.entities.api.PurchaseProductListResult;
import com.misatec.cs.ui.entity.GoodsFilter;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.activity.MainActivity;
import com.pelvabex.pos.ui.activity.scan.CaptureActivity;
import com.pelvabex.pos.ui.adapter.PurchaseGoodsAdapter;
import com.pelvabex.pos.ui.dialog.SimpleChooseDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.GroupSeleteView;

import java.util.ArrayList;
import java.util.List;

/**
 * 进货商品清单
 */
public class PurchaseChooseGoodsActivity extends BaseFragmentTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener,
        BaseTopBar.OnTopBarRightClickListener, AdapterView.OnItemClickListener, View.OnClickListener, AbsListView.OnScrollListener,
        GroupSeleteView.GroupChangeListener, BaseTopBar.OnTopBarFrontRightClickListener, View.OnKeyListener, TextWatcher {

    private PurchaseGoodsAdapter mAdapter;
    /**
     * Rows shown by the list: this instance is handed to the adapter in initData, the handler
     * appends each loaded page to it, and clearData empties it.
     */
    private ArrayList<V_ProductSkuOnSale> purchaseGoodsList = new ArrayList<V_ProductSkuOnSale>();
    private Context context;
    private Intent mIntent;
    private EditText mEdtSearch;
    private ImageView mImgScan;
    /**
     * Built as a field initializer while the activity object is constructed, so UserManager must
     * already hold a current user at that moment.
     */
    PurchasesManager purchaManager = new PurchasesManager(new PurchaseDaoImpl(this, UserManager.getInstance().getCurrentUser().getMerchant_ID()));

    private ListView mLsvGoods;
    private GroupSeleteView mlsvGroup;

    private TextView mTxtTotalAmount;// 总数量
    private TextView mTxtTotalMoney;// 总金额
    /**
     * Position of the last row on screen, updated by onScroll and compared in onScrollStateChanged
     * to decide when to fetch the next page.
     */
    private int visibleLastIndex = 0;
    /**
     * 1-based number of the next page to request; it advances only after a page arrives with at
     * least one item.
     */
    private int pageIndex = 1;
    protected static final int GET_LIST_SUCCESS = 1;
    protected static final int ADD_LIST = 2;
    protected static final int SEARCH = 3;
    /**
     * Group filter reused for pages loaded by scrolling; onGroupChange sets it, while initData and
     * searchProduct request with group 0 instead.
     */
    private long groupId = 0;

    private GoodsFilter mGoodsFilter;
    private String serachCondition;

    @Override
    public void addBody(ViewGroup parent) {
        getLayoutInflater().inflate(R.layout.activity_purchase_choose_goods, parent);

        mTopBar.setTitle(R.string.stock);
        mTopBar.setLeftButton(R.drawable.btn_back, this);
        mTopBar.setRightButton(R.drawable.btn_stock_history, this);
        mLsvGoods = (ListView) parent.findViewById(R.id.lv_goods_purchase_activity);
        // 分组列表
        mlsvGroup = (GroupSeleteView) parent.findViewById(R.id.activity_purchase_lsvGroup);
        mlsvGroup.setOnGroupChangeListener(this);

        mTxtTotalAmount = (TextView) parent.findViewById(R.id.activity_choose_goods_txtAmount);
        mTxtTotalMoney = (TextView) parent.findViewById(R.id.activity_choose_goods_txtMoney);

        findViewById(R.id.activity_choose_goods_linGoCart).setOnClickListener(this);
        findViewById(R.id.activity_choose_goods_createbill).setOnClickListener(this);
        mImgScan = (ImageView) parent.findViewById(R.id.activity_purchase_imgScan);
        mImgScan.setOnClickListener(this);
        mEdtSearch = (EditText) parent.findViewById(R.id.layout_slidelist_search);
        mEdtSearch.setOnKeyListener(this);
        mEdtSearch.addTextChangedListener(this);
        // Runs last because initData starts a request whose parameters read the search box found
        // just above.
        initData();
    }

    /**
     * Resets paging, attaches a new adapter over the same list and, while serachCondition is
     * empty, wires the click and scroll listeners and loads page 1. Called from addBody and again
     * from onRestart.
     */
    private void initData() {
        clearData();
        context = this;
        mGoodsFilter = new GoodsFilter();
        mGoodsFilter.setStockOrder();
        mAdapter = new PurchaseGoodsAdapter(PurchaseChooseGoodsActivity.this, purchaseGoodsList);
        mLsvGoods.setAdapter(mAdapter);

        // TextUtils.isEmpty is true for null as well as for an empty string.
        if (TextUtils.isEmpty(serachCondition)) {
            mLsvGoods.setOnItemClickListener(this);
            mLsvGoods.setOnScrollListener(this);

            getProductListOnThread(0);
        }
    }

    /**
     * Must run before any fresh load; without it new results would be appended below the old rows
     * and the request would ask for a later page.
     */
    public void clearData() {
        visibleLastIndex = 0;
        pageIndex = 1;
        purchaseGoodsList.clear();
    }

    /**
     * Shows the wait dialog, then requests the page pageIndex currently points to; the list itself
     * is only updated later, in the handler, after the callback posts the data.
     */
    public void getProductListOnThread(long pG_ID) {
        showWaitDialog("获取数据中..");
        PurchaseProductListParam ProductListParam = createProductListParam(pG_ID, pageIndex);
        PurchaseAPI.getProductListFromAPI(ProductListParam, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException e, String err) {
                LogUtil.logD(err);
                ToastUtil.toastShort(context, err);
                dismissWaitDialog();
            }

            @Override
            public void onSuccess(ResponseInfo<String> result) {
                dismissWaitDialog();
                LogUtil.logD(result.result);
                PurchaseProductListResult productListResult = ProductManager.getProductListFromJsonResult(result
                        .result);
                // A response that cannot be parsed is dropped without a message; the wait dialog
                // was already dismissed above.
                if (productListResult == null)
                    return;
                if (productListResult.Code == 200) {
                    LogUtil.logD("商品列表请求成功");
                    List<V_ProductSkuOnSale> tmplist = productListResult.Data;
                    // An empty page leaves pageIndex unchanged: with pages 1 and 2 loaded
                    // pageIndex is 3, and if page 3 comes back empty the next scroll to the end
                    // asks for page 3 again.
                    if (tmplist != null && tmplist.size() > 0) {
                        pageIndex = pageIndex + 1;
                        handler.obtainMessage(GET_LIST_SUCCESS, tmplist).sendToTarget();
                    } else {
                        ToastUtil.toastShort(context, "没有数据");
                    }

                } else {
                    LogUtil.logD(productListResult.Code + "商品列表请求失败:" + productListResult.Message);
                    ToastUtil.toastShort(context, productListResult.Message);
                    dismissWaitDialog();
                }
            }

        });

    }

    /**
     * 封装参数
     *
     * @param pageIndex
     */
    public PurchaseProductListParam createProductListParam(long pG_ID, int pageIndex) {
        // The trimmed keyword goes into every request, including pages fetched by scrolling, so
        // paging keeps the current search.
        String keyWord = mEdtSearch.getText().toString().trim();
        PurchaseProductListParam productListParam = new PurchaseProductListParam();
        productListParam.setKeyWord(keyWord);
        productListParam.setPageIndex(pageIndex);
        productListParam.setPG_ID(pG_ID);
        return productListParam;
    }

    @Override
    public void onTopBarRightClick() {
        mIntent = new Intent(PurchaseChooseGoodsActivity.this, PurchaseHistoryActivity.class);
        startActivity(mIntent);
    }

    @Override
    public void onTopBarLeftClick() {
        // Leaving with items in the cart asks for confirmation first; on confirm the cart is
        // emptied before finishing, and with an empty cart PurchaseActivity is closed through its
        // static finishAty as well.
        if (PurchasesManager.getPurchaseCart().getAllPurchaseGoods() != null && PurchasesManager.getPurchaseCart().getAllPurchaseGoods().size() > 0) {
            SimpleChooseDialog dialog = new SimpleChooseDialog();
            dialog.setTitle(R.string.is_stop_create_bill);
            dialog.setButtonName(R.string.dialog_ok);
            dialog.setOnConfirmListener(new SimpleChooseDialog.OnChooseListener() {
                @Override
                public void onConfirm() {
                    PurchasesManager.getPurchaseCart().clear(PurchasesManager.getPurchaseCart().getAllPurchaseGoods());
                    finish();
                }
            });
            dialog.show(getSupportFragmentManager(), "delete");
        } else {
            PurchaseActivity.finishAty();
            finish();
        }
    }

    /**
     * 跳转进货页面
     */
    private void finishChoose() {
        Intent intent = new Intent(PurchaseChooseGoodsActivity.this, PurchaseActivity.class);
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes straight into purchaseGoodsList, which backs the adapter, so list row
        // and cart item match.
        V_ProductSkuOnSale goodsItem = purchaseGoodsList.get(position);
        PurchasesManager.getPurchaseCart().addPurchaseGoods(goodsItem);
        // Totals are read back from the cart after each add, so they reflect whatever
        // addPurchaseGoods did with a repeated item.
        mTxtTotalAmount.setText(NumUtil.getNumString(PurchasesManager.getPurchaseCart().getTotalCount()));
        mTxtTotalMoney.setText(NumUtil.getNumString(PurchasesManager.getPurchaseCart().getTotalMoney()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_purchase_imgScan:// 扫描
                LogUtils.i("扫描");
                CaptureActivity.startActivity(context, false, BusinessType.PURCHASE);
                break;
            case R.id.activity_choose_goods_linGoCart:
                // Opens the scanner for a result (request code 0); its outcome is handled by
                // result code in onActivityResult.
                mIntent = new Intent(PurchaseChooseGoodsActivity.this, CaptureActivity.class);
                mIntent.putExtra(BusinessType.class.getSimpleName(), BusinessType.PURCHASE);
                mIntent.putExtra(MainActivity.class.getSimpleName(), false);
                startActivityForResult(mIntent, 0);
                break;
            case R.id.activity_choose_goods_createbill:
                double totalCount = PurchasesManager.getPurchaseCart().getTotalCount();
                double totalMoney = PurchasesManager.getPurchaseCart().getTotalMoney();
                // Rejects an empty cart and any bill whose total is 10,000,000 or more: a total of
                // 9,999,999.99 passes, 10,000,000 is refused.
                if (totalCount <= 0) {
                    ToastUtil.toastShort(context, "请先选择商品");
                } else if (totalMoney >= 10000000) {
                    ToastUtil.toastShort(context, "对不起，每单不能超过1000万");
                } else {
                    finishChoose();
                    // Clearing the box fires onTextChanged, which resets the list and reloads page
                    // 1 with no keyword.
                    mEdtSearch.setText("");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Scanned goods, if any, travel in the extras under the simple class name of
        // V_ProductSkuOnSale.
        ArrayList<V_ProductSkuOnSale> listGoods = null;
        if (data != null && data.getExtras() != null) {
            listGoods = (ArrayList<V_ProductSkuOnSale>) data.getExtras().getSerializable(V_ProductSkuOnSale.class.getSimpleName());
        }
        // RESULT_OK only refreshes the group list; result code 5 forwards any scanned goods to
        // this screen's caller under the same key, with result code 0, and closes this screen.
        switch (resultCode) {
            case RESULT_OK:
                mlsvGroup.refreshGroup();// 刷新分组
                break;
            case 5:
                Intent intent = new Intent();
                if (listGoods != null && listGoods.size() != 0) {// 扫描到的商品非空时回传
                    Bundle bundleReturn = new Bundle();
                    bundleReturn.putSerializable(V_ProductSkuOnSale.class.getSimpleName(), listGoods);
                    intent.putExtras(bundleReturn);
                }
                setResult(0, intent);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (PurchasesManager.getPurchaseCart().getAllPurchaseGoods() != null && PurchasesManager.getPurchaseCart().getAllPurchaseGoods().size() > 0) {
            SimpleChooseDialog dialog = new SimpleChooseDialog();
            dialog.setTitle(R.string.is_stop_create_bill);
            dialog.setButtonName(R.string.dialog_ok);
            dialog.setOnConfirmListener(new SimpleChooseDialog.OnChooseListener() {
                @Override
                public void onConfirm() {
                    PurchasesManager.getPurchaseCart().clear(PurchasesManager.getPurchaseCart().getAllPurchaseGoods());
                    finish();
                }
            });
            dialog.show(getSupportFragmentManager(), "delete");
        } else {
            finish();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // With 20 rows lastIndex is 19; if onScroll last saw firstVisibleItem 12 and 8 visible
        // rows, visibleLastIndex is also 19, so stopping there loads the next page.
        int lastIndex = mAdapter.getCount() - 1;
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == lastIndex) {
            // Loads the next page of the current group, appending to the rows already shown.
            getProductListOnThread(groupId);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Recomputed on every scroll frame so it is current when the scroll state turns idle.
        visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
    }

    @Override
    public void onGroupChange(long groupId) {
        // Paging is reset before the new group id is stored and page 1 of that group is requested.
        clearData();
        this.groupId = groupId;
        getProductListOnThread(this.groupId);
    }

    @Override
    public void onTopBarFrontRightClick() {
        LogUtils.i("扫描");
        mIntent = new Intent(this, CaptureActivity.class);
        mIntent.putExtra(MainActivity.class.getSimpleName(), false);
        mIntent.putExtra(BusinessType.class.getSimpleName(), BusinessType.PURCHASE);
        startActivity(mIntent);
    }

    @Override
    protected void onRestart() {
        // The list is rebuilt only when the search box is empty, so rows from a typed search
        // survive returning to this screen.
        if (TextUtils.isEmpty(mEdtSearch.getText().toString().trim())) {
            initData();
        }
        // Totals are always redrawn because the shared cart may have changed on another screen.
        mTxtTotalAmount.setText(NumUtil.getNumString(PurchasesManager.getPurchaseCart().getTotalCount()));
        mTxtTotalMoney.setText(NumUtil.getNumString(PurchasesManager.getPurchaseCart().getTotalMoney()));
        super.onRestart();
    }

    /**
     * The no-argument Handler binds to the Looper of the thread creating the activity, so list and
     * adapter updates in handleMessage run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_LIST_SUCCESS:
                    ArrayList<V_ProductSkuOnSale> tmplist = (ArrayList<V_ProductSkuOnSale>) msg.obj;
                    if (tmplist != null) {
                        purchaseGoodsList.addAll(tmplist);
                        mAdapter.notifyDataSetChanged();
                        if (tmplist.size() == 0) {
                            ToastUtil.toastShort(context, "没有数据了");
                        }
                    }
                    // Totals are redrawn after each page as well, and the wait dialog is closed
                    // once the rows are shown.
                    mTxtTotalAmount.setText(NumUtil.getNumString(PurchasesManager.getPurchaseCart().getTotalCount()));
                    mTxtTotalMoney.setText(NumUtil.getNumString(PurchasesManager.getPurchaseCart().getTotalMoney()));
                    dismissWaitDialog();
                    break;
            }
        }
    };

    /**
     * 监听回车输入法键盘 实现强制搜索
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (v.getId()) {
            case R.id.layout_slidelist_search:
                // 回车键确定键盘响应
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                    searchProduct();
                }
                break;
            default:
                break;
        }
        // Returning false leaves the key event to the EditText's own handling.
        return false;
    }

    private void searchProduct() {
        clearData();
        getProductListOnThread(0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each edit of the search text, typed or set in code, restarts the list from page 1 with
        // the new keyword and sends a request.
        searchProduct();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
