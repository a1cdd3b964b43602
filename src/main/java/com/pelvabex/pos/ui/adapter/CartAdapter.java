/*
 * Adapter for cart rows; each row shows a Goods' name, stock price and chosen amount, with minus
 * and plus buttons. The buttons change the amount on the Goods in place, redraw the list and
 * report the change to an optional OnGoodsChangeListener. A minus that brings the amount to zero
 * removes that Goods from mList. mList is the caller's own list, so the caller sees it shrink too.
 */
package com.pelvabex.pos.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.ui.entity.Goods;
import com.pelvabex.pos.R;

import java.util.ArrayList;

public class CartAdapter extends BaseAdapter
{
	private LayoutInflater mInflater;
	private Context mContext;
	private ArrayList<Goods> mList;
	//商品 ListView 的 item 状态改变接口监听器
	private OnGoodsChangeListener mOnGoodsChangeListener;

	public CartAdapter(Context c, ArrayList<Goods> list)
	{
		mList = list;
		mContext = c;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount()
	{
		// A null list counts as zero rows.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return mList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position doubles as the ID, so IDs shift when a row is removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		// The ViewHolder is kept in the view's tag, so the child views are looked up once per
		// inflated row rather than on every bind.
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.cart_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		// The click listeners are set again on every bind around this final reference, so a
		// recycled row's buttons always act on the goods it currently shows.
		final Goods goods = mList.get(position);
		holder.txtName.setText(goods.getName());
		holder.txtPrice.setText(NumUtil.getNumString(goods.getStockPrice()));
		holder.txtAmount.setText(NumUtil.getNumString(goods.getChooseAmount()));
		//初始化减号
		holder.imgSub.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				subChooseAmount(goods);
			}
		});
		//初始化加号
		holder.imgAdd.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				addChooseAmount(goods);

			}
		});
		return convertView;
	}


	/**
	 * 减号
	 *
	 * @param goods
	 */
	private void subChooseAmount(Goods goods)
	{
		// The zero guard keeps the amount from going negative. Example: amount 1 at price 5.0
		// becomes 0, the listener gets (-1, -5.0), and only then is the goods removed from the
		// list.
		if (goods.getChooseAmount() != 0)
		{
			goods.setChooseAmount(goods.getChooseAmount() - 1);
			notifyDataSetChanged();
			//通知监听器数量和价格的变化
			if (mOnGoodsChangeListener != null)
				mOnGoodsChangeListener.onGoodsChange(-1, -goods.getStockPrice());
			if (goods.getChooseAmount() == 0){
				mList.remove(goods);
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * 加号
	 *
	 * @param goods
	 */
	private void addChooseAmount(Goods goods)
	{
		// There is no upper bound; each click adds one unit and reports (+1, +stockPrice).
		goods.setChooseAmount(goods.getChooseAmount() + 1);
		notifyDataSetChanged();
		//通知监听器数量和价格的变化
		if (mOnGoodsChangeListener != null)
			mOnGoodsChangeListener.onGoodsChange(1, goods.getStockPrice());
	}

	public void setOnGoodsChangeListener(OnGoodsChangeListener onGoodsChangeListener)
	{
		mOnGoodsChangeListener = onGoodsChangeListener;
	}

	private class ViewHolder
	{
		private ImageView imgPic;
		private TextView txtName;
		private TextView txtPrice;
		private TextView txtAmount;
		private ImageView imgSub;
		private ImageView imgAdd;

		public ViewHolder(View convertView)
		{
			imgPic = (ImageView) convertView.findViewById(R.id.cart_item_imgPic);
			txtName = (TextView) convertView.findViewById(R.id.cart_item_txtGoodsName);
			txtPrice = (TextView) convertView.findViewById(R.id.cart_item_txtPrice);
			txtAmount = (TextView) convertView.findViewById(R.id.cart_item_txtAmount);
			imgSub = (ImageView) convertView.findViewById(R.id.cart_item_imgSub);
			imgAdd = (ImageView) convertView.findViewById(R.id.cart_item_imgAdd);
		}
	}

	/**
	 * Each call carries a delta of one unit: changeAmount is 1 or -1 and changePrice is plus or
	 * minus one unit's stock price. A listener can keep running totals by adding each delta.
	 */
	public interface OnGoodsChangeListener
	{
		public void onGoodsChange(double changeAmount, double changePrice);
	}
}
