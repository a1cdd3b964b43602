/*
 * Lists PurchaseGoods items in a swipeable purchase list. Each row shows an image, the name, the
 * purchase price and the on-hand quantity, plus an alarm icon when the stock is at or below the
 * user's alert threshold. The delete area of a row passes its item to an OnGroupListener. The
 * inflater comes from the Context the caller supplies, and the goods list is held by reference.
 */
package com.pelvabex.pos.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.common.utils.ImgUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.ui.entity.PurchaseGoods;
import com.pelvabex.pos.R;

import java.util.ArrayList;

public class SwipePurchaseAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * The caller's list is used directly, so deletions made through the listener must be made on
     * this same list and followed by notifyDataSetChanged.
     */
    private ArrayList<PurchaseGoods> mList;
    private OnGroupListener mOnSlideListener;

    public SwipePurchaseAdapter(Context context, ArrayList<PurchaseGoods> mList) {
        this.mList = mList;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Callback that receives the PurchaseGoods item whose delete area was tapped.
     */
    public interface OnGroupListener {
        void onDelete(PurchaseGoods v);
    }

    @Override
    public int getCount() {
        // A null list yields an empty list view.
        return (mList == null) ? 0 : mList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.swipe_purchase_goods_item, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // The alarm shows when the alert value is greater than or equal to the on-hand quantity;
        // with an alert of 5, a quantity of 5 shows it and 6 hides it, and no setting hides it.
        PurchaseGoods goods = mList.get(position);
                // 根据存储数量，判断是否需要设置提醒警告。
        if (UserManager.getInstance().getSetting() != null && UserManager.getInstance().getSetting().getStockQtyAlert() >= goods.getOnhand_Quantity()) {
            vh.imgAlarm.setVisibility(View.VISIBLE);
        } else {
            // Both branches are needed because recycled rows keep the visibility set for their
            // previous item.
            vh.imgAlarm.setVisibility(View.GONE);
        }
        String picture = goods.getProductSku_Image();
        // A non-empty image name is turned into a server path before loading; a null or empty name
        // sets the default goods drawable directly, which also clears any image left from a
        // recycled row.
        if (!TextUtils.isEmpty(picture)) {
            ImgUtil.show(vh.imgPic,ImgUtil.getImgPathFromSev(picture));
        } else {
            vh.imgPic.setImageResource(R.drawable.ic_goods_default);
        }
        vh.txtName.setText(goods.getProductSku_Name());
        vh.txtPrice.setText(NumUtil.getNumString(goods.getPurchase_Price()));
        // The amount view shows the on-hand quantity, formatted the same way as the price.
        vh.txtAmount.setText(NumUtil.getNumString(goods.getOnhand_Quantity()));
        // The click handler reads the list at click time using the captured position, so it
        // reports whatever item sits at that index when the tap happens.
        vh.relDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSlideListener != null) {
                    mOnSlideListener.onDelete(mList.get(position));
                }
            }
        });
        return convertView;
    }

    /**
     * Replaces any earlier listener; passing null turns delete taps into no-ops.
     */
    public void setOnGroupListener(OnGroupListener listener) {
        this.mOnSlideListener = listener;
    }

    /**
     * Holds the views of one swipe_purchase_goods_item row, including the swipe delete area.
     */
    private class ViewHolder {
        private ImageView imgPic;
        private ImageView imgAlarm;
        private TextView txtName;
        private TextView txtPrice;
        private TextView txtAmount;
        private RelativeLayout relDelete;

        public ViewHolder(View convertView) {
            imgPic = (ImageView) convertView
                    .findViewById(R.id.goods_item_imgPic);
            imgAlarm = (ImageView) convertView
                    .findViewById(R.id.goods_item_imgAlarm);
            txtName = (TextView) convertView
                    .findViewById(R.id.goods_item_txtName);
            txtPrice = (TextView) convertView
                    .findViewById(R.id.goods_item_txtPrice);
            txtAmount = (TextView) convertView
                    .findViewById(R.id.goods_item_txtAmount);
            relDelete = (RelativeLayout) convertView
                    .findViewById(R.id.swipe_item_relDelete);
        }
    }
}
