/*
 * Lets the user pick products for a custom purchase refund and shows the running cart totals. It
 * loads a paged, name-descending product list from the product API, filtered by the search box and
 * the selected group. Tapping a row adds that product to the cart held by RefundPurchaseManager.
 * Every onResume rebuilds the cart binding and reloads page 1, and scrolling to the end fetches
 * the next page. Changing the search text or the group resets paging to page 1. Leaving with a
 * non-empty cart asks for confirmation before clearing the manager's data, and "make bill" opens
 * RefundPurchaseCustomActivity only after the cart passes hasShoppingCartItem.
 */
package com.pelvabex.pos.ui.activity.refund.purchase.custom;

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
import com.misatec.cs.biz.refund.purchase.RefundPurchaseManager;
import com.misatec.cs.biz.refund.purchase.custom.RefundPurchaseCustomShoppingCart;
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
import com.pelvabex.pos.ui.activity.refund.RefundPurchaseHistoryActivity;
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
 * Registers itself as the listener for the top bar, clicks, list rows, scrolling, group changes,
 * keys and text edits, so every UI event is dispatched to a method of this class.
 */
public class RefundPurchaseCustomProuductSelActivity extends BaseFragmentTitleTopBarActivity
		implements BaseTopBar.OnTopBarLeftClickListener, BaseTopBar.OnTopBarFrontRightClickListener,
		BaseTopBar.OnTopBarRightClickListener, View.OnClickListener, AdapterView.OnItemClickListener,
		AbsListView.OnScrollListener, GroupSeleteView.GroupChangeListener, TitleTopBar.OnTopBarTitleClickListener,
		View.OnKeyListener, TextWatcher {

	/**
	 * Request code used to recognise the scanner's result in onActivityResult; any other request
	 * code falls through to the default branch there.
	 */
	private final static int INTENT_REQUEST_CODE_BARCODE = 0x1003;
	/**
	 * Fetched from the RefundPurchaseManager singleton on every resume, so cart items outlive this
	 * activity until RefundPurchaseManager.clearData runs in clearViewData.
	 */
	private RefundPurchaseCustomShoppingCart salesShoppingCart;
	private Button mBtnMakeBill;
	private Button mBtnReceivePay;
	private ListView mLsvGoods;
	private TextView mTxtTotalAmount;
	private TextView mTxtTotalMoney;
	private GroupSeleteView mGroupView;
	private ImageView mImgScan;
	private EditText mEdtSearch;
	/**
	 * Replaced on each first-page load and appended to on later pages; the adapter is built over
	 * this same list, which is why onItemClick can index it directly and adapter.refresh is enough
	 * after addAll.
	 */
	private ArrayList<V_ProductSkuOnSale> mListGoods;
	private SalesProductsAdapter adapter;

	private CustomPopupWindow mPopStatu;
	private String sO_RemarkText = "";
	private String condition = "";
	private BusinessType businessType;
	private Context context;

	private Intent mIntent;

	/**
	 * Written by onScroll and compared with the adapter's last index in onScrollStateChanged to
	 * detect that the list bottom is reached.
	 */
	private int visibleLastIndex = 0; // 最后的可视项索引
	/**
	 * Row count expected if every page loaded so far was full (pageIndex * PageSize); used only as
	 * the threshold for requesting another page.
	 */
	private int mRefundIndex = 0;
	/**
	 * One-based number of the last page merged into mListGoods; raised only after a non-empty next
	 * page arrives, so an empty or failed fetch retries the same page.
	 */
	private int pageIndex = 1;
	/**
	 * Rows assumed per server page when judging whether more pages may exist; the filter itself
	 * never sends this value.
	 */
	private final static int PageSize = 100;
	/**
	 * Group sent as the filter's category; starts at 0 and changes only through onGroupChange.
	 */
	private long groupID = 0;
	private GoodsFilter filter;

	@Override
	public void addBody(ViewGroup viewGroup) {
		// Inflates the layout into the base activity's body container before initView looks up its
		// views, so the lookups find them.
		getLayoutInflater().inflate(R.layout.activity_sales_choose_goods, viewGroup);
		initTitle();
		initView(viewGroup);
	}

	@Override
	protected void onResume() {
		LogUtils.i("onResume");
		// A static flag lets another screen request a one-time success toast; clearing it and
		// SalesManager's data here keeps the toast from repeating on later resumes.
		if (SalesManager.isToastSalesSuccess) {
			ToastUtil.toastLong(this, "退货成功！");
			SalesManager.isToastSalesSuccess = false;
			SalesManager.clearData();
		}
		// initBaseData must run first because initViewData and the cart bar use salesShoppingCart,
		// which initBaseData assigns.
		initBaseData();
		initViewData();
		super.onResume();
	}

	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			int what = msg.what;
			return false;
		}
	});

	/**
	 * 初始化視圖
	 * 
	 * @param viewGroup
	 */
	private void initView(ViewGroup viewGroup) {
		mLsvGoods = (ListView) viewGroup.findViewById(R.id.listview_sales_product);
		mGroupView = (GroupSeleteView) viewGroup.findViewById(R.id.activity_storage_lsvGroup);
		mGroupView.setOnGroupChangeListener(this);
		mTxtTotalAmount = (TextView) viewGroup.findViewById(R.id.activity_choose_goods_txtAmount);
		mTxtTotalMoney = (TextView) viewGroup.findViewById(R.id.activity_choose_goods_txtMoney);
		mBtnReceivePay = (Button) viewGroup.findViewById(R.id.btn_aty_sales_receive_pay);
		mBtnMakeBill = (Button) viewGroup.findViewById(R.id.btn_aty_sales_make_bill);
		mImgScan = (ImageView) viewGroup.findViewById(R.id.activity_storage_imgScan);

		mEdtSearch = (EditText) viewGroup.findViewById(R.id.layout_slidelist_search);
		// Listeners are attached only after all view references are assigned, since initListiner
		// dereferences them.
		initListiner();
	}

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

	private void initTitle() {

		mTopBar.setTitle(R.string.retail);
		mTopBar.setLeftButton(R.drawable.btn_back, this);
		mTopBar.setRightButton(R.drawable.btn_stock_history, this);
	}

	/**
	 * Resets paging so the reload in initViewData starts again from page 1 and the scroll
	 * threshold starts over.
	 */
	private void initBaseData() {
		context = this;
		initSalesShoppingCart();
		visibleLastIndex = 0;
		mRefundIndex = 0;
		pageIndex = 1;
	}

	@Override
	public void onTopBarRightClick() {
		mIntent = new Intent(this, RefundPurchaseHistoryActivity.class);
		startActivity(mIntent);
	}

	@Override
	public void onTopBarFrontRightClick() {

		Intent intent = new Intent(context, CreateGoodsActivity.class);
		startActivityForResult(intent, 0);
	}

	@Override
	public void onTopBarLeftClick() {
		// Same rule as onBackPressed: leave at once when the cart is missing or empty, otherwise
		// ask before discarding it.
		if (salesShoppingCart == null || salesShoppingCart.getShoppingCartItems() == null
				|| salesShoppingCart.getShoppingCartItems().size() <= 0) {
			clearViewData();
			finishView();
		} else {
			ShowDeleteDialog();
		}

	}

	@Override
	public void onBackPressed() {
		if (salesShoppingCart == null || salesShoppingCart.getShoppingCartItems() == null
				|| salesShoppingCart.getShoppingCartItems().size() <= 0) {
			clearViewData();
			finishView();
		} else {
			ShowDeleteDialog();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position maps straight into mListGoods because the adapter wraps that same list.
		V_ProductSkuOnSale goodsItem = mListGoods.get(position);
		addProductToShoppingcart(goodsItem);
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.activity_choose_goods_linGoCart:
			// Opens the scanner in refund-purchase mode and waits for its result under
			// INTENT_REQUEST_CODE_BARCODE.
			mIntent = new Intent(this, CaptureActivity.class);
			mIntent.putExtra(MainActivity.class.getSimpleName(), false);
			mIntent.putExtra(BusinessType.class.getSimpleName(), BusinessType.REFUND_PURCHASE);
			startActivityForResult(mIntent, INTENT_REQUEST_CODE_BARCODE);
			break;
		case R.id.activity_choose_goods_imgFinish:
			RefundMenuActivity.startActivity(context, BusinessType.REFUND_PURCHASE);
			break;

		case R.id.btn_aty_sales_receive_pay:
			if (hasShoppingCartItem()) {
			}
			break;
		case R.id.btn_aty_sales_make_bill:
			if (hasShoppingCartItem()) {
				// Reached only when the cart is non-empty and its total passes the price check.
				mIntent = new Intent(context, RefundPurchaseCustomActivity.class);
				startActivity(mIntent);
			}
			break;

		case R.id.activity_storage_imgScan:
			mIntent = new Intent(this, CaptureActivity.class);
			mIntent.putExtra(MainActivity.class.getSimpleName(), false);
			mIntent.putExtra(BusinessType.class.getSimpleName(), BusinessType.REFUND_PURCHASE);
			startActivity(mIntent);
			break;

		default:
			break;
		}
	}

	/**
	 * Returns true only if the cart has items and NumUtil.checkPrice accepts the total; an empty
	 * cart shows a "select goods first" toast and a rejected price shows the exception's message,
	 * both returning false.
	 */
	private boolean hasShoppingCartItem() {
		List<V_ProductSkuOnSale> shoppingCartItemList = salesShoppingCart.getShoppingCartItems();
		if (shoppingCartItemList == null || shoppingCartItemList.size() == 0) {
			ToastUtil.toastLong(context, "请先选择商品");
		} else {
			try {
				NumUtil.checkPrice(salesShoppingCart.getTotalMoney());
				return true;
			} catch (Exception e) {
				ToastUtil.toastShort(context, e.getMessage());
			}
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case INTENT_REQUEST_CODE_BARCODE:
			if (data != null) {
				// The scanner returns the code under the key String.class.getSimpleName().
				String barcode = data.getStringExtra(String.class.getSimpleName());

				condition = "  AND vp.ProductSku_BarCode = " + barcode;
				// Reloads from page 1 with paging counters reset.
				resetGoods();
			}
			break;

		default:
			// Any request other than the scan, for example the CreateGoodsActivity launch with
			// code 0, refreshes the group list, because a product may have been created.
			mGroupView.refreshGroup();
			ArrayList<V_ProductSkuOnSale> listGoods = null;
			// Extras can be absent, so listGoods stays null unless a Goods list was actually
			// returned.
			if (data != null && data.getExtras() != null) {
				listGoods = (ArrayList<V_ProductSkuOnSale>) data.getExtras().getSerializable(Goods.class.getSimpleName());
			}
			switch (resultCode) {
			case 0:
				break;
			case 5:
				// For result code 5 the returned goods list is passed on as this activity's own
				// result with code 0; an empty or missing list yields an intent without extras.
				Intent intent = new Intent();
				if (listGoods != null && listGoods.size() != 0) {
					Bundle bundleReturn = new Bundle();
					bundleReturn.putSerializable(Goods.class.getSimpleName(), listGoods);
					intent.putExtras(bundleReturn);
				}
				setResult(0, intent);
				break;
			default:
			}
			break;

		}

	}

	/**
	 * 初始化购物车
	 */
	private void initSalesShoppingCart() {
		// The custom cart's business type decides the title and is passed to the adapter, so it
		// must be read before setAdapter runs.
		salesShoppingCart = RefundPurchaseManager.getInstance().getCustomShoppingCart();
		businessType = salesShoppingCart.getBusinessType();
		initBusinessType(businessType);
		initShoppingCartBarView();

	}

	/**
	 * 初始化购物车面板
	 */
	private void initShoppingCartBarView() {
		// Both totals come from the cart, so this must run after every cart change to keep the bar
		// in step.
		mTxtTotalAmount.setText(NumUtil.getNumString(salesShoppingCart.getTotalCount()));
		mTxtTotalMoney.setText(NumUtil.getNumString(salesShoppingCart.getTotalMoney()));

	}

	private void initViewData() {
		// 销售界面隐藏接收付款按钮
		mBtnReceivePay.setVisibility(View.GONE);
		// The "logid" extra becomes the cart's SO remark once; removing it keeps later resumes
		// from writing it again after the cart has been cleared.
		String logid = getIntent().getStringExtra("logid");
		if (!TextUtils.isEmpty(logid)) {
			salesShoppingCart.setSO_Remark(logid);
			getIntent().removeExtra("logid");
		}
		initProductOnSale();

	}

	private void setAdapter() {
		// A new adapter is built on each first-page load because mListGoods is replaced rather
		// than modified there.
		adapter = new SalesProductsAdapter(this, mListGoods, businessType);
		mLsvGoods.setAdapter(adapter);
	}

	/**
	 * 获取商品列表 groupID为商品分类 condition是加入的检索条件
	 */
	private void initProductOnSale() {
		// The wait dialog is dismissed in both onSuccess and onFailure, so every request path
		// closes it.
		showWaitDialog();
		// Takes the current search box text as the condition, so the request always matches what
		// is typed.
		resetCondition();
		filter = new GoodsFilter();
		filter.setFilterType(0);
		filter.setSearch(condition);
		filter.setGroup(groupID);// 商品分类
		filter.setPageIndex(pageIndex);
		Order order = new Order();
		order.setOrderPro(Order_Code.ProductSku_Name);
		order.setOrderWay(Order_Code.desc);
		filter.setOrder(order);
		filter.setRetailOrder();
		filter.setWholeSaleOrder();

		ProductApi.getStorageProductListFromAPI(filter, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				final ProductForSalesListResult result = ProductApi.getAPIResultFromJson(responseInfo.result,
						ProductForSalesListResult.class);
				// Only code 200 updates the list; any other code leaves mListGoods and the adapter
				// unchanged and just closes the dialog.
				if (result.Code == 200) {

					ProductForSalesListResult.ProductForSalesListResultData data = result.Data;
					List<V_ProductSkuOnSale> goodsList = null;
					if (result.Data != null) {
						if (data.Data != null)
							goodsList = data.Data;
					}

					if (goodsList == null || goodsList.size() == 0) {
						// An empty result still gets a non-null list and a fresh adapter, so the
						// old rows are cleared and onItemClick never sees null.
						mListGoods = new ArrayList<V_ProductSkuOnSale>();
						ToastUtil.toastShort(RefundPurchaseCustomProuductSelActivity.this, R.string.no_data);
					} else {
						mListGoods = (ArrayList<V_ProductSkuOnSale>) goodsList;

					}
					setAdapter();
					if (data != null)
						LogUtils.d(
							"pageTotal = " + data.Page + "\r\npageIndex = " + pageIndex + "\r\nPageSize = " + data.PageSize);

				}
				dismissWaitDialog();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				dismissWaitDialog();
			}
		});

	}

	private void addProductOnSaleByPage() {
		showWaitDialog();
		resetCondition();
		filter = new GoodsFilter();
		filter.setFilterType(0);
		filter.setSearch(condition);
		filter.setGroup(groupID);// 商品分类
		// Asks for the page after the last merged one without changing pageIndex yet; the index is
		// committed only when rows come back.
		filter.setPageIndex(pageIndex + 1);
		Order order = new Order();
		order.setOrderPro(Order_Code.ProductSku_Name);
		order.setOrderWay(Order_Code.desc);
		filter.setOrder(order);
		filter.setRetailOrder();
		filter.setWholeSaleOrder();

		ProductApi.getStorageProductListFromAPI(filter, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				final ProductForSalesListResult result = ProductApi.getAPIResultFromJson(responseInfo.result,
						ProductForSalesListResult.class);
				if (result.Code == 200) {

					ProductForSalesListResult.ProductForSalesListResultData data = result.Data;
					List<V_ProductSkuOnSale> goodsList = null;
					if (result.Data != null) {
						if (data.Data != null)
							goodsList = data.Data;
					}

					if (goodsList == null || goodsList.size() == 0) {
						ToastUtil.toastShort(RefundPurchaseCustomProuductSelActivity.this, R.string.no_data);
					} else {

						// New rows are appended to the list the adapter already holds, so earlier
						// positions stay valid for onItemClick.
						mListGoods.addAll((ArrayList<V_ProductSkuOnSale>) goodsList);
						adapter.refresh();
						pageIndex = pageIndex + 1;
						LogUtils.d(
								"pageTotal = " + data.Page + "\r\npageIndex = " + pageIndex + "\r\nPageSize = " + data.PageSize);

					}

				}
				dismissWaitDialog();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				ToastUtil.toastShort(RefundPurchaseCustomProuductSelActivity.this, msg);
				dismissWaitDialog();
			}
		});

	}

	/**
	 * 将商品添加进购物车
	 */
	private void addProductToShoppingcart(V_ProductSkuOnSale goodsItem) {
		// The item is prepared for the current business type before it enters the cart, so the
		// cart's totals match that type.
		goodsItem.initShoppingCartItem(businessType);
		salesShoppingCart.addShoppingCartItem(goodsItem);
		initShoppingCartBarView();
	}

	private void resetCondition() {
		// Trimmed, so whitespace-only input gives an empty condition.
		String ProductSku_Name = mEdtSearch.getText().toString().trim();
		condition = ProductSku_Name;
	}

	/**
	 * 显示进货的相关操作
	 */
	private void showFilter() {
		// Builds a popup menu whose row positions 0, 1 and 2 open goods creation, sales refund
		// history and the goods order screen; the popup is dismissed after any choice.
		ListView listView = (ListView) getLayoutInflater().inflate(R.layout.layout_listview, null);
		listView.setDivider(null);
		listView.setBackgroundResource(R.color.panel_bg);
		listView.setAdapter(new SimpleTextAdapter(ResUtil.getStringArrays(R.array.aty_sales_sel_selector)));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				switch (position) {
				case 0:
					Intent intent = new Intent(context, CreateGoodsActivity.class);
					// Request code 0 sends the result into the default branch of onActivityResult,
					// which refreshes the groups.
					startActivityForResult(intent, 0);
					break;
				case 1:
					mIntent = new Intent(RefundPurchaseCustomProuductSelActivity.this, RefundSalesHistoryActivity.class);
					startActivity(mIntent);
					break;
				case 2:
					mIntent = new Intent(RefundPurchaseCustomProuductSelActivity.this, GoodsOrderActivity.class);
					mIntent.putExtra("STORAGE", 9);
					startActivity(mIntent);
					break;
				default:
					break;
				}
				if (mPopStatu != null && mPopStatu.isShowing()) {
					mPopStatu.dismiss();
				}
			}
		});
		int popWidth = ResUtil.getDimens(R.dimen.goods_status_width);
		mPopStatu = new CustomPopupWindow(this, listView, popWidth);
		mPopStatu.setAnimationStyle(R.style.scale_from_right);
		// Offsetting by the display width minus popWidth places the menu against the right edge,
		// under the top bar.
		mPopStatu.showMenu(mTopBar, getWindowManager().getDefaultDisplay().getWidth() - popWidth, 0);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// No adapter exists before the first successful load, so scroll events are ignored until
		// then.
		if (adapter == null) {
			return;
		}
		int lastIndex = adapter.getCount() - 1;
		if (scrollState == SCROLL_STATE_IDLE && visibleLastIndex == lastIndex) {
			// Example: pageIndex 1, PageSize 100, 100 rows with the last visible index 99 gives a
			// threshold of 100, the count reaches it and page 2 is requested; with 60 rows the
			// last page was short, so a no-data toast is shown instead.
			mRefundIndex = pageIndex * PageSize;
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
		// Example: first visible item 90 with 10 visible gives index 99, the last row of a 100-row
		// list.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;

	}

	@Override
	public void onGroupChange(long groupId) {
		// A new group invalidates the loaded pages, so paging restarts at page 1.
		groupID = groupId;
		resetGoods();
	}

	private void resetGoods() {
		// Page 1 plus a zero threshold make the next scroll check start from scratch.
		pageIndex = 1;
		mRefundIndex = 0;
		initProductOnSale();

	}

	@Override
	public void onTopBarTitleClick() {
	}

	private void showPopUp(View v) {
		// The context is this activity, so the cast supplies its layout inflater and window
		// manager.
		Activity actEntity = (Activity) context;
		ListView listView = (ListView) actEntity.getLayoutInflater().inflate(R.layout.layout_listview, null);
		listView.setDivider(null);
		listView.setBackgroundResource(R.color.panel_bg);
		final String[] salesTypeNames = { ResUtil.getString(R.string.retail), ResUtil.getString(R.string.wholesale) };
		listView.setAdapter(new SimpleTextAdapter(salesTypeNames));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped name is checked against the retail and wholesale strings to pick the
				// matching business type and title.
				if (salesTypeNames[position].endsWith(ResUtil.getString(R.string.retail))) {
					mTopBar.setTitle(R.string.retail);
					setBusinessType(BusinessType.SALL);
				} else if (salesTypeNames[position].endsWith(ResUtil.getString(R.string.wholesale))) {
					mTopBar.setTitle(R.string.wholesale);
					setBusinessType(BusinessType.WHOLE_SALL);
				}
				if (mPopStatu != null && mPopStatu.isShowing()) {
					mPopStatu.dismiss();
				}
			}
		});
		// The popup spans the full display width and opens at the top bar's origin.
		mPopStatu = new CustomPopupWindow(context, listView, actEntity.getWindowManager().getDefaultDisplay().getWidth());
		mPopStatu.setAnimationStyle(R.style.scale_from_center);
		mPopStatu.showMenu(mTopBar, 0, 0);
	}

	private void initBusinessType(BusinessType type) {
		// Types other than the three listed leave the current title as it is.
		switch (type) {
		case SALL:
			mTopBar.setTitle(R.string.retail);
			break;
		case WHOLE_SALL:
			mTopBar.setTitle(R.string.wholesale);
			break;
		case REFUND_PURCHASE:
			mTopBar.setTitle(R.string.refund_purchase);
			break;
		default:
			break;
		}
	}

	private void setBusinessType(BusinessType newBusinessType) {
		// The new type is stored here, on the cart and in UserManager together, then the totals
		// and page 1 are reloaded, because prices and rows depend on the type.
		businessType = newBusinessType;
		salesShoppingCart.setBusinessType(newBusinessType);
		UserManager.getInstance().setCurrentBusinessType(newBusinessType);

		initShoppingCartBarView();
		initProductOnSale();
	}

	private void clearViewData() {
		// Zeroes the labels directly because clearing the manager's data does not update this
		// view.
		mTxtTotalAmount.setText("0");
		mTxtTotalMoney.setText("0");
		RefundPurchaseManager.clearData();
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {

		switch (v.getId()) {
		case R.id.layout_slidelist_search:

			// Reacts only to the Enter key's release, so one press triggers one reload; returning
			// false lets the EditText still handle the key.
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

	private void finishView() {
		finish();
	}

	private void ShowDeleteDialog() {
		// The cart is cleared and the screen closed only on confirm; dismissing the dialog keeps
		// both.
		SimpleChooseDialog deleteDialog = new SimpleChooseDialog();
		deleteDialog.setTitle(R.string.remind);
		deleteDialog.setMessage("有商品在购物车中，您确定要撤销本次退货？");
		deleteDialog.setButtonName(R.string.sure);
		deleteDialog.setOnConfirmListener(new SimpleChooseDialog.OnChooseListener() {

			@Override
			public void onConfirm() {
				clearViewData();
				finishView();
			}
		});
		// The cast works because context is this activity, which is a FragmentActivity.
		deleteDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "delete");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Each change to the text reloads page 1 with the new search text, so results follow the
		// box while the user types.
		resetCondition();
		resetGoods();
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
