/*
 * Shows refund history sheets as list rows with bill number, date, related name and a status
 * label, and a delete area that hands that row's sheet to OnGroupListener. getView fills each row
 * from the list and attaches the delete handler. selectItem toggles a position in a selection set
 * and redraws the whole list.
 */
package com.pelvabex.pos.ui.adapter.refund;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misatec.cs.biz.refund.RefundHistorySheet;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;
import com.pelvabex.pos.util.ResUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class RefundHistoryAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Rows are read from this list by position on every bind and on every delete tap, so changes
     * to it take effect at the next redraw or tap.
     */
    private ArrayList<RefundHistorySheet> mList;
    /**
     * Positions toggled on and off by selectItem.
     */
    private Set<Integer> mSelectItem;
    /**
     * Set through setOnGroupListener; while it is null, delete taps do nothing.
     */
    private OnGroupListener mOnSlideListener;

    public RefundHistoryAdapter(ArrayList<RefundHistorySheet> list) {
        mList = list;
        mInflater = LayoutInflater.from(StoreApplication.getContext());
        mSelectItem = new HashSet<Integer>();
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflates and caches the holder only for a new view; recycled views reuse the views
        // already looked up.
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.my_sales_history_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RefundHistorySheet history = mList.get(position);
        // Each field text is built from a format resource with the sheet's value filled in.
        holder.txtBill.setText(ResUtil.getFormatString(R.string.bill_f, history.getTransNumber()));
        holder.txtDate.setText(ResUtil.getFormatString(R.string.date_f, history.getTransDate()));
        holder.txtSupplier.setText(ResUtil.getFormatString(R.string.supplier_f, history.getRelatedName()));
        holder.txtLinkMan.setText(ResUtil.getFormatString(R.string.linkman_f, history.getRelatedName()));
        // A status of 1 shows the normal label; any other value shows the invalid label.
        int resId = history.getTransStatus() == 1 ? R.string.normal : R.string.invalid;
        holder.txtBillStatus.setText(resId);

        // The handler is replaced on every bind so a recycled view deletes the sheet at the
        // position it now shows, reading it from mList at tap time.
        holder.relDelete.setOnClickListener(new View.OnClickListener() {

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
     * 选中某 item
     *
     * @param position 位置
     */
    public void selectItem(int position) {
        // Set has no index-based remove, so the int is boxed and the matching value is removed,
        // giving a plain toggle: calling twice with 3 adds and then removes 3.
        if (!mSelectItem.contains(position)) {
            mSelectItem.add(position);
        } else {
            mSelectItem.remove(position);
        }
        notifyDataSetChanged();
    }

    public void setOnGroupListener(OnGroupListener listener) {
        mOnSlideListener = listener;
    }

    /**
     * Looks up every view of the item layout once per inflated row so binding does not search the
     * hierarchy again.
     */
    private class ViewHolder {

        private TextView txtBill;
        private TextView txtDate;
        private TextView txtSupplier;
        private TextView txtLinkMan;
        private TextView txtDiscount;
        private TextView txtPayable;
        private TextView txtPaid; //几个文本
        private TextView txtGoodsName;
        private TextView txtAmount;
        private TextView txtUnitPrice;
        private TextView txtMoney; //商品文本
        private ImageView imgPicture;
        private LinearLayout linDrawer; //容器
        private RelativeLayout relDelete; //侧滑的删除
        private TextView txtBillStatus; //退货单状态

        public ViewHolder(View convertView) {
            txtBill = (TextView) convertView.findViewById(R.id.sale_history_item_txtBill);
            txtDate = (TextView) convertView.findViewById(R.id.sale_history_item_txtDate);
            txtSupplier = (TextView) convertView.findViewById(R.id.sale_history_item_txtSupplier);
            txtLinkMan = (TextView) convertView.findViewById(R.id.sale_history_item_txtLinkMan);
            txtDiscount = (TextView) convertView.findViewById(R.id.sale_history_item_txtDiscount);
            txtPayable = (TextView) convertView.findViewById(R.id.sale_history_item_txtPayable);
            txtPaid = (TextView) convertView.findViewById(R.id.sale_history_item_txtPaid);
            txtGoodsName = (TextView) convertView.findViewById(R.id.sale_history_item_txtGoodsName);
            txtAmount = (TextView) convertView.findViewById(R.id.sale_history_item_txtAmount);
            txtUnitPrice = (TextView) convertView.findViewById(R.id.sale_history_item_txtPrice);
            txtMoney = (TextView) convertView.findViewById(R.id.sale_history_item_txtMoney);
            imgPicture = (ImageView) convertView.findViewById(R.id.sale_history_item_imgPic);
            linDrawer = (LinearLayout) convertView.findViewById(R.id.sale_history_item_linDrawer);
            relDelete = (RelativeLayout) convertView.findViewById(R.id.swipe_item_relDelete);
            txtBillStatus = (TextView) convertView.findViewById(R.id.txt_billStatus);
        }
    }

    /**
     * Lets the screen handle deletion of a sheet chosen from the swipe area.
     */
    public interface OnGroupListener {

        /**
         * 删除单据
         *
         * @param singleBill 单据
         */
        public void onDelete(RefundHistorySheet singleBill);
    }
}
