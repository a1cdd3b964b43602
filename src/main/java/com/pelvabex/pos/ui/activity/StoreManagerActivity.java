/*
 * Fetches the merchant's stores, drops those with status 3, and shows them in a swipe list backed
 * by `storeList`, which is also mirrored into `UserManager`. Tapping a row does one of two things:
 * when the launch intent carries `transferStore` = 256, the store goes back to the caller;
 * otherwise the row opens the edit screen. The top-bar right button opens the create screen, and
 * both flows reload the list when they come back. A swipe delete asks for confirmation and then
 * calls the delete API, but refuses a type-1 store and the current store.
 */
package com.pelvabex.pos.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.activity.manager.StoreManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.action.BaseSyncAction;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.Store;
import com.misatec.cs.entities.api.StoreCUDResult;
import com.misatec.cs.entities.api.StoreDeleteParam;
import com.misatec.cs.entities.api.StoreGetResult;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.adapter.StoreInfoAdapter;
import com.pelvabex.pos.ui.dialog.SimpleChooseDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 连锁区门店信息
 * */
public class StoreManagerActivity extends BaseFragmentTitleTopBarActivity implements
        android.widget.AdapterView.OnItemClickListener,
        BaseTopBar.OnTopBarLeftClickListener, BaseTopBar.OnTopBarRightClickListener,
        StoreInfoAdapter.OnGroupListener {

    /**
     * Request code for the create screen; when `onActivityResult` sees it, the list is reloaded
     * and the sync queue is restarted.
     */
    private static final int CREATE_STORE_SUCCESS = 10;
    private static final int UPDATE_STORE_SUCCESS = 20;
    protected static final int DELETE_SUCCESS = 30;

    private SwipeMenuListView lv_store_info;
    private StoreInfoAdapter storeInfoAdapter;
    private Store store;

    /**
     * Read when the activity object is constructed, so a current user must already be set in
     * `UserManager` before this screen is launched.
     */
    private int MerchantID = UserManager.getInstance().getCurrentUser().getMerchant_ID();
    private Context context = this;
    private Intent intent;
    private List<Store> storeList = new ArrayList<Store>();
    private StoreGetResult storeGetResult;
    private StoreCUDResult storeCUDResult;


    private void setListener() {
        lv_store_info.setOnItemClickListener(this);
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // 实例化控件
        lv_store_info = (SwipeMenuListView) findViewById(R.id.lv_store_info);
    }

    private void getBaseData() {
        // An absent extra gives 0, which never equals `TRANSFERSTORECODE`, so row clicks then open
        // the edit screen.
        transferCode = getIntent().getIntExtra(TRANSFERSTORE, 0);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads whenever the activity comes back after being stopped, on top of the reloads in
        // `onActivityResult`.
        initData();
    }

    private void initData() {
        // 获取所有门店
        StoreManager.getAllStoreFromAPI(MerchantID, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                storeGetResult = StoreManager.getAllStoreFromJsonResult(responseInfo.result);
                // The list is cleared and refilled rather than replaced, so `storeList` keeps the
                // same object that the adapter was built from.
                if (storeList != null) {
                    storeList.clear();
                }
                for (int i = 0; i < storeGetResult.Data.size(); i++) {
                    storeList.add(storeGetResult.Data.get(i));
                }
                // Published to `UserManager` before `filtData` runs.
                UserManager.getInstance().setCurrentUserStoreList(storeList);

                // Swaps the current store for the freshly fetched object with the same ID, so
                // `UserManager` holds up-to-date fields; a current store must exist here.
                long currentStore_ID = UserManager.getInstance().getCurrentStore().getStore_ID();
                for (Store store : storeList) {
                    long store_ID = store.getStore_ID();
                    if (currentStore_ID == store_ID) {
                        UserManager.getInstance().setCurrentStore(store);
                    }
                }
                // Filtering always runs, but the adapter is rebuilt only when `Code` is 200; for
                // any other code the list view keeps its previous adapter.
                filtData();
                if (storeGetResult.Code == 200) {
                    fillAdapter();
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                // On network failure, `storeList` is replaced by the list cached in `UserManager`,
                // and no status-3 filtering is applied to it.
                storeList = UserManager.getInstance().getCurrentUserStoreList();
                fillAdapter();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves the list held on screen back to `UserManager` as the activity is torn down.
        UserManager.getInstance().setCurrentUserStoreList(storeList);
    }

    private int transferCode;
    private static final String TRANSFERSTORE = "transferStore";
    /**
     * The transfer code is compared against the int extra read in `getBaseData`.
     */
    private static final int TRANSFERSTORECODE = 256;

    /**
     * 对数据进行过滤
     */
    private void filtData() {
        int size = storeList.size();
        // The loop walks backward so that removing an entry never shifts an index not yet visited.
        // For example, with 4 entries, removing index 2 leaves indexes 0 and 1 in place.
        for (int i = size - 1; i >= 0; i--) {
            if (storeList.get(i).getStore_Status() == 3) {
                storeList.remove(i);
            }
        }
    }

    private void fillAdapter() {
        // A new adapter is built on every fill, and this activity is registered to receive its
        // delete events.
        storeInfoAdapter = new StoreInfoAdapter(storeList, context);
        storeInfoAdapter.setOnGroupListener(this);
        lv_store_info.setAdapter(storeInfoAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The position indexes `storeList` directly, because the adapter is built from that list.
        store = storeList.get(position);

        // Transfer mode hands the tapped store back with `RESULT_OK` and closes this screen.
        if (transferCode == TRANSFERSTORECODE) {
            Intent intent = new Intent();
            intent.putExtra("STORE", store);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            intent = new Intent(this, StoreUpdateActivity.class);
            intent.putExtra("STORE", store);
            startActivityForResult(intent, UPDATE_CODE);
        }
    }

    private final static int UPDATE_CODE = 200;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
       
        // Only the request code is checked, so returning from the create screen reloads the list
        // whatever the result code was.
        switch (requestCode) {
            case CREATE_STORE_SUCCESS:
                initData();
                // 清空同步队列
                BaseSyncAction.clear();
                // After the queue is emptied, `execute` starts a new sync run.
                BaseSyncAction.getInstance().execute();
                break;
            case UPDATE_STORE_SUCCESS:
                initData();
                break;
            default:
                break;
        }

    }

    /**
     * `initView` runs before `initData`, so `lv_store_info` exists by the time the fetch callback
     * sets the adapter.
     */
    @Override
    public void addBody(ViewGroup $parent) {
        this.getLayoutInflater().inflate(R.layout.activity_store_center,
                $parent);
        // 标题设置
        mTopBar.setTitle(R.string.mystore);
        mTopBar.setLeftButton(R.drawable.btn_back, this);
        mTopBar.setRightText(R.string.increase, this);

        // 初始化界面
        initView();

        // 初始化数据
        initData();

        setListener();

        // `transferCode` is read after the fetch has been started; it only matters later, when a
        // row is clicked.
        getBaseData();

    }

    @Override
    public void onTopBarLeftClick() {
        finish();
    }

    @Override
    public void onTopBarRightClick() {
        intent = new Intent(context, StoreCreateActivity.class);
        // Uses `CREATE_STORE_SUCCESS` as the request code, which `onActivityResult` handles.
        startActivityForResult(intent, CREATE_STORE_SUCCESS);
    }

    @Override
    public void onDelete(final Store store) {
        // The swipe menu is hidden first, so the row closes whichever branch follows.
        lv_store_info.setHiddenSwipeMenu(true);
        // A store with type 1 is refused with a toast and never reaches the dialog.
        if (store.getStore_Type() == 1) {
            ToastUtil.toastShort(context, "中心门店无法删除...");
            lv_store_info.setHiddenSwipeMenu(true);
        } else if (store.getStore_ID() == UserManager.getInstance().getCurrentStore()
                .getStore_ID()) {
            ToastUtil.toastShort(context, "无法删除当前门店");
            lv_store_info.setHiddenSwipeMenu(true);
        } else {

            SimpleChooseDialog dialog = new SimpleChooseDialog();
            dialog.setTitle(R.string.is_del_store);
            dialog.setButtonName(R.string.dialog_delet);
            dialog.setOnConfirmListener(new SimpleChooseDialog.OnChooseListener() {
                @Override
                public void onConfirm() {

                    // The delete request carries the merchant ID, the store's ID and the current
                    // user's ID.
                    StoreDeleteParam storeDeleteParam = new StoreDeleteParam(MerchantID, store
                            .getStore_ID(), UserManager.getInstance().getCurrentUser().getUser_ID());
                    StoreManager.deleteStore(storeDeleteParam, new RequestCallBack<String>() {

                        @Override
                        public void onFailure(HttpException exception, String message) {
                            ToastUtil.toastShort(context, exception.getMessage());
                        }

                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            storeCUDResult = StoreManager.getCUDResult(responseInfo.result);

                            // When `Code` is 200, the list is reloaded. The
                            // `setCurrentUserStoreList` call that follows runs before that
                            // reload's callback, so it stores `storeList` as it stands at that
                            // moment.
                            if (storeCUDResult.Code == 200) {
                                ToastUtil.toastShort(context, "删除门店成功...");
                                initData();
                                UserManager.getInstance().setCurrentUserStoreList(storeList);
                            }
                            // When `Code` is 500, the server's message is shown; any other code
                            // gives no feedback.
                            if (storeCUDResult.Code == 500) {
                                ToastUtil.toastShort(context, storeCUDResult.Message);
                            }
                        }
                    });

                }

            });
            dialog.show(getSupportFragmentManager(), "delete");

        }

    }

}
