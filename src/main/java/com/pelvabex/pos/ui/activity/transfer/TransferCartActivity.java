/*
 * Shows the goods handed in under the Goods-keyed bundle entry, with their summed quantity and
 * summed price, and hands that list back to the caller. Both top-bar buttons finish with result
 * code 4 and attach the list when it is non-empty, while the system back key finishes without
 * setting any result.
 */
package com.pelvabex.pos.ui.activity.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.ui.entity.Goods;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.adapter.transfer.TransferCartAdapter;
import com.pelvabex.pos.ui.widget.BaseTopBar;

import java.util.ArrayList;

/**
 * 类描述:调拨购物车
 */
public class TransferCartActivity extends BaseFragmentTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener,
		BaseTopBar.OnTopBarRightClickListener {

	private ListView mLsvGoods;
	/**
	 * Taken from the incoming bundle; it stays null when no extras arrive, and then no totals are
	 * drawn.
	 */
	private ArrayList<Goods> mListGoods;
	private TransferCartAdapter mAdapter;
	private TextView mTxtTotalAmount, mTxtTotalMoney;
	/**
	 * Running sums that calculateTotal adds into; they start at zero for each activity instance.
	 */
	private double mTotalAmount, mTotalMoney;

	@Override
	public void addBody(ViewGroup $parent) {
		getLayoutInflater().inflate(R.layout.activity_transfer_cart, $parent);
		mTopBar.setTitle(R.string.cart);
		mTopBar.setLeftButton(R.drawable.btn_back, this);
		mTopBar.setRightText(R.string.finish, this);

		mLsvGoods = (ListView) $parent.findViewById(R.id.activity_transfer_cart_lsvGoods);
		mTxtTotalAmount = (TextView) $parent.findViewById(R.id.activity_transfer_cart_txtTotalAmount);
		mTxtTotalMoney = (TextView) $parent.findViewById(R.id.activity_transfer_cart_txtTotalMoney);
		
		initData();
	}

	private void initData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mListGoods = (ArrayList<Goods>) bundle.getSerializable(Goods.class.getSimpleName());
			mLsvGoods.setAdapter(mAdapter);
			calculateTotal();
		}
	}
	
	private void calculateTotal() {
		// Example: two goods with amounts 2 and 3 at sell prices 10 and 4 give an amount of 5 and
		// money of 2*10 + 3*4 = 32.
		for (int i = 0; i < mListGoods.size(); i++) {
			Goods goods = mListGoods.get(i);
			mTotalAmount += goods.getChooseAmount();
			mTotalMoney += goods.getSellPrice() * goods.getChooseAmount();
		}
		
		mTxtTotalAmount.setText(NumUtil.getNumString(mTotalAmount));
		mTxtTotalMoney.setText(NumUtil.getNumString(mTotalMoney));
	}

	@Override
	public void onTopBarRightClick() {
		finishChoose(4);
	}

	@Override
	public void onTopBarLeftClick() {
		finishChoose(4);
	}
	
	/** 结束本页，返回数据 */
	private void finishChoose(int resultCode) {
		Intent intent = new Intent();
		// Goods are attached only when present; an empty or absent list returns an intent with no
		// extras.
		if (mListGoods != null && mListGoods.size() != 0) {
			Bundle bundle = new Bundle();
			bundle.putSerializable(Goods.class.getSimpleName(), mListGoods);
			intent.putExtras(bundle);
		}
		setResult(resultCode, intent);
		finish();
	}
	
	@Override
	public void onBackPressed() {
		// Bypasses finishChoose, so no result is set and the caller receives RESULT_CANCELED with
		// no goods.
		finish();
	}

}
