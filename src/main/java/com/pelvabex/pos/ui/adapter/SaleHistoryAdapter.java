/*
 * Lists sale history entries. Each row shows the bill number, date, partner company and contact,
 * discount, payable and paid amounts, and one goods line with quantity, unit price and money, plus
 * a drawer section that can be expanded. Expanded state lives in a set of row positions:
 * selectItem toggles it and getView reads it, and each toggle is followed by a redraw through
 * notifyDataSetChanged. Because the set holds positions rather than entries, replacing or
 * reordering the list leaves the same indices expanded. Rows are recycled through a holder stored
 * in each view's tag.
 */
package com.pelvabex.pos.ui.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.ui.entity.History;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;
import com.pelvabex.pos.util.ResUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class SaleHistoryAdapter extends BaseAdapter {
    /**
     * Held by reference as passed in; getCount treats a null list as empty.
     */
    private ArrayList<History> mList;
    /**
     * Built from the application context, so constructing the adapter needs no activity context.
     */
    private LayoutInflater mInflater;
    /**
     * Positions of rows whose drawer is open; it starts empty, so every row begins collapsed.
     */
    private Set<Integer> mSelectItem;

    public SaleHistoryAdapter(ArrayList<History> list) {
        mList = list;
        mInflater = LayoutInflater.from(StoreApplication.getContext());
        mSelectItem = new HashSet<>();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.sale_history_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is rewritten on each bind so a recycled view never shows data from an
        // earlier row.
        History history = mList.get(position);
        holder.txtBill.setText(ResUtil.getFormatString(R.string.bill_f, history.getBillNum()));
        holder.txtDate.setText(ResUtil.getFormatString(R.string.date_f, history.getDate()));
        // The associate must be non-null here, since both its company and its name are read.
        holder.txtSupplier.setText(ResUtil.getFormatString(R.string.supplier_f, history.getAssociate().getCompany()));
        holder.txtLinkMan.setText(ResUtil.getFormatString(R.string.linkman_f, history.getAssociate().getName()));
        // Amounts go through NumUtil before being placed in the format strings, so every amount
        // label uses the same number format.
        holder.txtDiscount.setText(ResUtil.getFormatString(R.string.discount_amount_f, NumUtil.getNumString(history.getDiscount())));
        //应支付金额
        holder.txtPayable.setText(ResUtil.getFormatString(R.string.payable_f, NumUtil.getNumString(history.getPayable())));
        holder.txtPaid.setText(ResUtil.getFormatString(R.string.paid_f, NumUtil.getNumString(history.getPayied())));
        holder.txtGoodsName.setText(history.getGoodsName());
        holder.txtAmount.setText(NumUtil.getNumString(history.getAmount()));
        holder.txtUnitPrice.setText(NumUtil.getNumString(history.getPrice()));
        holder.txtMoney.setText(NumUtil.getNumString(history.getMoney()));
        // Visibility is set in both cases because recycled rows keep their last state. For
        // example, with {2} open, row 2 shows the drawer, and a view reused from row 2 for row 9
        // hides it again.
        if (mSelectItem.contains(position)) {
            holder.linDrawer.setVisibility(View.VISIBLE);
        } else {
            holder.linDrawer.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Toggles one row: calling it twice with 4 first adds 4, then removes it. The value is boxed
     * to an Integer and removed through Set.remove(Object). The redraw makes getView apply the new
     * state at once.
     */
    public void selectItem(int position) {
        if (!mSelectItem.contains(position)) {
            mSelectItem.add(position);
        } else {
            mSelectItem.remove(position);
        }
        notifyDataSetChanged();
    }

    /**
     * Holds the row's child views so findViewById runs only when a row is first inflated, not on
     * every bind.
     */
    private class ViewHolder {
        private TextView txtBill;//流水账单号
        private TextView txtDate;//开单日期
        private TextView txtSupplier;//供应商
        private TextView txtLinkMan;//联系人
        private TextView txtDiscount;//减免金额
        private TextView txtPayable;//应支付金额
        private TextView txtPaid;//已支付金额
        private TextView txtGoodsName;//商品名称
        private TextView txtAmount;//数量
        private TextView txtUnitPrice;//单价
        private TextView txtMoney;//金额

        private ImageView imgPicture;//图片

        private LinearLayout linDrawer;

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
        }
    }
}
