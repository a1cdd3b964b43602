/*
 * Lists supplier settlement details so the user can tick rows and edit how much of each row's
 * remaining amount to pay. A running total is reported through OnChooseListener. mAmount holds
 * each row's signed pay amount and is seeded from getRemainAmount2. mMapChoose holds the ticked
 * rows keyed by position. mTotalAmount is kept equal to the sum of mAmount over the ticked rows by
 * addChoose, the per-row text watcher and chooseAll. The edit box shows the absolute amount while
 * txtSymbol shows the minus sign. The watcher restores the sign of the row's remaining amount.
 * getChooseOwe turns the ticked rows into a SaveOweParam for saving.
 */
package com.pelvabex.pos.ui.adapter.owe;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.LogUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.api.owe.SaveOweDetailParam;
import com.misatec.cs.entities.api.owe.SaveOweParam;
import com.misatec.cs.entities.biz.V_SupplierSettleDetail;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class OwePayDetailAdapter extends BaseAdapter {

    private List<V_SupplierSettleDetail> mList;
    private LayoutInflater mInflater;
    private OnChooseListener mOnChooseListener;
    private OnHeaderClickListener mOnHeaderClickListener;
    /**
     * Running sum of the signed mAmount values for the ticked positions, passed to
     * OnChooseListener.
     */
    private double mTotalAmount;
    private HashMap<Integer, V_SupplierSettleDetail> mMapChoose;
    /**
     * Signed pay amount per list position; the list's size must stay fixed after construction
     * because this array is indexed by position.
     */
    private double[] mAmount;

    public OwePayDetailAdapter(List<V_SupplierSettleDetail> list) {
        this.mList = list;
        mInflater = LayoutInflater.from(StoreApplication.getContext());
        mMapChoose = new HashMap<Integer, V_SupplierSettleDetail>();
        // mList.size() is called here, so the constructor needs a non-null list even though
        // getCount tolerates null.
        mAmount = new double[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            mAmount[i] = mList.get(i).getRemainAmount2();
        }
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
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.owe_detail_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final V_SupplierSettleDetail detail = mList.get(position);
        if (mMapChoose.containsKey(position)) {

        }

        // The watcher and click listeners read holder.position, so updating it on every bind
        // points them at the row now shown in this recycled view.
        holder.position = position;
        holder.txtMethod.setText(R.string.this_time_pay);
        holder.txtBill.setText(detail.getTransNumber());
        
        holder.txtDate.setText(DateTimeUtil.getTimeStrForElevenLen(detail.getTransDate()));
        holder.cebCheck.setChecked(mMapChoose.containsKey(position));
        // A negative amount shows the separate minus symbol, and the edit box always holds the
        // absolute value.
        if (mAmount[position] < 0) {
            holder.txtSymbol.setVisibility(View.VISIBLE);
        } else {
            holder.txtSymbol.setVisibility(View.GONE);
        }
        holder.edtRemain.setText(String.valueOf(Math.abs(mAmount[position])));
        holder.edtRemain.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 得到EditText的内容
                String strModify = s.toString();
                // A lone decimal point is left alone so the user can keep typing digits after it.
                if (strModify.equals(".")) {
                    return;

                } else {
                    // 寻找.的位置并确定之后不超过两位小数
                    int ix = strModify.indexOf(".");
                    // For example "12.345" has its point at index 2, so ".345" has length 4 and
                    // the text is cut to "12.34"; that setText runs this watcher again with the
                    // shortened text.
                    if (ix != -1 && strModify.substring(ix).length() > 3) {
                        ToastUtil.toastShort(StoreApplication.getContext(), R.string.limit_two_decimal);
                        /* 清除多输入的非法输入 */
                        holder.edtRemain.setText(strModify.substring(0, ix + 3));
                        /* 调整光标位置 */
                        holder.edtRemain.setSelection(holder.edtRemain.getText().toString().length());

                    } else {
                        // The row's original signed remaining amount is the upper limit for the
                        // typed value and sets the sign stored in mAmount.
                        double remain = mList.get(holder.position).getRemainAmount2();
                        if (!TextUtils.isEmpty(strModify)) {
                            double lastRemain = Math.abs(mAmount[holder.position]);
                            double currentRemain = Double.valueOf(strModify);
                            // An unchanged value does nothing; this also makes the setText done
                            // while binding a no-op for the total.
                            if (lastRemain != currentRemain) {
                                // Within the limit, a ticked row swaps its old contribution for
                                // the new signed one; for example, with remain -50 and total -50,
                                // typing 20 gives -50 - (-50) - 20 = -20 and mAmount becomes -20.
                                if (Math.abs(remain) >= currentRemain) {
                                    LogUtil.logD(holder.position + "=========" + currentRemain);
                                    if (mMapChoose.containsKey(holder.position)) {
                                        mTotalAmount -= mAmount[holder.position];
                                        if (remain < 0) {
                                            mTotalAmount -= currentRemain;
                                        } else {
                                            mTotalAmount += currentRemain;
                                        }

                                        mOnChooseListener.onChoose(mTotalAmount);
                                    }
                                    if (remain < 0) {
                                        mAmount[holder.position] = -currentRemain;
                                    } else {
                                        mAmount[holder.position] = currentRemain;
                                    }

                                } else {
                                    // Above the limit, the amount is clamped to remain and the
                                    // total moves by the difference; typing 45 against a remain of
                                    // 30 stores 30 and rewrites the box as "30.0".
                                    if (mMapChoose.containsKey(holder.position)) {
                                        mTotalAmount += (remain - mAmount[holder.position]);
                                        mOnChooseListener.onChoose(mTotalAmount);
                                    }
                                    mAmount[holder.position] = remain;
                                    holder.edtRemain.setText(String.valueOf(Math.abs(mAmount[holder.position])));
                                    holder.edtRemain.setSelection(holder.edtRemain.getText().toString().length());
                                }
                            }
                        } else {
                            // Clearing the box leaves the row ticked but contributing zero to the
                            // total.
                            if (mMapChoose.containsKey(holder.position)) {
                                mTotalAmount -= mAmount[holder.position];
                                mOnChooseListener.onChoose(mTotalAmount);
                            }
                            mAmount[holder.position] = 0;

                        }
                    }
                }
            }

            /**
             * 编辑框的内容发生改变之前的回调方法
             */
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        holder.cebCheck.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The checkbox's own checked state is not read; the tick is toggled in mMapChoose
                // and the total follows.
                addChoose(holder.position, detail);
                if (mOnChooseListener != null)
                    mOnChooseListener.onChoose(mTotalAmount);

            }

        });
        holder.linHeder.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnHeaderClickListener != null)
                    mOnHeaderClickListener.onHeaderClick(position);

            }

        });
        return convertView;
    }

    /**
     * Toggles a position: unticking subtracts and ticking adds its current mAmount, so the total
     * stays the sum over ticked rows.
     */
    private void addChoose(int position, V_SupplierSettleDetail pay) {
        if (mMapChoose.containsKey(position)) {
            mMapChoose.remove(position);
            mTotalAmount -= mAmount[position];
        } else {
            mMapChoose.put(position, pay);
            mTotalAmount += mAmount[position];
        }
    }

    /**
     * Iterates a HashMap, so detail order is not by position; with nothing ticked it returns an
     * empty detail list, a total of 0 and a null associate name.
     */
    public SaveOweParam getChooseOwe() {
        ArrayList<SaveOweDetailParam> listOweDetail = new ArrayList<SaveOweDetailParam>();
        double totalAmount = 0.0;
        String assoicateName = null;
        Iterator<Integer> iter = mMapChoose.keySet().iterator();
        while (iter.hasNext()) {
            Integer position = iter.next();
            V_SupplierSettleDetail detail = mMapChoose.get(position);
            SaveOweDetailParam oweDetail = new SaveOweDetailParam();
            oweDetail.setVD_SupplierID(detail.getSupplier_ID());
            // TransAmount carries the absolute amount and TransAmount2 the signed one, and the
            // header total sums the signed values.
            oweDetail.setVD_TransAmount(Math.abs(mAmount[position]));
            oweDetail.setVD_TransAmount2(mAmount[position]);
            oweDetail.setVD_TransType(detail.getTransType());
            // Status is 2 when the absolute pay amount equals the absolute getRemainAmount2 and 1 otherwise.
            oweDetail.setStatus(oweDetail.getVD_TransAmount() == Math.abs(detail.getRemainAmount2()) ? 2 : 1);
            oweDetail.setVD_TransID(detail.getTransID());
            oweDetail.setVD_TransNumber(detail.getTransNumber());
            listOweDetail.add(oweDetail);
            totalAmount += oweDetail.getVD_TransAmount2();
            // Each pass overwrites the name, so the header uses the supplier of the last entry
            // visited.
            assoicateName = detail.getSupplier_Name();
        }
        SaveOweParam owe = new SaveOweParam();
        owe.setDetail(listOweDetail);
        owe.setVH_TransTotal(totalAmount);
        owe.setAssoicate(assoicateName);
        return owe;
    }

    private class ViewHolder {
        private int position;
        private TextView txtBill;
        private TextView txtSymbol;
        private TextView txtMethod;
        private EditText edtRemain;
        private TextView txtDate;
        private CheckBox cebCheck;
        private LinearLayout linCheck;
        private LinearLayout linHeder;

        public ViewHolder(View convertView) {
            txtBill = (TextView) convertView.findViewById(R.id.owe_item_txtBill);
            txtSymbol = (TextView) convertView.findViewById(R.id.owe_item_edtSymbol);
            txtMethod = (TextView) convertView.findViewById(R.id.owe_item_txtTagMethod);
            edtRemain = (EditText) convertView.findViewById(R.id.owe_item_edtRemain);
            txtDate = (TextView) convertView.findViewById(R.id.owe_item_txtDate);
            cebCheck = (CheckBox) convertView.findViewById(R.id.owe_item_cebCheck);
            linCheck = (LinearLayout) convertView.findViewById(R.id.owe_item_linCheck);
            linHeder = (LinearLayout) convertView.findViewById(R.id.owe_item_linHeader);

        }

    }

    public void setOnHeaderClickListener(OnHeaderClickListener headerListener) {
        mOnHeaderClickListener = headerListener;
    }

    public void setOnChooseListener(OnChooseListener chooseListener) {
        mOnChooseListener = chooseListener;
    }

    public interface OnHeaderClickListener {
        void onHeaderClick(int position);
    }

    public interface OnChooseListener {
        void onChoose(double totalAmount);
    }

    public void chooseAll() {
        mTotalAmount = 0;
        // Map keys are positions, so an equal size means every row is ticked; in that case the
        // call clears all ticks and leaves the total at 0.
        if (!(mMapChoose.size() == mList.size())) {
            mMapChoose.clear();
            for (int i = 0; i < mList.size(); i++) {
                // Ticking through addChoose from a zero total makes mTotalAmount the sum of every
                // row's current mAmount.
                addChoose(i, mList.get(i));
            }

        } else {
            mMapChoose.clear();
        }
        // Redraws the rows so the checkboxes reflect the new mMapChoose.
        this.notifyDataSetChanged();
        if (mOnChooseListener != null)
            mOnChooseListener.onChoose(mTotalAmount);

    }
}
