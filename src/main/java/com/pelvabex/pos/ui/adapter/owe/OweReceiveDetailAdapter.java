/*
 * Lists a member's unsettled settlement rows, each with a checkbox and an editable amount, and
 * keeps a running total of the chosen amounts. The constructor seeds a signed amount for each
 * position from the row's remaining amount. The text watcher in getView rewrites that amount and,
 * for chosen rows, adjusts the total; checkbox taps and chooseAll add or remove positions from the
 * chosen map. Each change to the total is pushed through OnChooseListener, and getChooseOwe later
 * turns the chosen positions and their edited amounts into a SaveOweParam.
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
import com.misatec.cs.entities.biz.V_VIPSettleDetail;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class OweReceiveDetailAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<V_VIPSettleDetail> mList;
    /**
     * Chosen rows keyed by list position; a key being present is what checks the row's checkbox
     * and what makes edits to that row change mTotalAmount.
     */
    private HashMap<Integer, V_VIPSettleDetail> mMapChoose;

    /**
     * Signed amount to settle per position, sized from the list at construction so it indexes the
     * same positions as mList; negative remainders stay negative here while the edit box shows
     * only the absolute value.
     */
    private double[] mAmount;
    /**
     * Sum of mAmount over the chosen positions, kept up to date by adding and subtracting deltas
     * rather than by recomputing.
     */
    private double mTotalAmount;

    private OnChooseListener mOnChooseListener;
    private OnHeaderClickListener mOnHeaderClickListener;

    public OweReceiveDetailAdapter(List<V_VIPSettleDetail> list) {
        mList = list;
        mInflater = LayoutInflater.from(StoreApplication.getContext());
        mMapChoose = new HashMap<Integer, V_VIPSettleDetail>();
        mAmount = new double[mList.size()]; //保存编辑数据
        for (int i = 0; i < mList.size(); i++) {
            // Each row starts at its full remaining amount; for example, a remainder of -30.5 is
            // stored as -30.5 and shown as 30.5 with the sign view visible.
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

        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.owe_detail_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final V_VIPSettleDetail detail = mList.get(position);

        if (mMapChoose.containsKey(position)) {

        }
        // Refreshed on every bind so the listeners on a recycled row read and write the entry now
        // shown, not the one the view was first created for.
        holder.position = position;
        holder.txtBill.setText(detail.getTransNumber());
        holder.txtDate.setText(DateTimeUtil.getTimeStrForElevenLen(detail.getTransDate()));
        holder.cebCheck.setChecked(mMapChoose.containsKey(position));

        // The sign lives only in mAmount, so a separate view marks negative rows while the box
        // holds the absolute value.
        if (mAmount[position] < 0) {
            holder.txtSymbol.setVisibility(View.VISIBLE);
        } else {
            holder.txtSymbol.setVisibility(View.GONE);
        }

        holder.edtRemain.setText(String.valueOf(Math.abs(mAmount[position])));
        holder.edtRemain.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String comText = charSequence.toString();
                // A lone "." is skipped because Double.valueOf would throw on it.
                if (!comText.equals(".")) { //输入不能只是点
                    int dotIndex = comText.indexOf(".");
                    // More than two digits after the dot gets truncated: "12.345" has its dot at
                    // 2, ".345" has length 4, so the text becomes "12.34"; that setText runs this
                    // watcher again with the shortened text.
                    if (dotIndex != -1 && comText.substring(dotIndex).length() > 3) {
                        ToastUtil.toastShort(StoreApplication.getContext(), R.string.limit_two_decimal);
                        holder.edtRemain.setText(comText.substring(0, dotIndex + 3));
                        holder.edtRemain.setSelection(holder.edtRemain.getText().toString().length());
                    } else {
                        // The signed remaining amount is the cap for the edit and decides the sign
                        // stored back into mAmount.
                        double remainAmount = mList.get(holder.position).getRemainAmount2(); //剩余额
                        if (!TextUtils.isEmpty(comText)) {
                            double lastAmount = Math.abs(mAmount[holder.position]);
                            double editNumber = Double.valueOf(comText);
                            // Equal values are ignored, which also stops the programmatic setText
                            // calls below from changing anything when the watcher runs again.
                            if (lastAmount != editNumber) {
                                // Accepted edit. For a chosen row with remainder -50 and mAmount
                                // -50, typing 20 removes -50 from the total (+50), then subtracts
                                // 20, a net +30, and mAmount becomes -20.
                                if (Math.abs(remainAmount) >= editNumber) {
                                    LogUtil.logD(holder.position + "=========" + editNumber);
                                    if (mMapChoose.containsKey(holder.position)) { //选择的话，减选数，加填数，完成填数的选择
                                        mTotalAmount -= mAmount[holder.position];
                                        if (remainAmount < 0) {
                                            mTotalAmount -= editNumber;
                                        } else {
                                            mTotalAmount += editNumber;
                                        }
                                        mOnChooseListener.onChoose(mTotalAmount);
                                    }
                                    if (remainAmount < 0) {
                                        mAmount[holder.position] = -editNumber;
                                    } else {
                                        mAmount[holder.position] = editNumber;
                                    }
                                } else {
                                    if (mMapChoose.containsKey(holder.position)) { //选择的话，加差数，完成填满的选择
                                        mTotalAmount += (remainAmount - mAmount[holder.position]);
                                        mOnChooseListener.onChoose(mTotalAmount);
                                    }
                                    mAmount[holder.position] = remainAmount;
                                    holder.edtRemain.setText(String.valueOf(Math.abs(mAmount[holder.position])));
                                    holder.edtRemain.setSelection(holder.edtRemain.getText().toString().length());
                                }
                            }
                        } else {
                            if (mMapChoose.containsKey(holder.position)) { //选择的话，减总数
                                mTotalAmount -= mAmount[holder.position];
                                mOnChooseListener.onChoose(mTotalAmount);
                            }
                            mAmount[holder.position] = 0; //清空输入时
                        }
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        holder.cebCheck.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggles the row with the amount currently in mAmount, then reports the new
                // total; the checkbox shows its own new state without a redraw.
                addChoose(holder.position, detail);
                if (mOnChooseListener != null) {
                    mOnChooseListener.onChoose(mTotalAmount);
                }
            }
        });

        holder.linHeder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnHeaderClickListener != null) {
                    // Passes the position captured at this bind, not holder.position.
                    mOnHeaderClickListener.onHeaderClick(position);
                }
            }
        });

        return convertView;
    }

    /**
     * Toggles membership and moves mTotalAmount by the row's current signed amount; it neither
     * redraws nor notifies, so each caller does that itself.
     */
    private void addChoose(int position, V_VIPSettleDetail pay) {
        if (mMapChoose.containsKey(position)) { //删除条目
            mMapChoose.remove(position);
            mTotalAmount -= mAmount[position];
        } else {   //添加条目
            mMapChoose.put(position, pay);
            mTotalAmount += mAmount[position];
        }
    }

    /**
     * Builds the save request from the chosen rows only: each detail carries the absolute and the
     * signed amount, status 2 when the signed amount equals the full remainder and 1 otherwise,
     * and the header total is the sum of signed amounts. The associate name comes from the last
     * row the HashMap iteration visits; with nothing chosen the result has an empty detail list, a
     * total of 0 and a null name.
     */
    public SaveOweParam getChooseOwe() {
        ArrayList<SaveOweDetailParam> listOweDetail = new ArrayList<SaveOweDetailParam>();
        double totalAmount = 0;
        String assoicateName = null;
        Iterator<Integer> iter = mMapChoose.keySet().iterator();
        while (iter.hasNext()) {
            Integer position = iter.next();
            V_VIPSettleDetail detail = mMapChoose.get(position);

            SaveOweDetailParam oweDetail = new SaveOweDetailParam();
            oweDetail.setVD_VIPID(detail.getVIP_ID());
            oweDetail.setVD_TransAmount(Math.abs(mAmount[position]));
            oweDetail.setVD_TransAmount2(mAmount[position]);
            oweDetail.setVD_TransType(detail.getTransType());
            oweDetail.setStatus(oweDetail.getVD_TransAmount2() == detail.getRemainAmount2() ? 2 : 1);
            oweDetail.setVD_TransID(detail.getTransID());
            oweDetail.setVD_TransNumber(detail.getTransNumber());
            listOweDetail.add(oweDetail);
            totalAmount += oweDetail.getVD_TransAmount2();

            assoicateName = detail.getVIP_Name();
        }

        SaveOweParam owe = new SaveOweParam();
        owe.setDetail(listOweDetail);
        owe.setVH_TransTotal(totalAmount);
        owe.setAssoicate(assoicateName);
        return owe;
    }

    public void setOnChooseListener(OnChooseListener listener) {
        mOnChooseListener = listener;
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        mOnHeaderClickListener = listener;
    }

    /**
     * When not every row is chosen, it clears and re-adds every row, so the total ends as the sum
     * of all mAmount; when all are chosen, it clears them and the total stays 0. The redraw then
     * syncs every checkbox with the map.
     */
    public void chooseAll() {
        mTotalAmount = 0;
        if (mMapChoose.size() != mList.size()) { //全选
            mMapChoose.clear();
            for (int i = 0; i < mList.size(); i++) {
                addChoose(i, mList.get(i));
            }
        } else {
            mMapChoose.clear(); //全删
        }
        notifyDataSetChanged();
        if (mOnChooseListener != null) {
            mOnChooseListener.onChoose(mTotalAmount);
        }
    }

    /**
     * Caches the row's views once per inflated view, along with the position it is currently bound
     * to.
     */
    private class ViewHolder {

        private TextView txtBill;
        private TextView txtSymbol;
        private EditText edtRemain;
        private TextView txtDate;
        private CheckBox cebCheck;
        private LinearLayout linCheck;
        private LinearLayout linHeder;
        private int position;

        public ViewHolder(View convertView) {
            txtBill = (TextView) convertView.findViewById(R.id.owe_item_txtBill);
            txtSymbol = (TextView) convertView.findViewById(R.id.owe_item_edtSymbol);
            edtRemain = (EditText) convertView.findViewById(R.id.owe_item_edtRemain);
            txtDate = (TextView) convertView.findViewById(R.id.owe_item_txtDate);
            cebCheck = (CheckBox) convertView.findViewById(R.id.owe_item_cebCheck);
            linCheck = (LinearLayout) convertView.findViewById(R.id.owe_item_linCheck);
            linHeder = (LinearLayout) convertView.findViewById(R.id.owe_item_linHeader);
        }
    }

    /**
     * Receives the running total of chosen signed amounts after a checkbox tap, a select-all
     * toggle or an edit to a chosen row.
     */
    public interface OnChooseListener {

        public void onChoose(double totalAmount);
    }

    /**
     * Receives the position of the row whose header area was tapped.
     */
    public interface OnHeaderClickListener {

        public void onHeaderClick(int position);
    }
}
