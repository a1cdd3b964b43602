/*
 * Shows per-product sales totals: name, quantity, income, cost and profit, with a product picture.
 * Each row binds one Statistics entry from the caller's ArrayList, and views are recycled through
 * a ViewHolder kept in the tag.
 */
package com.pelvabex.pos.ui.adapter.statistics;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.misatec.cs.common.utils.ImgUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.ui.entity.Statistics;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;

import java.util.ArrayList;

/**
 * 商品销售统计的Adapter
 *
 */
public class StatisticsProductSaleAdapter extends BaseAdapter {
	/**
	 * Held by reference, not copied; a null list gives zero rows.
	 */
	private ArrayList<Statistics> mList;
	private LayoutInflater mInflater;

	public StatisticsProductSaleAdapter(ArrayList<Statistics> list) {
		mList = list;
		mInflater = LayoutInflater.from(StoreApplication.getContext());
	}

	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	public Object getItem(int position) {
		return mList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// 引入列表item的布局
		ViewHolder viewHoder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.statistics_productsale_item, null);
			viewHoder = new ViewHolder(convertView);
			convertView.setTag(viewHoder);
		}
		else {
			viewHoder = (ViewHolder) convertView.getTag();
		}
		Statistics statistics = mList.get(position);
		// 为控件赋值
		viewHoder.txtName.setText(statistics.getProductSku_Name());
		// Every numeric column is formatted by NumUtil.getNumString.
		viewHoder.txtCount.setText(NumUtil.getNumString(statistics.getTotalQty()));
		viewHoder.txtIncome.setText(NumUtil.getNumString(statistics.getTotalAmt()));
		viewHoder.txtCost.setText(NumUtil.getNumString(statistics.getTotalCost()));
		viewHoder.txtProfit.setText(NumUtil.getNumString(statistics.getTotalProfit()));
		// 显示图片
		String picture = statistics.getProductSku_Image();
		// A non-empty picture value is turned into a server image path before it is loaded.
		if (!TextUtils.isEmpty(picture)) {
			ImgUtil.show(viewHoder.imgPic, ImgUtil.getImgPathFromSev(picture));
		}
		else {
			// The explicit default image is needed because a recycled ImageView would otherwise
			// keep the previous product's picture.
			viewHoder.imgPic.setImageResource(R.drawable.ic_goods_default);
		}
		return convertView;
	}

	/**
	 * Holds the image view and the five text views of statistics_productsale_item.
	 */
	private class ViewHolder {
		private ImageView imgPic;
		private TextView txtName, txtCount, txtIncome, txtCost, txtProfit;

		public ViewHolder(View convertView) {
			imgPic = (ImageView) convertView.findViewById(R.id.statistics_productsale_item_imgPic);
			txtName = (TextView) convertView.findViewById(R.id.statistics_productsale_item_txtName);
			txtCount = (TextView) convertView.findViewById(R.id.statistics_productsale_item_txt1);
			txtIncome = (TextView) convertView.findViewById(R.id.statistics_productsale_item_txt2);
			txtCost = (TextView) convertView.findViewById(R.id.statistics_productsale_item_txt3);
			txtProfit = (TextView) convertView.findViewById(R.id.statistics_productsale_item_txt4);
		}
	}
}
