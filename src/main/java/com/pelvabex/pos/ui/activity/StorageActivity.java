/*
 * Lists the current store's goods with their stock, paged from the server, filtered by group,
 * search text and the storage sort setting. refreshData resets paging and builds a new
 * GoodsFilter, then getGoodsList fetches the page in mPageIndex and appends it. Scrolling to the
 * last row while pages remain asks for the next page. Group changes, every edit of the search box
 * (a scanned barcode included) and results from the order and edit screens all go through
 * refreshData. In picker mode a row tap returns the item; otherwise it opens the editor.
 */
package com.pelvabex.pos.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.api.ProductApi;
import com.misatec.cs.biz.enumType.BusinessType;
import com.misatec.cs.common.utils.ImgUtil;
import com.misatec.cs.common.utils.LogUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.api.product.ProductListResult;
import com.misatec.cs.ui.entity.Goods;
import com.misatec.cs.ui.entity.GoodsFilter;
import com.misatec.cs.ui.entity.ProductVO;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.scan.CaptureActivity;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.GroupSeleteView;

import java.util.ArrayList;

/**
 * 库存查询: the current store's goods with their quantity on hand, by group and keyword, in the
 * order set for storage. With extra "requestCode" = 1 it is a picker: a tap returns the goods item
 * (as "ProductVO" and as "Goods") with RESULT_OK; otherwise a tap opens the item for editing.
 */
public class StorageActivity extends BaseFragmentTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener,
        BaseTopBar.OnTopBarRightClickListener, AdapterView.OnItemClickListener, View.OnClickListener,
        GroupSeleteView.GroupChangeListener, AbsListView.OnScrollListener, TextWatcher {

    /** The "requestCode" extra of the report filters: pick one goods item. */
    public static final int REQUEST_CHOOSE_GOODS = 1;
    /**
     * Shares the value 1 with REQUEST_CHOOSE_GOODS with no link between them: that one is read
     * from the incoming intent, while these are request codes this screen sends.
     */
    private static final int REQUEST_ORDER = 1;
    private static final int REQUEST_EDIT = 2;
    private static final int REQUEST_SCAN = 3;

    private ListView mLsvGoods;
    private GroupSeleteView mGroupView;
    private EditText mEdtSearch;
    private TextView mTxtCount;
    private ArrayList<ProductVO> mListGoods = new ArrayList<ProductVO>();
    private StorageAdapter mAdapter;
    private GoodsFilter mGoodsFilter;
    private boolean mIsChoose;
    /**
     * Zero until the group view reports a change; it is passed to the filter as it is.
     */
    private long mGroupId;
    /** Pages are numbered from 1; the next page to ask for. */
    private int mPageIndex = 1;
    /**
     * Page count from the last reply, zero before one arrives, so no scroll load can start until
     * page 1 has answered.
     */
    private int mPageCount;
    /**
     * Position of the last row on screen, written by onScroll and read when scrolling stops.
     */
    private int mVisibleLastIndex;

    @Override
    public void addBody(ViewGroup parent) {
        getLayoutInflater().inflate(R.layout.activity_storage, parent);
        // A missing extra reads as 0, which means browse mode.
        mIsChoose = getIntent().getIntExtra("requestCode", 0) == REQUEST_CHOOSE_GOODS;
        mTopBar.setTitle(R.string.storage);
        mTopBar.setLeftButton(R.drawable.btn_back, this);
        mTopBar.setRightText(R.string.goods_order, this);

        mLsvGoods = (ListView) parent.findViewById(R.id.activity_storage_lsvGoods);
        mGroupView = (GroupSeleteView) parent.findViewById(R.id.activity_storage_lsvGroup);
        mGroupView.setOnGroupChangeListener(this);
        mEdtSearch = (EditText) parent.findViewById(R.id.activity_storage_edtSearch);
        mTxtCount = (TextView) parent.findViewById(R.id.activity_storage_txtCount);
        parent.findViewById(R.id.activity_storage_imgScan).setOnClickListener(this);

        mAdapter = new StorageAdapter();
        // The adapter is set before refreshData below, which notifies it.
        mLsvGoods.setAdapter(mAdapter);
        mLsvGoods.setOnItemClickListener(this);
        mLsvGoods.setOnScrollListener(this);
        // Added before the first load, so any later setText, a scanned barcode included, reloads
        // the list through afterTextChanged.
        mEdtSearch.addTextChangedListener(this);
        refreshData();
    }

    /**
     * Starts again from page 1 with the current group, keyword and storage order.
     */
    private void refreshData() {
        mPageIndex = 1;
        mPageCount = 0;
        // The old rows are dropped and the view is notified before the request, so the list shows
        // empty rather than stale rows while page 1 loads.
        mListGoods.clear();
        mAdapter.notifyDataSetChanged();
        mGoodsFilter = new GoodsFilter();
        mGoodsFilter.setFilterType(0);
        mGoodsFilter.setGroup(mGroupId);
        mGoodsFilter.setSearch(mEdtSearch.getText().toString().trim());
        // A new filter is built each time, so the storage order setting is read again on every
        // refresh.
        mGoodsFilter.setOrder(UserManager.getInstance().getSetting().getStorageOrder());
        getGoodsList();
    }

    private void getGoodsList() {
        mGoodsFilter.setPageIndex(mPageIndex);
        showWaitDialog();
        ProductApi.getStorageProductListFromAPI(mGoodsFilter, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtil.logD(responseInfo.result);
                dismissWaitDialog();
                ProductListResult result = ProductApi.getAPIResultFromJson(responseInfo.result, ProductListResult.class);
                if (result.Code == 200) {
                    mPageCount = result.Data.Page;
                    mTxtCount.setText(NumUtil.getNumString(result.Data.TotalCount));
                    // An empty page shows no_data and leaves the page index where it was.
                    if (result.Data.Data == null || result.Data.Data.size() == 0) {
                        ToastUtil.toastShort(StorageActivity.this, R.string.no_data);
                    } else {
                        // Advances only when rows arrive. With Page = 3: after pages 1 and 2,
                        // mPageIndex is 3 and page 3 may still be asked for; once it loads the
                        // index is 4 and scroll loading stops.
                        mPageIndex++;
                        mListGoods.addAll(result.Data.Data);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.toastShort(StorageActivity.this, result.Message);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                dismissWaitDialog();
                // A failure leaves the list and the page index as they were, so the same page can
                // be asked for again.
                ToastUtil.toastShort(StorageActivity.this, msg);
            }
        });
    }

    @Override
    public void onTopBarLeftClick() {
        finish();
    }

    /**
     * 排序设置
     */
    @Override
    public void onTopBarRightClick() {
        Intent intent = new Intent(this, GoodsOrderActivity.class);
        intent.putExtra("STORAGE", 7);
        startActivityForResult(intent, REQUEST_ORDER);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list has no header rows, so the position indexes mListGoods directly.
        ProductVO product = mListGoods.get(position);
        if (mIsChoose) {
            Goods goods = new Goods();
            // The SKU id serves as both the id and the SKU id of the returned Goods, and its
            // amount is the quantity on hand.
            goods.setId(product.getProductSku_ID());
            goods.setSkuId(product.getProductSku_ID());
            goods.setName(product.getProductSku_Name());
            goods.setSellPrice(product.getRetail_Price());
            goods.setStockPrice(product.getPurchase_Price());
            goods.setCostPrice(product.getFixed_Cost());
            goods.setAmount(product.getOnhand_Quantity());
            Intent intent = new Intent();
            intent.putExtra(ProductVO.class.getSimpleName(), product);
            intent.putExtra(Goods.class.getSimpleName(), goods);
            // The caller gets the item twice, as the ProductVO and as the Goods built here.
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent(this, EditGoodsActivity.class);
            intent.putExtra(ProductVO.class.getSimpleName(), product);
            // The edit result comes back as REQUEST_EDIT and reloads both groups and goods.
            startActivityForResult(intent, REQUEST_EDIT);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_storage_imgScan:
                Intent intent = new Intent(this, CaptureActivity.class);
                intent.putExtra(MainActivity.class.getSimpleName(), false);
                intent.putExtra(BusinessType.class.getSimpleName(), BusinessType.PRODUCT);
                // The barcode comes back as REQUEST_SCAN, in the extra keyed "String".
                startActivityForResult(intent, REQUEST_SCAN);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_SCAN:
                // The scanned barcode becomes the keyword, which reloads the list.
                if (data != null && data.getStringExtra(String.class.getSimpleName()) != null) {
                    // Reached only when there is data with a barcode; otherwise the keyword is
                    // left unchanged.
                    mEdtSearch.setText(data.getStringExtra(String.class.getSimpleName()));
                }
                break;
            case REQUEST_ORDER:
            case REQUEST_EDIT:
                // The groups are reloaded along with the goods, and paging starts again from page
                // 1.
                mGroupView.refreshGroup();
                refreshData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onGroupChange(long groupId) {
        // The chosen group replaces the old one and the list starts again from page 1.
        mGroupId = groupId;
        refreshData();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads more only when the list has stopped, the last row is on screen and pages remain.
        // With 20 rows, index 19 visible, mPageIndex 2 and mPageCount 3, page 2 is fetched; with
        // mPageIndex 4 nothing happens.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && mVisibleLastIndex == mAdapter.getCount() - 1
                && mPageIndex <= mPageCount) {
            getGoodsList();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With rows 10 to 14 visible (first 10, count 5), this stores 14.
        mVisibleLastIndex = firstVisibleItem + visibleItemCount - 1;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every change to the text, even a single character, clears the list and asks for page 1
        // again.
        refreshData();
    }

    /**
     * Each goods item with its retail price and quantity on hand.
     */
    private class StorageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mListGoods.size();
        }

        @Override
        public Object getItem(int position) {
            return mListGoods.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused; every field below is set each time, so a reused row shows no
            // leftover values.
            if (convertView == null) {
                convertView = LayoutInflater.from(StorageActivity.this).inflate(R.layout.goods_item, parent, false);
            }
            ProductVO goods = mListGoods.get(position);
            ImageView imgPic = (ImageView) convertView.findViewById(R.id.goods_item_imgPic);
            ImageView imgAlarm = (ImageView) convertView.findViewById(R.id.goods_item_imgAlarm);
            // The alarm shows when the quantity on hand is at or below the alert setting: with an
            // alert of 5 it shows for 5 and is hidden for 6.
            if (UserManager.getInstance().getSetting().getStockQtyAlert() >= goods.getOnhand_Quantity()) {
                imgAlarm.setVisibility(View.VISIBLE);
            } else {
                imgAlarm.setVisibility(View.GONE);
            }
            ((TextView) convertView.findViewById(R.id.goods_item_txtName)).setText(goods.getProductSku_Name());
            ((TextView) convertView.findViewById(R.id.goods_item_txtpriceName)).setText(R.string.sale_price);
            ((TextView) convertView.findViewById(R.id.goods_item_txtPrice)).setText(NumUtil.getNumString(goods.getRetail_Price()));
            ((TextView) convertView.findViewById(R.id.goods_item_txtTagAmount)).setText(R.string.inventory);
            ((TextView) convertView.findViewById(R.id.goods_item_txtAmount)).setText(NumUtil.getNumString(goods.getOnhand_Quantity()));
            // An empty image name shows the default picture; otherwise the server path from
            // ImgUtil.getImgPathFromSev is loaded.
            if (!TextUtils.isEmpty(goods.getProductSku_Image())) {
                ImgUtil.show(imgPic, ImgUtil.getImgPathFromSev(goods.getProductSku_Image()));
            } else {
                imgPic.setImageResource(R.drawable.ic_goods_default);
            }
            return convertView;
        }
    }
}
