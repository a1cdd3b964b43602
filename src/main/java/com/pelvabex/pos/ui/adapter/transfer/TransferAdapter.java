/*
 * Shows the goods chosen for one transfer as stock_item rows, each with image, name, retail price,
 * quantity and a line total. The adapter keeps the list reference it was given and reads it on
 * each getView. Changes the owner makes to that list therefore appear once the owner calls
 * notifyDataSetChanged. A missing image name falls back to a default goods drawable.
 */
package com.pelvabex.pos.ui.adapter.transfer;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.misatec.cs.biz.sale.V_ProductSkuOnSale;
import com.misatec.cs.common.utils.ImgUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;

import java.util.ArrayList;

/**
 * @Description: 调拨商品 - 适配器
 * 
 */

public class TransferAdapter extends BaseAdapter {
	private ArrayList<V_ProductSkuOnSale> mList;
	private LayoutInflater mInflater;

	/**
	 * 构造函数
	 * 
	 * @param list 本次调拨的商品列表
	 */
	public TransferAdapter(ArrayList<V_ProductSkuOnSale> list) {
		mList = list;
		mInflater = LayoutInflater.from(StoreApplication.getContext());

	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are shown.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.stock_item, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		} else {
			// A recycled view carries its ViewHolder in the tag, so the child views are not looked
			// up again.
			vh = (ViewHolder) convertView.getTag();
		}

		V_ProductSkuOnSale item = mList.get(position);

		vh.txtName.setText(item.getProductSku_Name());
		vh.txtPrice.setText(NumUtil.getNumString(item.getRetail_Price()));
		vh.txtAmount.setText(NumUtil.getNumString(item.getQuantiy()));
		// The line total is computed at bind time as quantity times retail price and is not stored
		// on the item. For example, a quantity of 3 at 2.5 gives 7.5 before NumUtil formats it.
		vh.txtTotalMoney.setText(NumUtil.getNumString(item.getQuantiy() * item.getRetail_Price()));

		String picture = item.getProductSku_Image();

		// The else branch resets the picture so a recycled row for an item without an image does
		// not show the previous item's picture.
		if (!TextUtils.isEmpty(picture)) {
			ImgUtil.show(vh.imgPic, ImgUtil.getImgPathFromSev(picture));
		} else {
			vh.imgPic.setImageResource(R.drawable.ic_goods_default);
		}

		return convertView;
	}

	/**
	 * @Description: 控制ViewHolder标签
	 * 
	 */
	@SuppressWarnings("unused")
	private class ViewHolder {
		private ImageView imgPic;
		private TextView txtName, txtPrice, txtAmount, txtTotalMoney;

		public ViewHolder(View convertView) {
			imgPic = (ImageView) convertView.findViewById(R.id.stock_item_imgPic);
			txtName = (TextView) convertView.findViewById(R.id.stock_item_txtName);
			txtPrice = (TextView) convertView.findViewById(R.id.stock_item_txtPrice);
			txtAmount = (TextView) convertView.findViewById(R.id.stock_item_txtAmount);
			txtTotalMoney = (TextView) convertView.findViewById(R.id.stock_item_txtTotalMoney);
		}

	}
}
