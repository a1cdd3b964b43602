/*
 * Shows a list of customers (VIP records) or suppliers that the user can pick one entry from,
 * switching between the two kinds with the top-bar radio options. getListResult loads one fixed
 * page from the server, while a search confirmed with Enter goes through getFuzzyList, which asks
 * for page mIndex+1 of pageSize entries filtered by name. Both paths convert each record to an
 * Associate and append it to the shared mListAssociate, which backs the adapter; refreshData and
 * refreshFuzzyData clear that list and reset mIndex before loading again. Each response handler
 * checks IsVIPList again and ignores results for the kind no longer shown. Tapping a row returns
 * that Associate to the caller and closes the screen.
 */
package com.pelvabex.pos.ui.activity.associate;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.activity.manager.AssociateManager;
import com.misatec.cs.activity.manager.InventManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.dao.impl.SupplierDaoImpl;
import com.misatec.cs.biz.dao.impl.VIPDaoImpl;
import com.misatec.cs.common.utils.LogUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.Supplier;
import com.misatec.cs.entities.VIP;
import com.misatec.cs.entities.api.AssociateListParam;
import com.misatec.cs.entities.api.BaseListParam;
import com.misatec.cs.entities.api.Supplier_Result;
import com.misatec.cs.entities.api.Supplier_ResultData;
import com.misatec.cs.entities.api.VIP_Result;
import com.misatec.cs.entities.api.VIP_ResultData;
import com.misatec.cs.entities.biz.Associate;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseRadioTopBarFragmentActivity;
import com.pelvabex.pos.ui.adapter.expense.ExpenseAssociateAdapter;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.RadioTopBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 财务模块客户列表页面
 */
public class ExpenseAssociateActivity extends BaseRadioTopBarFragmentActivity implements BaseTopBar.OnTopBarLeftClickListener, BaseTopBar.OnTopBarRightClickListener,
		AdapterView.OnItemClickListener, RadioTopBar.OnTopBarOptionChangeListener, AbsListView.OnScrollListener {

	/**
	 * Request code used when opening CreateAssociateActivity; onActivityResult reloads the list
	 * only when this code comes back with RESULT_OK.
	 */
	private static final int INTENT_REQUEST_CODE_ASSOCIATE = 0x01;

	private Button mBtnCustomer;
	private Button mBtnSupplier;

	private ListView mLsvAssociate;
	private ExpenseAssociateAdapter adapter;
	/**
	 * Backs the adapter: callbacks append to it and refreshes clear it, so the list view shows a
	 * change only after notifyDataSetChanged or after a new adapter is set.
	 */
	private ArrayList<Associate> mListAssociate;
	private UserManager userManager;
	private AssociateManager associateManager;
	private InventManager inventManager;

	private View mCurrentView;
	private TextView mTxtPermission;
	private EditText mEdtSearch;

	private Context context;

	private int merchantID;
	private int user_ID;
	private long storeID;
	private Intent mIntent;

	private boolean mIsCurrentAvailable;

	/** 是否为VIP **/
	private boolean IsVIPList = true;

	/**
	 * Sent as the "requestCode" extra to CreateAssociateActivity while customers are shown; the
	 * value below is sent while suppliers are shown.
	 */
	private int mIntentRequestCode = 2;
	private int mIntentRequestSupplierCode = 3;
	
	/** 当前页 **/
	private int mIndex = 0;
	/** 当前页条数 **/
	private int pageSize = 10;
	
	/**
	 * Search text, set only when Enter is released in the search box; once set it stays non-null,
	 * so later tab switches search with it instead of doing a full reload.
	 */
	private String condition;

	@Override
	public void addBody(ViewGroup viewGroup) {
		getLayoutInflater().inflate(
				R.layout.activity_expense_associate, viewGroup);
		mTopBar.setLeftOptionText(R.string.customer);
		mTopBar.setRightOptionText(R.string.supplier);
		mTopBar.setLeftButton(R.drawable.btn_back, this);
		mTopBar.setRightText(R.string.increase, this);
		mTopBar.setOnOptionChangeListener(this);

		// Views must be found before initBaseData runs, and initBaseData must run before showData,
		// because the first request needs merchantID and mListAssociate.
		findviewbyId();
		initBaseData();
		showData();
	}

	private void findviewbyId() {
		mEdtSearch = (EditText) findViewById(R.id.activity_expense_associate_edSearch);
		mCurrentView = (LinearLayout) findViewById(R.id.fragment_associate_linContent);
		mTxtPermission = (TextView) findViewById(R.id.fragment_associate_txtPermission);
		mLsvAssociate = (ListView) findViewById(R.id.activity_expense_associate_lsvAssociate);
		mEdtSearch.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				//如果是Enter键按下进行刷新
				if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
					condition = mEdtSearch.getText().toString().trim();
					refreshFuzzyData();
				}

				// Returning false leaves the key event to the EditText's own handling.
				return false;
			}
		});

	}

	private void initBaseData() {
		context = this;
		userManager = UserManager.getInstance();
		// The current user and store are dereferenced directly, so this screen requires a
		// logged-in user with a selected store.
		merchantID = userManager.getCurrentUser().getMerchant_ID();
		user_ID = userManager.getCurrentUser().getUser_ID();
		storeID = userManager.getCurrentStore().getStore_ID();
		inventManager = new InventManager();
		associateManager = new AssociateManager();
		mListAssociate = new ArrayList<Associate>();
	}

	@Override
	public void onTopBarRightClick() {
		mIntent = new Intent(this, CreateAssociateActivity.class);
		if (IsVIPList) {
			mIntent.putExtra("requestCode", mIntentRequestCode);
		} else {
			mIntent.putExtra("requestCode", mIntentRequestSupplierCode);
		}
		startActivityForResult(mIntent, INTENT_REQUEST_CODE_ASSOCIATE);
	}

	@Override
	public void onTopBarLeftClick() {
		finish();
	}

	public void showData() {
		getListResult();

	}

	public void setApdater() {
		adapter = new ExpenseAssociateAdapter(mListAssociate);
		mLsvAssociate.setAdapter(adapter);
		mLsvAssociate.setOnItemClickListener(this);
		mLsvAssociate.setOnScrollListener(this);
	}
	
	
	/**
	 * Always requests page 1 with 100 entries and ignores mIndex, so this path shows at most the
	 * first 100 records.
	 */
	private void getListResult() {
		BaseListParam getListParam = new BaseListParam();
		getListParam.setMerchant_ID(merchantID);
		getListParam.setPageIndex(1);
		getListParam.setPageSize(100);
		if (IsVIPList) {
			AssociateManager.getVipListFromAPI(getListParam,
					new RequestCallBack<String>() {
						private VIP_Result.VIPResultData vipListResult;
						private List<VIP> vipData;
						private VIP_ResultData data;
						private int pageCount;
						private int totalCount;

						@Override
						public void onSuccess(
								ResponseInfo<String> responseInfo) {
							// The user may have switched to suppliers while this request was in
							// flight; the stale customer result is dropped instead of being mixed
							// into the list.
							if (!IsVIPList) {
								return;
							}
							vipListResult = AssociateManager
									.getVipListResultFromJoson(responseInfo.result);
							LogUtil.logD("arg0.result-------------"
									+ responseInfo.result);
							// Code 200 is treated as success; any other code shows the server's
							// Message and leaves the list as it is.
							if (vipListResult.Code == 200) {
								data = vipListResult.Data;
								pageCount = data.getPage();
								totalCount = data.getTotalCount();
								vipData = data.getData();
								// A null data list shows the "no data" toast; a non-null empty
								// list adds nothing and shows no toast.
								if (vipData == null) {
									ToastUtil.toastShort(context,
											R.string.no_data);
								} else {
									for (VIP vip : vipData) {
										Associate associate = associateManager
												.convertVIPToAsso(vip);
										mListAssociate.add(associate);
										setApdater();
									}

								}

							} else {
								ToastUtil.toastShort(context,
										vipListResult.Message);
							}
						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {
							ToastUtil.toastShort(context, R.string.check_network);
						}
					});
		} else {
			AssociateManager.getSupplierListFromAPI(getListParam,
					new RequestCallBack<String>() {
						private Supplier_Result.SupplierResultData supplierListResult;
						private List<Supplier> supplierData;
						private Supplier_ResultData data;

						@Override
						public void onSuccess(
								ResponseInfo<String> responseInfo) {
							// Mirror of the customer check: a supplier result that arrives after
							// switching back to customers is ignored.
							if (IsVIPList) {
								return;
							}
							supplierListResult = AssociateManager
									.getSupplierListResultFromJoson(responseInfo.result);
							if (supplierListResult.Code == 200) {
								data = supplierListResult.Data;
								supplierData = data.getData();
								if (supplierData == null) {
									ToastUtil.toastShort(context,
											R.string.no_data);
								} else {
									for (Supplier supplier : supplierData) {
										Associate associate = associateManager
												.convertSupplierToAsso(supplier);
										mListAssociate.add(associate);
										setApdater();
									}

								}

							} else {
								ToastUtil.toastShort(context,
										supplierListResult.Message);
							}
						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {
							ToastUtil.toastShort(context, R.string.check_network);

						}
					});
		}

	}
	
	
	private void getFuzzyList() {
		AssociateListParam listParam = new AssociateListParam();
		listParam.setMerchant_ID(merchantID);
		// Pre-increment: after a refresh mIndex is 0, so the first search asks for page 1, and a
		// further call without a refresh would ask for page 2.
		listParam.setPageIndex(++mIndex);
		listParam.setPageSize(pageSize);
		// The search text goes into the name field that matches the kind currently shown.
		if (IsVIPList) {
			listParam.setVIP_Name(condition);
			getVIPfuzzyList(listParam);
		} else {
			listParam.setSupplier_Name(condition);
			getSupplierFuzzyList(listParam);
		}
	}


	/**
	 * Appends matches to mListAssociate and notifies the adapter, creating it if no list load has
	 * made one yet.
	 */
	private void getVIPfuzzyList(AssociateListParam listParam) {
		// Unlike getListResult, this reuses an existing adapter and only notifies it, creating one
		// when none exists yet.
		AssociateManager.getVipFuzzyListFromAPI(listParam, new RequestCallBack<String>() {
			
			private List<VIP> vipData;
			private com.misatec.cs.entities.api.VIP_Result.VIPResultData vipListResult;
			private VIP_ResultData data;

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				if (!IsVIPList) {
					return;
				}
				vipListResult = AssociateManager.getVipListResultFromJoson(responseInfo.result);
				LogUtil.logD("arg0.result-------------"
						+ responseInfo.result);
				if (vipListResult.Code == 200) {
					data = vipListResult.Data;
					vipData = data.getData();
					if (vipData == null) {
						ToastUtil.toastShort(context,
								R.string.no_data);
					} else {
						for (VIP vip : vipData) {
							Associate associate = associateManager
									.convertVIPToAsso(vip);
							mListAssociate.add(associate);
							if (adapter == null) {
								setApdater();
							} else {
								adapter.notifyDataSetChanged();
							}
						}

					}

				} else {
					ToastUtil.toastShort(context,
							vipListResult.Message);
				}
			}
			
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				ToastUtil.toastShort(context, R.string.check_network);
			}
		});
			
	}

	private void getSupplierFuzzyList(AssociateListParam listParam) {
		// The name-filtered parameter is sent through the same supplier list request that
		// getListResult uses, and results are appended the same way as for customers.
		AssociateManager.getSupplierListFromAPI(listParam, new RequestCallBack<String>() {
			private List<Supplier> supplierData;
			private Supplier_Result.SupplierResultData supplierListResult;
			private Supplier_ResultData data;

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				if (IsVIPList) {
					return;
				}
				supplierListResult = AssociateManager.getSupplierListResultFromJoson(responseInfo.result);
				if (supplierListResult.Code == 200) {
					data = supplierListResult.Data;
					supplierData = data.getData();
					if (supplierData == null) {
						ToastUtil.toastShort(context,R.string.no_data);
					} else {
						for (Supplier supplier : supplierData) {
							Associate associate = associateManager.convertSupplierToAsso(supplier);
							mListAssociate.add(associate);
							if (adapter == null) {
								setApdater();
							} else {
								adapter.notifyDataSetChanged();
							}
						}
					}
				} else {
					ToastUtil.toastShort(context,supplierListResult.Message);
				}
			}
			
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				ToastUtil.toastShort(context, R.string.check_network);
			}
		});
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the create request is handled; other request codes fall through and do nothing.
		switch (requestCode) {
		case INTENT_REQUEST_CODE_ASSOCIATE:
			if (resultCode == RESULT_OK) {
				// reload from scratch so existing entries are not appended twice
				refreshData();
			}
			break;

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes mListAssociate directly, the same list given to the adapter in
		// setApdater.
		Associate associate = mListAssociate.get(position);
		Intent intent = new Intent();
		// The entry is stored under the simple class name of Associate, so the caller must read it
		// with that same key.
		intent.putExtra(Associate.class.getSimpleName(), associate);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * 刷新
	 */
	private void refreshData() {
		// Resetting mIndex before the list is cleared keeps paging aligned with the emptied list.
		mIndex = 0;
		if (mListAssociate != null) {
			mListAssociate.clear();
			// Notifying right away stops the list view from showing rows of the cleared list while
			// the reload is pending.
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
		showData();
	}
	
	/**
	 * 刷新
	 */
	private void refreshFuzzyData() {
		mIndex = 0;
		if (mListAssociate != null) {
			mListAssociate.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
		getFuzzyList();
	}

	@Override
	public void onTopBarLeftOptionSelect() {
		IsVIPList = true;
		mIndex = 0;
		// After any search, condition is non-null, so the customer tab is searched again with the
		// same text instead of being fully loaded.
		if (condition != null) {
			refreshFuzzyData();
		} else {
			refreshData();
		}
		
	}

	@Override
	public void onTopBarRightOptionSelect() {
		IsVIPList = false;
		mIndex = 0;
		// Same rule as for customers: with a search text set, suppliers are searched instead of
		// fully loaded.
		if (condition != null) {
			refreshFuzzyData();
		} else {
			refreshData();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
		
	}

	/**
	 * Loads customers or suppliers from the local DAOs on a background thread and then binds a new
	 * adapter on the UI thread.
	 */
	private class GetListAsytask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			if (IsVIPList) {
				// Replaces the list reference instead of filling the existing list; the cast
				// requires the manager to return an ArrayList.
				mListAssociate = (ArrayList<Associate>) associateManager
						.GetVIPsOutUIThread(merchantID, new VIPDaoImpl(context,
								merchantID));
			} else {
				mListAssociate = (ArrayList<Associate>) associateManager
						.GetSupplierOutUIThread(merchantID,
								new SupplierDaoImpl(context, merchantID));
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread, which is where the adapter has to be attached to the list
			// view.
			setApdater();
			super.onPostExecute(result);
		}
	}
}
