/*
 * Fills a grid of function modules; each cell shows a module name and an icon that
 * PermissionManager picks from the module code. The count is padded with blank cells past the end
 * of childList, and getView hides both views at those positions, so the reported count is always a
 * multiple of four.
 */
package com.pelvabex.pos.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.misatec.cs.ui.entity.Module;
import com.pelvabex.pos.R;
import com.pelvabex.pos.util.PermissionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多功能 二级childgrid Adapter
 *
 */
public class FunctionGridAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private List<Module> childList;
    private Context context;
    private int groupID;

    public FunctionGridAdapter(Context context, ArrayList<Module> childList, int groupID) {
        this.context = context;
        this.childList = childList;
        this.groupID = groupID;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Rounds up to the next multiple of four and always adds at least one cell. For example, 6
        // modules give 6 + (4 - 2) = 8, 8 modules give 8 + 4 = 12, and an empty list gives 4 blank
        // cells.
        int total = childList.size() + (4 - childList.size() % 4);
        return total;
    }

    @Override
    public Object getItem(int position) {
        return childList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler viewHodler;
        if (convertView == null) {
            // Inflated without a parent; the two views are looked up once and kept in the tag for
            // recycling.
            convertView = layoutInflater.inflate(R.layout.activity_more_function_child, null);
            viewHodler = new ViewHodler();
            viewHodler.iv_icon = (ImageView) convertView.findViewById(R.id.iv_function_icon);
            viewHodler.tv_name = (TextView) convertView.findViewById(R.id.tv_function_name);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }
        // Positions past the module list are padding cells that show nothing, and childList is not
        // read for them.
        if (position >= childList.size()) {
            viewHodler.tv_name.setVisibility(View.GONE);
            viewHodler.iv_icon.setVisibility(View.GONE);
        } else {
            // a recycled padding cell may still be hidden
            viewHodler.tv_name.setVisibility(View.VISIBLE);
            viewHodler.iv_icon.setVisibility(View.VISIBLE);
            viewHodler.tv_name.setText(childList.get(position).getModule_Name());
            // The icon resource is looked up from the module code, not from the display name.
            viewHodler.iv_icon.setImageResource(PermissionManager.getFunctionModuleIconId(childList.get(position).getModule_Code()));
        }

        return convertView;
    }

    /**
     * Holds the two views of a cell so that recycled cells skip findViewById.
     */
    public class ViewHodler {
        private TextView tv_name;
        private ImageView iv_icon;
    }

}
