/*
 * Lists product groups as rows with a name, an optional check box, and delete and edit areas, and
 * forwards each tap to one listener along with the group at that row. The choose and sub-group
 * flags are fixed at construction. Their effect on check box visibility and name color is
 * therefore applied once, when a row is inflated, and stays with the view through recycling. Each
 * bind sets the name and rebinds the three click handlers. The list is read by position both when
 * binding and again when a tap happens.
 */
package com.pelvabex.pos.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misatec.cs.entities.ProductGroup;
import com.pelvabex.pos.R;
import com.pelvabex.pos.util.ResUtil;

import java.util.ArrayList;

/**
 * 可以展示子分组名称，有选择和删除编辑按钮
 */
public class SlideMultiGoodsGroupAdapter extends BaseAdapter {

    private ArrayList<ProductGroup> mList;
    private LayoutInflater mInflater;
    private OnGroupListener mOnGroupListener;
    /**
     * When true, each row shows its check box, unless mIsSubGroup hides it.
     */
    private boolean mIsChooseStatus;//是否处于可选状态
    /**
     * When true, names are drawn in white and the check box is always hidden.
     */
    private boolean mIsSubGroup;//是否是子分组项

    public SlideMultiGoodsGroupAdapter(Context context, ArrayList<ProductGroup> list, boolean isChooseStatus, boolean isSubGroup) {
        mList = list;
        mIsChooseStatus = isChooseStatus;
        mIsSubGroup = isSubGroup;
        mInflater = LayoutInflater.from(context);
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
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.swipe_goods_group_item, null);
            holder = new ViewHolder(convertView);
            // Applied only on inflation because the flags never change after construction, so
            // recycled rows already carry the right state.
            if (mIsChooseStatus) {
                holder.cebSelect.setVisibility(View.VISIBLE);
            } else {
                holder.cebSelect.setVisibility(View.GONE);
            }
            // Runs after the choose-status check so it can override it: with both flags true, the
            // check box ends up hidden.
            if (mIsSubGroup) {
                holder.txtName.setTextColor(ResUtil.getColor(R.color.white));
                holder.cebSelect.setVisibility(View.GONE);
            } else {
                holder.txtName.setTextColor(ResUtil.getColor(R.color.app_black));
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ProductGroup group = mList.get(position);
        holder.txtName.setText(group.getPG_Name());

        // Handlers are replaced on every bind so a recycled row reports its current position. The
        // group is fetched at tap time, so it is whatever mList holds at that index then.
        holder.relDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnGroupListener != null) {
                    mOnGroupListener.onDelete(mList.get(position));
                }
            }
        });

        holder.relEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnGroupListener != null) {
                    mOnGroupListener.onEdit(mList.get(position));
                }
            }
        });

        // A tap on the check box reports onChoose; the adapter does not store the checked state
        // itself.
        holder.cebSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnGroupListener != null) {
                    mOnGroupListener.onChoose(mList.get(position));
                }
            }
        });


        return convertView;
    }

    private class ViewHolder {
        private TextView txtName;
        private CheckBox cebSelect;
        private RelativeLayout relDelete;
        private RelativeLayout relEdit;

        public ViewHolder(View convertView) {
            txtName = (TextView) convertView.findViewById(R.id.goods_group_item_txtName);
            cebSelect = (CheckBox) convertView.findViewById(R.id.goods_group_item_cebSelect);
            relDelete = (RelativeLayout) convertView.findViewById(R.id.swipe_item_relDelete);
            relEdit = (RelativeLayout) convertView.findViewById(R.id.swipe_item_relEdit);
        }
    }

    public interface OnGroupListener {
        void onDelete(ProductGroup group);

        void onEdit(ProductGroup group);

        void onChoose(ProductGroup group);
    }

    /**
     * Registers the one listener that receives delete, edit and choose taps; until it is set,
     * every tap is ignored.
     */
    public void setOnDeleteListener(OnGroupListener listener) {
        this.mOnGroupListener = listener;
    }
}
