/*
 * Binds a list of UserStaff records to list rows that show the login name, real name and mobile
 * number. Taps on a row's delete area are passed to a registered OnGroupListener. getView reuses
 * recycled rows through a ViewHolder stored in the view's tag. The listener is read only when a
 * tap happens, so it can be set after the adapter is attached.
 */
package com.pelvabex.pos.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misatec.cs.ui.entity.UserStaff;
import com.pelvabex.pos.R;

import java.util.ArrayList;

public class UserStaffAdapter extends BaseAdapter {
    private Context context;

    private ArrayList<UserStaff> userStaffList;
    private OnGroupListener mOnSlideListener;

    public UserStaffAdapter(ArrayList<UserStaff> userStaffList, Context context) {
        this.userStaffList = userStaffList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the list shows no rows instead of failing.
        return userStaffList == null ? 0 : userStaffList.size();
    }

    @Override
    public Object getItem(int postion) {
        return userStaffList.get(postion);
    }

    @Override
    public long getItemId(int postion) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return postion;
    }

    @Override
    public View getView(final int postion, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only new rows are inflated and have their child views looked up; recycled rows already
        // carry their holder in the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.staff_info_item2, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.staff_login_name.setText(userStaffList.get(postion).getStaff_LoginName());
        holder.staff_real_name.setText(userStaffList.get(postion).getStaff_Name());
        holder.staff_mobile.setText(userStaffList.get(postion).getStaff_Mobile());

        // The click handler is replaced on every bind so that a recycled row reports the record at
        // its current position, not the one it first showed.
        holder.relDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSlideListener != null) {
                    mOnSlideListener.onDelete(userStaffList.get(postion));
                }
            }
        });
        return convertView;
    }

    /**
     * Inside this adapter, this nested class takes precedence over the package-level ViewHolder of
     * the same name.
     */
    private class ViewHolder {
        private TextView staff_real_name;
        private TextView staff_login_name;
        private TextView staff_mobile;
        private RelativeLayout relDelete;

        public ViewHolder(View convertView) {
            this.staff_real_name = (TextView) convertView.findViewById(R.id.txt_staff_real_name);
            this.staff_login_name = (TextView) convertView.findViewById(R.id.txt_staff_login_name);
            this.staff_mobile = (TextView) convertView.findViewById(R.id.txt_staff_phone);

            this.relDelete = (RelativeLayout) convertView.findViewById(R.id.staff_swipe_item_relDelete);
        }
    }

    public interface OnGroupListener {
        void onDelete(UserStaff userStaff);
    }

    public void setOnGroupListener(OnGroupListener listener) {
        this.mOnSlideListener = listener;
    }
}
