/*
 * Multi-select of stores for a caller that exchanges data through `TransDataManager`. Any
 * preselected IDs under `store_IDList` are loaded first. Stores are then fetched, those with
 * status 2 or 3 are dropped, and the rest are listed by an inner adapter that marks selected rows.
 * Tapping a row toggles its ID. Confirming clears `TransDataManager`, stores the matching `Store`
 * objects under `StoreList`, and finishes with result code 70. The activity and its adapter share
 * `storeGetResult` and `store_IDList` directly.
 */
package com.pelvabex.pos.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.activity.manager.StoreManager;
import com.misatec.cs.activity.manager.TransDataManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.Store;
import com.misatec.cs.entities.api.StoreGetResult;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.widget.BaseTopBar;

import java.util.ArrayList;

public class StoreSelectActivity extends BaseTitleTopBarActivity implements
        BaseTopBar.OnTopBarLeftClickListener, BaseTopBar.OnTopBarRightClickListener,
        AdapterView.OnItemClickListener {
    private ListView lv_store_info;
    /**
     * Used as the result code in place of `RESULT_OK`, so the caller must compare against 70.
     */
    private int GET_STORE_OPEN_SUCCESS = 70;
    private StoreSelectAdapter adapter;
    /**
     * Holds the selected store IDs as boxed `Long`s; row taps toggle them, and the adapter reads
     * them to draw the check marks.
     */
    private ArrayList<Long> store_IDList;
    private TransDataManager transDataManager;
    private StoreGetResult storeGetResult;
    private int MerchantID = UserManager.getInstance().getCurrentUser().getMerchant_ID();
   
    private Context context = this;
    private long role_ID;

    void initView() {

        lv_store_info = (ListView) findViewById(R.id.lv_store_info);
    }

    void initData() {

        transDataManager = TransDataManager.getInstance();
        // When the key is missing or its list is empty, selection starts from a new empty list.
        ArrayList<Long> data = (ArrayList<Long>) transDataManager.getData("store_IDList");
        if (data != null && data.size() > 0) {
            store_IDList = data;
        } else {
            store_IDList = new ArrayList<Long>();
        }

        getStoreList();
    }

    /**
     * 获取门店信息
     * */
    private void getStoreList() {

        // Any earlier result has its `Data` emptied before the new request is sent.
        if (storeGetResult != null) {
            storeGetResult.Data.clear();
        }
        StoreManager.getAllStoreFromAPI(MerchantID, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                storeGetResult = StoreManager.getAllStoreFromJsonResult(responseInfo.result);
                // 过滤数据
                filtData();

                if (storeGetResult.Code == 200) {
                    fillAdapter();
                }
                // When `Code` is 500, a toast shows the server message; for other non-200 codes
                // the list simply stays unbound.
                if (storeGetResult.Code == 500) {
                    ToastUtil.toastShort(context, "连接服务器失败" + storeGetResult.Message);
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                ToastUtil.toastShort(context, "获取店铺数据失败" + exception.getMessage());
            }

        });
    }

    protected void fillAdapter() {
        // The adapter takes no arguments and reads `storeGetResult` and `store_IDList` from the
        // enclosing activity.
        adapter = new StoreSelectAdapter();
        lv_store_info.setAdapter(adapter);        
    }

    private void filtData() {
        // 过滤状态为2、3的门店信息
        int size = storeGetResult.Data.size();
        // The loop walks backward so removals don't shift unvisited indexes. For example, with
        // statuses [1, 2, 3], index 2 is removed and then index 1, leaving only index 0.
        for (int i = size - 1; i >= 0; i--) {
            if (storeGetResult.Data.get(i).getStore_Status() == 3
                    || storeGetResult.Data.get(i).getStore_Status() == 2) {
                storeGetResult.Data.remove(i);
            } 
        }
    }

    void setListener() {
        lv_store_info.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The position matches the filtered `Data`, because `getCount` and `getView` index that
        // same list.
        long store_ID = storeGetResult.Data.get(position).getStore_ID();
        if (store_IDList.contains(store_ID)) {
            // `store_ID` is a primitive `long`, which cannot widen to `int`. The call therefore
            // boxes it and resolves to `remove(Object)`, removing the ID by value rather than by
            // index.
            store_IDList.remove(store_ID);
        } else {
            store_IDList.add(store_ID);
        }
        // Redraws the rows so the check mark follows the toggle.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addBody(ViewGroup $parent) {
        this.getLayoutInflater().inflate(R.layout.activity_store_selecter,
                $parent);
        mTopBar.setTitle(R.string.store_title);
        mTopBar.setLeftButton(R.drawable.btn_back, this);
        mTopBar.setRightButton(R.drawable.ic_sure_mark, this);

        // 初始化界面
        initView();

        // 初始化数据
        initData();

        // 设置监听
        setListener();

    }

    @Override
    public void onTopBarLeftClick() {
        StoreSelectActivity.this.finish();
    }

    // 返回选中的门店
    @Override
    public void onTopBarRightClick() {
        // Nothing is returned, and the screen stays open, until the stores have loaded.
        if (storeGetResult == null) {
            return;
        }
        ArrayList<Store> allstorelist = storeGetResult.Data;
        ArrayList<Store> storeList = new ArrayList<Store>();
        for (Store store : allstorelist) {
            // Only IDs present in the filtered list produce stores, so a preselected ID belonging
            // to a status-2 or status-3 store is dropped.
            if (store_IDList.contains(store.getStore_ID())) {
                storeList.add(store);
            }
        }
        Intent intent2 = new Intent();
        // Every entry is cleared, including `store_IDList`, before `StoreList` is set.
        TransDataManager.getInstance().clearData();
        TransDataManager.getInstance().setData("StoreList", storeList);
        // The intent carries nothing; the chosen stores travel through `TransDataManager`.
        setResult(GET_STORE_OPEN_SUCCESS, intent2);
        finish();
    }

    private class StoreSelectAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Safe to read here because the adapter is only attached after a load has set
            // `storeGetResult`.
            return storeGetResult.Data.size();
        }

        @Override
        public Object getItem(int position) {

            return null;
        }

        @Override
        public long getItemId(int position) {

            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;
            // A recycled row reuses the holder stored in its tag, which avoids repeated
            // `findViewById` calls.
            if (convertView != null) {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            } else {
                // The role-selector row layout is reused, and its `tv_rolename` view shows the
                // store name.
                view = View.inflate(StoreSelectActivity.this, R.layout.item_role_selecter, null);
                holder = new ViewHolder();
                holder.tv_storename = (TextView) view.findViewById(R.id.tv_rolename);
                holder.iv_isselect = (ImageView) view.findViewById(R.id.iv_isselect);
                view.setTag(holder);
            }

            holder.tv_storename.setText(storeGetResult.Data.get(position).getStore_Name());
            // With no selection every mark is hidden; otherwise the mark is shown only when this
            // row's ID is in `store_IDList`.
            if (store_IDList.size() <= 0) {
                holder.iv_isselect.setVisibility(View.INVISIBLE);

            } else {
                long store_ID = storeGetResult.Data.get(position).getStore_ID();
                if (store_IDList.contains(store_ID)) {
                    holder.iv_isselect.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_isselect.setVisibility(View.INVISIBLE);
                }
            }
            return view;
        }

    }

    /**
     * Caches a row's name view and mark view, and is stored as the row view's tag.
     */
    public class ViewHolder {
        public TextView tv_storename;
        public ImageView iv_isselect;
    }

}
