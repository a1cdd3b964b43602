/*
 * Lists candidate goods in the purchase goods-picking window. Each SKU is bound to a goods_item
 * row with image, name, retail price and on-hand quantity. The captions of the price and quantity
 * columns are set on every bind to the sale-price and inventory strings. A low-stock alarm icon
 * appears when user settings exist and their stock alert level is at or above the item's on-hand
 * quantity. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.pelvabex.pos.ui.adapter.transfer;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.sale.V_ProductSkuOnSale;
import com.misatec.cs.common.utils.ImgUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.ui.entity.ProductVO;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;

import java.util.ArrayList;

/**
 * @Description: 进货 - 商品选择窗口列表Adapter
 * 
 */

public class TransferGoodsPurchaseAdapter extends BaseAdapter {
	private ArrayList<V_ProductSkuOnSale> mList;
	private LayoutInflater mInflater;

	/**
	 * 构造函数
	 * 
	 * @param list 进货商品列表数据
	 */
	public TransferGoodsPurchaseAdapter(ArrayList<V_ProductSkuOnSale> list) {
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
			convertView = mInflater.inflate(R.layout.goods_item, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		// The element is read through the ProductVO type, which V_ProductSkuOnSale must be
		// assignable to for this line to compile. Only getters reachable through ProductVO are
		// used below.
		ProductVO g = mList.get(position);
		// Without settings there is no threshold, so the alarm stays hidden. With an alert level
		// of 5, an on-hand quantity of 5 or 3 shows the icon and 6 hides it.
		if (UserManager.getInstance().getSetting() != null) {
			if (UserManager.getInstance().getSetting().getStockQtyAlert() >= g.getOnhand_Quantity()) {
				// Every branch sets the visibility, so a recycled row does not keep the previous
				// item's alarm state.
				vh.imgAlarm.setVisibility(View.VISIBLE);
			} else {
				vh.imgAlarm.setVisibility(View.GONE);
			}
		} else {
			vh.imgAlarm.setVisibility(View.GONE);
		}

		// The layout's captions are replaced on each bind with the sale-price and inventory
		// strings, so the columns in this list carry these labels whatever the layout's own
		// defaults are.
		vh.txtPriceName.setText(R.string.sale_price);
		vh.txtTagAmount.setText(R.string.inventory);

		vh.txtName.setText(g.getProductSku_Name());
		vh.txtPrice.setText(NumUtil.getNumString(g.getRetail_Price()));
		// The amount column shows on-hand stock, not a quantity chosen for purchase.
		vh.txtAmount.setText(NumUtil.getNumString(g.getOnhand_Quantity()));


		String picture = g.getProductSku_Image();

		// The else branch resets the picture so a recycled row for an item without an image does
		// not keep the previous picture.
		if (!TextUtils.isEmpty(picture)) {
			ImgUtil.show(vh.imgPic, ImgUtil.getImgPathFromSev(picture));
		} else {
			vh.imgPic.setImageResource(R.drawable.ic_goods_default);
		}

		return convertView;
	}

	/**
	 * @Description: Holder
	 * 
	 */
	@SuppressWarnings("unused")
	private class ViewHolder {
		private ImageView imgPic, imgAlarm;
		private TextView txtName, txtPrice, txtAmount, txtPriceName, txtTagAmount;

		public ViewHolder(View convertView) {
			imgPic = (ImageView) convertView.findViewById(R.id.goods_item_imgPic);
			imgAlarm = (ImageView) convertView.findViewById(R.id.goods_item_imgAlarm);
			txtName = (TextView) convertView.findViewById(R.id.goods_item_txtName);
			txtPrice = (TextView) convertView.findViewById(R.id.goods_item_txtPrice);
			txtAmount = (TextView) convertView.findViewById(R.id.goods_item_txtAmount);
			txtPriceName = (TextView) convertView.findViewById(R.id.goods_item_txtpriceName);
			txtTagAmount = (TextView) convertView.findViewById(R.id.goods_item_txtTagAmount);
		}

	}
}
