/*
 * Lets the user pick goods for a stock-in from a paged product list fetched over the network, with
 * selection by group, keyword or scan. getlistGoods builds each request from the search box, the
 * group id and pageIndex, then appends the results to mListGoods and refreshes the adapter.
 * clearData resets paging before a new group or keyword is loaded. Tapping a row adds the product
 * to the shared purchase cart from PurchasesManager, and the count and money labels are read back
 * from that cart. Finishing returns the cart contents to the caller, while results from the scan
 * page either refresh the labels or are passed on.
 */
package com.pelvabex.pos.ui.activity.stockinorout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.activity.manager.ProductManager;
import com.misatec.cs.biz.api.PurchaseAPI;
import com.misatec.cs.biz.enumType.BusinessType;
import com.misatec.cs.biz.sale.V_ProductSkuOnSale;
import com.misatec.cs.common.utils.LogUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.api.PurchaseProductListParam;
import com.misatec.cs.entities.api.PurchaseProductListResult;
import com.misatec.cs.ui.entity.Goods;
import com.misatec.cs.ui.entity.GoodsFilter;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseTitleTopBarActivity;
import com.pelvabex.pos.ui.activity.CreateGoodsActivity;
import com.pelvabex.pos.ui.activity.MainActivity;
import com.pelvabex.pos.ui.activity.purchase.PurchasesManager;
import com.pelvabex.pos.ui.activity.scan.CaptureActivity;
import com.pelvabex.pos.ui.adapter.StockInGoodsPurchaseAdapter;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.GroupSeleteView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StockInChooseGoodsActivity extends BaseTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener, BaseTopBar.OnTopBarRightClickListener,
        AdapterView.OnItemClickListener, View.OnClickListener, GroupSeleteView.GroupChangeListener, AbsListView.OnScrollListener, View.OnKeyListener, TextWatcher
{

    /**
     * 转入待新建商品页面
     */
    public static final int TRANSFERCREATEGOODS = 1;

    private Map<Long, Goods> mMapChoose;
    private Intent mIntent;
    private ListView mLsvGoods;
    private TextView mTxtTotalAmount;
    private TextView mTxtTotalMoney;
    private GroupSeleteView mGroupView;
    private ArrayList<V_ProductSkuOnSale> mListGoods;
    private StockInGoodsPurchaseAdapter mGoodsAdapter;
    private int mTotalChooseAmount;
    private float mTotalChooseMoney;

    private GoodsFilter mGoodsFilter;
    private EditText mEdtSearch;
    private String mSearch;

    private Context context;
    /**
     * Holds the last group chosen in the group view; page loads triggered by scrolling request
     * this group.
     */
    private long groupId;

    @Override
    public void addBody(final ViewGroup parent)
    {

        getLayoutInflater().inflate(R.layout.activity_transfer_choose_goods, parent);

        /*
         * 初始化控件
         */
        mTopBar.setTitle(R.string.storage);
        mTopBar.setLeftButton(R.drawable.btn_back, this);
        mTopBar.setRightText(R.string.increase, this);
        mTopBar.dismisRight();
        mLsvGoods = (ListView)parent.findViewById(R.id.activity_transfer_storage_listview_lsvList);
        mGroupView = (GroupSeleteView)parent.findViewById(R.id.activity_transfer_storage_lsvGroup);
        mGroupView.setRankName(R.string.all_products);
        mGroupView.setOnGroupChangeListener(this);
        mLsvGoods.setOnScrollListener(this);
        mTxtTotalAmount = (TextView)parent.findViewById(R.id.activity_transfer_choose_goods_txtAmount);
        mTxtTotalMoney = (TextView)parent.findViewById(R.id.activity_transfer_choose_goods_txtMoney);
        findViewById(R.id.activity_transfer_choose_goods_linGoCart).setOnClickListener(this);
        findViewById(R.id.activity_transfer_choose_goods_imgFinish).setOnClickListener(this);
        findViewById(R.id.activity_transfer_imgScan).setOnClickListener(this);
        mEdtSearch = (EditText)parent.findViewById(R.id.activity_transfer_layout_search);
        mEdtSearch.setOnKeyListener(this);
        // The watcher is added before initData runs, and each text change reloads the list through
        // searchProduct.
        mEdtSearch.addTextChangedListener(this);

        // Kept for the request callbacks, where this refers to the anonymous callback rather than
        // the activity.
        context = this;
        initData();

    }

    private void initData()
    {
        mListGoods = new ArrayList<V_ProductSkuOnSale>();
        mGoodsFilter = new GoodsFilter();
        // clearData expects mListGoods to exist, so the list is created first.
        clearData();
        /*
         * 获取商品列表
         */
        getlistGoods(0);// 默认为全部分组
        calculateTotal();
        // The request above only sends; its success callback relies on mGoodsAdapter, which is set
        // up here right after the request is sent.
        setAdapter();
    }

    /**
     * listview适配
     */
    private void setAdapter()
    {
        // The adapter wraps the same list the callbacks append to, so it shows later pages without
        // being rebuilt.
        if (mListGoods != null)
        {
            mGoodsAdapter = new StockInGoodsPurchaseAdapter(mListGoods);
            mLsvGoods.setAdapter(mGoodsAdapter);
            mLsvGoods.setOnItemClickListener(this);
            mGoodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     *
     * @param PG_ID
     *            分组ID号 （默认为全部）
     */
    private void getlistGoods(long PG_ID)
    {
        /*
         * 设置商品列表请求参数
         */
        PurchaseProductListParam ProductListParam = createProductListParam(PG_ID, pageIndex);
        /*
         * 发送商品列表请求
         */
        showWaitDialog();
        // The request uses the pageIndex field, not a parameter, so callers choose the page only
        // through clearData and earlier successful loads.
        PurchaseAPI.getProductListFromAPI(ProductListParam, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo)
            {
                LogUtil.logD(responseInfo.result);
                PurchaseProductListResult result = ProductManager.getProductListFromJsonResult(responseInfo.result);
                // Only a code of 200 counts as success. Any other code shows the server message
                // and leaves pageIndex unchanged, so the next load asks for the same page again.
                if (result.Code == 200)
                {
                    dismissWaitDialog();
                    // Advanced before the data check, so even an empty page moves paging forward.
                    // Starting at 1, the first load asks for page 1 and the next one for page 2.
                    pageIndex++;
                    LogUtil.logD("商品列表请求成功");
                    List<V_ProductSkuOnSale> data = result.Data;
                    if (data == null || data.size() == 0)
                    {
                        // An empty page leaves the list unchanged and only shows a notice.
                        ToastUtil.toastShort(context, R.string.no_data);
                    }
                    else
                    {
                        for (V_ProductSkuOnSale purchaseGoods : data)
                        {
                            // Pages are appended, never replaced, so results accumulate until
                            // clearData empties the list.
                            mListGoods.add(purchaseGoods);
                        }

                        mGoodsAdapter.notifyDataSetChanged();
                    }
                }
                else
                {
                    LogUtil.logD(result.Code + ("商品列表请求失败:") + result.Message);
                    ToastUtil.toastShort(context, result.Message);
                    dismissWaitDialog();
                }

            }

            @Override
            public void onFailure(HttpException error, String msg)
            {
                LogUtil.logD(msg);
                // On a transport failure, paging is left unchanged.
                ToastUtil.toastShort(context, R.string.check_network);
                dismissWaitDialog();
            }
        });

    }

    public PurchaseProductListParam createProductListParam(long PG_ID, int pageIndex)
    {

        // The keyword is read from the search box at request time, so every page of a search uses
        // the text typed at that moment.
        String keyWord = mEdtSearch.getText().toString().trim();

        // 创建购货商品列表请求参数
        PurchaseProductListParam productListParam = new PurchaseProductListParam();
        productListParam.setKeyWord(keyWord);
        productListParam.setPageIndex(pageIndex);
        productListParam.setPG_ID(PG_ID);
        return productListParam;
    }

    /**
     * 创建商品
     */
    @Override
    public void onTopBarRightClick()
    {
        mIntent = new Intent(this, CreateGoodsActivity.class);
        startActivityForResult(mIntent, 0);
    }

    @Override
    public void onTopBarLeftClick()
    {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id)
    {
        // position indexes mListGoods directly, which holds as long as the adapter lists exactly
        // that list.
        V_ProductSkuOnSale goodsItem = mListGoods.get(position);
        // Each tap adds to the shared cart, and the labels then show the cart totals rather than
        // totals of this list.
        PurchasesManager.getPurchaseCart().addPurchaseGoods(goodsItem);
        mTxtTotalAmount.setText(NumUtil.getNumString(PurchasesManager.getPurchaseCart().getTotalCount()));
        mTxtTotalMoney.setText(NumUtil.getNumString(PurchasesManager.getPurchaseCart().getTotalMoney()));
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        // Both the cart area and the scan icon open the scan page.
        case R.id.activity_transfer_choose_goods_linGoCart:
            // 跳转到扫描界面
            jumpCapture();
            break;
        case R.id.activity_transfer_choose_goods_imgFinish:
            finishChoose();
            break;
        case R.id.activity_transfer_imgScan:
            // 跳转到扫描界面
            jumpCapture();
            break;
        default:
            break;
        }
    }

    private void jumpCapture()
    {
        mIntent = new Intent(this, CaptureActivity.class);
        Bundle bundle = new Bundle();
        // Passes the scan page the PURCHASE business type and two flags keyed by class names.
        // Request code 0 is shared with the create-goods screen.
        bundle.putBoolean(MainActivity.class.getSimpleName(), false);
        bundle.putSerializable(BusinessType.class.getSimpleName(), BusinessType.PURCHASE);
        bundle.putBoolean(StockInChooseGoodsActivity.class.getSimpleName(), true);
        mIntent.putExtras(bundle);
        startActivityForResult(mIntent, 0);
    }

    private void finishChoose()
    {
        Intent intent = new Intent();
        // The result is always RESULT_OK, but the goods extra is added only when the cart has
        // items, so a caller must treat a missing extra as an empty choice.
        if (PurchasesManager.getPurchaseCart().getAllPurchaseGoods() == null
                || PurchasesManager.getPurchaseCart().getAllPurchaseGoods().size() == 0)
        {} else
        {
            Bundle bundle = new Bundle();
            bundle.putSerializable(Goods.class.getSimpleName(), PurchasesManager.getPurchaseCart().getAllPurchaseGoods());
            intent.putExtras(bundle);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The group view is refreshed on every return, whatever the result code, and RESULT_OK
        // refreshes it a second time.
        mGroupView.refreshGroup();
        ArrayList<Goods> listGoods = null;
        if (data != null && data.getExtras() != null)
        {
            // Read before the switch, because only result code 5 uses it.
            listGoods = (ArrayList<Goods>)data.getExtras().getSerializable(Goods.class.getSimpleName());
        }
        switch (resultCode)
        {
        case RESULT_OK:
            mGroupView.refreshGroup();
            break;
        case 4: // 扫描页已添加商品
            // The labels are refreshed from the shared cart rather than from the returned intent.
            runOnUiThread(new Runnable() {
                @Override
                public void run()
                {
                    mTxtTotalAmount.setText(NumUtil.getNumString(PurchasesManager.getPurchaseCart().getTotalCount()));
                    mTxtTotalMoney.setText(NumUtil.getNumString(PurchasesManager.getPurchaseCart().getTotalMoney()));
                }
            });
            break;
        case 5: // 扫描页完成选择
            Intent intent = new Intent();
            if (listGoods == null || listGoods.size() == 0)
            {
                // 空函数 禁止警告
            }
            else
            {
                Bundle bundleReturn = new Bundle();
                bundleReturn.putSerializable(Goods.class.getSimpleName(), listGoods);
                intent.putExtras(bundleReturn);
            }
            // The scan page's list is passed on to this activity's caller under the same key, but
            // with RESULT_CANCELED, whereas finishChoose uses RESULT_OK.
            setResult(RESULT_CANCELED, intent);
            finish();
            break;
        default:
            break;
        }
    }

    /**
     * 计算总商品量和总金额
     */
    private void calculateTotal()
    {
        mTxtTotalAmount.setText(NumUtil.getNumString(PurchasesManager.getPurchaseCart().getTotalCount()));
        mTxtTotalMoney.setText(NumUtil.getNumString(PurchasesManager.getPurchaseCart().getTotalMoney()));
    }

    @Override
    protected void onRestart()
    {
        // Refreshes the labels whenever the activity returns from being stopped, which covers cart
        // changes made on other screens.
        mTxtTotalAmount.setText(NumUtil.getNumString(PurchasesManager.getPurchaseCart().getTotalCount()));
        mTxtTotalMoney.setText(NumUtil.getNumString(PurchasesManager.getPurchaseCart().getTotalMoney()));
        super.onRestart();
    }

    // 按下返回键
    @Override
    public void onBackPressed()
    {
        // Finishes without setResult, so the caller receives RESULT_CANCELED and no goods extra.
        finish();
    }

    // 上拉加载更多所需 -----------------------
    private int visibleLastIndex = 0; // 最后的可视项索引
    private int mGoodsIndex = 0;
    /**
     * Holds the next page to request; it starts at 1 and clearData resets it to 1.
     */
    private int pageIndex = 1;

    // 初始化操作
    public void clearData()
    {
        // Resetting these together makes the next getlistGoods call fetch page 1 into an empty
        // list.
        visibleLastIndex = 0;
        pageIndex = 1;
        mListGoods.clear();
    }

    @Override
    public void onGroupChange(long id)
    {
        groupId = id;
        // A group change restarts paging from page 1, so pages from the old group are not mixed
        // in.
        clearData();
        // listView获取商品列表
        getlistGoods(groupId);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        // A load starts only when scrolling stops with the last adapter row visible. For example,
        // 18 rows give lastIndex 17, and with first visible item 10 and 8 visible items onScroll
        // stores 17, so the next page is requested.
        final int lastIndex = mGoodsAdapter.getCount() - 1; // 计算最后可见索引
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == lastIndex)
        {
            getlistGoods(groupId);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        visibleLastIndex = firstVisibleItem + visibleItemCount - 1; // 初始化最后的可视项索引
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        switch (v.getId())
        {
        case R.id.activity_transfer_layout_search:
            // Only the release of Enter triggers the search, so one press does not search twice.
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER)
            {
                mSearch = mEdtSearch.getText().toString().trim();
                searchProduct();
            }
            else
            {
                // 空函数 禁止编译警告
            }
            break;
        default:
            break;
        }
        // Returning false lets the EditText still handle the key itself.
        return false;
    }

    /**
     * 根据给定字符串查找商品
     */
    private void searchProduct()
    {

        mSearch = mEdtSearch.getText().toString().trim();
        // mGoodsFilter only records the keyword; the request takes its keyword from the search box
        // in createProductListParam.
        if (mSearch != null && !mSearch.equals(""))
        {
            mGoodsFilter.setSearch(mSearch);
        }
        else
        {
            mGoodsFilter.setSearch("");
        }
        clearData();
        // Searching always requests group 0 and leaves groupId as it was, so pages loaded later by
        // scrolling use groupId.
        getlistGoods(0);// 默认为全部分组
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    /**
     * Each change of text, including clearing it, empties the list and starts a new page-1
     * request.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        /**
         * 模糊搜索 当数据为空时显示全部商品 加载更多数据时以下语句将数据清空
         */
        searchProduct();
    }

    @Override
    public void afterTextChanged(Editable s)
    {

    }

}
