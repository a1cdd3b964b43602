/*
 * Binds scanned items to rows of a product list, reading the rows differently depending on the
 * business type passed in. For a sale, each element is cast to V_ProductSkuOnSale and shows its
 * promotional price and amount. For a purchase, each element is cast to PurchaseGoods and its line
 * total is computed from the chosen amount and the purchase price. Rows are recycled through a
 * ViewHolder kept in each view's tag. The caller owns the list and calls refresh after changing
 * it.
 */
package com.pelvabex.pos.ui.adapter.scan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.misatec.cs.biz.enumType.BusinessType;
import com.misatec.cs.biz.sale.V_ProductSkuOnSale;
import com.misatec.cs.common.utils.ImgUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.ui.entity.PurchaseGoods;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;

import java.util.List;

/**
 * 扫描商品列表的Adapter
 *
 */
public class ScanProductsListViewAdapter extends BaseAdapter {
	private Context mContext;
	/** 扫描加单类型（销售、采购） */
	private BusinessType businessType;
	/** 开单类型（零售、批发） */
	private BusinessType salesType;
	/**
	 * Element type is not fixed here: it must match businessType, or the casts in getView throw
	 * ClassCastException.
	 */
	private List<?> mList;
	private LayoutInflater mInflater;

	public ScanProductsListViewAdapter(Context context, List<?> list, BusinessType salesType, BusinessType businessType) {
		this.mContext = context;
		this.salesType = salesType;
		this.businessType = businessType;
		this.mList = list;
		// The inflater comes from the application context rather than the context passed in.
		mInflater = LayoutInflater.from(StoreApplication.getContext());
	}

	public int getCount() {
		// A null list is shown as an empty list instead of failing.
		return mList == null ? 0 : mList.size();
	}

	public Object getItem(int position) {
		return mList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflate and look up the child views only for a new row; a recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.listitem_scan_product, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The cast on the next line relies on the list holding V_ProductSkuOnSale objects whenever
		// the type is SALL.
		if (businessType == BusinessType.SALL) {
			V_ProductSkuOnSale productsItem = (V_ProductSkuOnSale) mList.get(position);
			String picture = productsItem.getProductSku_Image();
			// Shows the SKU image with ic_goods_default as the fallback.
			ImgUtil.showImg(holder.imgPicture, picture, R.drawable.ic_goods_default, 3);

			holder.txtGoodsName.setText(productsItem.getProductSku_Name());

			// Retail and wholesale orders both show quantity, promotional unit price and
			// promotional amount.
			if (salesType == BusinessType.SALL) {
				holder.txtAmount.setText(NumUtil.getNumString(productsItem.getQuantiy()) );
				holder.txtUnitPrice.setText(NumUtil.getNumString(productsItem.getPricePromotional()));
				holder.txtMoney.setText(NumUtil.getNumString(productsItem.getAmountPromotional()));
			} else if (salesType == BusinessType.WHOLE_SALL) {
				holder.txtAmount.setText(NumUtil.getNumString(productsItem.getQuantiy()) );
				holder.txtUnitPrice.setText(NumUtil.getNumString(productsItem.getPricePromotional()));
				holder.txtMoney.setText(NumUtil.getNumString(productsItem.getAmountPromotional()));
			}
		} else if (businessType == BusinessType.PURCHASE) {
			// In purchase mode the list holds PurchaseGoods, and no separate sales type is
			// checked.
			PurchaseGoods goods = (PurchaseGoods) mList.get(position);
			String picture = goods.getProductSku_Image();
			ImgUtil.showImg(holder.imgPicture, picture, R.drawable.ic_goods_default, 3);
			
			holder.txtGoodsName.setText(goods.getProductSku_Name());
			holder.txtAmount.setText(NumUtil.getNumString(goods.getChooseAmount()));
			holder.txtUnitPrice.setText(NumUtil.getNumString(goods.getPurchase_Price()));
			// Money is derived here rather than read from the item: for example, 3 chosen at a
			// purchase price of 2.5 shows 7.5.
			holder.txtMoney.setText(NumUtil.getNumString(goods.getChooseAmount() * goods.getPurchase_Price()));
		}

		return convertView;
	}

	/**
	 * 刷新数据
	 */
	public void refresh() {
		// Callers must invoke this after changing the shared list so that the list view reads it
		// again.
		notifyDataSetChanged();
	}

	/**
	 * Caches the five child views of listitem_scan_product so that getView does not search for
	 * them on every bind.
	 */
	private class ViewHolder {
		private TextView txtGoodsName;
		private TextView txtAmount;
		private TextView txtUnitPrice;
		private TextView txtMoney;
		private ImageView imgPicture;

		public ViewHolder(View convertView) {
			txtGoodsName = (TextView) convertView.findViewById(R.id.tv_product_name_value);
			txtAmount = (TextView) convertView.findViewById(R.id.tv_product_count_value);
			txtUnitPrice = (TextView) convertView.findViewById(R.id.tv_product_price_value);
			txtMoney = (TextView) convertView.findViewById(R.id.tv_product_amount_value);
			imgPicture = (ImageView) convertView.findViewById(R.id.iv_product_img);
		}
	}
}
