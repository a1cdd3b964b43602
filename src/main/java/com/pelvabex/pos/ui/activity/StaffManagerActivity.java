/*
 * Lists the current merchant's staff and lets the user add, edit, delete or pick one. initData
 * fetches the list from the server, copies it into a second list that backs a freshly built
 * UserStaffAdapter, and is run again on resume, after a delete succeeds and when a child screen
 * returns the update result code. When a child screen returns the create result code, the returned
 * staff is appended locally and the redraw goes through the handler instead. The requestCode extra
 * read in addBody decides whether a tapped row is returned to the caller or opened for editing.
 */
package com.pelvabex.pos.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.StaffManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.api.StaffCUDResult;
import com.misatec.cs.entities.api.StaffDeleteParam;
import com.misatec.cs.entities.api.ViewUserStaffGetListResult;
import com.misatec.cs.ui.entity.UserStaff;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.adapter.UserStaffAdapter;
import com.pelvabex.pos.ui.dialog.SimpleChooseDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.SwipeMenuListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StaffManagerActivity extends BaseFragmentTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener, AdapterView.OnItemClickListener, BaseTopBar.OnTopBarRightClickListener, UserStaffAdapter.OnGroupListener {
    private SwipeMenuListView lv_staff_info;
    private Context context = this;
    private UserStaffAdapter userStaffAdapter;
    private UserStaff userStaff;
    /**
     * Both IDs are read once when the activity object is built, so a current user must already be
     * set in UserManager; MerchantID scopes the list and delete requests, and modify_ID is sent as
     * the modifier on delete.
     */
    private int modify_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
    private int MerchantID = UserManager.getInstance().getCurrentUser().getMerchant_ID();
    private Intent intent;
    /**
     * Full list as last received from the server plus locally appended new staff;
     * adapterUserStaffList is a separate copy of it that the adapter shows and that row positions
     * index into.
     */
    private ArrayList<UserStaff> allUserStaffList = null;
    private ArrayList<UserStaff> adapterUserStaffList = null;
    /**
     * Result codes a child screen returns, compared against resultCode in onActivityResult;
     * UPDATE_SUCCESS is also the handler message that triggers a redraw.
     */
    private static final int CREATE_SUCCESS = 20;
    private static final int UPDATE_SUCCESS = 30;
    /**
     * Set from the starting intent's requestCode extra, -1 when absent; the value 5 puts the
     * screen in pick mode.
     */
    private int mRequestCode;


    private void initView() {
        lv_staff_info = (SwipeMenuListView) findViewById(R.id.lv_staff_info);

    }

    private void initData() {
        // Asynchronous request: the list is replaced only when the parsed Code is 200, Code 500
        // shows the server message, and any other Code leaves the screen unchanged.
        StaffManager.getUserStaffFromApi(MerchantID, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                ToastUtil.toastShort(context, arg0.getMessage());
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                String jsonResult = arg0.result;
                ViewUserStaffGetListResult staffUserJsonResult = StaffManager.getUserStaffFromJsonResult(jsonResult);

                if (staffUserJsonResult.Code == 200) {
                    LogUtils.i("初始化员工信息:" + jsonResult);
                    // Replaces the whole list, so rows appended locally by refreshData stay only
                    // if the server returns them too.
                    allUserStaffList = (ArrayList<UserStaff>) staffUserJsonResult.Data;
                    flitUserStaffList();
                    fillAdapter();
                }
                if (staffUserJsonResult.Code == 500) {
                    LogUtils.i(jsonResult);
                    ToastUtil.toastShort(context, staffUserJsonResult.Message);
                }
            }
        });
    }

    private void flitUserStaffList() {
        // A new list is made each time, so the adapter never holds allUserStaffList itself;
        // allUserStaffList must already be set when this runs.
        adapterUserStaffList = new ArrayList<>();
        Iterator<UserStaff> iterator = this.allUserStaffList.iterator();
        while (iterator.hasNext()) {
            UserStaff userStaff = iterator.next();
            this.adapterUserStaffList.add(userStaff);
        }
    }

    private void fillAdapter() {
        // A new adapter is built on each refresh rather than updating the old one, and this
        // activity is registered again for its delete callbacks.
        userStaffAdapter = new UserStaffAdapter(adapterUserStaffList, context);
        userStaffAdapter.setOnGroupListener(this);
        lv_staff_info.setAdapter(userStaffAdapter);
    }

    @Override
    public void onTopBarLeftClick() {
        finish();
    }

    private void setListener() {
        lv_staff_info.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter's copy, which keeps the same order as allUserStaffList.
        userStaff = adapterUserStaffList.get(position);
        // Pick mode hands the tapped staff back under the class's simple name as the extra key and
        // closes; otherwise the edit screen opens with request code 200.
        if (mRequestCode == 5) {
            Intent intent = new Intent();
            intent.putExtra(UserStaff.class.getSimpleName(), userStaff);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent(context, StaffUpdateActivity.class);
            intent.putExtra("UserStaff", userStaff);
            startActivityForResult(intent, 200);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the child's result code, not on the 100 or 200 request codes; any other
        // code, including a plain cancel, does nothing here.
        switch (resultCode) {
            case CREATE_SUCCESS:
                refreshData(data);
                break;
            case UPDATE_SUCCESS:
                initData();
                break;
            default:
                break;
        }

    }

    private void updateData(Intent data) {
        userStaff = (UserStaff) data.getSerializableExtra("UserStaff");
        updateModifyUserStaff();
    }

    private void updateModifyUserStaff() {
        int size = allUserStaffList.size();
        List<UserStaff> userStaffs = allUserStaffList;

        for (int i = 0; i < size; i++) {
            if (userStaff.getStaff_ID() == userStaffs.get(i).getStaff_ID()) {
                userStaffs.get(i).setStaff_LoginName(userStaff.getStaff_LoginName());
                userStaffs.get(i).setStaff_Mobile(userStaff.getStaff_Mobile());
            }
        }
        Message msg = Message.obtain();
        msg.what = UPDATE_SUCCESS;
        handler.sendMessage(msg);

    }

    /**
     * 将返回的新员工加入列表并刷新
     *
     * @param data 返回的数据，可含新建的员工
     */
    private void refreshData(Intent data) {
        userStaff = (UserStaff) data.getSerializableExtra("UserStaff");
        // A null extra skips the append, but the list is still redrawn.
        if (userStaff != null) {
            allUserStaffList.add(userStaff);
        }
        // The rebuild is queued as a message and runs later on the handler's thread rather than
        // inside this call.
        Message msg = Message.obtain();
        msg.what = UPDATE_SUCCESS;
        handler.sendMessage(msg);
    }

    /**
     * Built with the looper of the thread that constructs the activity; on UPDATE_SUCCESS it
     * rebuilds the copy and a new adapter, and returning false also lets the Handler's own
     * handleMessage run.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_SUCCESS:
                    flitUserStaffList();
                    fillAdapter();
                    userStaffAdapter.notifyDataSetChanged();
                    break;
            }
            return false;
        }
    });

    @Override
    public void addBody(ViewGroup body) {
        mRequestCode = getIntent().getIntExtra("requestCode", -1);
        getLayoutInflater().inflate(R.layout.activity_staff_center, body);
        mTopBar.setTitle(R.string.myemployee);
        mTopBar.setLeftButton(R.drawable.btn_back, this);
        mTopBar.setRightText(R.string.increase, this);
        // The list view must be found before initData, whose callback sets an adapter on it, and
        // before setListener attaches the click listener.
        initView();
        initData();
        setListener();
    }

    @Override
    public void onTopBarRightClick() {
        intent = new Intent(context, StaffCreateActivity.class);
        // Request code 100 is not checked on return, since onActivityResult looks only at the
        // result code.
        startActivityForResult(intent, 100);
    }


    @Override
    public void onDelete(final UserStaff userStaff) {
        // Closes the open swipe menu before asking for confirmation.
        lv_staff_info.setHiddenSwipeMenu(true);
        SimpleChooseDialog dialog = new SimpleChooseDialog();
        dialog.setTitle(R.string.is_del_staff);
        dialog.setButtonName(R.string.dialog_delet);
        dialog.setOnConfirmListener(new SimpleChooseDialog.OnChooseListener() {
            @Override
            public void onConfirm() {
                // Runs only on confirm; the deleted staff disappears by reloading the whole list
                // when the server answers Code 200, while Code 500 shows the server message.
                int staff_ID = userStaff.getStaff_ID();
                StaffDeleteParam staffDeleteParam = new StaffDeleteParam(MerchantID, staff_ID, modify_ID);
                StaffManager.deleteStaff(staffDeleteParam, new RequestCallBack<String>() {
                    public void onFailure(HttpException arg0, String arg1) {
                        ToastUtil.toastShort(StaffManagerActivity.this.context, arg0.getMessage());
                    }

                    public void onSuccess(ResponseInfo<String> arg0) {
                        StaffCUDResult staffCUDResult = StaffManager.getStaffCUDResult(arg0.result);
                        if (staffCUDResult.Code == 200) {
                            LogUtils.i("删除员工返回信息:" + (String) arg0.result);
                            StaffManagerActivity.this.initData();
                        }

                        if (staffCUDResult.Code == 500) {
                            LogUtils.i(arg0.result);
                            ToastUtil.toastShort(StaffManagerActivity.this.context, staffCUDResult.Message);
                        }
                    }
                });
            }
        });
        dialog.show(getSupportFragmentManager(), "delete");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the list also refreshes after returning from a child screen
        // whatever its result.
        initData();
    }
}
