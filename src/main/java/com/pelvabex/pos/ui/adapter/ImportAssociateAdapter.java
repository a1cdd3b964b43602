/*
 * Shows Associate records as checkable rows of contact name, company and mobile number, and keeps
 * each row's checked state on the Associate itself. Each bind stores the row position in the
 * checkbox tag and installs a click listener. That listener copies the checkbox state back to the
 * model and then informs an optional OnAssociateSelectListener. Because the state lives in the
 * model, a recycled row shows the right check mark after rebinding.
 */
package com.pelvabex.pos.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.misatec.cs.entities.biz.Associate;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;
import com.pelvabex.pos.util.LogUtil;

import java.util.ArrayList;

public class ImportAssociateAdapter extends BaseAdapter {

    private ArrayList<Associate> mListAssociate;
    private LayoutInflater mInflater;
    /**
     * Optional; clicks still update the model when no listener is set.
     */
    private OnAssociateSelectListener mListener;
    /* 适配器绑定的Expandable的groupId  */
    int groupExpandId;

    public ImportAssociateAdapter(ArrayList<Associate> listAssociate) {
        this.mListAssociate = listAssociate;
        mInflater = LayoutInflater.from(StoreApplication.getContext());
    }

    @Override
    public int getCount() {
        return mListAssociate.size();
    }

    @Override
    public Object getItem(int position) {
        return mListAssociate.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent; the four views are found once and cached in the tag.
            convertView = LayoutInflater.from(StoreApplication.getContext()).inflate(R.layout.activity_import_associate_groupitem,
                    null);
            holder = new ViewHolder();
            holder.txtContacts = (TextView) convertView.findViewById(R.id.import_associate_item_txtContact);
            holder.txtName = (TextView) convertView.findViewById(R.id.import_associate_item_txtName);
            holder.txtPhone = (TextView) convertView.findViewById(R.id.import_associate_item_txtPhone);
            holder.itemcheck = (CheckBox) convertView.findViewById(R.id.import_associate_item_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The position is refreshed on every bind, so the click listener reads the row currently
        // shown, not the one the view was first made for.
        holder.itemcheck.setTag(position);
        // The contact column shows the associate's name, and the name column shows its company.
        holder.txtContacts.setText(mListAssociate.get(position).getName());
        holder.txtName.setText(mListAssociate.get(position).getCompany());
        holder.txtPhone.setText(mListAssociate.get(position).getMobile());
        // Setting the check state from the model does not fire the click listener, which reacts
        // only to user clicks.
        holder.itemcheck.setChecked(mListAssociate.get(position).isChecked());

        final ViewHolder clickHolder = holder;
        // Each bind replaces the previous listener. The listener reads the position from the tag
        // instead of capturing the parameter.
        holder.itemcheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (Integer) clickHolder.itemcheck.getTag();
                LogUtil.logD("Postion:" + position + "=======Status:" + clickHolder.itemcheck.isChecked());
                // Writes the new state into the model before notifying, so the listener sees the
                // list already updated.
                mListAssociate.get(position).setChecked(clickHolder.itemcheck.isChecked());
                if (mListener != null) {
                    // The callback receives the list position and whether the box is now checked.
                    mListener.onSelect(position, clickHolder.itemcheck.isChecked());
                }

            }
        });

        return convertView;
    }

    private class ViewHolder {

        private TextView txtContacts;
        private TextView txtName;
        private TextView txtPhone;
        private CheckBox itemcheck;
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setOnAssociateSelectListener(OnAssociateSelectListener listener) {
        this.mListener = listener;
    }

    public void setId(int expandId) {
        this.groupExpandId = expandId;
    }


    /**
     * 選擇的接口回調
     */
    public interface OnAssociateSelectListener {

        /**
         * Called after the model's checked flag has been updated, with the row's list position and
         * its new state.
         */
        public void onSelect(int position, boolean isSelect);
    }
}
