/*
 * Home quick-sale screen, which shows today's sales for a store, four payment tiles and a store
 * picker. onCreate stores the activity plus the merchant and store IDs. onActivityCreated then
 * looks up the views through the activity, sets fonts and wires the clicks. A payment tile opens
 * InputMoneyActivity with a payMode code. Tapping the income opens the sales history, and tapping
 * the store name lists the user's stores whose status is 1 in a popup. Each onResume requests
 * today's amount for the stored store ID and writes it into the income text.
 */
package com.pelvabex.pos.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.api.PurchaseAPI;
import com.misatec.cs.biz.api.sales.GetTodaySellAmtParam;
import com.misatec.cs.biz.api.sales.SalesAPI;
import com.misatec.cs.common.utils.LogUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.Store;
import com.misatec.cs.entities.api.TodaySellAmtResult;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.sales.SalesHistoryActivity;
import com.pelvabex.pos.ui.adapter.SimpleTextAdapter;
import com.pelvabex.pos.ui.widget.CustomPopupWindow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 首页 快速销售
 */
public class QuickSaleFragment extends Fragment implements
		View.OnClickListener{
	private TextView tv_daily_income, tv_quicksale_storename;
	private FragmentActivity activity;
	private int merchant_ID;
	/**
	 * Read once in onCreate. getDailySalesMoney always queries this stored ID, while
	 * setCurrentStoreName reads the current store again on each call.
	 */
	private long store_ID;
	private CustomPopupWindow mPopStatu;
	private ArrayList<Store> storeList;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Kept so the callbacks and view lookups can use the host activity, which is attached by
		// the time onCreate runs.
		this.activity = this.getActivity();
		merchant_ID = UserManager.getInstance().getCurrentUser()
				.getMerchant_ID();
		store_ID = UserManager.getInstance().getCurrentStore().getStore_ID();

		/** 设置透明状态栏 */
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);// 透明状态栏
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is not attached here; the framework attaches it after this returns,
		// which lets initView later find its children through the activity.
		View view = inflater.inflate(R.layout.fragment_quicksale, null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Called here rather than in onCreateView because initView calls activity.findViewById,
		// which works only once the fragment's view is in the activity's hierarchy.
		initView();
		initData();

	}

	/** 初始化控件 */
	private void initView() {
		// The condensed font is shared by the four payment labels; the income figure gets its own
		// thin font below.
		Typeface typeFace = Typeface.createFromAsset(activity.getAssets(),
				"fonts/NovaLightCondensedSSiLightCondensed.ttf");
		tv_daily_income = (TextView) activity
				.findViewById(R.id.tv_daily_income);
		tv_quicksale_storename = (TextView) activity
				.findViewById(R.id.tv_quicksale_storename);
		TextView tv_wxpay_text = (TextView) activity
				.findViewById(R.id.tv_wxpay_text);
		TextView tv_alipay_text = (TextView) activity
				.findViewById(R.id.tv_alipay_text);
		TextView tv_cardpay_text = (TextView) activity
				.findViewById(R.id.tv_cardpay_text);
		TextView tv_cashpay_text = (TextView) activity
				.findViewById(R.id.tv_cashpay_text);
		// 设置字体
		tv_daily_income.setTypeface(Typeface.createFromAsset(
				activity.getAssets(), "fonts/Thin.ttf"));
		tv_wxpay_text.setTypeface(typeFace);
		tv_alipay_text.setTypeface(typeFace);
		tv_cardpay_text.setTypeface(typeFace);
		tv_cashpay_text.setTypeface(typeFace);

		RelativeLayout rl_wxpay = (RelativeLayout) activity
				.findViewById(R.id.rl_wxpay);
		RelativeLayout rl_alipay = (RelativeLayout) activity
				.findViewById(R.id.rl_alipay);
		RelativeLayout rl_cardpay = (RelativeLayout) activity
				.findViewById(R.id.rl_cardpay);
		RelativeLayout rl_cashpay = (RelativeLayout) activity
				.findViewById(R.id.rl_cashpay);

		rl_wxpay.setOnClickListener(this);
		rl_alipay.setOnClickListener(this);
		rl_cardpay.setOnClickListener(this);
		rl_cashpay.setOnClickListener(this);

		// Tapping the daily income opens the sales history screen.
		tv_daily_income.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, SalesHistoryActivity.class);
				startActivity(intent);
			}
		});
		// 选择店铺
		tv_quicksale_storename.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getStoreList();
			}
		});

	}

	/**
	 * Codes sent as the "payMode" extra to InputMoneyActivity, one for each payment tile.
	 */
	public static final int WX_PAY = 137;
	public static final int ALI_PAY = 54;
	public static final int CARD_PAY = 68;
	public static final int CASH_PAY = 119;

	private void initData() {
		setCurrentStoreName();
	}

	public void setCurrentStoreName() {
		String store_Name = UserManager.getInstance().getCurrentStore()
				.getStore_Name();
		tv_quicksale_storename.setText(store_Name);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, InputMoneyActivity.class);
		int payMode;
		switch (v.getId()) {

		case R.id.rl_wxpay:
			payMode = WX_PAY;
			break;
		case R.id.rl_alipay:
			payMode = ALI_PAY;
			break;
		case R.id.rl_cardpay:
			payMode = CARD_PAY;
			break;
		case R.id.rl_cashpay:
			payMode = CASH_PAY;
			break;

		// Only the four tiles register this listener, so the default is reached only if another
		// view is given it; that case falls back to the cash code.
		default:
			payMode = CASH_PAY;
			break;
		}

		
		intent.putExtra("payMode", payMode);
		activity.startActivity(intent);
	}

	public void getDailySalesMoney() {

		// The request uses the merchant and store IDs stored in onCreate.
		GetTodaySellAmtParam todaySellAmtParam = new GetTodaySellAmtParam();
		todaySellAmtParam.setMerchant_ID(merchant_ID);
		todaySellAmtParam.setStore_ID(store_ID);
		SalesAPI.getTodaySellAmt(todaySellAmtParam,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.i(responseInfo.result);
						TodaySellAmtResult result = PurchaseAPI
								.getTodaySellAmtResult(responseInfo.result);
						// On code 200 with null Data, the income text keeps its previous value.
						if (result.Code == 200) {
							if (result.Data != null) {

								// The amount goes through Double.valueOf before it is put into the
								// input_money format string.
								String text = String.format(
										activity.getString(R.string.input_money),
										Double.valueOf(result.Data.getAmount()));
								tv_daily_income.setText(text);
							}
						} else {
							LogUtil.logD(result.Code + "商品列表请求失败:"
									+ result.Message);
							ToastUtil.toastShort(activity,
									result.Message);
						}

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtil.logD("网络请求失败:" + msg);
						ToastUtil.toastShort(activity,
								msg);
					}
				});

	}
	
	/** 选择店铺 start */

	@SuppressLint("InflateParams")
	private void showPopUp() {
		ListView listView = (ListView) activity.getLayoutInflater().inflate(
				R.layout.layout_listview, null);
		listView.setDivider(null);
		listView.setBackgroundResource(R.color.panel_bg);

		// 只保留状态为 1 的店铺
		Iterator<Store> iterator = storeList.iterator();
		// Entries whose status is not 1 are removed from storeList itself before the names are
		// built, so a popup row's position is also its index in storeList.
		while (iterator.hasNext()) {
			if (iterator.next().getStore_Status() != 1)
				iterator.remove();
		}

		String[] stringsList = new String[storeList.size()];
		for (int i = 0; i < storeList.size(); i++) {
			stringsList[i] = storeList.get(i).getStore_Name();
		}

		SimpleTextAdapter adapter = new SimpleTextAdapter(stringsList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// 更改店铺

				Store store = storeList.get(position);
				// MainActivity takes over the store change; the popup is then closed if it is
				// still showing.
				MainActivity.startActivityForChangeStore(activity, store);

				if (mPopStatu!=null&&mPopStatu.isShowing())
					mPopStatu.dismiss();
			}

		});

		int length = stringsList.length;
		// With more than 7 stores the popup is capped at half the screen height; shorter lists use
		// CustomPopupWindow's width-only constructor.
		if (length > 7) {
			mPopStatu = new CustomPopupWindow(activity, listView,
					activity.getWindowManager().getDefaultDisplay().getWidth(),
					activity.getWindowManager().getDefaultDisplay().getHeight() / 2);
		} else {
			mPopStatu = new CustomPopupWindow(activity, listView,
					activity.getWindowManager().getDefaultDisplay().getWidth());

		}
		mPopStatu.setAnimationStyle(R.style.scale_from_center);
		mPopStatu.showMenu(tv_quicksale_storename, 0, 0);

	}

	private void getStoreList() {
		UserManager manager = UserManager.getInstance();
		List<Store> list = manager.getCurrentUserStoreList();
		// storeList is reused between taps and refilled from the user's full store list each time,
		// because showPopUp removes entries from it.
		if (storeList != null) {
			storeList.clear();
		} else {
			storeList = new ArrayList<Store>();
		}
		storeList.addAll(list);

		showPopUp();

	}

	/** 选择店铺end */

	@Override
	public void onResume() {
		// 当前店铺当日收入
		getDailySalesMoney();
		// The amount is requested on every resume, so it refreshes after the user returns from a
		// sale or from the history screen.
		super.onResume();
	}
}
