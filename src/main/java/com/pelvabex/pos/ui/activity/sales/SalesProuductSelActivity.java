/*
 * Lists the products on sale and adds a tapped product to the shared sales cart held by
 * SalesManager. Products load one page at a time from the product API, filtered by the current
 * search text and group. Every resume fetches or creates the cart and reloads page 1, so changes
 * made on the cart, scan or bill screens show here on return. pageIndex and visibleLastIndex are
 * shared between the scroll listener and the two loaders: scrolling to the last row asks for the
 * next page only when every loaded page was full. Changing the search text, the group or
 * retail/wholesale all go back to page 1, and leaving the screen discards the cart.
 */
package com.pelvabex.pos.ui.activity.sales;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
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
import com.misatec.cs.biz.enumType.DiscountType;
import com.misatec.cs.biz.sale.SalesManager;
import com.misatec.cs.biz.sale.SalesShoppingCart;
import com.misatec.cs.biz.sale.V_ProductSkuOnSale;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ResUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.define.Order_Code;
import com.misatec.cs.entities.api.product.ProductForSalesListResult;
import com.misatec.cs.ui.entity.GoodsFilter;
import com.misatec.cs.ui.entity.Order;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.activity.receipt.ReceiptPreViewActivity;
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
 * 卖货：按分组、搜索分页列出在售商品，点一下加入购物车；
 * 扫码加入、查看购物车、收款（不开单直接结账）、开单。
 */
public class SalesProuductSelActivity extends BaseFragmentTitleTopBarActivity implements
		BaseTopBar.OnTopBarLeftClickListener, BaseTopBar.OnTopBarRightClickListener, View.OnClickListener,
		AdapterView.OnItemClickListener, AbsListView.OnScrollListener, GroupSeleteView.GroupChangeListener,
		TitleTopBar.OnTopBarTitleClickListener, View.OnKeyListener, TextWatcher {

	/**
	 * Request code given to ReceiptPreViewActivity when the cart is paid without making a bill.
	 */
	private static final int REQUEST_FOR_SALES_PAY = 2;
	/**
	 * Used only to guess whether another page exists: the next page is requested while the row
	 * count is at least pageIndex * PageSize.
	 */
	private final static int PageSize = 100;

	private Context context;
	private Intent mIntent;
	/**
	 * Rows shown by the adapter. A first-page load replaces this list and builds a new adapter,
	 * and paging appends to it in place.
	 */
	private ArrayList<V_ProductSkuOnSale> mListGoods = new ArrayList<V_ProductSkuOnSale>();
	private TextView mTxtTotalAmount;
	private TextView mTxtTotalMoney;
	private ImageView mImgScan;
	private EditText mEdtSearch;
	private ListView mLsvGoods;
	private GroupSeleteView mGroupView;
	private SalesProductsAdapter adapter;
	private CustomPopupWindow mPopStatu;

	/**
	 * Trimmed search text, refreshed from the search box by every newFilter call.
	 */
	private String condition = "";
	/**
	 * Group sent with each request; 0 until GroupSeleteView reports a group.
	 */
	private long groupID = 0;
	/**
	 * One-based number of the last page that loaded rows; it only grows when a next page returns
	 * data.
	 */
	private int pageIndex = 1;
	/**
	 * Adapter position of the last visible row, set in onScroll and compared with the last index
	 * in onScrollStateChanged.
	 */
	private int visibleLastIndex = 0;

	private BusinessType businessType;
	/**
	 * The cart object SalesManager holds, so items added here are the ones the cart, bill and
	 * receipt screens see.
	 */
	private SalesShoppingCart salesShoppingCart;

	@Override
	public void addBody(ViewGroup parent) {
		// The layout must be inflated into parent before initView looks up its views.
		getLayoutInflater().inflate(R.layout.activity_sales_choose_goods, parent);
		context = this;
		initTitle();
		initView(parent);
	}

	/**
	 * 每次回到此界面都重新读取购物车并从第一页加载商品；销售成功后提示一次
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// A static flag that is cleared as soon as it is read, so the success toast appears only
		// once.
		if (SalesManager.isToastSalesSuccess) {
			ToastUtil.toastLong(context, "销售成功！");
			SalesManager.isToastSalesSuccess = false;
		}
		initSalesShoppingCart();
		// Paging restarts on every resume, and the stale last-visible index is cleared so it
		// cannot trigger a next-page load against the new list.
		pageIndex = 1;
		visibleLastIndex = 0;
		initProductOnSale();
	}

	private void initTitle() {
		mTopBar.setTitle(R.string.retail);
		mTopBar.setTitleClickListener(this);
		mTopBar.setLeftButton(R.drawable.btn_back, this);
		mTopBar.setRightButton(R.drawable.btn_stock_history, this);
	}

	private void initView(ViewGroup parent) {
		mLsvGoods = (ListView) parent.findViewById(R.id.listview_sales_product);
		mGroupView = (GroupSeleteView) parent.findViewById(R.id.activity_storage_lsvGroup);
		mGroupView.setOnGroupChangeListener(this);
		mTxtTotalAmount = (TextView) parent.findViewById(R.id.activity_choose_goods_txtAmount);
		mTxtTotalMoney = (TextView) parent.findViewById(R.id.activity_choose_goods_txtMoney);
		Button btnReceivePay = (Button) parent.findViewById(R.id.btn_aty_sales_receive_pay);
		Button btnMakeBill = (Button) parent.findViewById(R.id.btn_aty_sales_make_bill);
		mImgScan = (ImageView) parent.findViewById(R.id.activity_storage_imgScan);
		mEdtSearch = (EditText) parent.findViewById(R.id.layout_slidelist_search);

		mLsvGoods.setOnItemClickListener(this);
		mLsvGoods.setOnScrollListener(this);
		parent.findViewById(R.id.activity_choose_goods_linGoCart).setOnClickListener(this);
		btnReceivePay.setOnClickListener(this);
		btnMakeBill.setOnClickListener(this);
		mImgScan.setOnClickListener(this);
		mEdtSearch.setOnKeyListener(this);
		mEdtSearch.addTextChangedListener(this);
	}

	/**
	 * 没有购物车时按当前销售类型新建一个
	 */
	private void initSalesShoppingCart() {
		salesShoppingCart = SalesManager.getInstance().getSalesShoppingCart();
		if (salesShoppingCart == null) {
			salesShoppingCart = new SalesShoppingCart(UserManager.getInstance().getCurrentSalesType());
			SalesManager.setSalesShoppingCart(salesShoppingCart);
		}
		// The title follows the cart's stored sales type, so an existing cart keeps its type even
		// if the user's current type differs.
		businessType = salesShoppingCart.getSalesType();
		if (businessType == BusinessType.WHOLE_SALL) {
			mTopBar.setTitle(R.string.wholesale);
		} else {
			mTopBar.setTitle(R.string.retail);
		}
		initShoppingCartBarView();
	}

	private void initShoppingCartBarView() {
		mTxtTotalAmount.setText(NumUtil.getNumString(salesShoppingCart.getTotalCount()));
		mTxtTotalMoney.setText(NumUtil.getNumString(salesShoppingCart.getTotalMoney()));
	}

	private GoodsFilter newFilter(int page) {
		// The search box is read on every request, so a next-page request uses the current text,
		// not the text of the first page.
		condition = mEdtSearch.getText().toString().trim();
		GoodsFilter filter = new GoodsFilter();
		filter.setFilterType(0);
		filter.setSearch(condition);
		filter.setGroup(groupID);
		filter.setPageIndex(page);
		Order order = new Order();
		order.setOrderPro(Order_Code.ProductSku_Name);
		order.setOrderWay(Order_Code.desc);
		filter.setOrder(order);
		return filter;
	}

	/**
	 * 加载第一页商品
	 */
	private void initProductOnSale() {
		// Loads page pageIndex, which callers always set to 1 first. A non-200 code shows the
		// server message and keeps the old list and adapter.
		showWaitDialog();
		ProductApi.getStorageProductListFromAPI(newFilter(pageIndex), new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> response) {
				dismissWaitDialog();
				ProductForSalesListResult result = ProductApi.getAPIResultFromJson(response.result,
						ProductForSalesListResult.class);
				if (result.Code == 200) {
					// A new list and a new adapter replace the old results, so earlier pages are
					// dropped and the list restarts at the top.
					mListGoods = new ArrayList<V_ProductSkuOnSale>();
					if (result.Data != null && result.Data.Data != null) {
						mListGoods.addAll(result.Data.Data);
					}
					if (mListGoods.size() == 0) {
						ToastUtil.toastShort(context, R.string.no_data);
					}
					// The adapter receives the current business type along with the rows.
					adapter = new SalesProductsAdapter(SalesProuductSelActivity.this, mListGoods, businessType);
					mLsvGoods.setAdapter(adapter);
				} else {
					ToastUtil.toastShort(context, result.Message);
				}
			}

			@Override
			public void onFailure(HttpException error, String message) {
				dismissWaitDialog();
				ToastUtil.toastShort(context, R.string.check_network);
			}
		});
	}

	/**
	 * 翻页：下一页有数据才加入列表并把页码加一
	 */
	private void addProductOnSaleByPage() {
		showWaitDialog();
		// Asks for pageIndex + 1 but advances pageIndex only when that page has rows, so an empty
		// or failed page is asked for again on the next scroll to the bottom.
		ProductApi.getStorageProductListFromAPI(newFilter(pageIndex + 1), new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> response) {
				dismissWaitDialog();
				ProductForSalesListResult result = ProductApi.getAPIResultFromJson(response.result,
						ProductForSalesListResult.class);
				if (result.Code == 200) {
					List<V_ProductSkuOnSale> goodsList = result.Data == null ? null : result.Data.Data;
					if (goodsList == null || goodsList.size() == 0) {
						ToastUtil.toastShort(context, R.string.no_data);
					} else {
						mListGoods.addAll(goodsList);
						// The rows are appended to the existing list rather than a new one, so the
						// adapter is only refreshed.
						adapter.refresh();
						pageIndex = pageIndex + 1;
						LogUtils.d("pageIndex = " + pageIndex);
					}
				}
			}

			@Override
			public void onFailure(HttpException error, String message) {
				dismissWaitDialog();
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		V_ProductSkuOnSale goodsItem = mListGoods.get(position);
		List<V_ProductSkuOnSale> cartItems = salesShoppingCart.getSaleShoppingCartItemList();
		// The lookup uses indexOf, so it matches by equals. A product already in the cart is added
		// through the cart's own object, which carries its quantity.
		int index = cartItems.indexOf(goodsItem);
		// 已在购物车中的商品用购物车里的那一件（数量在它上面）
		if (index >= 0) {
			goodsItem = cartItems.get(index);
		} else {
			// A product not yet in the cart is first set up for the current business type.
			goodsItem.initShoppingCartItem(businessType);
		}
		if (salesShoppingCart.addShoppingCartItem(goodsItem)) {
			ToastUtil.toastShort(context, goodsItem.getProductSku_Name() + " + 1");
		}
		// The totals bar is refreshed even when addShoppingCartItem returns false and no toast is
		// shown.
		initShoppingCartBarView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_choose_goods_linGoCart:
			mIntent = new Intent(this, SalesShoppingCartActivity.class);
			startActivity(mIntent);
			break;
		case R.id.activity_storage_imgScan:
			CaptureActivity.startActivity(context, false, businessType);
			break;
		case R.id.btn_aty_sales_receive_pay:
			// 收款：不开单，按购物车金额直接结账
			if (hasShoppingCartItem()) {
				// The cart total is passed as both money arguments, with DISCOUNT_AMOUNT, 0.0,
				// 1.0, 0L, the current time and an empty string.
				ReceiptPreViewActivity.startActivityForResult(context, DiscountType.DISCOUNT_AMOUNT, 0.0, 1.0,
						salesShoppingCart.getTotalMoney(), salesShoppingCart.getTotalMoney(), 0L,
						DateTimeUtil.getCurrentTime(), "", REQUEST_FOR_SALES_PAY);
			}
			break;
		case R.id.btn_aty_sales_make_bill:
			// 开单
			if (hasShoppingCartItem()) {
				// Bill making opens SalesActivity with false and the current business type.
				SalesActivity.startActivity(context, false, businessType);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Passes only when the cart has items and NumUtil.checkPrice accepts the total; otherwise it
	 * shows the reason and returns false.
	 */
	private boolean hasShoppingCartItem() {
		List<V_ProductSkuOnSale> shoppingCartItemList = salesShoppingCart.getSaleShoppingCartItemList();
		if (shoppingCartItemList == null || shoppingCartItemList.size() == 0) {
			ToastUtil.toastLong(context, "请先选择商品");
			return false;
		}
		try {
			NumUtil.checkPrice(salesShoppingCart.getTotalMoney());
		} catch (Exception e) {
			ToastUtil.toastShort(context, e.getMessage());
			return false;
		}
		return true;
	}

	@Override
	public void onTopBarRightClick() {
		mIntent = new Intent(this, SalesHistoryActivity.class);
		startActivity(mIntent);
	}

	@Override
	public void onTopBarLeftClick() {
		onBackPressed();
	}

	/**
	 * 购物车有商品时先确认再放弃
	 */
	@Override
	public void onBackPressed() {
		// A null or empty cart skips the dialog. Either path calls SalesManager.clearData, so the
		// next visit starts with a new cart.
		if (salesShoppingCart != null && salesShoppingCart.getSaleShoppingCartItemList().size() > 0) {
			SimpleChooseDialog dialog = new SimpleChooseDialog();
			dialog.setTitle(R.string.remind);
			dialog.setMessage("有商品在购物车中，您确定要撤销本次销售？");
			dialog.setButtonName(R.string.sure);
			dialog.setOnConfirmListener(new SimpleChooseDialog.OnChooseListener() {
				@Override
				public void onConfirm() {
					SalesManager.clearData();
					finish();
				}
			});
			dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "delete");
		} else {
			SalesManager.clearData();
			finish();
		}
	}

	@Override
	public void onTopBarTitleClick() {
		showPopUp(mTopBar);
	}

	/**
	 * 切换零售、批发
	 */
	private void showPopUp(View aAnchor) {
		// Position 0 is retail (SALL) and position 1 is wholesale. A choice updates the title,
		// this screen, the cart and the user's current type, then reloads page 1 so the adapter is
		// rebuilt with the new type.
		ListView listView = (ListView) ((Activity) context).getLayoutInflater().inflate(R.layout.layout_listview, null);
		listView.setDivider(null);
		listView.setBackgroundResource(R.color.panel_bg);
		final String[] salesTypeNames = new String[] { ResUtil.getString(R.string.retail),
				ResUtil.getString(R.string.wholesale) };
		listView.setAdapter(new SimpleTextAdapter(salesTypeNames));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				BusinessType type = position == 0 ? BusinessType.SALL : BusinessType.WHOLE_SALL;
				mTopBar.setTitle(position == 0 ? R.string.retail : R.string.wholesale);
				businessType = type;
				salesShoppingCart.setSalesType(type);
				UserManager.getInstance().setCurrentBusinessType(type);
				initShoppingCartBarView();
				pageIndex = 1;
				initProductOnSale();
				if (mPopStatu != null && mPopStatu.isShowing()) {
					mPopStatu.dismiss();
				}
			}
		});
		// The popup is as wide as the default display.
		mPopStatu = new CustomPopupWindow(context, listView, ((Activity) context).getWindowManager()
				.getDefaultDisplay().getWidth());
		mPopStatu.setAnimationStyle(R.style.scale_from_center);
		mPopStatu.showMenu(aAnchor, 0, 0);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (adapter == null) {
			return;
		}
		// Example: after page 1 with 100 rows, lastIndex is 99. When scrolling stops with row 99
		// visible, 100 >= 1 * 100, so page 2 is requested. With only 37 rows, 37 < 100 and the
		// no-data toast is shown instead.
		int lastIndex = adapter.getCount() - 1;
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == lastIndex) {
			if (adapter.getCount() >= pageIndex * PageSize) {
				addProductOnSaleByPage();
			} else {
				ToastUtil.toastShort(this, R.string.no_data);
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// With firstVisibleItem 90 and 10 rows visible, the last visible index is 99.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onGroupChange(long groupId) {
		// A group change always reloads from page 1.
		groupID = groupId;
		pageIndex = 1;
		initProductOnSale();
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Reloads when Enter is released in the search box. Returning false leaves the key to the
		// EditText's normal handling.
		if (v.getId() == R.id.layout_slidelist_search && event.getAction() == KeyEvent.ACTION_UP
				&& keyCode == KeyEvent.KEYCODE_ENTER) {
			pageIndex = 1;
			initProductOnSale();
		}
		return false;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Each change of text starts a new first-page request, so typing sends one request per
		// change.
		pageIndex = 1;
		initProductOnSale();
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
