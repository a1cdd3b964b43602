/*
 * Feeds a list of transfer detail records into a list view, one row per record, showing subtotal,
 * quantity, price, product name and product image. getCount treats a null list as empty, but
 * getItem and getView index the list directly. getView reuses recycled rows through a ViewHolder
 * kept in each row's tag, so the child views are looked up only when a row is first inflated.
 */
package com.pelvabex.pos.ui.adapter.transfer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.misatec.cs.common.utils.ImgUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.ui.entity.ParamTransferDetail;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;

import java.util.List;

public class TransferSingleAdapter extends BaseAdapter {

	/**
	 * The caller's list is stored as given, with no copy made.
	 */
	private List<ParamTransferDetail> mList;
	private LayoutInflater mInflater;
	/**
	 * Overwritten on every getView call with the record being bound, so it carries nothing from
	 * one call to the next.
	 */
	private ParamTransferDetail history;

	public TransferSingleAdapter(List<ParamTransferDetail> transferDetails) {
		mList = transferDetails;
		// The inflater comes from the application context, not from an activity or the parent
		// view.
		mInflater = LayoutInflater.from(StoreApplication.getContext());
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so an id follows the row slot rather than the record in
		// it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is no recycled row, so a new row is inflated and its
		// holder is built once and stored in the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.transfer_history_single,
					null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries the holder that was stored when it was first
			// inflated.
			holder = (ViewHolder) convertView.getTag();
		}
		history = mList.get(position);
		// Subtotal, quantity and price all pass through NumUtil.getNumString before display.
		holder.txtAmount.setText(NumUtil.getNumString(history.getSubTotal()));
		holder.txtQuantiy
				.setText(NumUtil.getNumString(history.getTransfer_Quantiy()));
		holder.txtPrice.setText(NumUtil.getNumString(history
				.getTransfer_Price()));
		holder.txtGoodsName.setText(history.getProductSku_Name());
		String picture = history.getProductSku_Image();
		ImgUtil.showImg(holder.imgPicture, picture,
				R.drawable.ic_goods_default, 3);
		return convertView;
	}

	/**
	 * Holds the row's child views, found once per inflated row, so rebinding a row skips the
	 * lookups.
	 */
	private class ViewHolder {
		private TextView txtNum;
		private TextView txtAmount; // 金额
		private TextView txtQuantiy; // 数量
		private TextView txtPrice; // 价格
		private TextView txtGoodsName; // 商品名称
		private TextView txtProductID;
		private TextView txtProductName;
		private TextView txtBill; // 单据
		private TextView txtCostPrice; // 成本价
		private ImageView imgPicture;

		public ViewHolder(View convertView) {
			
			txtAmount = (TextView) convertView
					.findViewById(R.id.history_single_item_txtAmount);
			txtPrice = (TextView) convertView
					.findViewById(R.id.history_single_item_txtPrice);
			txtQuantiy = (TextView) convertView
					.findViewById(R.id.history_single_item_txtQuantiy);
			txtGoodsName = (TextView) convertView
					.findViewById(R.id.history_single_item_txtGoodsName);
			imgPicture = (ImageView) convertView
					.findViewById(R.id.history_single_item_imgPic);
		}
	}
	
	
}
