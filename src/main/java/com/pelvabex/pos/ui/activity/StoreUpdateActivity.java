/*
 * Shows an edit screen for one store, taken from the intent's "STORE" extra, and sends its name,
 * address, phone and business status to the server. addBody binds the rows in initView, fills them
 * in initData and then wires the save button and the status box in setListener, so both must
 * already be bound. Saving goes through updateStore: a network check, a non-empty name check, then
 * an asynchronous StoreManager call. On server code 200 the screen returns the store from the
 * response to its caller and closes. The status box maps checked to 1 (营业) and unchecked to 2
 * (歇业), and central stores (type 1) cannot leave 营业.
 */
package com.pelvabex.pos.ui.activity;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.activity.manager.StoreManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.Store;
import com.misatec.cs.entities.api.StoreCUDResult;
import com.misatec.cs.entities.api.StoreUpdateParam;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.LineEditText;
import com.pelvabex.pos.util.TextViewUtil;
import com.pelvabex.pos.xujie.NetUtil;

/**
 * 修改门店信息（修改门店营业状态：营业-1、歇业-2）
 */
public class StoreUpdateActivity extends BaseTitleTopBarActivity implements View.OnClickListener,
		BaseTopBar.OnTopBarLeftClickListener, CompoundButton.OnCheckedChangeListener {

	private LineEditText et_storeName;
	private LineEditText et_storeAddress;
	private LineEditText et_storePhone;

	/**
	 * Row containers; each holds a tv_desc label and a myet_content editor, looked up inside the
	 * row because every row reuses the same child ids.
	 */
	private View storeName;
	private View storeAddress;
	private View storePhone;

	private CheckBox cb_store_status;

	/**
	 * Null until initData finds the extra; onResume checks it to decide whether to load again, and
	 * updateStore and onCheckedChanged read its ID, code and type.
	 */
	private Store store;

	/**
	 * Result code passed to setResult on a successful save, with the updated store under the
	 * "Store" extra.
	 */
	protected static final int UPDATE_SUCCESS = 20;

	@Override
	protected void onResume() {
		super.onResume();
		if (store == null) {
			initData();
		}
	}

	private void setListener() {
		findViewById(R.id.activity_stock_linSave).setOnClickListener(this);
		cb_store_status.setOnCheckedChangeListener(this);
	}

	/**
	 * Runs from addBody, and again from onResume only while no store has been loaded, so the fields
	 * and the status box are filled from the intent's "STORE" extra without discarding user edits.
	 */
	private void initData() {
		TextView store_name = (TextView) storeName.findViewById(R.id.tv_desc);
		TextView store_address = (TextView) storeAddress.findViewById(R.id.tv_desc);
		TextView store_phone = (TextView) storePhone.findViewById(R.id.tv_desc);

		store_name.setText(getResources().getText(R.string.store_name));
		store_address.setText(getResources().getText(R.string.store_address));
		store_phone.setText(getResources().getText(R.string.store_phone));

		store = (Store) getIntent().getSerializableExtra("STORE");

		if (store != null) {
			et_storeName.setText(store.getStore_Name());
			et_storeAddress.setText(store.getStore_Address());
			et_storePhone.setText(store.getStore_Phone());

			// Only status 1 checks the box; 2 or any other value leaves it unchecked. addBody runs
			// this before setListener, so this first setChecked never reaches onCheckedChanged.
			cb_store_status.setChecked(store.getStore_Status() == 1 ? true : false);
		}
	}

	private void initView() {
		storeName = findViewById(R.id.update_store_name);
		et_storeName = (LineEditText) storeName.findViewById(R.id.myet_content);

		storeAddress = findViewById(R.id.update_store_address);
		et_storeAddress = (LineEditText) storeAddress.findViewById(R.id.myet_content);

		storePhone = findViewById(R.id.update_store_phone);
		et_storePhone = (LineEditText) storePhone.findViewById(R.id.myet_content);

		// Shows the phone keypad for the phone row.
		et_storePhone.setInputType(InputType.TYPE_CLASS_PHONE);

		cb_store_status = (CheckBox) findViewById(R.id.cb_store_status);
	}

	/**
	 * Only the name is required; an empty address or phone passes and is sent as is.
	 */
	private boolean isContentValid() {
		boolean isValid = true;

		if (TextUtils.isEmpty(TextViewUtil.getTextString(et_storeName))) {
			ToastUtil.toastLong(this, "门店名称不能为空!");
			isValid = false;
			return isValid;
		}
		return isValid;
	}

	private boolean isNetOk() {
		return NetUtil.checkNet(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_stock_linSave:
			updateStore();
			break;
		default:
			break;
		}
	}

	private void updateStore() {
		// The network check comes first, so the empty-name toast appears only when a connection is
		// available.
		if (isNetOk()) {
			if (isContentValid()) {
				int merchantID = UserManager.getInstance().getCurrentUser().getMerchant_ID();
				// ID and code come from the loaded store rather than the form, so they never
				// change here.
				long storeID = store.getStore_ID();
				String storeCode = store.getStore_Code();
				String store_Name = TextViewUtil.getTextString(et_storeName);
				String store_Address = TextViewUtil.getTextString(et_storeAddress);
				int user_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
				String store_Phone = TextViewUtil.getTextString(et_storePhone);

				// 1营业，2歇业
				int store_Status = 0;
				// For example, a checked box sends store_Status 1 and an unchecked one sends 2.
				if (cb_store_status.isChecked()) {
					store_Status = 1;
				} else {
					store_Status = 2;
				}

				StoreUpdateParam storeUpdateParam = new StoreUpdateParam();
				storeUpdateParam.setMerchant_ID(merchantID);
				storeUpdateParam.setStore_ID(storeID);
				storeUpdateParam.setStore_Code(storeCode);
				storeUpdateParam.setStore_Name(store_Name);
				storeUpdateParam.setStore_Address(store_Address);
				storeUpdateParam.setModify_ID(user_ID);
				storeUpdateParam.setStore_Status(store_Status);
				storeUpdateParam.setStore_Phone(store_Phone);

				// The request runs asynchronously; the screen stays open until a callback decides.
				StoreManager.updateStoreFromAPI(storeUpdateParam, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						ToastUtil.toastShort(StoreUpdateActivity.this, error.getMessage());
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {

						// Parses the raw JSON body into Code, Message and the updated store in
						// Data.
						StoreCUDResult createStoreResult = StoreManager.getCUDResult(responseInfo.result);

						if (createStoreResult.Code == 200) {
							ToastUtil.toastShort(StoreUpdateActivity.this, createStoreResult.Message);

							Intent intent = new Intent();
							// The key "Store" differs from the "STORE" key read in initData.
							intent.putExtra("Store", createStoreResult.Data);

							setResult(UPDATE_SUCCESS, intent);
							finish();
						}

						// Codes other than 200 and 500 produce no message and leave the screen
						// open.
						if (createStoreResult.Code == 500) {
							ToastUtil.toastShort(StoreUpdateActivity.this, createStoreResult.Message);
						}
					}
				});
			}
		}
	}

	@Override
	public void addBody(ViewGroup parent) {
		getLayoutInflater().inflate(R.layout.activity_update_store, parent);

		mTopBar.setLeftButton(R.drawable.btn_back, this);
		mTopBar.setTitle(R.string.update_store);

		// initView must come first, because initData and setListener use the views it binds.
		initView();
		initData();
		setListener();
	}

	@Override
	public void onTopBarLeftClick() {
		finish();
	}

	/**
	 * For type 1, any toggle is forced back to checked and the box stops taking clicks. Unchecking
	 * calls setChecked(true), which runs this method once more; the box is already checked then,
	 * so the repeat changes nothing and the calls stop. Other store types keep whatever the user
	 * picks.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// 中心门店（类型1）始终保持营业
		if (store.getStore_Type() == 1) {
			ToastUtil.toastShort(this, "中心门店营业状态无法修改");
			cb_store_status.setClickable(false);
			cb_store_status.setChecked(true);
		}

	}
}
