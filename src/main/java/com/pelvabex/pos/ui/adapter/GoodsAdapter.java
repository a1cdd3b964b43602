/*
 * Binds a list of Goods to rows of the goods_item layout, showing the name, selling price, stock
 * amount, a picture and a low-stock alarm icon. The alarm compares each item's amount with the
 * stock alert level from the current user's settings, which are read again on every bind. Rows are
 * recycled through a ViewHolder kept in the view tag.
 */
package com.pelvabex.pos.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.common.utils.ImgUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.ui.entity.Goods;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;

import java.util.ArrayList;

/**
 * 商品适配器
 */
public class GoodsAdapter extends BaseAdapter {

    private ArrayList<Goods> mList;
    private LayoutInflater mInflater;


    public GoodsAdapter(ArrayList<Goods> list) {
        this.mList = list;
        mInflater = LayoutInflater.from(StoreApplication.getContext());
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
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
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent; the holder looks up its views once and is then reused
            // through the tag.
            convertView = mInflater.inflate(R.layout.goods_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Goods goods = mList.get(position);

        // The alarm shows when the amount is at or below the alert level: with an alert of 5, an
        // amount of 5 shows it and 6 hides it. With no settings loaded, it stays hidden. Both
        // branches set visibility because a recycled row may still carry the previous item's
        // state.
        if (UserManager.getInstance().getSetting() != null &&
                UserManager.getInstance().getSetting().getStockQtyAlert() >= goods.getAmount()) {
            holder.imgAlarm.setVisibility(View.VISIBLE);
        } else {
            holder.imgAlarm.setVisibility(View.GONE);
        }

        holder.txtName.setText(goods.getName());
        // Shows the selling price, formatted by NumUtil.
        holder.txtPrice.setText(NumUtil.getNumString(goods.getSellPrice()));
        holder.txtAmount.setText(NumUtil.getNumString(goods.getAmount()));

        String picture = goods.getPicture();
        // A null or empty picture name falls back to the default goods image, which also replaces
        // any picture left on a recycled row.
        if (!TextUtils.isEmpty(picture)) {
            // The stored picture name is mapped to a server path before ImgUtil loads it into the
            // view.
            ImgUtil.show(holder.imgPic, ImgUtil.getImgPathFromSev(picture));
        } else {
            holder.imgPic.setImageResource(R.drawable.ic_goods_default);
        }

        return convertView;
    }

    private class ViewHolder {

        private ImageView imgPic;
        private ImageView imgAlarm;
        private TextView txtName;
        private TextView txtAmount;
        private TextView txtPrice;

        /**
         * Looks up the views once per inflated row so that later binds reuse them.
         */
        public ViewHolder(View convertView) {
            imgPic = (ImageView) convertView.findViewById(R.id.goods_item_imgPic);
            imgAlarm = (ImageView) convertView.findViewById(R.id.goods_item_imgAlarm);
            txtName = (TextView) convertView.findViewById(R.id.goods_item_txtName);
            txtPrice = (TextView) convertView.findViewById(R.id.goods_item_txtPrice);
            txtAmount = (TextView) convertView.findViewById(R.id.goods_item_txtAmount);
        }
    }
}
