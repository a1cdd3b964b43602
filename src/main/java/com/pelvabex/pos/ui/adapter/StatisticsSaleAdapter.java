/*
 * Binds per-period sales statistics to a list view, showing for each entry a year line, a date
 * line and the quantity, sales, cost and profit figures. The flag passed to the constructor
 * chooses whether rows stand for days or months, and it only changes how the date line is
 * formatted. Each getView call parses the entry's transaction date with the yyyy-MM-dd pattern and
 * reformats it into separate year and date texts, reusing row views through a holder kept in the
 * view's tag.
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
 * 销售统计界面每天销售情况的adapter
 */

public class StatisticsSaleAdapter extends BaseAdapter {

    private ArrayList<Statistics> mList = null;
    private LayoutInflater mInflater = null;
    /**
     * True shows month and day on the date line, false shows the month only; it is fixed for the
     * adapter's lifetime.
     */
    private boolean mIsShowDaily = true;

    /**
     * 构造函数
     */
    public StatisticsSaleAdapter(ArrayList<Statistics> list, boolean showDaily) {

        this.mList = list;
        this.mIsShowDaily = showDaily;
        this.mInflater = LayoutInflater.from(StoreApplication.getContext());
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested from it.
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
        // Only a missing convertView causes inflation and a new holder; recycled views carry the
        // holder set here as their tag.
        if (convertView == null) {
            convertView = this.mInflater.inflate(R.layout.statistics_sale_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Statistics sale = this.mList.get(position);

        // 定义一个date对象
        Date date = null;
        // 定义一个formatter
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // The transaction date text is parsed with the yyyy-MM-dd pattern, and both display
        // strings below are built from the resulting Date.
        try {
            date = format.parse(sale.getTransdate());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // 取到年份
        SimpleDateFormat formatYear = new SimpleDateFormat("yyyy", Locale.getDefault());
        String textYear = formatYear.format(date);

        // 取到月份
        SimpleDateFormat formatDateMonth = null;
        // The year already has its own line, so a daily row shows month and day as two-digit MM-dd
        // while a monthly row shows only the two-digit MM of the same date.
        if (mIsShowDaily) {
            formatDateMonth = new SimpleDateFormat("MM-dd", Locale.getDefault());
        } else {
            formatDateMonth = new SimpleDateFormat("MM", Locale.getDefault());
        }
        String textDate = formatDateMonth.format(date);

        // 显示销售日期年份
        holder.txtYear.setText(textYear);

        // 显示销售日期月份
        holder.txtDate.setText(textDate);

        // 显示销售商品数量
        holder.txtCount.setText(DataUtil.getFormatString(sale.getTotalQty()));

        // 显示销售金额
        holder.txtIncome.setText(DataUtil.getFormatString(sale.getTotalAmount()));

        // 显示成本金额
        holder.txtCost.setText(DataUtil.getFormatString(sale.getTotalCost()));

        // 显示利润金额
        holder.txtProfit.setText(DataUtil.getFormatString(sale.getTotalProfit()));

        return convertView;
    }

    /**
     * ListView滚动用
     */
    private class ViewHolder {
        private TextView txtYear = null;
        private TextView txtDate = null;
        private TextView txtCount = null;
        private TextView txtIncome = null;
        private TextView txtCost = null;
        private TextView txtProfit = null;

        public ViewHolder(View v) {
            // 初始化年份
            this.txtYear = (TextView) v.findViewById(R.id.statistics_sale_item_txtTitleAbove);
            // 初始化月份
            this.txtDate = (TextView) v.findViewById(R.id.statistics_sale_item_txtTitleBelow);
            // 初始化销售数量
            this.txtCount = (TextView) v.findViewById(R.id.statistics_sale_item_txt1);
            // 初始化销售金额
            this.txtIncome = (TextView) v.findViewById(R.id.statistics_sale_item_txt2);
            // 初始化成本金额
            this.txtCost = (TextView) v.findViewById(R.id.statistics_sale_item_txt3);
            // 初始化利润金额
            this.txtProfit = (TextView) v.findViewById(R.id.statistics_sale_item_txt4);
        }
    }
}
