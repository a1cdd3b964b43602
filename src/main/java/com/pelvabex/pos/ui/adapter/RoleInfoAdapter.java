/*
 * Shows each role from a role list result as a row with its name and a delete area, and hands
 * delete taps to one registered listener. getView reads the role for a position straight from the
 * Data list on every call, so rows reflect whatever that list holds when the list view redraws.
 * Rows are recycled through a holder kept in each view's tag. The holder also keeps the name
 * view's original colors, so a recycled row can be restored after it was highlighted.
 */
package com.pelvabex.pos.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.entities.S_Role;
import com.misatec.cs.entities.api.RoleGetListResult;
import com.pelvabex.pos.R;

public class RoleInfoAdapter extends BaseAdapter {
    private Context context;
    private RoleGetListResult roleGetListResult;
    /**
     * Null until setOnGroupListener is called, and delete taps are ignored while it is null.
     */
    private OnGroupListener mOnSlideListener;
    public RoleInfoAdapter(RoleGetListResult roleGetListResult, Context context) {
        this.context = context;
        this.roleGetListResult = roleGetListResult;
    }

    @Override
    public int getCount() {
        // Expects the result and its Data list to be non-null; an empty list shows no rows.
        return roleGetListResult.Data.size();
    }

    @Override
    public Object getItem(int position) {
        return roleGetListResult.Data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RoleInfoAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.role_info_item, null);
            holder = new RoleInfoAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RoleInfoAdapter.ViewHolder) convertView.getTag();
        }
        holder.roleName.setText(roleGetListResult.Data.get(position).getRole_Name());
        // A new listener is set on every bind so a recycled row reports the role at its current
        // position, not the one it was created for. The role is looked up again at tap time.
        holder.relDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSlideListener != null) {
                    mOnSlideListener.onDelete(roleGetListResult.Data.get(position));
                }
            }
        });
        if (roleGetListResult.Data.get(position).getRole_ID() == UserManager.getInstance().getCurrentStore().getStore_ID()) {
            holder.roleName.setTextColor(context.getResources().getColor(R.color.app_orange));
        } else {
            // Both branches set a color because recycled rows keep their last color; without this
            // reset, an orange row reused for another role would stay orange.
            holder.roleName.setTextColor(holder.defaultColors);
        }
        return convertView;
    }

    private class ViewHolder {
        private RelativeLayout relDelete;
        private TextView roleName;
        private ColorStateList defaultColors;

        public ViewHolder(View convertView) {
            roleName = (TextView) convertView.findViewById(R.id.myEdit);
            // Captured once, right after inflation and before any highlight, so it holds the
            // layout's default colors for later restoring.
            defaultColors = roleName.getTextColors();
            relDelete = (RelativeLayout) convertView.findViewById(R.id.role_swipe_item_relDelete);
        }
    }

    public interface OnGroupListener {
        void onDelete(S_Role role);
    }

    public void setOnGroupListener(OnGroupListener listener) {
        this.mOnSlideListener = listener;
    }
}
