/*
 * Shows a paged, searchable list of products on sale so the user can pick items into the custom
 * refund cart held by RefundSalesManager. Each resume re-reads that shared cart, resets paging and
 * loads page one through ProductApi. Search text, group changes, a scanned barcode and the
 * retail/wholesale switch each reset to page one and reload. Scrolling to the end of a full set of
 * pages appends the next page. Tapping a row adds it to the cart and refreshes the count and money
 * bar, and the make-bill button opens RefundSalesCustomActivity once the cart holds items with an
 * accepted total.
 */
package com.pelvabex.pos.ui.activity.refund.sales.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.api.ProductApi;
import com.misatec.cs.biz.enumType.BusinessType;
import com.misatec.cs.biz.refund.sales.RefundSalesManager;
import com.misatec.cs.biz.refund.sales.custom.RefundSalesCustomShoppingCart;
import com.misatec.cs.biz.sale.SalesManager;
import com.misatec.cs.biz.sale.V_ProductSkuOnSale;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ResUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.define.Order_Code;
import com.misatec.cs.entities.api.product.ProductForSalesListResult;
import com.misatec.cs.ui.entity.Goods;
import com.misatec.cs.ui.entity.GoodsFilter;
import com.misatec.cs.ui.entity.Order;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.activity.CreateGoodsActivity;
import com.pelvabex.pos.ui.activity.GoodsOrderActivity;
import com.pelvabex.pos.ui.activity.MainActivity;
import com.pelvabex.pos.ui.activity.refund.RefundMenuActivity;
import com.pelvabex.pos.ui.activity.refund.RefundSalesHistoryActivity;
import com.pelvabex.pos.ui.activity.scan.CaptureActivity;
import com.pelvabex.pos.ui.adapter.SimpleTextAdapter;
import com.pelvabex.pos.ui.adapter.sales.SalesProductsAdapter;
import com.pelvabex.pos.ui.dialog.SimpleChooseDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.CustomPopupWindow;
import com.pelvabex.pos.ui.widget.GroupSeleteView;
import com.pelvabex.pos.ui.widget.TitleTopBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for the top bar, clicks, list rows, scrolling, group changes,
 * keys and text edits, so every UI callback works on the shared fields below.
 */
public class RefundSalesCustomProuductSelActivity extends BaseFragmentTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener,
        BaseTopBar.OnTopBarFrontRightClickListener, BaseTopBar.OnTopBarRightClickListener, View.OnClickListener,
        AdapterView.OnItemClickListener, AbsListView.OnScrollListener, GroupSeleteView.GroupChangeListener,
        TitleTopBar.OnTopBarTitleClickListener, View.OnKeyListener, TextWatcher {

    private Context context;
    private Intent mIntent;// The intent
    private String sO_RemarkText = "";
    /**
     * Backing list of the adapter; a first-page load replaces it and later pages append to it, and
     * onItemClick indexes into it by row position.
     */
    private ArrayList<V_ProductSkuOnSale> mListGoods;// Goods list
    private Button mBtnReceivePay;
    private Button mBtnMakeBill;
    private ImageView mImgScan;// The scan button
    private TextView mTxtTotalAmount;
    private TextView mTxtTotalMoney;
    private SalesProductsAdapter adapter;
    private GroupSeleteView mGroupView;
    private GoodsFilter filter;
    /**
     * Search text sent as the filter's search value; resetCondition overwrites it from the search
     * box before each request.
     */
    private String condition = "";

    private final static int PageSize = 100;
    /**
     * Position of the last visible row; onScroll updates it and onScrollStateChanged compares it
     * with the adapter's last index to detect the end of the list.
     */
    private int visibleLastIndex = 0;
    /**
     * Item count that a full set of loaded pages would reach (pageIndex * 100), used as the
     * threshold for loading more.
     */
    private int mRefundIndex = 0;
    /**
     * Highest page loaded so far, starting at 1; it grows only after a later page returns rows.
     */
    private int pageIndex = 1;
    /**
     * Group filter chosen in GroupSeleteView; resets of paging and search keep it.
     */
    private long groupID = 0;

    private EditText mEdtSearch;

    private BusinessType businessType;

    /**
     * Shared cart from RefundSalesManager; this activity reads and changes it in place, so other
     * screens see the same items.
     */
    private RefundSalesCustomShoppingCart salesShoppingCart;

    private ListView mLsvGoods;
    private CustomPopupWindow mPopStatu;// The popupWindow state
    /**
     * Request code for the scanner result handled in onActivityResult; any other request code
     * falls into that method's default branch.
     */
    private static final int INTENT_REQUEST_CODE_BARCODE = 0x1003;

    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int what = msg.what;
            return false;
        }
    });

    @Override
    public void addBody(ViewGroup parent) {
        // The layout is inflated into parent before initView looks up views in it; loading data
        // waits for onResume.
        getLayoutInflater().inflate(R.layout.activity_sales_choose_goods, parent);
        initTitle();
        initView(parent);
    }

    @Override
    protected void onResume() {
        LogUtils.i("onResume");
        // The flag is a static on SalesManager, set elsewhere; clearing it here shows the success
        // toast only once, and SalesManager.clearData runs together with that reset.
        if (SalesManager.isToastSalesSuccess) {
            ToastUtil.toastLong(this, "退货成功！");
            SalesManager.isToastSalesSuccess = false;
            SalesManager.clearData();
        }
        // initBaseData must run first, because it fetches the cart and businessType that
        // initViewData and the goods request depend on.
        initBaseData();
        initViewData();
        super.onResume();
    }

    /**
     * Initialization View
     */
    private void initView(ViewGroup parent) {
        mLsvGoods = (ListView) parent.findViewById(R.id.listview_sales_product);
        mGroupView = (GroupSeleteView) parent.findViewById(R.id.activity_storage_lsvGroup);
        mGroupView.setOnGroupChangeListener(this);
        mTxtTotalAmount = (TextView) parent.findViewById(R.id.activity_choose_goods_txtAmount);
        mTxtTotalMoney = (TextView) parent.findViewById(R.id.activity_choose_goods_txtMoney);
        mBtnReceivePay = (Button) parent.findViewById(R.id.btn_aty_sales_receive_pay);
        mBtnMakeBill = (Button) parent.findViewById(R.id.btn_aty_sales_make_bill);
        mImgScan = (ImageView) parent.findViewById(R.id.activity_storage_imgScan);
        mEdtSearch = (EditText) parent.findViewById(R.id.layout_slidelist_search);
        initListiner();
    }

    /**
     * Initialize listener
     */
    private void initListiner() {
        mLsvGoods.setOnItemClickListener(this);
        mLsvGoods.setOnScrollListener(this);
        findViewById(R.id.activity_choose_goods_linGoCart).setOnClickListener(this);
        findViewById(R.id.btn_aty_sales_receive_pay).setOnClickListener(this);
        mBtnMakeBill.setOnClickListener(this);
        mImgScan.setOnClickListener(this);
        mEdtSearch.setOnKeyListener(this);
        mEdtSearch.addTextChangedListener(this);
    }

    /**
     * Initialization title column
     */
    private void initTitle() {
        // The title starts as retail; on resume initBusinessType may replace it with a refund
        // title.
        mTopBar.setTitle(R.string.retail);
        mTopBar.setTitleClickListener(this);
        mTopBar.setLeftButton(R.drawable.btn_back, this);
        mTopBar.setRightButton(R.drawable.btn_stock_history, this);
    }

    /**
     * Initializes the basic data
     */
    private void initBaseData() {
        context = this;
        // shopping cart
        initSalesShoppingCart();
        // Paging restarts at page one on every resume, matching initProductOnSale, which replaces
        // the list instead of appending.
        visibleLastIndex = 0;
        mRefundIndex = 0;
        pageIndex = 1;
    }

    @Override
    public void onTopBarRightClick() {
        // Opens the refund history screen with no extras.
        mIntent = new Intent(this, RefundSalesHistoryActivity.class);
        startActivity(mIntent);
    }

    /**
     * Add merchandise to quickly jump to the page
     */
    @Override
    public void onTopBarFrontRightClick() {
        // Started with request code 0, so its result reaches the default branch of
        // onActivityResult.
        Intent intent = new Intent(context, CreateGoodsActivity.class);
        startActivityForResult(intent, 0);
    }

    /**
     * Back key
     */
    @Override
    public void onTopBarLeftClick() {
        // A cart with at least one item needs confirmation through the dialog; an empty or missing
        // cart clears the refund manager's data and closes at once, the same rule as the hardware
        // back key.
        if (salesShoppingCart != null && salesShoppingCart.getSaleShoppingCartItemList() != null
                && salesShoppingCart.getSaleShoppingCartItemList().size() > 0) {
            ShowDeleteDialog();
        } else {
            clearViewData();
            finishView();
        }
    }

    /**
     * Physics back key
     */
    @Override
    public void onBackPressed() {
        if (salesShoppingCart != null && salesShoppingCart.getSaleShoppingCartItemList() != null
                && salesShoppingCart.getSaleShoppingCartItemList().size() > 0) {
            ShowDeleteDialog();
        } else {
            clearViewData();
            finishView();
        }
    }

    /**
     * Item select
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes mListGoods directly; this holds because the adapter is built on the
        // same list object.
        V_ProductSkuOnSale goodsItem = mListGoods.get(position);
        addProductToShoppingcart(goodsItem);
    }

    /**
     * Click event
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_choose_goods_linGoCart:
                // Opens the scanner for a result with REFUND_SALL and the MainActivity flag set to
                // false; the barcode comes back in onActivityResult.
                mIntent = new Intent(this, CaptureActivity.class);
                mIntent.putExtra(MainActivity.class.getSimpleName(), false);
                mIntent.putExtra(BusinessType.class.getSimpleName(), BusinessType.REFUND_SALL);
                startActivityForResult(mIntent, INTENT_REQUEST_CODE_BARCODE);
                break;
            case R.id.activity_choose_goods_imgFinish:
                RefundMenuActivity.startActivity(context, BusinessType.REFUND_SALL);
                break;
            case R.id.activity_storage_imgScan: // barcode
                // Unlike the cart area, this starts the scanner without requesting a result and
                // passes the current businessType.
                CaptureActivity.startActivity(context, false, businessType);
                break;
            case R.id.btn_aty_sales_receive_pay:
                // 收款(快速结账)

                if (!hasShoppingCartItem()) {
                    break;
                }

                // TODO 收款功能

                break;
            case R.id.btn_aty_sales_make_bill:
                // 开单

                if (!hasShoppingCartItem()) {
                    break;
                }
                // Nothing is put in the intent; the refund bill screen reaches the same cart
                // through RefundSalesManager.
                mIntent = new Intent(context, RefundSalesCustomActivity.class);
                startActivity(mIntent);
                break;
            default:
                break;
        }

    }

    /**
     * Returns true only when the cart has at least one item and NumUtil.checkPrice accepts the
     * total money. An empty or null list toasts a prompt to choose goods first, and a rejected
     * total toasts the exception's message; both cases return false.
     */
    private boolean hasShoppingCartItem() {
        boolean flag = false;
        List<V_ProductSkuOnSale> shoppingCartItemList = salesShoppingCart.getSaleShoppingCartItemList();
        if (shoppingCartItemList == null || shoppingCartItemList.size() == 0) {
            ToastUtil.toastLong(context, "请先选择商品");
            return flag;
        }

        try {
            NumUtil.checkPrice(salesShoppingCart.getTotalMoney());
            flag = true;
        } catch (Exception e) {
            ToastUtil.toastShort(context, e.getMessage());
        }

        return flag;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case INTENT_REQUEST_CODE_BARCODE:
                // A cancelled scan returns no data, which leaves the list unchanged.
                if (data != null) {
                    // The scanner returns the code under the key "String", which is String's
                    // simple name.
                    String barcode = data.getStringExtra(String.class.getSimpleName());
                    condition = "  AND vp.ProductSku_BarCode = " + barcode;
                    resetGoods();
                }
                break;
            default:
                // Any other request, such as CreateGoodsActivity started with code 0, may have
                // added goods, so the group list is refreshed first.
                mGroupView.refreshGroup();
                ArrayList<V_ProductSkuOnSale> listGoods = null;
                if (data != null && data.getExtras() != null) {
                    listGoods = (ArrayList<V_ProductSkuOnSale>) data.getExtras().getSerializable(
                            Goods.class.getSimpleName());
                }
                switch (resultCode) {
                    // When the child finishes with result code 5, its goods list, if not empty,
                    // becomes this activity's result with code 0; an empty or missing list gives
                    // an intent without extras.
                    case 5:
                        Intent intent = new Intent();
                        if ((listGoods != null) && (listGoods.size() != 0)) {
                            Bundle bundleReturn = new Bundle();
                            bundleReturn.putSerializable(Goods.class.getSimpleName(), listGoods);
                            intent.putExtras(bundleReturn);
                        }
                        setResult(0, intent);
                        break;
                }
                break;
        }
    }

    /**
     * Initialization shopping cart Sku
     */
    private void initSalesShoppingCart() {
        // Re-read on every resume so the screen reflects changes that other screens made to the
        // shared cart.
        salesShoppingCart = RefundSalesManager.getInstance().getCustomShoppingCart();
        businessType = salesShoppingCart.getBusinessType();
        initBusinessType(businessType);
        initShoppingCartBarView();
    }

    /**
     * Shopping cart data initialization
     */
    private void initShoppingCartBarView() {
        // Both values are formatted by NumUtil.getNumString; this is called after every cart
        // change to keep the bottom bar in step.
        mTxtTotalAmount.setText(NumUtil.getNumString(salesShoppingCart.getTotalCount()));
        mTxtTotalMoney.setText(NumUtil.getNumString(salesShoppingCart.getTotalMoney()));
    }

    /**
     * Initialization data
     */
    private void initViewData() {
        // The quick-payment button is hidden each time the data is set up.
        mBtnReceivePay.setVisibility(View.GONE);
        // A "logid" extra is written into the cart's remark and then removed from the intent, so
        // later resumes do not write it again.
        String logid = getIntent().getStringExtra("logid");
        if (!TextUtils.isEmpty(logid)) {
            salesShoppingCart.setSO_Remark(logid);
            getIntent().removeExtra("logid");
        }
        initProductOnSale();
    }

    /**
     * Initializes the adapter
     */
    private void setAdapter() {
        // The adapter is rebuilt on each first-page load because mListGoods is replaced by a new
        // list object.
        adapter = new SalesProductsAdapter(this, mListGoods, businessType);
        mLsvGoods.setAdapter(adapter);
    }

    /**
     * Initialize the goods
     */
    private void initProductOnSale() {
        // Loads page pageIndex, which is 1 after any reset, with the current search text and
        // group, sorted by ProductSku_Name descending, and replaces the list.
        showWaitDialog();
        // The search text is re-read from the box here, so every reload uses what is typed at that
        // moment.
        resetCondition();
        filter = new GoodsFilter();
        filter.setFilterType(0);
        filter.setSearch(condition);
        filter.setGroup(groupID);
        filter.setPageIndex(pageIndex);
        Order order = new Order();
        order.setOrderPro(Order_Code.ProductSku_Name);
        order.setOrderWay(Order_Code.desc);
        filter.setOrder(order);
        filter.setRetailOrder();
        filter.setWholeSaleOrder();
        ProductApi.getStorageProductListFromAPI(filter, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> response) {
                ProductForSalesListResult result = ProductApi.getAPIResultFromJson(response.result,
                        ProductForSalesListResult.class);
                if (result.Code == 200) {
                    ProductForSalesListResult.ProductForSalesListResultData data = result.Data;
                    List<V_ProductSkuOnSale> goodsList = null;
                    if (result != null && result.Data != null && data.Data != null) {
                        goodsList = data.Data;
                    }
                    // An empty or missing page still gets an empty list and a new adapter, so old
                    // rows are cleared and onItemClick never indexes stale data.
                    if (goodsList == null || goodsList.size() == 0) {
                        mListGoods = new ArrayList<V_ProductSkuOnSale>();
                        ToastUtil.toastShort(RefundSalesCustomProuductSelActivity.this, R.string.no_data);
                    } else {
                        mListGoods = (ArrayList<V_ProductSkuOnSale>) goodsList;
                    }
                    setAdapter();
                    if (data != null)
                        LogUtils.d("pageTotal = " + data.Page + "\r\n" + "pageIndex = " + pageIndex + "\r\n" + "PageSize = "
                                + data.PageSize);
                } else {
                    int i = result.Code;
                }
                // The wait dialog is dismissed on both the success path and on failure.
                dismissWaitDialog();
            }

            @Override
            public void onFailure(HttpException error, String message) {
                dismissWaitDialog();
            }
        });
    }

    /**
     * Turn the page
     */
    private void addProductOnSaleByPage() {
        // Uses the same filter as initProductOnSale, but for page pageIndex + 1, and appends the
        // results.
        showWaitDialog();
        resetCondition();
        filter = new GoodsFilter();
        filter.setFilterType(0);
        filter.setSearch(condition);
        filter.setGroup(groupID);
        filter.setPageIndex(pageIndex + 1);
        Order order = new Order();
        order.setOrderPro(Order_Code.ProductSku_Name);
        order.setOrderWay(Order_Code.desc);
        filter.setOrder(order);
        filter.setRetailOrder();
        filter.setWholeSaleOrder();
        ProductApi.getStorageProductListFromAPI(filter, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> response) {
                ProductForSalesListResult result = ProductApi.getAPIResultFromJson(response.result,
                        ProductForSalesListResult.class);
                if (result.Code == 200) {
                    ProductForSalesListResult.ProductForSalesListResultData data = result.Data;
                    List<V_ProductSkuOnSale> goodsList = null;
                    if (result != null && result.Data != null && data.Data != null) {
                        goodsList = data.Data;
                    }
                    // pageIndex advances only when the page returned rows, so an empty reply
                    // leaves paging where it was.
                    if (goodsList == null || goodsList.size() == 0) {
                        ToastUtil.toastShort(RefundSalesCustomProuductSelActivity.this, R.string.no_data);
                    } else {
                        mListGoods.addAll((ArrayList<V_ProductSkuOnSale>) goodsList);
                        // Refreshing the existing adapter, rather than building a new one, keeps
                        // the list's scroll position.
                        adapter.refresh();
                        pageIndex = pageIndex + 1;
                        LogUtils.d("pageTotal = " + data.Page + "\r\n" + "pageIndex = " + pageIndex + "\r\n"
                                + "PageSize = " + data.PageSize);
                    }

                } else {
                    int i = result.Code;
                }
                dismissWaitDialog();
            }

            @Override
            public void onFailure(HttpException error, String message) {
                dismissWaitDialog();
            }
        });
    }

    /**
     * Add shopping cart
     *
     * @param goodsItem the goods
     */
    private void addProductToShoppingcart(V_ProductSkuOnSale goodsItem) {
        // The item's cart fields are prepared for the current businessType before the cart adds
        // it; the bar then shows the cart's new totals.
        goodsItem.initShoppingCartItem(businessType);
        salesShoppingCart.addShoppingCartItem(goodsItem);
        initShoppingCartBarView();
    }

    /**
     * The search condition
     */
    private void resetCondition() {
        // The text is trimmed, so a box holding only spaces counts as no search.
        String ProductSku_Name = mEdtSearch.getText().toString().trim();
        condition = ProductSku_Name;
    }

    /**
     * The popupwindow
     */
    private void showFilter() {
        ListView listView = (ListView) getLayoutInflater().inflate(R.layout.layout_listview, null);
        listView.setDivider(null);
        listView.setBackgroundResource(R.color.panel_bg);
        // setup on-click listener
        listView.setAdapter(new SimpleTextAdapter(ResUtil.getStringArrays(R.array.aty_sales_sel_selector)));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // Add merchandise
                        Intent intent = new Intent(context, CreateGoodsActivity.class);
                        startActivityForResult(intent, 0);
                        break;
                    case 1:
                        // Historical sales
                        mIntent = new Intent(RefundSalesCustomProuductSelActivity.this, RefundSalesHistoryActivity.class);
                        startActivity(mIntent);

                        break;
                    case 2:
                        // Supply ordering
                        mIntent = new Intent(RefundSalesCustomProuductSelActivity.this, GoodsOrderActivity.class);
                        mIntent.putExtra("STORAGE", 9);
                        startActivity(mIntent);
                        break;
                }
                if (mPopStatu != null && mPopStatu.isShowing()) {
                    mPopStatu.dismiss();
                }

            }

        });
        // set width and height
        int popWidth = ResUtil.getDimens(R.dimen.goods_status_width);
        mPopStatu = new CustomPopupWindow(this, listView, popWidth);
        mPopStatu.setAnimationStyle(R.style.scale_from_right);
        mPopStatu.showMenu(mTopBar, getWindowManager().getDefaultDisplay().getWidth() - popWidth, 0);
    }

    /**
     * scroll
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Scroll events can arrive before the first load has built the adapter.
        if (adapter == null) {
            return;
        }
        int lastIndex = adapter.getCount() - 1;
        // Reacts only when scrolling stops while the last row is visible.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == lastIndex) {
            // 如果拉到最后一條，并且多余一頁，則加載下一頁
            mRefundIndex = pageIndex * 100;
            if (adapter.getCount() >= mRefundIndex) {
                addProductOnSaleByPage();
            } else {
                dismissWaitDialog();
                ToastUtil.toastShort(this, R.string.no_data);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: with first visible row 90 and 11 visible rows, the last visible index is 90 +
        // 11 - 1 = 100.
        visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
    }

    /**
     * The group search
     */
    @Override
    public void onGroupChange(long groupId) {
        // The group id is kept in the field, so later search or type changes stay inside this
        // group.
        groupID = groupId;
        resetGoods();
    }

    /**
     * Rearrangement goods
     */
    private void resetGoods() {
        // Resetting to page one makes the next load replace the list instead of appending to it.
        pageIndex = 1;
        mRefundIndex = 0;
        initProductOnSale();
    }

    @Override
    public void onTopBarTitleClick() {
        showPopUp(mTopBar);
    }

    /**
     * popwindow update statu
     *
     * @param aAnchor title
     */
    private void showPopUp(View aAnchor) {
        // Builds a menu as wide as the screen under the title, listing retail and wholesale.
        ListView listView = (ListView) ((Activity) context).getLayoutInflater().inflate(R.layout.layout_listview, null);
        listView.setDivider(null);
        listView.setBackgroundResource(R.color.panel_bg);
        // setup on-click listener
        final String[] salesTypeNames = new String[] { ResUtil.getString(R.string.retail), // 零售
                ResUtil.getString(R.string.wholesale)
                // 批发
        };
        listView.setAdapter(new SimpleTextAdapter(salesTypeNames));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The chosen name is compared with the resource string using endsWith; retail maps
                // to REFUND_SALL and wholesale maps to REFUND_WHOLE_SALL, and the title is set to
                // match.
                if (salesTypeNames[position].endsWith(ResUtil.getString(R.string.retail))) {
                    // 零售
                    mTopBar.setTitle(R.string.retail);
                    setSalesType(BusinessType.REFUND_SALL);
                } else if (salesTypeNames[position].endsWith(ResUtil.getString(R.string.wholesale))) {
                    // 批发
                    mTopBar.setTitle(R.string.wholesale);
                    setSalesType(BusinessType.REFUND_WHOLE_SALL);
                }
                if (mPopStatu != null && mPopStatu.isShowing()) {
                    mPopStatu.dismiss();
                }

            }
        });
        mPopStatu = new CustomPopupWindow(context, listView, ((Activity) context).getWindowManager()
                .getDefaultDisplay().getWidth());
        mPopStatu.setAnimationStyle(R.style.scale_from_center);
        mPopStatu.showMenu(aAnchor, 0, 0);
    }

    /**
     * initBusinessType
     *
     * @param businessType
     */
    private void initBusinessType(BusinessType businessType) {
        // Only SALL and WHOLE_SALL change the title here, to their refund versions; any other type
        // keeps the title set earlier, including the REFUND_ types chosen from the title menu.
        switch (businessType) {
            case SALL:
                mTopBar.setTitle(R.string.refund_retail);
                break;
            case WHOLE_SALL:
                mTopBar.setTitle(R.string.refund_wholesale);
                break;
            default:
                break;
        }
    }

    /**
     * Set shopping car sales
     *
     * @param businessType
     *            Type
     */
    private void setSalesType(BusinessType businessType) {
        // Stores the type on the activity, the shared cart and UserManager, then refreshes the bar
        // and reloads goods from page one under the new type.
        this.businessType = businessType;
        salesShoppingCart.setBusinessType(businessType);
        initShoppingCartBarView();
        UserManager.getInstance().setCurrentBusinessType(businessType);
        resetGoods();

    }

    /**
     * clear ViewData
     */
    private void clearViewData() {
        // Resets the bar labels and clears RefundSalesManager's data, so the cart is also gone for
        // other screens.
        mTxtTotalAmount.setText("0");
        mTxtTotalMoney.setText("0");
        RefundSalesManager.clearData();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (v.getId()) {
            case R.id.layout_slidelist_search: // The search box
                // Only the release of Enter counts, so one press reloads once; returning false
                // lets the EditText also handle the key.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                    resetCondition();
                    resetGoods();
                }
                break;

            default:
                break;
        }
        return false;
    }

    /**
     * Close the current interface
     */
    private void finishView() {
        finish();
    }

    /**
     * Delete shopping cart option menu
     */
    private void ShowDeleteDialog() {
        // 提醒
        SimpleChooseDialog dialog = new SimpleChooseDialog();
        // Only a confirm listener is set; dismissing the dialog leaves the cart and the screen as
        // they are.
        dialog.setTitle(R.string.remind);
        dialog.setMessage("有商品在购物车中，您确定要撤销本次退货？");
        dialog.setButtonName(R.string.sure);
        dialog.setOnConfirmListener(new SimpleChooseDialog.OnChooseListener() {
            @Override
            public void onConfirm() {
                clearViewData();
                finishView();
            }
        });
        // The cast holds because context is this activity, assigned in initBaseData.
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "delete");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each text change reloads page one with the new search text, so typing sends one request
        // per edit.
        resetCondition();
        resetGoods();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
