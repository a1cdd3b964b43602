/*
 * Lets the user pick stores while a staff member is being created. On start it fires two
 * independent requests: all stores for the merchant, shown through `StoreAdapter`, and the
 * merchant's staff-store links. Tapping a row records a `StoreStaffVO` built from the staff-store
 * entry at that position. If the row's checkbox is checked, the tap unchecks it and adds that
 * store's name to `storeOpenList`. The confirm button returns `storeOpenList` with result code 70.
 * Both responses are kept in fields and indexed by the same row position, so a tap needs both to
 * have arrived.
 */
package com.pelvabex.pos.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.StaffManager;
import com.misatec.cs.activity.manager.StoreManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.Store;
import com.misatec.cs.entities.api.StoreGetResult;
import com.misatec.cs.entities.api.ViewStaffStoreGetListResult;
import com.misatec.cs.ui.entity.StoreStaffVO;
import com.misatec.cs.ui.entity.ViewStaffStore;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.adapter.StoreAdapter;

import java.util.ArrayList;

/**
 * 选择员工归属门店界面
 */
public class StoreSelFromStaffCreateActivity extends Activity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    private ListView lv_store_list;
    private StoreGetResult storeGetResult;
    /**
     * Taken from `UserManager`'s current user when the activity is constructed; that user must be
     * set.
     */
    private int MerchantID = UserManager.getInstance().getCurrentUser().getMerchant_ID();
    /**
     * Created in `initData` and appended on every tap with no duplicate check, so tapping a row
     * twice records it twice.
     */
    private ArrayList<StoreStaffVO> batchStoreStaffData;
    private int storeStatus = 2;
    /**
     * Created in `initView`, which runs before any click can happen, so `onItemClick` and
     * `selectOk` always find it.
     */
    private ArrayList<String> storeOpenList;
    private ViewStaffStore viewStaffStore;
    private ViewStaffStoreGetListResult viewStaffStoreomJsonResult;
    private StoreAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staffstore_select);
        // 初始化界面
        this.initView();

        // 初始化数据
        initData();

        // 设置监听
        setListener();
    }

    /**
     * Passed to `setResult` in place of `RESULT_OK`, so the caller has to compare the result code
     * with 70.
     */
    private static final int GET_STORE_OPEN_SUCCESS = 70;

    private void initData() {

        // The store request and the staff-store request run independently, and their callbacks can
        // arrive in either order.
        getAllStores();

        // 获取所有员工门店
        StaffManager.getAllStaffStoreFromApi(MerchantID, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                String jsonResult = responseInfo.result;
                viewStaffStoreomJsonResult = StaffManager.getViewStaffStoreomJsonResult(jsonResult);
                // A `Code` of 200 only shows the server message. Network failure is ignored
                // entirely, so `viewStaffStoreomJsonResult` can stay unset.
                if (viewStaffStoreomJsonResult.Code == 200) {
                    ToastUtil.toastShort(StoreSelFromStaffCreateActivity.this,
                            viewStaffStoreomJsonResult.Message);
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {

            }
        });

        batchStoreStaffData = new ArrayList<StoreStaffVO>();
    }

    private void setListener() {
        this.findViewById(R.id.select_ok).setOnClickListener(this);
        lv_store_list.setOnItemClickListener(this);
    }

    private void initView() {
        lv_store_list = (ListView) findViewById(R.id.lv_store_list);
        storeOpenList = new ArrayList<String>();
    }

    private void getAllStores() {
        StoreManager.getAllStoreFromAPI(MerchantID, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                storeGetResult = StoreManager.getAllStoreFromJsonResult(responseInfo.result);
                // Rows are bound only when `Code` is 200; for any other code the list stays empty.
                if (storeGetResult.Code == 200) {
                    LogUtils.i("获取所有门店返回:" + responseInfo.result);

                    adapter = new StoreAdapter(storeGetResult, StoreSelFromStaffCreateActivity.this);
                    lv_store_list.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                // Network failure is reported with the exception's message.
                ToastUtil.toastShort(StoreSelFromStaffCreateActivity.this, exception.getMessage());

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_ok:
                selectOk();
                break;
            default:
                break;
        }
    }

    private void selectOk() {
        initParam();
        Intent intent = new Intent();
        // The caller reads the chosen names under the key `StoreOpenList`.
        intent.putStringArrayListExtra("StoreOpenList", storeOpenList);
        setResult(GET_STORE_OPEN_SUCCESS, intent);
        finish();
    }

    private void initParam() {
        // Nothing is built until the store response has loaded.
        if (storeGetResult == null) {
            return;
        }
        // When stores are loaded, one `StoreStaffVO` with only the merchant ID set is created for
        // each store.
        int size = storeGetResult.Data.size();
        for (int i = 0; i < size; i++) {
            Store store = storeGetResult.Data.get(i);
            StoreStaffVO storeStaffVOs = new StoreStaffVO();
            storeStaffVOs.setMerchant_ID(MerchantID);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        StoreStaffVO storeStaffVO = new StoreStaffVO();
        // The same position indexes the staff-store data here and the store data below, so the two
        // lists have to line up row for row.
        viewStaffStore = viewStaffStoreomJsonResult.Data.get(position);
        storeStaffVO.setMerchant_ID(MerchantID);
        storeStaffVO.setStaff_ID(viewStaffStoreomJsonResult.Data.get(position).getStaff_ID());
        storeStaffVO.setStore_ID(viewStaffStoreomJsonResult.Data.get(position).getStore_ID());
        storeStaffVO.setStoreStaff_ID(viewStaffStoreomJsonResult.Data.get(position)
                .getStoreStaff_ID());
        storeStaffVO.setStoreStaff_Status(viewStaffStoreomJsonResult.Data.get(position)
                .getStoreStaff_Status());
        batchStoreStaffData.add(storeStaffVO);

        // The checkbox is looked up inside the tapped row's view.
        CheckBox store_status = (CheckBox) view.findViewById(R.id.cb_store_status);
        // Only a box that is already checked is acted on: it is unchecked and its store name is
        // added, and `storeStatus` becomes 1. An unchecked row adds nothing to `storeOpenList`.
        if (store_status.isChecked()) {
            store_status.setChecked(false);
            storeOpenList.add(storeGetResult.Data.get(position).getStore_Name());
            storeStatus = 1;
        }

    }

}
