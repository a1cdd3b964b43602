/*
 * Binds transaction detail rows to a list view, each showing the transaction's date, product name
 * and picture, transaction type name, unit price, quantity and total amount. getView reuses row
 * views through a holder kept in the view's tag, parses the transaction timestamp, which carries
 * time down to milliseconds, and displays only its calendar date. A product with no image path
 * falls back to a default picture, so recycled rows do not keep an earlier product's image.
 */
package com.pelvabex.pos.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.misatec.cs.common.utils.ImgUtil;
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
 * 销售统计界面交易明细的adapter
 */

public class StatisticsTransDetailSaleAdapter extends BaseAdapter {

    /**
     * The caller's list, read directly on every call; null is allowed and treated as empty by
     * getCount.
     */
    private ArrayList<Statistics> mList = null;
    private LayoutInflater mInflater = null;

    /**
     * 构造函数
     */
    public StatisticsTransDetailSaleAdapter(ArrayList<Statistics> list) {

        this.mList = list;
        this.mInflater = LayoutInflater.from(StoreApplication.getContext());
    }

    @Override
    public int getCount() {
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
        // Inflation and a new holder happen only when no recycled view is passed in; a reused view
        // returns the holder stored in its tag.
        if (convertView == null) {
            convertView = this.mInflater.inflate(R.layout.statistics_transdetail_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Statistics detail = this.mList.get(position);

        // 定义一个date对象
        Date date = null;
        // 定义一个formatter
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        // The timestamp text is parsed with a pattern that includes hours, minutes, seconds and
        // milliseconds, so a text holding only the date fails to parse.
        try {
            date = format.parse(detail.getTransdate());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Time of day is dropped for display: a parsed value with any time component prints as its
        // yyyy-MM-dd date.
        SimpleDateFormat formatTime = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String textTime = formatTime.format(date);

        // 显示交易发生日期
        holder.txtTime.setText(textTime);

        // 显示交易商品名称
        holder.txtName.setText(detail.getProductSku_Name());

        // 显示交易类型
        holder.txtType.setText(detail.getTransTypeName());

        // 显示交易商品单价
        holder.txtUnitPrice.setText(DataUtil.getFormatString(detail.getTransPrice()));

        // 显示交易商品数量
        holder.txtCount.setText(DataUtil.getFormatString(detail.getTransQty()));

        // 显示交易商品总额
        holder.txtAmount.setText(DataUtil.getFormatString(detail.getTransAmount()));

        // 如果有图片加载图片
        String image = detail.getProductSku_Image();
        // An empty or null image path shows the default goods picture; otherwise the path is
        // resolved through ImgUtil and loaded into the image view.
        if (!TextUtils.isEmpty(image)) {
            ImgUtil.show(holder.imgPic, ImgUtil.getImgPathFromSev(image));
        } else {
            holder.imgPic.setImageResource(R.drawable.ic_goods_default);
        }

        return convertView;
    }

    /**
     * ListView滚动用
     */
    private class ViewHolder {

        private ImageView imgPic = null;
        private TextView txtName = null;
        private TextView txtType = null;
        private TextView txtTime = null;
        private TextView txtUnitPrice = null;
        private TextView txtCount = null;
        private TextView txtAmount = null;

        public ViewHolder(View v) {
            // 初始化图片
            this.imgPic = (ImageView) v.findViewById(R.id.statistics_transdetail_item_imgPic);
            // 初始化商品名称
            this.txtName = (TextView) v.findViewById(R.id.statistics_transdetail_item_txtName);
            // 初始化交易类型
            this.txtType = (TextView) v.findViewById(R.id.statistics_transdetail_item_txtType);
            // 初始化交易日期
            this.txtTime = (TextView) v.findViewById(R.id.statistics_transdetail_item_txtTime);
            // 初始化单价
            this.txtUnitPrice = (TextView) v.findViewById(R.id.statistics_transdetail_item_txt1);
            // 初始化交易数量
            this.txtCount = (TextView) v.findViewById(R.id.statistics_transdetail_item_txt2);
            // 初始化交易总额
            this.txtAmount = (TextView) v.findViewById(R.id.statistics_transdetail_item_txt3);
        }
    }
}
