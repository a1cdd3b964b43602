/*
 * Shows a role's module permissions as rows of a module name and a checkbox. The constructor first
 * fills in each role module's name by sorting the full module list by module ID and
 * binary-searching it. getView then reads the names and statuses back from that same role-module
 * list. The role-module objects are changed in place, and the module list passed in ends up sorted
 * ascending by ID.
 */
package com.pelvabex.pos.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.misatec.cs.entities.S_Module;
import com.misatec.cs.entities.S_RoleModule;
import com.pelvabex.pos.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PermissionAdapter extends BaseAdapter {
    private Context context;
    private List<S_RoleModule> batchRoleModule;

    public PermissionAdapter(Context context, List<S_RoleModule> tempRoleModule,
                             List<S_Module> allRoleModule) {
        super();
        this.context = context;
        this.batchRoleModule = tempRoleModule;
        List<S_Module> s_ModuleLists = allRoleModule;
        // Fill in each role module's name from the module list, looked up by module ID
        for (S_RoleModule s_RoleModule : batchRoleModule) {
            S_Module s_Module = new S_Module();
            s_Module.setModule_ID(s_RoleModule.getModule_ID());
            // binarySearch needs the list sorted with the same comparator it searches with.
            // Example: modules with IDs 3, 1, 7 sort to 1, 3, 7. A role module with ID 7 gets
            // index 2 and copies that module's name, while ID 5 gives a negative index and keeps
            // whatever name it already had.
            Collections.sort(s_ModuleLists, new S_ModuleComparator());
            int index = Collections.binarySearch(s_ModuleLists, s_Module,
                    new S_ModuleComparator());
            if (index >= 0) {
                S_Module tempModule = s_ModuleLists.get(index);

                s_RoleModule.setModule_Name(tempModule.getModule_Name());

            }
        }

    }

    @Override
    public int getCount() {
        return batchRoleModule == null ? 0 : batchRoleModule.size();
    }

    @Override
    public Object getItem(int position) {

        return batchRoleModule.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int postion, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.permission_item,
                    null);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only a status of 1 checks the box, and every other value leaves it unchecked. setChecked
        // runs on every call, so a recycled row never keeps the previous row's state.
        boolean checkStatus = batchRoleModule.get(postion).getRoleModule_Status() == 1 ? true
                : false;
        String Module_Name = batchRoleModule.get(postion).getModule_Name();
        holder.txt_permission.setText(Module_Name);
        holder.cb_permission_status.setChecked(checkStatus);
        return convertView;
    }

    private class ViewHolder {
        private TextView txt_permission;
        private CheckBox cb_permission_status;

        public ViewHolder(View convertView) {
            txt_permission = (TextView) convertView
                    .findViewById(R.id.txt_permission);
            cb_permission_status = (CheckBox) convertView
                    .findViewById(R.id.cb_permission_status);
        }
    }

    /**
     * Orders modules ascending by module ID. Equal IDs compare as 0, which is what lets
     * binarySearch report a match.
     */
    public class S_ModuleComparator implements Comparator<S_Module> {

        public int compare(S_Module y, S_Module q) {

            if (y.getModule_ID() == q.getModule_ID()) {
                return 0;
            } else {
                return y.getModule_ID() - q.getModule_ID();
            }
        }
    }
}
