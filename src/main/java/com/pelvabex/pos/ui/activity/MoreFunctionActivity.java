/*
 * Shows a permission-filtered menu of extra POS functions as a two-level list that stays expanded,
 * and opens the matching screen when an entry is tapped. Group titles come from a string array
 * resource and the child entries from PermissionManager.getFunctionModule(), and both are handed
 * to MoreFunctionAdapter. Taps are routed purely by group and child position, so the order of
 * modules built by the permission code must match the hard-coded position switch in onChildClick.
 * Experience accounts get a toast instead of the store, staff and role management screens.
 */
package com.pelvabex.pos.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.enumType.BusinessType;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.ui.entity.Module;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.invent.CheckActivity;
import com.pelvabex.pos.ui.activity.owe.OwePayActivity;
import com.pelvabex.pos.ui.activity.owe.OweReceiveActivity;
import com.pelvabex.pos.ui.activity.refund.RefundMenuActivity;
import com.pelvabex.pos.ui.activity.stockinorout.StockInOrOutActivity;
import com.pelvabex.pos.ui.activity.transfer.TransferActivity;
import com.pelvabex.pos.ui.adapter.MoreFunctionAdapter;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.util.PermissionManager;
import com.pelvabex.pos.util.ResUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MoreFunctionActivity extends BaseFragmentTitleTopBarActivity
        implements BaseTopBar.OnTopBarLeftClickListener, ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener {
    /**
     * Sent as the STOCKTYPE extra for child 2 of group 2 and negated for child 3, so those two
     * entries open StockInOrOutActivity with opposite flags.
     */
    private boolean IsStockOut = true;

    private Context context;
    private ExpandableListView mExplsv;
    private MoreFunctionAdapter functionAdapter;
    private List<List<String>> mItemList;
    private List<String> mTitleList;
    private Intent mIntent;
    /**
     * Read once when the activity object is constructed, so a change of account while this screen
     * is open is not picked up.
     */
    private boolean isExperienceAccount = UserManager.getInstance().isExperienceAccount();

    @Override
    public void addBody(ViewGroup $parent) {
        // Inflating comes first because initView looks up the list view inside this layout.
        getLayoutInflater().inflate(R.layout.activity_accounts, $parent);
        mTopBar.setTitle(R.string.more_function);
        mTopBar.setLeftButton(R.drawable.btn_back, this);
        // Assigned before initData, which hands context to PermissionManager and to the adapter.
        context = this;
        initView();
        initData();
    }

    private void initView() {
        mExplsv = (ExpandableListView) findViewById(R.id.activity_accounts_elsvAccounts);
        // Passing null removes the default expand/collapse arrow, which would have no use here
        // because onGroupClick stops groups from collapsing.
        mExplsv.setGroupIndicator(null);

        mExplsv.setOnChildClickListener(this);
        mExplsv.setOnGroupClickListener(this);
    }


    private void initData() {
        String[] titleArrays = ResUtil.getStringArrays(R.array.more_function_title);
        mTitleList = Arrays.asList(titleArrays);
        PermissionManager permissionManager = new PermissionManager(context);
        ArrayList<ArrayList<Module>> functionModuleList = permissionManager
                .getFunctionModule();
        functionAdapter = new MoreFunctionAdapter(context, mTitleList, functionModuleList);
        mExplsv.setAdapter(functionAdapter);
        // 进入页面展开所有列表
        for (int i = 0; i < mExplsv.getExpandableListAdapter().getGroupCount(); i++) {
            mExplsv.expandGroup(i);
        }

    }

    private void addInfo(String g, String[] c) {
        mTitleList.add(g);
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < c.length; i++) {
            list.add(c[i]);
        }
        this.mItemList.add(list);
    }


    @Override
    public void onTopBarLeftClick() {
        finish();
    }

    /**
     * Dispatch uses positions only. Group 0 opens the refund menu and OweReceiveActivity, group 1
     * opens the refund menu with a purchase BusinessType and OwePayActivity, group 2 opens check,
     * transfer and two StockInOrOutActivity variants, and group 3 opens the store, staff, role and
     * group screens. Positions not listed fall to default and do nothing. Returning false reports
     * the click as not handled to the ExpandableListView.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        switch (groupPosition) {
            case 0:
                switch (childPosition) {
                    case 0:
                        // No BusinessType extra is added here, unlike child 0 of group 1, so
                        // RefundMenuActivity is started without that key.
                        mIntent = new Intent(context, RefundMenuActivity.class);
                        startActivity(mIntent);
                        break;
                    case 1:
                        startActivity(new Intent(context,
                                OweReceiveActivity.class));
                        break;

                    default:
                        break;

                }

                break;
            case 1:
                switch (childPosition) {
                    case 0:
                        mIntent = new Intent(context, RefundMenuActivity.class);
                        // The extra is keyed by BusinessType's simple class name, so the receiving
                        // screen must read it under the same key.
                        mIntent.putExtra(BusinessType.class.getSimpleName(), BusinessType.REFUND_PURCHASE);
                        startActivity(mIntent);
                        break;
                    case 1:
                        startActivity(new Intent(context, OwePayActivity.class));
                        break;

                    default:
                        break;
                }
                break;
            case 2:
                switch (childPosition) {
                    case 0:
                        startActivity(new Intent(context, CheckActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(context, TransferActivity.class));
                        break;

                    case 2:
                        mIntent = new Intent(context,
                                StockInOrOutActivity.class);
                        mIntent.putExtra("STOCKTYPE", IsStockOut);
                        startActivity(mIntent);
                        break;

                    case 3:
                        mIntent = new Intent(context,
                                StockInOrOutActivity.class);
                        mIntent.putExtra("STOCKTYPE", !IsStockOut);
                        startActivity(mIntent);
                        break;

                    default:
                        break;
                }

                break;
            case 3:
                switch (childPosition) {
                    case 0:
                        // For experience accounts the toast is shown and break leaves the switch
                        // before any Intent is built. The same guard covers children 1 and 2 but
                        // not group management at child 3.
                        if (isExperienceAccount) {
                            ToastUtil.toastLong(context, R.string.experience_new_store);
                            break;
                        }
                        mIntent = new Intent(context, StoreManagerActivity.class);
                        startActivity(mIntent);
                        break;
                    case 1:
                        if (isExperienceAccount) {
                            ToastUtil.toastLong(context, R.string.experience_new_staff);
                            break;
                        }
                        mIntent = new Intent(context, StaffManagerActivity.class);
                        startActivity(mIntent);
                        break;
                    case 2:
                        if (isExperienceAccount) {
                            ToastUtil.toastLong(context, R.string.experience_new_role);
                            break;
                        }
                        mIntent = new Intent(this, RoleManagerActivity.class);
                        startActivity(mIntent);
                        break;
                    case 3:
                        mIntent = new Intent(context, GroupActivity.class);
                        startActivity(mIntent);
                        break;
                    default:
                        break;
                }

                break;

            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        // Returning true consumes every group click, which blocks the default collapse so the
        // groups expanded in initData stay open.
        return true;
    }


}
