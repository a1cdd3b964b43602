/*
 * Screen for picking goods for a transfer: it loads the storage product list from the server one
 * page at a time, filtered by group and search text, and adds each tapped row to the shared
 * transfer cart held by TransferManager. Group changes, Enter in the search box, and an OK result
 * from a child screen all go through refreshData, which resets to page 1 and clears the list
 * before fetching. The API callback appends each page to mListGoods and rebuilds the adapter over
 * it, while scrolling to the end fetches the next page. The cart totals are redrawn after taps, on
 * restart and on result code 4, and finishChoose returns the cart contents to the caller.
 */
package com.pelvabex.pos.ui.activity.transfer;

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
import com.misatec.cs.activity.manager.TransferManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.api.ProductApi;
import com.misatec.cs.biz.api.utils.APIParamsUtil;
import com.misatec.cs.biz.enumType.BusinessType;
import com.misatec.cs.biz.sale.V_ProductSkuOnSale;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.api.product.TransferProductListResult;
import com.misatec.cs.ui.entity.Goods;
import com.misatec.cs.ui.entity.GoodsFilter;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseTitleTopBarActivity;
import com.pelvabex.pos.ui.activity.CreateGoodsActivity;
import com.pelvabex.pos.ui.activity.MainActivity;
import com.pelvabex.pos.ui.activity.scan.CaptureActivity;
import com.pelvabex.pos.ui.adapter.transfer.TransferGoodsPurchaseAdapter;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.GroupSeleteView;
import com.pelvabex.pos.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 调拨--选择商品
 */
public class TransferChooseGoodsActivity extends BaseTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener,
		BaseTopBar.OnTopBarRightClickListener, AdapterView.OnItemClickListener, View.OnClickListener,
		GroupSeleteView.GroupChangeListener, AbsListView.OnScrollListener, View.OnKeyListener, TextWatcher {
	private ListView mLsvGoods;
	private Intent mIntent;
	/**
	 * Holds the rows shown in the list; the adapter is built over this same list, so a list
	 * position is also its index here.
	 */
	private ArrayList<V_ProductSkuOnSale> mListGoods;
	private TransferGoodsPurchaseAdapter mGoodsAdapter;
	private TextView mTxtTotalAmount, mTxtTotalMoney;
	private int mTotalChooseAmount;
	private float mTotalChooseMoney;
	private EditText mEdtSearch;
	private String mSearch;
	// 列表滚动时最后一行的索引
	private int visibleLastIndex = 0;
	public static final int TRANSFERCREATEGOODS = 1;
	// 当前请求下标
	private int mGoodsIndex = 0;
	/**
	 * Kept so the anonymous API callback can show toasts against this activity.
	 */
	private Context context;
	private GroupSeleteView mGroupView;
	private GoodsFilter mGoodsFilter;

	@Override
	public void addBody(ViewGroup body) {
		// initData runs last in this method because calculateTotal writes into the total views
		// found above.
		getLayoutInflater().inflate(R.layout.activity_transfer_choose_goods, body);
		mTopBar.setTitle(R.string.storage);
		mTopBar.setLeftButton(R.drawable.btn_back, this);
		mTopBar.setRightText(R.string.increase, this);
		mTopBar.dismisRight();

		mLsvGoods = (ListView) body.findViewById(R.id.activity_transfer_storage_listview_lsvList);

		mGroupView = (GroupSeleteView) body.findViewById(R.id.activity_transfer_storage_lsvGroup);
		mGroupView.setOnGroupChangeListener(this);
		mGroupView.setRankName(R.string.all_products);

		mLsvGoods.setOnScrollListener(this);

		context = this;
		mTxtTotalAmount = (TextView) body.findViewById(R.id.activity_transfer_choose_goods_txtAmount);
		mTxtTotalMoney = (TextView) body.findViewById(R.id.activity_transfer_choose_goods_txtMoney);
		findViewById(R.id.activity_transfer_choose_goods_linGoCart).setOnClickListener(this);
		findViewById(R.id.activity_transfer_choose_goods_imgFinish).setOnClickListener(this);
		findViewById(R.id.activity_transfer_imgScan).setOnClickListener(this);

		mEdtSearch = (EditText) body.findViewById(R.id.activity_transfer_layout_search);
		mEdtSearch.setOnKeyListener(this);
		mEdtSearch.addTextChangedListener(this);
		initData();
	}

	private void initData() {
		mListGoods = new ArrayList<V_ProductSkuOnSale>();
		mGoodsFilter = new GoodsFilter();
		mGoodsFilter.setFilterType(0);
		// The list order comes from the user's saved storage setting, and the filter starts at
		// type 0.
		mGoodsFilter.setOrder(UserManager.getInstance().getSetting().getStorageOrder());
		refreshData();
		calculateTotal();
	}

	private void setAdapter() {
		// 设置Adapter
		if (mListGoods != null) {
			// A new adapter is built each time a page arrives, and it wraps the whole accumulated
			// list; until the first page arrives mGoodsAdapter stays null, which keeps scroll
			// paging off.
			mGoodsAdapter = new TransferGoodsPurchaseAdapter(mListGoods);
			mLsvGoods.setAdapter(mGoodsAdapter);
			mLsvGoods.setOnItemClickListener(this);
			mGoodsAdapter.notifyDataSetChanged();

		}
	}

	/**
	 * Fetches the page named by mGoodsFilter and appends its rows to mListGoods, so the caller
	 * must clear the list first when starting over from page 1.
	 */
	public void getAllProductOnline() {
		showWaitDialog();
		ProductApi.getStorageProductListFromAPI(mGoodsFilter, new RequestCallBack<String>() {
			private TransferProductListResult productListResult;

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {

				LogUtil.logD(responseInfo.result);
				dismissWaitDialog();
				productListResult = APIParamsUtil.getHttpResultFromJson(responseInfo.result,
						TransferProductListResult.class);
				// Only code 200 adds rows and 500 shows the server message; any other code just
				// closes the wait dialog and changes nothing.
				if (productListResult.Code == 200) {

					List<V_ProductSkuOnSale> list = productListResult.Data.Data;

					for (V_ProductSkuOnSale purchaseGoods : list) {
						mListGoods.add(purchaseGoods);
					}
					setAdapter();

				}

				else if (productListResult.Code == 500) {
					ToastUtil.toastLong(context, productListResult.Message);
				}

			}

			@Override
			public void onFailure(HttpException exception, String msg) {
				LogUtil.logD(msg);
				dismissWaitDialog();
				ToastUtil.toastLong(context, R.string.check_network);
			}
		});
	}

	/**
	 * Single path for every list fetch; paging, search, group and result handling all go through
	 * here.
	 */
	private void getlistGoods() {
		getAllProductOnline();
	}

	@Override
	public void onTopBarRightClick() {
		mIntent = new Intent(TransferChooseGoodsActivity.this, CreateGoodsActivity.class);
		// Request code 0 is also used for the scanner, so onActivityResult tells the two apart
		// only by result code.
		startActivityForResult(mIntent, 0);
	}

	@Override
	public void onTopBarLeftClick() {
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

		V_ProductSkuOnSale purchaseSkuEntity = mListGoods.get(position);
		// The cart is shared through TransferManager, so items added here remain after this screen
		// closes and are read back by finishChoose.
		TransferManager.getTransferCart().addGoods(purchaseSkuEntity);

		mTxtTotalAmount.setText(NumUtil.getNumString(TransferManager.getTransferCart().getTotalCount())); // 合计总数量
		mTxtTotalMoney.setText(NumUtil.getNumString(TransferManager.getTransferCart().getTotalMoney()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both the cart area and the scan icon open the scanner.
		case R.id.activity_transfer_choose_goods_linGoCart:
			jumpCapture();
			break;
		case R.id.activity_transfer_choose_goods_imgFinish:
			// 完成
			finishChoose();
			break;
		case R.id.activity_transfer_imgScan:
			jumpCapture();
			break;
		default:
			break;
		}
	}

	private void jumpCapture() {
		mIntent = new Intent(TransferChooseGoodsActivity.this, CaptureActivity.class);
		// Tells the scanner it was not opened from the main screen and that the scan is for a
		// transfer.
		mIntent.putExtra(MainActivity.class.getSimpleName(), false);
		mIntent.putExtra(BusinessType.class.getSimpleName(), BusinessType.TRANSFER);
		startActivityForResult(mIntent, 0);
	}

	private void finishChoose() {
		Intent intent = new Intent();
		// Goods are attached only when the cart holds at least one item; with an empty cart the
		// caller still gets RESULT_OK but no extras.
		if (TransferManager.getTransferCart().getAllGoods() != null
				&& TransferManager.getTransferCart().getAllGoods().size() != 0) {
			Bundle bundle = new Bundle();
			bundle.putSerializable(Goods.class.getSimpleName(), TransferManager.getTransferCart().getAllGoods());
			intent.putExtras(bundle);
		}
		setResult(RESULT_OK, intent);

		finish();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The group view is refreshed for every returned result, whichever screen sent it.
		mGroupView.refreshGroup();
		ArrayList<V_ProductSkuOnSale> listGoods = null;
		if (data != null && data.getExtras() != null) {
			listGoods = (ArrayList<V_ProductSkuOnSale>) data.getExtras().getSerializable(
					Goods.class.getSimpleName());
		}
		switch (resultCode) {
		// RESULT_OK reloads the list from page 1, so goods added elsewhere show up.
		case RESULT_OK:
			refreshData();
			break;
		case 4:
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// 合计总数量
					mTxtTotalAmount.setText(NumUtil.getNumString(TransferManager.getTransferCart().getTotalCount()));
					mTxtTotalMoney.setText(NumUtil.getNumString(TransferManager.getTransferCart().getTotalMoney()));
				}
			});
			break;
		// Code 5 passes the returned goods list on to this screen's caller as RESULT_CANCELED and
		// closes this screen too.
		case 5:
			Intent intent = new Intent();
			if (listGoods != null && listGoods.size() != 0) {
				Bundle bundleReturn = new Bundle();
				bundleReturn.putSerializable(Goods.class.getSimpleName(), listGoods);
				intent.putExtras(bundleReturn);
			}
			setResult(RESULT_CANCELED, intent);
			finish();
			break;
		default:
			break;
		}
	}

	private void refreshData() {
		// Paging is 1-based; resetting to 1 and clearing the list keeps a new filter from
		// appending to rows loaded under the old one.
		mGoodsIndex = 1;
		mGoodsFilter.setPageIndex(mGoodsIndex);
		if (mListGoods != null) {
			mListGoods.clear();
		}
		getlistGoods();
	}

	private void calculateTotal() {
		// 合计总数量
		mTxtTotalAmount.setText(NumUtil.getNumString(TransferManager.getTransferCart().getTotalCount()));
		// 合计总金额
		mTxtTotalMoney.setText(NumUtil.getNumString(TransferManager.getTransferCart().getTotalMoney()));
	}

	/**
	 * The cart can change while this screen is hidden, so the totals are redrawn on every return
	 * to the foreground.
	 */
	@Override
	protected void onRestart() {
		// 合计总数量
		mTxtTotalAmount.setText(NumUtil.getNumString(TransferManager.getTransferCart().getTotalCount()));
		// 合计总金额
		mTxtTotalMoney.setText(NumUtil.getNumString(TransferManager.getTransferCart().getTotalMoney()));
		super.onRestart();
	}

	@Override
	public void onBackPressed() {
		// No result is set here, so the caller receives Android's default RESULT_CANCELED with no
		// data, unlike finishChoose.
		finish();
	}

	@Override
	public void onGroupChange(long groupId) {
		// A new group restarts paging at page 1 under the new filter.
		mGoodsFilter.setGroup(groupId);
		refreshData();

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads more only when the list sits idle with its last row visible. The index is the page
		// number (100 rows a page), and the next page is fetched only if every page so far came
		// back full. For example, with 100 rows loaded at page 1 it becomes 2 and 100 >= 100
		// fetches page 2; with 150 rows at page 2 it becomes 3 and a "no data" toast shows.
		if (mGoodsAdapter == null) {
			return;
		}
		int lastIndex = mGoodsAdapter.getCount() - 1;
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == lastIndex) {
			mGoodsIndex = mGoodsIndex + 1;
			if (mGoodsAdapter.getCount() >= (mGoodsIndex - 1) * 100) {
				mGoodsFilter.setPageIndex(mGoodsIndex);
				getlistGoods();
			} else {
				ToastUtil.toastShort(this, R.string.no_data);
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Position of the last row on screen; with firstVisibleItem 90 and 11 rows visible it is
		// 100, which is compared with the adapter's last index when scrolling stops.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		switch (v.getId()) {
		case R.id.activity_transfer_layout_search:
			// Only the key-up of Enter triggers a search, so one press does not load the list
			// twice.
			if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
				mSearch = mEdtSearch.getText().toString().trim();

				searchProduct();
			}
			break;

		default:
			break;
		}
		// Returning false leaves the key event to the normal EditText handling.
		return false;
	}

	private void searchProduct() {

		mSearch = mEdtSearch.getText().toString().trim();
		// Blank input sets an empty search on the filter, so pressing Enter in an empty box lists
		// all goods again.
		if (mSearch != null && !mSearch.equals("")) {
			mGoodsFilter.setSearch(mSearch);
		} else {
			mGoodsFilter.setSearch("");
		}

		refreshData();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
