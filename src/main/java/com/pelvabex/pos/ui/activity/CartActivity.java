/*
 * Shows the goods list received in the intent extras, keyed by the simple name of Goods, and
 * displays the total quantity and money for it. The totals are built once in calculateTotal. After
 * that, the adapter reports each change as amount and money deltas through onGoodsChange. Both top
 * bar buttons send the list back with result code 4, while the system back key just finishes.
 */
package com.pelvabex.pos.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.ui.entity.Goods;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.adapter.CartAdapter;
import com.pelvabex.pos.ui.widget.BaseTopBar;

import java.util.ArrayList;

public class CartActivity extends BaseFragmentTitleTopBarActivity implements
		BaseTopBar.OnTopBarLeftClickListener, BaseTopBar.OnTopBarRightClickListener, CartAdapter.OnGoodsChangeListener {

	private ArrayList<Goods> mListGoods;
	private CartAdapter mAdapter;
	private ListView mLsvGoods;
	private TextView mTxtTotalAmount;
	private TextView mTxtTotalMoney;
	/**
	 * Running totals. calculateTotal adds to these, so it relies on them starting at zero.
	 */
	private double mTotalAmount;
	private double mTotalMoney;

	@Override
	public void addBody(ViewGroup parent) {
		getLayoutInflater().inflate(R.layout.activity_cart, parent);
		mTopBar.setTitle(R.string.cart);
		mTopBar.setLeftButton(R.drawable.btn_back, this);
		mTopBar.setRightText(R.string.finish, this);
		mLsvGoods = (ListView) parent.findViewById(R.id.activity_cart_lsvGoods);
		mTxtTotalAmount = (TextView) parent.findViewById(R.id.activity_cart_txtTotalAmount);
		mTxtTotalMoney = (TextView) parent.findViewById(R.id.activity_cart_txtTotalMoney);

		initData();
	}

	private void initData() {
		Bundle bundle = getIntent().getExtras();
		// Without extras the list stays null, and no adapter or totals are set up.
		if (bundle != null) {
			mListGoods = (ArrayList<Goods>) bundle.getSerializable(Goods.class
					.getSimpleName());

			mAdapter = new CartAdapter(this, mListGoods);
			mLsvGoods.setAdapter(mAdapter);

			mAdapter.setOnGoodsChangeListener(this);

			calculateTotal();
		}
	}

	private void calculateTotal() {
		// Adds each item's chosen amount, and stock price times amount for the money. For example,
		// 2 units at 3.5 add 2 to the quantity and 7 to the money.
		for (int i = 0; i < mListGoods.size(); i++) {
			Goods goods = mListGoods.get(i);
			mTotalAmount += goods.getChooseAmount();
			mTotalMoney += goods.getStockPrice() * goods.getChooseAmount();
		}

		mTxtTotalAmount.setText(NumUtil.getNumString(mTotalAmount));
		mTxtTotalMoney.setText(NumUtil.getNumString(mTotalMoney));
	}

	@Override
	public void onTopBarRightClick() {
		// Both top bar buttons return the same result code 4 with the current list.
		finishChoose(4);
	}

	@Override
	public void onTopBarLeftClick() {
		finishChoose(4);
	}

	private void finishChoose(int resultCode) {
		Intent intent = new Intent();
		// The list is attached only when it is non-empty. The result code is set either way.
		if (mListGoods != null && mListGoods.size() != 0) {
			Bundle bundle = new Bundle();
			bundle.putSerializable(Goods.class.getSimpleName(), mListGoods);
			intent.putExtras(bundle);
		}
		setResult(resultCode, intent);
		finish();
	}

	@Override
	public void onGoodsChange(double amount, double money) {
		// The adapter passes changes rather than new totals, so these are added to the current
		// sums.
		mTotalAmount += amount;
		mTotalMoney += money;
		mTxtTotalAmount.setText(NumUtil.getNumString(mTotalAmount));
		mTxtTotalMoney.setText(NumUtil.getNumString(mTotalMoney));
	}
	
	@Override
	public void onBackPressed() {
		// Finishes without calling setResult, so the caller gets Android's default canceled result
		// and no list.
		finish();
	}

}
