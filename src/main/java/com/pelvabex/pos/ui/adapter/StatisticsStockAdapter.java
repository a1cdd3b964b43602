/*
 * Binds per-period purchase, sale and stock statistics to a list view, one row per entry with a
 * year line, a date line, a quantity and an amount. As in the daily sales list, the transaction
 * date text is parsed as yyyy-MM-dd and reformatted into a year string and either a month-day or a
 * month string, depending on the flag given at construction. Row views are recycled through a
 * holder stored in each view's tag.
 */
package com.pelvabex.pos.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.misatec.cs.ui.entity.Statistics;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;
import com.pelvabex.pos.util.DataUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 进销存统计界面每天进销存情况的adapter
 */

public class StatisticsStockAdapter extends BaseAdapter {

    private ArrayList<Statistics> mList = null;
    private LayoutInflater mInflater = null;
    /**
     * Chooses between daily rows, with MM-dd on the date line, and monthly rows, with MM only; set
     * once in the constructor.
     */
    private boolean mIsShowDaily = true;

    /**
     * 构造函数
     */
    public StatisticsStockAdapter(ArrayList<Statistics> list, boolean isShowDaily) {

        this.mList = list;
        this.mIsShowDaily = isShowDaily;
        this.mInflater = LayoutInflater.from(StoreApplication.getContext());
    }

    @Override
    public int getCount() {
        // A null list means zero rows, so getItem and getView are not reached for it.
        return null == mList ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;
        // A new row and holder are built only when there is no view to recycle; otherwise the
        // holder comes back from the tag set here.
        if (convertView == null) {
            convertView = this.mInflater.inflate(R.layout.statistics_stock_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Statistics stock = this.mList.get(position);

        // 定义一个date对象
        Date date = null;
        // 定义一个formatter
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            date = format.parse(stock.getTransdate());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // 取到年份
        SimpleDateFormat formatYear = new SimpleDateFormat("yyyy", Locale.getDefault());
        String textYear = formatYear.format(date);

        // 取到月份
        SimpleDateFormat formatDateMonth = null;
        // The year is shown on its own line, so the date line drops it and, for monthly rows,
        // drops the day too.
        if (mIsShowDaily) {
            formatDateMonth = new SimpleDateFormat("MM-dd", Locale.getDefault());
        } else {
            formatDateMonth = new SimpleDateFormat("MM", Locale.getDefault());
        }
        String textDate = formatDateMonth.format(date);

        // 显示日期年份
        holder.txtYear.setText(textYear);

        // 显示日期月份
        holder.txtDate.setText(textDate);

        // 显示商品数量
        holder.txtCount.setText(DataUtil.getFormatString(stock.getTotalQty()));

        // 显示金额
        holder.txtCost.setText(DataUtil.getFormatString(stock.getTotalAmount()));

        return convertView;
    }

    /**
     * ListView滚动用
     */
    private class ViewHolder {
        private TextView txtYear = null;
        private TextView txtDate = null;
        private TextView txtCount = null;
        /**
         * Receives the entry's total amount in getView.
         */
        private TextView txtCost = null;

        public ViewHolder(View v) {
            // 初始化年份
            this.txtYear = (TextView) v.findViewById(R.id.statistics_stock_item_txtTitleAbove);
            // 初始化月份
            this.txtDate = (TextView) v.findViewById(R.id.statistics_stock_item_txtTitleBelow);
            // 初始化进销存数量
            this.txtCount = (TextView) v.findViewById(R.id.statistics_stock_item_txt1);
            // 初始化进销存金额
            this.txtCost = (TextView) v.findViewById(R.id.statistics_stock_item_txt2);
        }
    }
}
