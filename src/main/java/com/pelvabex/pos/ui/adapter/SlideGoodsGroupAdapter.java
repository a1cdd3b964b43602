/*
 * Binds product groups to swipeable rows that show each group's name, with delete as the only
 * swipe action. getView hides the row's select check box and edit area when a row is inflated,
 * then on every bind sets the name and a fresh click handler on the delete area. That handler
 * passes the group now at the row's position to the OnDeleteListener set through
 * setOnDeleteListener; with none set, taps do nothing. The adapter never removes the group from
 * its list itself.
 */
package com.pelvabex.pos.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misatec.cs.entities.api.product.ProductGroupVO;
import com.pelvabex.pos.R;

import java.util.List;

/**
 * 商品分组列表: the group name, with a delete button under the swipe menu.
 */
public class SlideGoodsGroupAdapter extends BaseAdapter {

    private List<ProductGroupVO> mList;
    private LayoutInflater mInflater;
    private OnDeleteListener mOnDeleteListener;

    public SlideGoodsGroupAdapter(Context context, List<ProductGroupVO> list) {
        mList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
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

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.swipe_goods_group_item, null);
            holder = new ViewHolder(convertView);
            // Only delete is offered here; the name is edited by tapping the row.
            convertView.findViewById(R.id.goods_group_item_cebSelect).setVisibility(View.GONE);
            // These views are hidden only at inflation. That is enough, because every recycled row
            // handed back here was inflated by this adapter and so already has them hidden.
            convertView.findViewById(R.id.swipe_item_relEdit).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.txtName.setText(mList.get(position).getPG_Name());
        // A new handler replaces the old one on every bind, so a recycled row deletes the group
        // now at its position and not the one it showed before. The group is read from the list
        // when the tap happens.
        holder.relDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDeleteListener != null) {
                    mOnDeleteListener.onDelete(mList.get(position));
                }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private TextView txtName;
        private RelativeLayout relDelete;

        public ViewHolder(View convertView) {
            txtName = (TextView) convertView.findViewById(R.id.goods_group_item_txtName);
            relDelete = (RelativeLayout) convertView.findViewById(R.id.swipe_item_relDelete);
        }
    }

    /**
     * Receives the group whose delete area was tapped.
     */
    public interface OnDeleteListener {
        void onDelete(ProductGroupVO group);
    }

    /**
     * The field is read when a delete is tapped, so a listener set after the list is shown still
     * takes effect. Passing null turns delete taps off.
     */
    public void setOnDeleteListener(OnDeleteListener listener) {
        this.mOnDeleteListener = listener;
    }
}
