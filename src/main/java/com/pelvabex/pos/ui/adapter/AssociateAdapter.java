/*
 * Binds a list of Associate records to rows of associatelist_item and forwards the row buttons to
 * listeners set from outside. The adapter keeps the list it was given and reads it on every
 * getCount and getView, so whoever changes that list must call notifyDataSetChanged. The call and
 * delete buttons report the row's own mobile or Associate, and do nothing until a listener is set.
 */
package com.pelvabex.pos.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.misatec.cs.entities.biz.Associate;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;

import java.util.ArrayList;

/**
 * Rows of a partner list: company, contact and mobile, a call button, and the delete menu that a
 * swipe uncovers.
 */
public class AssociateAdapter extends BaseAdapter {

    private ArrayList<Associate> mListAssociate;
    private OnDeleteListener mDeleteListener;
    private OnCallPhoneListener mCallPhoneListener;

    public AssociateAdapter(ArrayList<Associate> listAssociate) {
        this.mListAssociate = listAssociate;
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
            // Rows are inflated once and reused; the holder keeps the looked-up views so that a
            // reused row skips findViewById.
            convertView = LayoutInflater.from(StoreApplication.getContext()).inflate(R.layout.associatelist_item, null);
            holder = new ViewHolder();
            holder.txtCompany = (TextView) convertView.findViewById(R.id.associatelist_item_txtCompany);
            holder.txtName = (TextView) convertView.findViewById(R.id.associatelist_item_txtName);
            holder.txtMobile = (TextView) convertView.findViewById(R.id.associatelist_item_txtMobile);
            holder.btnCall = convertView.findViewById(R.id.associatelist_item_btnCall);
            holder.txtDelete = (TextView) convertView.findViewById(R.id.associatelist_item_txtDelete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Associate associate = mListAssociate.get(position);
        holder.txtCompany.setText(associate.getCompany());
        holder.txtName.setText(associate.getName());
        holder.txtMobile.setText(associate.getMobile());
        // Listeners are set again on each bind, because a reused row would otherwise still act on
        // the partner it showed before; each one captures this position's associate.
        holder.btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallPhoneListener != null) {
                    // Passes the mobile string exactly as the row shows it.
                    mCallPhoneListener.onCall(associate.getMobile());
                }
            }
        });
        holder.txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeleteListener != null) {
                    // The adapter removes nothing itself; the listener must change the list and
                    // refresh it.
                    mDeleteListener.onDelete(associate);
                }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private TextView txtCompany;
        private TextView txtName;
        private TextView txtMobile;
        private View btnCall;
        private TextView txtDelete;
    }

    /**
     * Either listener may be set or replaced at any time, because clicks read the field when they
     * happen.
     */
    public void setOnDeleteListener(OnDeleteListener listener) {
        this.mDeleteListener = listener;
    }

    public void setOnCallPhoneListener(OnCallPhoneListener listener) {
        this.mCallPhoneListener = listener;
    }

    public interface OnDeleteListener {
        public void onDelete(Associate associate);
    }

    public interface OnCallPhoneListener {
        public void onCall(String mobile);
    }
}
