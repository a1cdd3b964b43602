/*
 * Lets the user pick goods from a list by tapping, keeping a selection keyed by goods id with a
 * chosen quantity per item, and shows running totals of units and stock-price cost. addBody must
 * run first, because it wires the views and creates the selection map that clicks and results rely
 * on. The cart button passes the selection to CartActivity and the finish button returns it to the
 * caller. Results coming back from the cart or the goods-creation screen are sorted by result code
 * in onActivityResult.
 */
package com.pelvabex.pos.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.misatec.cs.activity.manager.ProductManager;
import com.misatec.cs.ui.entity.Goods;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.adapter.GoodsAdapter;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.util.DataUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 商品选择界面
 */

public class ChooseGoodsActivity extends BaseTitleTopBarActivity
		implements
			BaseTopBar.OnTopBarLeftClickListener,
			BaseTopBar.OnTopBarFrontRightClickListener,
			BaseTopBar.OnTopBarRightClickListener,
			AdapterView.OnItemClickListener,
			View.OnClickListener {

	private ListView mLsvGoods;
	private TextView mTxtTotalMoney;
	private TextView mTxtTotalAmount;

	private Intent mIntent;

	private ArrayList<Goods> mListGoods;
	/**
	 * Selection keyed by goods id; each value carries its chosen quantity, so the same id tapped
	 * twice is one entry.
	 */
	private Map<Long, Goods> mMapChoose;

	/**
	 * Whole units: calculateTotal adds double quantities with int +=, which truncates the running
	 * sum, e.g. 0 + 1.5 gives 1, then 1 + 1.5 gives 2.
	 */
	private int mTotalChooseAmount;
	/**
	 * Sum of stock price times quantity, held as a float, so each double added is narrowed.
	 */
	private float mTotalChooseMoney;

	/**
	 * Argument passed to ProductManager.getAllProduct on reload; it stays 0 in this class.
	 */
	private int mGoodsIndex = 0;

	@Override
	public void addBody(ViewGroup $parent) {
		getLayoutInflater().inflate(R.layout.activity_choose_goods, $parent);

		mTopBar.setTitle(R.string.storage);
		mTopBar.setLeftButton(R.drawable.btn_back, this);
		mTopBar.setFrontRightButton(R.drawable.btn_filter, this);
		mTopBar.setRightButton(R.drawable.btn_add, this);

		mLsvGoods = (ListView) $parent
				.findViewById(R.id.layout_search_listview_lsvList);
		mTxtTotalAmount = (TextView) $parent
				.findViewById(R.id.activity_choose_goods_txtAmount);
		mTxtTotalMoney = (TextView) $parent
				.findViewById(R.id.activity_choose_goods_txtMoney);
		findViewById(R.id.activity_choose_goods_linGoCart)
				.setOnClickListener(this);
		findViewById(R.id.activity_choose_goods_imgFinish)
				.setOnClickListener(this);

		// Without a "ProductListBundle" extra the list stays null and no adapter is set.
		showProdList();
	}

	/**
	 * Builds twenty sample goods that all share id 234234, so in the selection map they collapse
	 * into one entry.
	 */
	private void simulateData() {
		mListGoods = new ArrayList<Goods>();
		for (int i = 0; i < 20; i++) {
			Goods goods = new Goods();
			goods.setId(234234L);
			goods.setName("圆珠笔" + i);
			goods.setSellPrice(10.0);
			goods.setWholesalePrice(7.0);
			goods.setStockPrice(2.0);
			goods.setAmount(50.0);
			mListGoods.add(goods);
		}
	}

	/**
	 * Alternative setup that also preloads a selection from an extra keyed by the Goods simple
	 * class name and recomputes the totals from it.
	 */
	private void initData() {
		mMapChoose = new HashMap<Long, Goods>();
		GoodsAdapter adapter = new GoodsAdapter(mListGoods);
		mLsvGoods.setAdapter(adapter);
		mLsvGoods.setOnItemClickListener(this);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			@SuppressWarnings("unchecked")
			ArrayList<Goods> listGoods = (ArrayList<Goods>) bundle
					.getSerializable(Goods.class.getSimpleName());
			dealTransportChoose(listGoods);
		}
	}

	/**
	 * Totals are computed from the incoming list before the map is rebuilt, so they reflect each
	 * item's own chosen quantity; a null list zeroes the totals and leaves the map empty.
	 */
	private void dealTransportChoose(ArrayList<Goods> listGoods) {
		calculateTotal(listGoods);
		mMapChoose.clear();
		chooseArraytoMap(listGoods);
	}

	@Override
	public void onTopBarRightClick() {
		mIntent = new Intent(this, CreateGoodsActivity.class);
		// Request code 0 is shared with the cart launch, so onActivityResult tells the two screens
		// apart only by result code.
		startActivityForResult(mIntent, 0);
	}

	@Override
	public void onTopBarFrontRightClick() {
	}

	@Override
	public void onTopBarLeftClick() {
		finish();
	}

	/**
	 * Each tap adds one unit. An existing entry has its quantity raised; otherwise the tapped list
	 * item itself gets quantity 1 and is stored, so the list and the map share that object.
	 * Example: an item with stock price 2.0 tapped three times gives quantity 3, raises total
	 * units by 3 and raises money by 6.0.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		Goods goodsItem = mListGoods.get(position);
		if (mMapChoose.containsKey(goodsItem.getId())) {
			mMapChoose
					.get(goodsItem.getId())
					.setChooseAmount(
							mMapChoose.get(goodsItem.getId()).getChooseAmount() + 1.0);
			mTotalChooseAmount++;
			mTotalChooseMoney += goodsItem.getStockPrice();
		} else {
			goodsItem.setChooseAmount(1.0);
			mMapChoose.put(goodsItem.getId(), goodsItem);
			mTotalChooseAmount++;
			mTotalChooseMoney += goodsItem.getStockPrice();
		}
		mTxtTotalAmount.setText(DataUtil.getFormatString(mTotalChooseAmount));
		mTxtTotalMoney.setText(DataUtil.getFormatString(mTotalChooseMoney));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.activity_choose_goods_linGoCart :
				mIntent = new Intent(this, CartActivity.class);
				// The extra is attached only when something is chosen, so the cart may start with
				// no extra.
				if (mMapChoose != null && mMapChoose.size() != 0) {
					Bundle bundle = new Bundle();
					bundle.putSerializable(Goods.class.getSimpleName(),
							chooseMaptoArray());
					mIntent.putExtras(bundle);
				}
				startActivityForResult(mIntent, 0);
				break;
			case R.id.activity_choose_goods_imgFinish :
				finishChoose();
				break;
			default :
				break;
		}
	}

	private void finishChoose() {
		Intent intent = new Intent();
		// An empty selection still returns RESULT_OK, but without the extra, so the caller must
		// handle its absence.
		if (mMapChoose != null && mMapChoose.size() != 0) {
			Bundle bundle = new Bundle();
			bundle.putSerializable(Goods.class.getSimpleName(),
					chooseMaptoArray());
			intent.putExtras(bundle);
		}
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * 将mapChoose类转换为Goods数组类
	 *
	 */
	private ArrayList<Goods> chooseMaptoArray() {
		// The returned list follows HashMap iteration order, not the order of taps.
		Iterator<?> iter = mMapChoose.entrySet().iterator();
		ArrayList<Goods> listGoods = new ArrayList<Goods>();
		while (iter.hasNext()) {
			@SuppressWarnings("unchecked")
			Map.Entry<String, Goods> entry = (Map.Entry<String, Goods>) iter
					.next();
			listGoods.add(entry.getValue());
		}
		return listGoods;
	}

	/**
	 * ArrayList数组对象转化为map
	 *
	 * @param listGoods
	 */
	private void chooseArraytoMap(ArrayList<Goods> listGoods) {
		// A later item whose id was already seen replaces the earlier one.
		if (listGoods != null) {
			for (int i = 0; i < listGoods.size(); i++) {
				Goods goods = listGoods.get(i);
				mMapChoose.put(goods.getId(), goods);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ArrayList<Goods> listGoods = null;
		if (data != null && data.getExtras() != null) {
			@SuppressWarnings("unchecked")
			ArrayList<Goods> list = (ArrayList<Goods>) data.getExtras()
					.getSerializable(Goods.class.getSimpleName());
			listGoods = list;
		}
		switch (resultCode) {
			case RESULT_OK :
				// The selection map is kept across the reload, so tapping a reloaded item whose id
				// is already chosen still raises that entry's quantity.
				mListGoods = ProductManager.getAllProduct(mGoodsIndex);
				if (mListGoods != null) {
					GoodsAdapter adapter = new GoodsAdapter(mListGoods);
					mLsvGoods.setAdapter(adapter);
				}
				break;
			case 4 : //购物车返回更新
				dealTransportChoose(listGoods);
				break;
			case 5 : //购物车返回并结束该activity
				Intent intent = new Intent();
				if (listGoods != null && listGoods.size() != 0) {
					Bundle bundleReturn = new Bundle();
					bundleReturn.putSerializable(Goods.class.getSimpleName(),
							listGoods);
					intent.putExtras(bundleReturn);
				}
				// The cart's list is forwarded under RESULT_CANCELED, which lets the caller tell
				// this exit apart from the RESULT_OK that finishChoose sends.
				setResult(RESULT_CANCELED, intent);
				finish();
				break;
			default :
				break;
		}
	}

	/**
	 * 计算总商品数量和总价
	 *
	 * @param listGoods
	 */
	private void calculateTotal(ArrayList<Goods> listGoods) {
		mTotalChooseAmount = 0;
		mTotalChooseMoney = 0.0f;
		if (listGoods != null) {
			for (int i = 0; i < listGoods.size(); i++) {
				Goods goods = listGoods.get(i);
				mTotalChooseAmount += goods.getChooseAmount();
				// Money uses the stock price, the same price onItemClick adds per tap.
				mTotalChooseMoney += goods.getStockPrice()
						* goods.getChooseAmount();
			}
		}
		mTxtTotalAmount.setText(DataUtil.getFormatString(mTotalChooseAmount));
		mTxtTotalMoney.setText(DataUtil.getFormatString(mTotalChooseMoney));
	}

	@Override
	public void onBackPressed() {
		// No result is set, so by Android's default the caller receives RESULT_CANCELED with no
		// data.
		finish();
	}

	// 显示商品列表
	private void showProdList() {
		mMapChoose = new HashMap<Long, Goods>();
		getIntentData();
		mLsvGoods.setOnItemClickListener(this);
		if (mListGoods != null) {
			GoodsAdapter adapter = new GoodsAdapter(mListGoods);
			mLsvGoods.setAdapter(adapter);
		}
	}

	// 获取intent中的数据
	private void getIntentData() {
		// The list comes in under the key productList inside the bundle extra ProductListBundle;
		// without that bundle, mListGoods is left unchanged.
		Bundle bundle = getIntent().getBundleExtra("ProductListBundle");
		if (bundle != null) {
			@SuppressWarnings("unchecked")
			ArrayList<Goods> list = (ArrayList<Goods>) bundle
					.getSerializable("productList");
			mListGoods = list;
		}
	}

}
