/*
 * Shows the current merchant's suppliers in a swipeable list, loaded page by page from the server,
 * and lets the user search by name, add, import, edit, delete or call a supplier. addBody wires
 * the views and starts the first load. Both the plain load and the search load send page mIndex,
 * append converted rows to mListAssociate and then advance mIndex. refreshData and
 * refreshFuzzyData reset mIndex to 1 and clear the list before loading again. Scrolling to the
 * last row while idle fetches the next page through whichever load matches condition.
 */
package com.pelvabex.pos.ui.activity.associate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.activity.manager.AssociateManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.common.utils.LogUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.Supplier;
import com.misatec.cs.entities.api.AssociateListParam;
import com.misatec.cs.entities.api.BaseListParam;
import com.misatec.cs.entities.api.Supplier_DeleteParam;
import com.misatec.cs.entities.api.Supplier_Result;
import com.misatec.cs.entities.api.Supplier_ResultData;
import com.misatec.cs.entities.biz.Associate;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.adapter.AssociateAdapter;
import com.pelvabex.pos.ui.dialog.CallPhoneDialog;
import com.pelvabex.pos.ui.dialog.DeletContactDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.SwipeMenuListView;
import com.pelvabex.pos.util.ResUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 供应商列表.
 */
public class SupplierActivity extends BaseFragmentTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener,
		BaseTopBar.OnTopBarRightClickListener, AdapterView.OnItemClickListener, AssociateAdapter.OnDeleteListener,
		AssociateAdapter.OnCallPhoneListener, TextWatcher, BaseTopBar.OnTopBarFrontRightClickListener,
		AbsListView.OnScrollListener {
	private View mCurrentView;
	/** 联系人数量. */
	private TextView mTxtListAmount;
	/** 选择联系人来源的请求码. */
	private int mIntentRequestSupplierCode = 3;
	/** 编辑联系人请求码. */
	public static final int EDITREQUESTCODE = 288;
	/** 创建联系人请求码. */
	public static final int MREQUESTCODE = 272;
	/** 从联系人导入请求码. */
	public static final int CONTACTSCODE = 273;
	/** 权限. */
	private TextView mTxtPermission;
	/** 列表集合. */
	private ArrayList<Associate> mListAssociate;
	/** 列表控件. */
	private SwipeMenuListView mLsvSupplier;
	/** 适配器. */
	private AssociateAdapter adapter;
	private Context context;
	private boolean IsVIPList = true;
	private boolean mIsCurrentAvailable;
	/** 模糊搜索框. */
	private EditText mEdtSearch;

	/** 模糊搜索字段. */
	private String condition;
	/** 当前商家商家ID. */
	private int merchantID;
	/** 当前用户ID. */
	private int UserID;
	/**
	 * Used to convert between Supplier and Associate; the network calls go through
	 * AssociateManager's static methods instead.
	 */
	private AssociateManager associateManager;
	/** listView最后可视化位置. */
	private int visibleLastIndex = 0;
	/** 总页数. */
	private int pageCount;
	/** 当前页索引. */
	private int mIndex = 1;
	/** 每页数量. */
	private int pageSize = 100000;
	/** 数量. */
	private int totalCount;
	private UserManager userManager;
	/**
	 * Set by getIntentData when the extra choose_associate is 8; a row tap then returns the
	 * supplier to the caller instead of opening the editor, and the delete swipe area is hidden.
	 */
	private boolean isPurchase = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * The list view must be looked up before initBaseData runs, because getIntentData and
	 * setApdater both use mLsvSupplier. The first unfiltered load starts here, and both the Enter
	 * key and every text change in the search box start a fresh search.
	 */
	@Override
	public void addBody(ViewGroup bodyLayout) {
		getLayoutInflater().inflate(R.layout.fragment_associatelist, bodyLayout);
		mCurrentView = (LinearLayout) bodyLayout.findViewById(R.id.fragment_associatelist_linContent);
		mTxtPermission = (TextView) bodyLayout.findViewById(R.id.fragment_associatelist_txtPermission);
		mTxtListAmount = (TextView) bodyLayout.findViewById(R.id.fragment_associatelist_txtListAmount);
		mTopBar.setLeftButton(R.drawable.btn_back, this);
		mTopBar.setRightText(R.string.increase, this);
		mTopBar.setFrontRightText(R.string.into, this);
		mTopBar.setTitle(R.string.supplier);
		mLsvSupplier = (SwipeMenuListView) bodyLayout.findViewById(R.id.list_layout_slidelist_ListView);
		mEdtSearch = (EditText) bodyLayout.findViewById(R.id.fragment_associatelist_edSearch);
		initBaseData();
		getListData();
		mEdtSearch.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the key release of Enter starts a search, so one press does not send two
				// requests; returning false lets the edit box still handle the key.
				if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
					condition = mEdtSearch.getText().toString().trim();
					refreshFuzzyData();
				}
				return false;
			}
		});
		mEdtSearch.addTextChangedListener(this);
	}

	/**
	 * 初始化数据.
	 * 
	 */
	private void initBaseData() {
		// The activity serves as the Context for the toasts shown from the request callbacks.
		this.context = this;
		userManager = UserManager.getInstance();
		merchantID = userManager.getCurrentUser().getMerchant_ID();
		merchantID = userManager.getCurrentUser().getMerchant_ID();
		UserID = UserManager.getInstance().getCurrentUser().getUser_ID();
		// Reads the launch mode; mListAssociate is created next because setApdater hands it to the
		// adapter.
		getIntentData();
		associateManager = new AssociateManager();
		mListAssociate = new ArrayList<Associate>();
		// 设置适配器
		setApdater();
	}

	/**
	 * 获取intent传来的值.
	 * 
	 */
	private void getIntentData() {
		// The default -1 keeps normal browsing mode; only 8 switches to purchase selection.
		int choose_associate = getIntent().getIntExtra("choose_associate", -1);
		// 8表示采购时选择供应商
		if (choose_associate == 8) {
			isPurchase = true;
			// 隐藏删除按钮
			mLsvSupplier.setRightViewWidth(0);
		}
	}

	/**
	 * Registers this activity for row taps, the adapter's delete and call actions, and the scroll
	 * events that drive paging.
	 */
	public void setApdater() {
		adapter = new AssociateAdapter(mListAssociate);
		mLsvSupplier.setAdapter(adapter);
		mLsvSupplier.setOnItemClickListener(this);
		adapter.setOnDeleteListener(this);
		adapter.setOnCallPhoneListener(this);
		mLsvSupplier.setOnScrollListener(this);
	}

	/**
	 * 前台请求数据.
	 * 
	 */
	public void getListData() {
		getListResult();
	}

	/**
	 * API获取供应商list.
	 * 
	 */
	private void getListResult() {
		// Requests page mIndex of the merchant's suppliers with no name filter; with a page size
		// of 100000 the first page asks for up to that many rows at once.
		BaseListParam getListParam = new BaseListParam();
		getListParam.setMerchant_ID(merchantID);
		getListParam.setPageIndex(mIndex);
		getListParam.setPageSize(pageSize);
		showWaitDialog();
		AssociateManager.getSupplierListFromAPI(getListParam, new RequestCallBack<String>() {
			/** 供应商列表相关信息. */
			private Supplier_Result.SupplierResultData supplierListResult;
			/** 供应商列表. */
			private List<Supplier> supplierData;
			/** 供应商列表的data. */
			private Supplier_ResultData data;

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// 获得供应商列表
				supplierListResult = AssociateManager.getSupplierListResultFromJoson(responseInfo.result);
				// code为200时，获取Data
				if (supplierListResult.Code == 200) {
					data = supplierListResult.Data;
					// If the server reports 1 here, the first load runs with mIndex 1, passes the
					// check and moves mIndex to 2; a later scroll to the end sends page 2, and 2 >
					// 1 ends with a no-data toast and nothing added.
					pageCount = data.getPage();
					totalCount = data.getTotalCount();
					if (mIndex > pageCount) {
						dismissWaitDialog();
						ToastUtil.toastShort(context, R.string.no_data);
						return;
					}
					// mIndex advances only after a page is accepted, so the next scroll-triggered
					// load asks for the following page.
					mIndex++;
					dismissWaitDialog();
					supplierData = data.getData();
					if (null != supplierData) {
						// Each Supplier is converted to an Associate, the row type the adapter
						// shows, and appended after the rows already loaded.
						for (Supplier supplier : supplierData) {
							Associate associate = associateManager.convertSupplierToAsso(supplier);
							mListAssociate.add(associate);
							adapter.notifyDataSetChanged();
						}
						// The total shown comes from the server's total count, not from the number
						// of rows in the list.
						mTxtListAmount.setText("");
						mTxtListAmount.setText(ResUtil.getString(R.string.associate_total) + data.getTotalCount()
								+ ResUtil.getString(R.string.associate_total_quantity_contacts));
					} else {
						ToastUtil.toastShort(context, R.string.no_data);
					}
				} else {
					ToastUtil.toastShort(context, supplierListResult.Message);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// A network failure only shows a toast; mIndex and the list keep their values.
				ToastUtil.toastShort(context, R.string.check_network);

			}
		});
	}

	/**
	 * 刷新数据.
	 * 
	 */
	private void refreshData() {
		// 重置页码数
		mIndex = 1;
		// 清空原数据
		if (null != mListAssociate) {
			// Clearing before the reload keeps old rows from staying above the new first page, and
			// the adapter is told at once so it stops showing removed rows.
			mListAssociate.clear();
			if (null != adapter) {
				adapter.notifyDataSetChanged();
			}
		}
		// Reloads without the search filter; called after a delete and when create, import or edit
		// returns OK.
		getListData();
	}

	/**
	 * 刷新模糊搜索数据.
	 * 
	 */
	private void refreshFuzzyData() {
		// 重置页码数
		mIndex = 1;
		// 清空原数据
		if (null != mListAssociate) {
			mListAssociate.clear();
			if (null != adapter) {
				adapter.notifyDataSetChanged();
			}
		}

		// Runs the search with the current condition from page 1, so each search replaces the list
		// rather than extending it.
		getFuzzyList();
	}

	@Override
	public void onDelete(Associate item) {
		// 隐藏所有菜单
		mLsvSupplier.setHiddenSwipeMenu(true);
		// 转到删除联系人提示框
		showDialog(item);
	}

	/**
	 * The delete request is sent only from the dialog's confirm callback.
	 */
	private void showDialog(final Associate associate) {
		// 创建tag为dialog_associate的dialog对象
		DeletContactDialog deletContactDialog = new DeletContactDialog();
		deletContactDialog.setOnSureListener(new DeletContactDialog.OnChooseListener() {
			@Override
			public void onConfirm() {
				// 进行具体的删除操作
				DeleteData(associate);
			}
		});
		deletContactDialog.show(getSupportFragmentManager(), "dialog_associate");
	}

	/**
	 * 删除供应商数据.
	 * 
	 */
	private void DeleteData(Associate associate) {
		// The supplier ID is copied from the associate before building the delete request, which
		// carries the merchant ID, that supplier ID and the current user ID.
		Supplier supplier = this.associateManager.convertAssoToSupplier(associate, this.merchantID);
		supplier.setSupplier_ID(associate.getAssciate_SupplierID());
		Supplier_DeleteParam supplier_DeleteParam = new Supplier_DeleteParam(this.merchantID,
				supplier.getSupplier_ID(), this.UserID);
		deleteSupplier(supplier_DeleteParam);

	}

	/**
	 * 删除供应商.
	 * 
	 */
	private void deleteSupplier(Supplier_DeleteParam supplier_DeleteParam) {
		// Code 200 shows the server message and reloads the whole list from page 1. Code 500 shows
		// the server message, and any other code shows a generic delete-failed message. The wait
		// dialog is dismissed in every case, including a network failure.
		showWaitDialog();
		AssociateManager.deleteSupplierfromAPI(supplier_DeleteParam, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// 解析删除结果
				Supplier_Result supplier_Result = AssociateManager.getSupplierResultFromJoson(responseInfo.result);
				LogUtil.logD("supplier.result-----" + responseInfo.result);
				if (supplier_Result.Code == 200) {
					dismissWaitDialog();
					ToastUtil.toastShort(context, supplier_Result.Message);
					refreshData();
				} else if (supplier_Result.Code == 500) {
					ToastUtil.toastShort(context, supplier_Result.Message);
					dismissWaitDialog();
				} else {
					ToastUtil.toastShort(context,
							ResUtil.getFormatString(R.string.data_fail_f, ResUtil.getString(R.string.dialog_delet)));
					dismissWaitDialog();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				dismissWaitDialog();
				ToastUtil.toastShort(context, R.string.check_network);
			}
		});
	}

	@Override
	public void onTopBarRightClick() {
		// Opens the create screen with mIntentRequestSupplierCode as the requestCode extra; an OK
		// result triggers a reload in onActivityResult.
		Intent intent = new Intent(SupplierActivity.this, CreateAssociateActivity.class);
		intent.putExtra("requestCode", mIntentRequestSupplierCode);
		startActivityForResult(intent, MREQUESTCODE);
	}

	@Override
	public void onTopBarLeftClick() {
		finish();
	}

	/**
	 * 点击进入查看供应商详情.
	 * 
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position is used directly as an index into mListAssociate, the list the adapter was
		// built from.
		Associate associate = mListAssociate.get(position);
		if (isPurchase) {
			// In purchase mode the chosen associate goes back to the caller under
			// purchase_choose_supplier, and this screen closes.
			Intent intent = new Intent();
			intent.putExtra("purchase_choose_supplier", associate);
			setResult(Activity.RESULT_OK, intent);
			finish();
		} else {
			// Otherwise the associate is passed to the editor under the extra name requestCode,
			// and an OK result reloads the list.
			Intent intent = new Intent(SupplierActivity.this, EditAssociateActivity.class);
			intent.putExtra("requestCode", associate);
			startActivityForResult(intent, EDITREQUESTCODE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Create, import and edit all reload the list from page 1 when they return OK; other
		// request codes and cancelled results change nothing.
		switch (requestCode) {
			case MREQUESTCODE :
				if (resultCode == Activity.RESULT_OK) {
					refreshData();
				}
				break;
			case CONTACTSCODE :
				if (resultCode == Activity.RESULT_OK) {
					refreshData();
				}
				break;
			case EDITREQUESTCODE :
				if (resultCode == Activity.RESULT_OK) {
					refreshData();
				}
				break;
		}

	}

	/**
	 * 模糊查询的请求.
	 * 
	 */
	private void getFuzzyList() {
		// Same request as the plain load, with the supplier name set to condition and the same
		// mIndex, so scroll paging continues the current search.
		AssociateListParam listParam = new AssociateListParam();
		listParam.setMerchant_ID(merchantID);
		listParam.setPageIndex(mIndex);
		listParam.setPageSize(pageSize);
		listParam.setSupplier_Name(condition);
		getSupplierFuzzyList(listParam);
	}

	/**
	 * 模糊搜索获取供应商列表.
	 * 
	 */
	private void getSupplierFuzzyList(AssociateListParam listParam) {
		AssociateManager.getSupplierListFromAPI(listParam, new RequestCallBack<String>() {
			// Captures the search text when the request is made, so the response can be compared
			// with the text current when it arrives.
			private final String mQuery = condition;
			/** 供应商列表相关信息. */
			private Supplier_Result.SupplierResultData supplierListResult;
			/** 供应商列表. */
			private List<Supplier> supplierData;
			/** 供应商列表的data. */
			private Supplier_ResultData data;

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// A response for a search text that is no longer current is ignored.
				if (!TextUtils.equals(mQuery, condition)) {
					return;
				}
				// 获得供应商列表
				supplierListResult = AssociateManager.getSupplierListResultFromJoson(responseInfo.result);
				if (supplierListResult.Code == 200) {
					data = supplierListResult.Data;
					pageCount = data.getPage();
					totalCount = data.getTotalCount();
					// Unlike the plain load, the total is updated before the page check, so it is
					// shown even when no rows are added.
					mTxtListAmount.setText("");
					mTxtListAmount.setText(ResUtil.getString(R.string.associate_total) + totalCount
							+ ResUtil.getString(R.string.associate_total_quantity_contacts));
					if (mIndex > pageCount) {
						dismissWaitDialog();
						ToastUtil.toastShort(context, R.string.no_data);
						return;
					}
					mIndex++;
					dismissWaitDialog();
					supplierData = data.getData();
					if (null == supplierData) {
						ToastUtil.toastShort(context, R.string.no_data);
					} else {
						for (Supplier supplier : supplierData) {
							Associate associate = associateManager.convertSupplierToAsso(supplier);
							mListAssociate.add(associate);
							adapter.notifyDataSetChanged();
						}
					}
				} else {
					ToastUtil.toastShort(context, supplierListResult.Message);
				}

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				ToastUtil.toastShort(context, R.string.check_network);
			}
		});
	}

	/**
	 * 跳转到拨打电话的界面.
	 * 
	 */
	@Override
	public void onCall(String mobile) {
		// Passes the number to CallPhoneDialog in its arguments under phone.
		DialogFragment callDialog = new CallPhoneDialog();
		Bundle bundle = new Bundle();
		bundle.putString("phone", mobile);
		callDialog.setArguments(bundle);
		callDialog.show(getSupportFragmentManager(), "dialog");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Every edit to the box, including deleting all text, starts a new search from page 1.
		// After the first edit condition is never null again, so scroll paging uses the search
		// request from then on, even for an empty box.
		condition = mEdtSearch.getText().toString().trim();
		refreshFuzzyData();

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void onTopBarFrontRightClick() {
		// Opens the import screen with the same requestCode extra; an OK result for CONTACTSCODE
		// reloads the list.
		Intent intent = new Intent(SupplierActivity.this, ImportAssociateActivity.class);
		intent.putExtra("requestCode", mIntentRequestSupplierCode);
		startActivityForResult(intent, CONTACTSCODE);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Example: with 10 rows lastItemIndex is 9. If onScroll last reported first visible 3 and
		// 7 visible, visibleLastIndex is 3 + 7 - 1 = 9, so stopping there loads the next page.
		int lastItemIndex = adapter.getCount() - 1;
		LogUtil.logD("lastItemIndex----" + lastItemIndex);
		LogUtil.logD("visibleLastIndex----" + visibleLastIndex);
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == lastItemIndex) {
			// condition stays null until the first search, so the unfiltered load does the paging
			// until then.
			if (null != condition) {
				getFuzzyList();
			} else {
				getListData();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Index of the last row on screen, kept so onScrollStateChanged can compare it with the
		// adapter's last index.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;

	}
}
