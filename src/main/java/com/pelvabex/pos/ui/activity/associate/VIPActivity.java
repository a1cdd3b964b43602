/*
 * Shows the merchant's VIP customers in a swipe list, converting each VIP record from the API into
 * an Associate. The list fills a page at a time through mIndex, and typing in the search box
 * restarts it as a name search. Scrolling to the bottom asks for the next page of whichever query
 * is active. Delete goes through a confirm dialog and then the API. The add, import and edit
 * screens are opened for a result, and the list is reloaded when they return RESULT_OK. When
 * started with "choose_associate" set to 7, tapping a row returns that customer to the caller
 * instead of opening the editor.
 */
package com.pelvabex.pos.ui.activity.associate;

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
import com.misatec.cs.common.utils.ResUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.VIP;
import com.misatec.cs.entities.api.AssociateListParam;
import com.misatec.cs.entities.api.BaseListParam;
import com.misatec.cs.entities.api.VIP_DeleteParam;
import com.misatec.cs.entities.api.VIP_Result;
import com.misatec.cs.entities.api.VIP_ResultData;
import com.misatec.cs.entities.biz.Associate;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.adapter.AssociateAdapter;
import com.pelvabex.pos.ui.dialog.CallPhoneDialog;
import com.pelvabex.pos.ui.dialog.DeletContactDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class VIPActivity extends BaseFragmentTitleTopBarActivity implements
        BaseTopBar.OnTopBarLeftClickListener, BaseTopBar.OnTopBarRightClickListener,
        AdapterView.OnItemClickListener, AssociateAdapter.OnDeleteListener, AssociateAdapter.OnCallPhoneListener,
		TextWatcher,BaseTopBar.OnTopBarFrontRightClickListener,AbsListView.OnScrollListener
{
	/**
	 * Each child screen gets its own request code so onActivityResult can tell which one returned.
	 */
	public static final int MREQUESTCODE = 0x110;
	public static final int CONTACTSCODE = 0x111;
	public static final int EDITREQUESTCODE = 0x120;

	/**
	 * Sent as the "requestCode" extra to the create and import screens.
	 */
	private int mIntentRequestCode = 2;
	/**
	 * Backing list for the adapter, filled by both loaders. refreshData and refreshFuzzyData clear
	 * it and refill it from page 1.
	 */
	private ArrayList<Associate> mListAssociate;
	private SwipeMenuListView mLsvSupplier;
	private AssociateAdapter adapter;
	private EditText mEdtSearch;
	private UserManager userManager;

	private int merchantID;
	private int pageCount;
	private int totalCount;
	private boolean mIsCurrentAvailable;
	private View mCurrentView;
	/**
	 * Set by onScroll and compared with the adapter's last index in onScrollStateChanged to detect
	 * the bottom of the list.
	 */
	private int visibleLastIndex = 0;// 最后的可视项索引
	/**
	 * Next 1-based page to request. A refresh resets it to 1, and each accepted page moves it up
	 * by one.
	 */
	private int mIndex = 1;
	/**
	 * With a page this large, page 1 holds up to 100000 records, so a later page only matters
	 * above that total.
	 */
	private int pageSize = 100000;
	private AssociateManager associateManager;
	private Context context;
	/**
	 * Stays null until the search box first changes. Once it is non-null, even as an empty string
	 * after clearing, paging at the bottom uses the name search.
	 */
	private String condition;
	private TextView mTxtPermission;
	private TextView mTxtListAmount;
	/**
	 * True only in pick mode, where a tapped row is returned to the caller.
	 */
	private boolean isSale = false;
	/**
	 * Current user's ID, sent with delete requests.
	 */
	private int UserID;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void addBody(ViewGroup $parent) {
		// Views are looked up before initBaseData runs, because getIntentData and setApdater both
		// use mLsvSupplier.
		getLayoutInflater().inflate(R.layout.fragment_associatelist, $parent);
		mCurrentView = (LinearLayout) $parent
				.findViewById(R.id.fragment_associatelist_linContent);
		mTxtPermission = (TextView) $parent
				.findViewById(R.id.fragment_associatelist_txtPermission);
		mTxtListAmount = (TextView) $parent
				.findViewById(R.id.fragment_associatelist_txtListAmount);
		mTopBar.setLeftButton(R.drawable.btn_back, this);
		mTopBar.setRightText(R.string.increase, this);
		mTopBar.setFrontRightText(R.string.into, this);
		mTopBar.setTitle(R.string.customer);
		mLsvSupplier = (SwipeMenuListView) $parent
				.findViewById(R.id.list_layout_slidelist_ListView);
		mEdtSearch = (EditText) $parent
				.findViewById(R.id.fragment_associatelist_edSearch);
		// The adapter must exist before the first load, since the callback appends to its list and
		// notifies it.
		initBaseData();
		getListData();
		mEdtSearch.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Enter on key release runs a name search. Returning false lets the key event
				// carry on to the default handling.
				if (event.getAction() == KeyEvent.ACTION_UP
						&& keyCode == KeyEvent.KEYCODE_ENTER) {
					condition = mEdtSearch.getText().toString().trim();
					refreshFuzzyData();
				}
				return false;
			}
		});
		// Attached after the first load starts, so the initial list comes from the full,
		// unfiltered request.
		mEdtSearch.addTextChangedListener(this);
	}

	private void initBaseData() {
		// Kept so the toasts inside the request callbacks have a context.
		context = this;
		userManager = UserManager.getInstance();
		UserManager.getInstance().getCurrentUser().getMerchant_ID();
		merchantID = userManager.getCurrentUser().getMerchant_ID();
		UserID=UserManager.getInstance().getCurrentUser().getUser_ID();
		getIntentData();
		associateManager = new AssociateManager();
		mListAssociate = new ArrayList<Associate>();
		setApdater();
	}

	public void setApdater() {
		adapter = new AssociateAdapter(mListAssociate);
		mLsvSupplier.setAdapter(adapter);
		mLsvSupplier.setOnItemClickListener(this);
		adapter.setOnDeleteListener(this);
		adapter.setOnCallPhoneListener(this);
		mLsvSupplier.setOnScrollListener(this);
	}

	private void getIntentData() {
		Intent $intent = getIntent();
		int intExtra = $intent.getIntExtra("choose_associate", -1);
		// Pick mode: the swipe menu width is set to zero, which keeps the row actions out of reach
		// while choosing.
		if (intExtra == 7) {
			isSale = true;
			mLsvSupplier.setRightViewWidth(0);
		}

	}

	public void getListData() {
		getListResult();
	}

	/**
	 * Requests page mIndex for this merchant. On code 200, a page number beyond the reported page
	 * count means there is nothing more to add. For example, page 1 of 1 is appended and mIndex
	 * becomes 2; a later bottom scroll asks for page 2, finds 2 > 1 and shows the no-data toast.
	 */
	private void getListResult() {
		BaseListParam getListParam = new BaseListParam();
		getListParam.setMerchant_ID(merchantID);
		getListParam.setPageIndex(mIndex);
		getListParam.setPageSize(pageSize);
		showWaitDialog();
		AssociateManager.getVipListFromAPI(getListParam,
				new RequestCallBack<String>() {
					private VIP_Result.VIPResultData vipListResult;
					private VIP_ResultData data;
					private List<VIP> vipData;

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						vipListResult = AssociateManager
								.getVipListResultFromJoson(responseInfo.result);
						LogUtil.logD("arg0.result-------------" + responseInfo.result);
						// Any other code shows the server's Message text.
						if (vipListResult.Code == 200) {
							data = vipListResult.Data;
							pageCount = data.getPage();
							totalCount = data.getTotalCount();
							if (mIndex > pageCount) {
								dismissWaitDialog();
								ToastUtil.toastShort(context,
										R.string.no_data);
							} else {
								mIndex++;
								dismissWaitDialog();
								vipData = data.getData();
								if (vipData == null) {
									ToastUtil.toastShort(context,
											R.string.no_data);
								} else {
									for (VIP vip : vipData) {
										Associate vipToAsso = associateManager
												.convertVIPToAsso(vip);
										mListAssociate.add(vipToAsso);
										// The adapter is notified and the total label rewritten on
										// each appended record, not once per page.
										adapter.notifyDataSetChanged();
										mTxtListAmount.setText("");
										mTxtListAmount
												.setText(ResUtil
														.getString(R.string.associate_total)
														+ data.getTotalCount()
														+ ResUtil
																.getString(R.string.associate_total_quantity_contacts));
									}
								}
							}
						} else {
							dismissWaitDialog();
							ToastUtil.toastShort(context,
									vipListResult.Message);
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						dismissWaitDialog();
						ToastUtil.toastShort(context,
								R.string.check_network);
					}
				});
	}

	/**
	 * The list is cleared and the adapter notified before the request, so old rows disappear
	 * straight away. This always reloads the full list, whatever search text is present.
	 */
	private void refreshData() {
		mIndex = 1;
		if (mListAssociate != null) {
			mListAssociate.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
		getListData();
	}

	/**
	 * Same reset as refreshData, but reloads through the name search using condition.
	 */
	private void refreshFuzzyData() {
		mIndex = 1;
		if (mListAssociate != null) {
			mListAssociate.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
		getFuzzyList();
	}

	@Override
	public void onDelete(Associate $associate) {
		// The swipe menu is closed before the confirm dialog opens.
		mLsvSupplier.setHiddenSwipeMenu(true);
		showDialog($associate);
	}

	private void showDialog(final Associate $associate) {
		final DeletContactDialog deletContactDialog = new DeletContactDialog();
		deletContactDialog
				.setOnSureListener(new DeletContactDialog.OnChooseListener() {

					@Override
					public void onConfirm() {
						// Only confirming sends the delete; dismissing the dialog changes nothing.
						DeleteData($associate);
					}
				});
		deletContactDialog.show(getSupportFragmentManager(),
				"dialog_associate");
	}

	/**
	 * Builds the delete request from the merchant, the associate's VIP ID and the current user.
	 */
	private void DeleteData(Associate associate) {
		VIP vip = associateManager.convertAssoToVIP(associate, merchantID);
		vip.setVIP_ID(associate.getAssciate_VIPID());
		VIP_DeleteParam vip_DeleteParam = new VIP_DeleteParam(
				merchantID, vip.getVIP_ID(),UserID);
		deleteVIP(vip_DeleteParam);
	}

	

	private void deleteVIP(VIP_DeleteParam vip_DeleteParam) {
		showWaitDialog();
		AssociateManager.deleteVIPfromAPI(vip_DeleteParam,
				new RequestCallBack<String>() {
					private VIP_Result vip_Result;

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						vip_Result = AssociateManager
								.getVipResultFromJoson(responseInfo.result);
						LogUtil.logD("vip.result-----" + responseInfo.result);
						// On 200 the server message is shown and the full list is reloaded. On 500
						// only the message is shown. Any other code shows a formatted
						// delete-failed text.
						if (vip_Result.Code == 200) {
							dismissWaitDialog();
							ToastUtil.toastShort(context,
									vip_Result.Message);
							refreshData();
						} else if(vip_Result.Code == 500){
							dismissWaitDialog();
							ToastUtil.toastShort(context,
									vip_Result.Message);
						} else {
							ToastUtil.toastShort(
									context,
									ResUtil.getFormatString(
											R.string.data_fail_f,
											ResUtil.getString(R.string.dialog_delet)));
							dismissWaitDialog();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// A network failure leaves the list as it was.
						ToastUtil.toastShort(context,
								R.string.check_network);
						dismissWaitDialog();
					}
				});
	}

	@Override
	public void onTopBarRightClick() {
		// Uses MREQUESTCODE, so a RESULT_OK return from the create screen reloads the list.
		Intent intent = new Intent(this, CreateAssociateActivity.class);
		intent.putExtra("requestCode", mIntentRequestCode);
		this.startActivityForResult(intent, MREQUESTCODE);
	}

	@Override
	public void onTopBarLeftClick() {
		this.finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The clicked position is used directly as an index into mListAssociate.
		Associate associate = mListAssociate.get(position);
		if (isSale) {
			Intent $intent = new Intent();
			// Pick mode hands the associate back under "sale_choose_vip" with RESULT_OK and closes
			// this screen.
			$intent.putExtra("sale_choose_vip", associate);
			setResult(RESULT_OK, $intent);
			finish();
		} else {
			Intent intent = new Intent(this, EditAssociateActivity.class);
			// The associate to edit travels under the "requestCode" extra key.
			intent.putExtra("requestCode", associate);
			this.startActivityForResult(intent, EDITREQUESTCODE);
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// All three request codes behave the same way: RESULT_OK reloads the full list, and any
		// other result leaves it untouched.
		switch (requestCode) {
		case MREQUESTCODE:
			if (resultCode == RESULT_OK) {
				refreshData();
			}
			break;
		case EDITREQUESTCODE:
			if (resultCode == RESULT_OK) {
				refreshData();
			}
			break;
		case CONTACTSCODE:
			if (resultCode == RESULT_OK) {
				refreshData();
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Same paging as getListResult, with VIP_Name set to condition as the search term.
	 */
	private void getFuzzyList() {
		AssociateListParam listParam = new AssociateListParam();
		listParam.setMerchant_ID(merchantID);
		listParam.setPageIndex(mIndex);
		listParam.setPageSize(pageSize);
		listParam.setVIP_Name(condition);
		getVIPfuzzyList(listParam);

	}

	private void getVIPfuzzyList(AssociateListParam listParam) {
		AssociateManager.getVipFuzzyListFromAPI(listParam, new RequestCallBack<String>() {
			// Captured when the callback is built, just as the request is sent. Typing "a" then
			// "ab" sends two requests; if the "a" reply arrives last, condition is already "ab"
			// and that reply is dropped.
			private final String mQuery = condition;
			private VIP_Result.VIPResultData vipListResult;
			private VIP_ResultData data;
			private List<VIP> vipData;

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// A response for a search text that is no longer current is ignored.
				if (!TextUtils.equals(mQuery, condition)) {
					return;
				}
				vipListResult = AssociateManager.getVipListResultFromJoson(responseInfo.result);
				LogUtil.logD("arg0.result-------------" + responseInfo.result);
				if (vipListResult.Code == 200) {
					data = vipListResult.Data;
					pageCount = data.getPage();
					totalCount = data.getTotalCount();
					mTxtListAmount.setText("");
					// The total label is updated before the page check, so it shows the total even
					// when no rows are added.
					mTxtListAmount.setText(ResUtil.getString(R.string.associate_total) + totalCount + ResUtil.getString(R.string.associate_total_quantity_contacts));
					if (mIndex > pageCount) {
						dismissWaitDialog();
						ToastUtil.toastShort(context, R.string.no_data);
					}
					else {
						mIndex++;
						dismissWaitDialog();
						vipData = data.getData();
						if (vipData == null) {
							ToastUtil.toastShort(context, R.string.no_data);
						} 
						else {

							for (VIP vip : vipData) {
								Associate vipToAsso = associateManager.convertVIPToAsso(vip);
								mListAssociate.add(vipToAsso);
									adapter.notifyDataSetChanged();
									LogUtil.logD("adapter-------------" + adapter.getCount());
									LogUtil.logD("mListAssociate-------------" + mListAssociate.size());
							}
					}
					} 
				} else {
					// Unlike getListResult, a non-200 reply here leaves any wait dialog open.
					ToastUtil.toastShort(context, vipListResult.Message);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				ToastUtil.toastShort(context, R.string.check_network);
			}
		});

	}

	@Override
	public void onCall(String mobile) {
		DialogFragment callDialog = new CallPhoneDialog();
		Bundle args = new Bundle();
		args.putString("phone", mobile);
		callDialog.setArguments(args);
		callDialog.show(getSupportFragmentManager(), "dialog");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}


	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Every change to the text, including deleting characters, clears the list and restarts
		// the search from page 1.
		condition = getEdtText(mEdtSearch);
		refreshFuzzyData();
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void onTopBarFrontRightClick() {
		// Uses CONTACTSCODE, so a RESULT_OK return from the import screen reloads the list.
		Intent intent = new Intent(this, ImportAssociateActivity.class);
		intent.putExtra("requestCode", mIntentRequestCode);
		this.startActivityForResult(intent, CONTACTSCODE);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads the next page once scrolling stops with the last row visible. With 20 rows,
		// lastItemIndex is 19, which matches a visibleLastIndex of 19. An empty list gives -1 on
		// both sides, so it also triggers a load.
		int lastItemIndex = adapter.getCount() - 1;
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == lastItemIndex) {
			if (condition != null) {
				getFuzzyList();
			} else {
				getListData();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The first visible row at 12 with 8 rows on screen gives 12 + 8 - 1 = 19.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

}
