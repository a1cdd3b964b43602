/*
 * Lists the current merchant's stores, loaded from the API by merchant ID with stores of status 2
 * or 3 filtered out. On network failure it falls back to the current user's store list and calls
 * dismisRight on the top bar. Tapping a row hands that store back to the caller and finishes.
 * Long-pressing deletes it on the server unless its type is 1. The right top-bar button opens
 * StoreCreateActivity for a result; results 10 and 20 add or patch entries in storeList on a
 * background executor, then post a message so the handler rebuilds the adapter on the main thread.
 */
package com.pelvabex.pos.ui.activity.transfer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.activity.manager.StoreManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.common.utils.ExecutorUtils;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.Store;
import com.misatec.cs.entities.api.StoreCUDResult;
import com.misatec.cs.entities.api.StoreDeleteParam;
import com.misatec.cs.entities.api.StoreGetResult;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseTitleTopBarActivity;
import com.pelvabex.pos.ui.activity.StoreCreateActivity;
import com.pelvabex.pos.ui.adapter.StoreInfoAdapter;
import com.pelvabex.pos.ui.widget.BaseTopBar;

import java.util.ArrayList;
import java.util.List;

public class TransferStoreManagerActivity extends BaseTitleTopBarActivity implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener, BaseTopBar.OnTopBarLeftClickListener, BaseTopBar.OnTopBarRightClickListener {
	private ListView lv_store_info;
	private StoreGetResult storeGetResult;
	private StoreCUDResult storeCUDResult;
	/**
	 * Read once when the activity is constructed, so a current user must already exist then; the
	 * load and delete requests both use it.
	 */
	private int MerchantID = UserManager.getInstance().getCurrentUser().getMerchant_ID();
	private StoreInfoAdapter storeInfoAdapter;
	private Context context = this;
	private Store store;
	private Intent intent;
	/**
	 * These result codes are matched against resultCode in onActivityResult and reused as handler
	 * message codes.
	 */
	private static final int CREATE_STORE_SUCCESS = 10; //创建门店成功
	private static final int UPDATE_STORE_SUCCESS = 20; //更新门店信息成功
	protected static final int DELETE_SUCCESS = 30; //删除门店成功

	/**
	 * Single backing list shared by the adapter, the request callbacks and the executor runnables;
	 * each adapter is built over this same instance.
	 */
	private List<Store> storeList = new ArrayList<Store>();

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case CREATE_STORE_SUCCESS: //门店创建成功
				fillAdapter();
				storeInfoAdapter.notifyDataSetChanged();
				break;
			case UPDATE_STORE_SUCCESS: //门店信息更新成功
				fillAdapter();
				storeInfoAdapter.notifyDataSetChanged();
				break;
			case DELETE_SUCCESS: //删除门店之后，更新页面
				fillAdapter();
				storeInfoAdapter.notifyDataSetChanged();
			default:
				break;
			}
		};
	};

	private void setListener() {
		lv_store_info.setOnItemLongClickListener(this);
		lv_store_info.setOnItemClickListener(this);
	}

	private void initView() {
		lv_store_info = (ListView) findViewById(R.id.lv_store_info);
	}

	/**
	 * On success the response's Data is copied into storeList and filtered before Code is checked,
	 * but the adapter is only set when Code is 200. The fallback list on failure is not filtered.
	 */
	private void initData() {
		StoreManager.getAllStoreFromAPI(MerchantID, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				storeGetResult = StoreManager.getAllStoreFromJsonResult(responseInfo.result);
				for(int i = 0; i < storeGetResult.Data.size(); i++) {
					storeList.add(storeGetResult.Data.get(i));
				}
				filtData();  //过滤数据，去掉状态为2和3的门店
				if(storeGetResult.Code==200){
					fillAdapter();
				}
			}

			@Override
			public void onFailure(HttpException exception, String msg) {
				storeList.addAll(UserManager.getInstance().getCurrentUserStoreList());
				fillAdapter();
				mTopBar.dismisRight();
			}
		});
	}


	/**
	 * Walks backwards so that removing by index never skips an element. Example: [status 2, status
	 * 3, status 1] removes index 1, then index 0, leaving [status 1]; a forward walk would shift
	 * the status-3 store into slot 0 after the first removal and miss it.
	 */
	private void filtData() {
		int size = storeList.size();
		for(int i = size-1; i >= 0;i--) {
			if(storeList.get(i).getStore_Status() == 3 || storeList.get(i).getStore_Status() == 2) {
				storeList.remove(i);
			}
		}
	}

	/**
	 * Builds a fresh adapter over the shared storeList on every call instead of reusing the old
	 * one.
	 */
	private void fillAdapter() {
		storeInfoAdapter = new StoreInfoAdapter(storeList, context);
		lv_store_info.setAdapter(storeInfoAdapter);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The position indexes storeList directly, because the adapter is built over that list.
		final Store store = storeList.get(position);
		if(store.getStore_Type() == 1) {
			ToastUtil.toastShort(context, "中心门店无法删除...");
		} else {
			// The delete request carries the merchant ID, the store's ID and the current user's
			// modify ID.
			StoreDeleteParam storeDeleteParam = new StoreDeleteParam(MerchantID, store.getStore_ID(), UserManager.getInstance().getCurrentUser().getModify_ID());
			StoreManager.deleteStore(storeDeleteParam, new RequestCallBack<String>() {
				@Override
				public void onFailure(HttpException exception, String arg1) {
					ToastUtil.toastShort(context, exception.getMessage());
				}
	
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					storeCUDResult = StoreManager.getCUDResult(responseInfo.result);
					if(storeCUDResult.Code == 200) {
						ToastUtil.toastShort(context, "删除门店成功...");
						// Removes the captured store object, filters again, then posts
						// DELETE_SUCCESS so the list is redrawn. A code of 500 shows the server's
						// message; any other code does nothing.
						storeList.remove(store);
						filtData();
						Message msg = Message.obtain();
						msg.what = DELETE_SUCCESS;
						handler.sendMessage(msg);
					}
					if(storeCUDResult.Code == 500) {
						ToastUtil.toastShort(context, storeCUDResult.Message);
					}
				}
			});
		}
		// Returning true consumes the long press, so onItemClick does not also fire for it.
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		store = storeList.get(position);
		Intent intent = new Intent();
		// Returned under the key "STORE"; the create and update results are read back under
		// "Store".
		intent.putExtra("STORE", store);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on resultCode, not requestCode, so it depends on StoreCreateActivity finishing
		// with 10 or 20. The UPDATE case falls through to default, which does nothing.
		switch(resultCode) {
			case CREATE_STORE_SUCCESS:
				refreshData(data);
				break;
			case UPDATE_STORE_SUCCESS:
				updateData(data);
		default:
			break;
		}
	}

	/**
	 * Runs on the DB executor and copies only name and address onto any entry with the same
	 * Store_ID. It posts UPDATE_STORE_SUCCESS even when no store came back, so the list is redrawn
	 * either way.
	 */
	private void updateData(final Intent data) {
		ExecutorUtils.getDBExecutor().execute(new Runnable() {
			
			@Override
			public void run() {
				store = (Store) data.getSerializableExtra("Store");
				int size = storeList.size();
				if(store != null) {
					for(int i = 0; i < size; i++) {
						if(store.getStore_ID() == storeList.get(i).getStore_ID()) {
							storeList.get(i).setStore_Name(store.getStore_Name());
							storeList.get(i).setStore_Address(store.getStore_Address());
						}
					}
				}
				Message msg = Message.obtain();
				msg.what = UPDATE_STORE_SUCCESS;
				handler.sendMessage(msg);
			}
		});
		
	}

	/**
	 * Appends the returned store without running filtData, then posts CREATE_STORE_SUCCESS so the
	 * adapter is rebuilt on the handler's thread.
	 */
	private void refreshData(final Intent data) {
		ExecutorUtils.getDBExecutor().execute(new Runnable() {
			public void run() {
				store = (Store) data.getSerializableExtra("Store");
				if(store != null) {
					storeList.add(store);
				}
				Message msg = Message.obtain();
				msg.what = CREATE_STORE_SUCCESS;
				handler.sendMessage(msg);
			};
		});
	}

	@Override
	public void addBody(ViewGroup parent) {
		// The layout must be inflated before initView so that findViewById can find lv_store_info.
		// The adapter itself is only set later, in the request callback.
		getLayoutInflater().inflate(R.layout.activity_store_center, parent);
		mTopBar.setTitle(R.string.mystore);
		mTopBar.setLeftButton(R.drawable.btn_back, this);
		mTopBar.setRightButton(R.drawable.btn_add,this);
		initView();
		initData();
		setListener();
	}

	@Override
	public void onTopBarLeftClick() {
		finish();
	}

	@Override
	public void onTopBarRightClick() {
		intent = new Intent(context,StoreCreateActivity.class);
		// Request code 100 is never checked; only the result code decides what happens.
		startActivityForResult(intent, 100);
	}
	
	

}
