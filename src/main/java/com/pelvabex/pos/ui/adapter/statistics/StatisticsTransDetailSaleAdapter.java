/*
 * Binds each Statistics sale-detail record to a statistics_transdetail_item row: product image,
 * product name, transaction type name, transaction date, unit price, quantity and amount. The
 * stored transaction time is parsed with a millisecond timestamp pattern and re-formatted to show
 * only the yyyy-MM-dd day. Product pictures are loaded from the server path through ImgUtil, and a
 * default goods drawable is used when the record has no image name. Rows are recycled through a
 * ViewHolder kept in the view tag.
 */
package com.pelvabex.pos.ui.adapter.statistics;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.misatec.cs.common.utils.ImgUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.ui.entity.Statistics;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * @Description: 销售详情 - 列表适配器
 * 
 */
public class StatisticsTransDetailSaleAdapter extends BaseAdapter {
	private List<Statistics> mList;
	private LayoutInflater mInflater;

	/**
	 * 构造函数
	 * 
	 * @param list 销售详情列表集合
	 */
	public StatisticsTransDetailSaleAdapter(List<Statistics> list) {
		mList = list;
		mInflater = LayoutInflater.from(StoreApplication.getContext());
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are shown.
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
		ViewHolder vh;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.statistics_transdetail_item, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		Statistics item = mList.get(position);

		// The transdate text has to match yyyy-MM-dd HH:mm:ss.SSS for parse to succeed; the time
		// of day is then dropped by the day-only format below.
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
		Date d = null;
		try {
			d = f.parse(item.getTransdate());

		} catch (ParseException e) {
			e.printStackTrace();

		}


		String time ;

			SimpleDateFormat fDay = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
			 time = fDay.format(d);



		vh.txtTime.setText(time);

		vh.txtName.setText(item.getProductSku_Name());
		vh.txtType.setText(item.getTransTypeName());
		// Price, quantity and amount are each shown as stored, through NumUtil.getNumString; the
		// amount is not recomputed from price times quantity here.
		vh.txtUnitPrice.setText(NumUtil.getNumString(item.getTransPrice()));
		vh.txtCount.setText(NumUtil.getNumString(item.getTransQty()));
		vh.txtAmount.setText(NumUtil.getNumString(item.getTransAmount()));


		String picture = item.getProductSku_Image();



		// TextUtils.isEmpty treats null and empty alike. The else branch matters for recycled
		// rows: it resets the ImageView so a row without a picture does not keep the previous
		// product's image.
		if (!TextUtils.isEmpty(picture)) {
			ImgUtil.show(vh.imgPic, ImgUtil.getImgPathFromSev(picture));
		} else {
			vh.imgPic.setImageResource(R.drawable.ic_goods_default);
		}


		return convertView;
	}

	/**
	 * @Description: 控制ViewHolder
	 * 
	 */
	private class ViewHolder {
		private ImageView imgPic;
		private TextView txtName, txtType,txtTime, txtUnitPrice, txtCount, txtAmount;

		/**
		 * The numbered ids txt1, txt2 and txt3 carry unit price, quantity and amount, in that
		 * order.
		 */
		public ViewHolder(View convertView) {
			imgPic = (ImageView) convertView.findViewById(R.id.statistics_transdetail_item_imgPic);
			txtName = (TextView) convertView.findViewById(R.id.statistics_transdetail_item_txtName);
			txtType = (TextView) convertView.findViewById(R.id.statistics_transdetail_item_txtType);
			txtTime = (TextView) convertView.findViewById(R.id.statistics_transdetail_item_txtTime);
			txtUnitPrice = (TextView) convertView.findViewById(R.id.statistics_transdetail_item_txt1);
			txtCount = (TextView) convertView.findViewById(R.id.statistics_transdetail_item_txt2);
			txtAmount = (TextView) convertView.findViewById(R.id.statistics_transdetail_item_txt3);


		}

	}
}
