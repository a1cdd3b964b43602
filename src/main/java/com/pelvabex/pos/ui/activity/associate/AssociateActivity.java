/*
 * Shows a merchant's contacts as one paged list that switches between VIP members and suppliers,
 * and loads more pages as the user scrolls to the bottom. addBody wires the views and top bar,
 * builds the adapter over mListAssociate and requests page 1. Each response is turned into
 * Associate objects that are appended to that list. Pressing Enter in the search box switches to a
 * name search whose pages are also appended on scroll, and mIsFuzzy tells the scroll handler which
 * loader to call. Swipe-delete, add, import and edit either call a delete API or start another
 * activity, and each success clears the list and reloads it from page 1.
 */
package com.pelvabex.pos.ui.activity.associate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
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
import com.misatec.cs.entities.Supplier;
import com.misatec.cs.entities.SupplierGroup;
import com.misatec.cs.entities.VIP;
import com.misatec.cs.entities.VIPGroup;
import com.misatec.cs.entities.api.AssociateListParam;
import com.misatec.cs.entities.api.BaseListParam;
import com.misatec.cs.entities.api.Supplier_DeleteParam;
import com.misatec.cs.entities.api.Supplier_Result;
import com.misatec.cs.entities.api.Supplier_ResultData;
import com.misatec.cs.entities.api.VIP_DeleteParam;
import com.misatec.cs.entities.api.VIP_Result;
import com.misatec.cs.entities.api.VIP_ResultData;
import com.misatec.cs.entities.biz.Associate;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseRadioTopBarFragmentActivity;
import com.pelvabex.pos.ui.adapter.AssociateAdapter;
import com.pelvabex.pos.ui.dialog.CallPhoneDialog;
import com.pelvabex.pos.ui.dialog.DeletContactDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.RadioTopBar;
import com.pelvabex.pos.ui.widget.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for top bar, list click, scroll, search text and adapter
 * delete/call events, so each interface method below is one entry point into the shared paging
 * state (mIndex, mListAssociate, IsVIPList, condition).
 */
public class AssociateActivity extends BaseRadioTopBarFragmentActivity implements
		BaseTopBar.OnTopBarLeftClickListener, BaseTopBar.OnTopBarRightClickListener,
		RadioTopBar.OnTopBarOptionChangeListener, AdapterView.OnItemClickListener, AssociateAdapter.OnDeleteListener,
		AssociateAdapter.OnCallPhoneListener, TextWatcher,
		BaseTopBar.OnTopBarFrontRightClickListener, AbsListView.OnScrollListener {
	
	/**
	 * Set to this in initBaseData; the anonymous network callbacks use it as the Context for their
	 * toasts.
	 */
	private Context context;


	@SuppressWarnings("unused")
	private boolean mIsCurrentAvailable;
	
	private View mCurrentView;
	
	private SwipeMenuListView mLsvSupplier;
	
	/**
	 * Wraps mListAssociate itself, so a change to that list shows on screen only after
	 * notifyDataSetChanged.
	 */
	private AssociateAdapter adapter;

	private UserManager userManager;
	private AssociateManager associateManager;
	private SupplierGroup supplierGroup;
	private VIPGroup vipGroup;
	
	//添加联系人请求码
	public static final int MREQUESTCODE = 272;
	/**
	 * CONTACTSCODE and EDITREQUESTCODE, like MREQUESTCODE above, are passed to
	 * startActivityForResult and matched again in onActivityResult.
	 */
	public static final int CONTACTSCODE = 273;
	public static final int EDITREQUESTCODE = 288;
	
	public static final int GETSUCCESS = 304;
	public static final int GETFAIL = 320;
	public static final int CANCLEVIP = 336;
	public static final int CANCLESUPPLIER = 352;
	/**
	 * Sent as the "requestCode" extra to the create and import screens: 2 while the VIP list is
	 * shown, mIntentRequestSupplierCode (3) while suppliers are shown.
	 */
	private int mIntentRequestCode = 2;//会员
	private int mIntentRequestSupplierCode = 3;//供应商
	public static final String VIPPOSITION = "vipPosition";
	public static final String SUPPLIERPOSITION = "supplierPosition";
	private int merchantID;
	
	private TextView mTxtPermission;
	private TextView mTxtListAmount;	//列表总数量
	private EditText mEdtSearch;		//输入过滤

	/**
	 * Backing list for the adapter; page responses append to it, and refreshData and
	 * refreshFuzzyData clear it before reloading.
	 */
	private ArrayList<Associate> mListAssociate; //联系人列表

	/**
	 * True selects the VIP APIs and converters, false the supplier ones; only the two top bar
	 * option handlers change it.
	 */
	private boolean IsVIPList = true; //是会员还是供应商
	private boolean IsSupplier;
	private boolean IsVip;
	private ArrayList<Associate> assoVIPList;
	/**
	 * Index of the last row on screen, written by onScroll and compared with the adapter's last
	 * index in onScrollStateChanged.
	 */
	private int visibleLastIndex = 0; // 最后的可视项索引
	private int mCheckHistoryCount = 0;
	/**
	 * Next page to request, starting at 1. The plain loader advances it only after a successful
	 * response with mIndex <= pageCount, while the search loader advances it as soon as it builds
	 * the request.
	 */
	private int mIndex = 1;
	private int pageSize = 5;
	private int pageCount;
	private int UserID;
	private long supplierGroup_ID;
	private long vipGroup_ID;
	private int totalCount;
	/**
	 * Trimmed search text, updated on every text change and on Enter. It stays null until the box
	 * is first edited, and that decides whether switching tabs runs a search or a plain reload.
	 */
	private String condition;
	/**
	 * True after refreshFuzzyData and false after refreshData, so onScrollStateChanged keeps
	 * paging the same kind of query.
	 */
	private boolean mIsFuzzy;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void addBody(ViewGroup rootView) {
		// The layout is inflated straight into rootView, so the findViewById calls below search
		// that layout.
		getLayoutInflater().inflate(R.layout.fragment_associatelist, rootView);

		mCurrentView = (LinearLayout) rootView
				.findViewById(R.id.fragment_associatelist_linContent);
		mTxtPermission = (TextView) rootView
				.findViewById(R.id.fragment_associatelist_txtPermission);
		mTxtListAmount = (TextView) rootView
				.findViewById(R.id.fragment_associatelist_txtListAmount);

		// The top bar gets back on the left, the increase and into actions on the right, and
		// customer/supplier options whose changes arrive in onTopBarLeftOptionSelect and
		// onTopBarRightOptionSelect.
		mTopBar.setLeftButton(R.drawable.btn_back, this);
		mTopBar.setRightText(R.string.increase, this);
		mTopBar.setFrontRightText(R.string.into, this);
		mTopBar.setRightOptionText(R.string.supplier);
		mTopBar.setLeftOptionText(R.string.customer);
		mTopBar.setOnOptionChangeListener(this);
		mLsvSupplier = (SwipeMenuListView) rootView
				.findViewById(R.id.list_layout_slidelist_ListView);
		mEdtSearch = (EditText) rootView
				.findViewById(R.id.fragment_associatelist_edSearch);
		// Must run after mLsvSupplier is found, because setApdater attaches the adapter and
		// listeners to it. The first request then asks for page 1 of the VIP list.
		initBaseData();
		getListData();
		mEdtSearch.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Acts only when Enter is released, so one press starts one search. Returning
				// false leaves the event to the EditText's own handling.
				if(event.getAction() == KeyEvent.ACTION_UP){
                    if(keyCode == KeyEvent.KEYCODE_ENTER){
                    	//获取编辑框输入的内容 
                		condition = mEdtSearch.getText().toString().trim();
                    	refreshFuzzyData();
                    }
                }
				return false;
			}
		});
		// The watcher only keeps condition current; typing alone does not reload the list.
		mEdtSearch.addTextChangedListener(this);

	}

	private void initBaseData() {
		context = this;
		// The merchant and user IDs are read once here and reused by every list, search and delete
		// request.
		userManager = UserManager.getInstance();
		userManager.getCurrentUser().getMerchant_ID();
		merchantID = userManager.getCurrentUser().getMerchant_ID();
		UserID = (UserManager.getInstance()).getCurrentUser().getUser_ID();
		associateManager = new AssociateManager();
		mListAssociate = new ArrayList<Associate>();
		setApdater();
	}
	public void setApdater(){

		// The adapter holds the same list object that the loaders append to, and the activity
		// registers itself for item clicks, swipe delete, call and scroll events.
		adapter = new AssociateAdapter(mListAssociate);
		mLsvSupplier.setAdapter(adapter);
		mLsvSupplier.setOnItemClickListener(this);
		adapter.setOnDeleteListener(this);
		adapter.setOnCallPhoneListener(this);
		mLsvSupplier.setOnScrollListener(this);
	}
	/**
	 * 获取界面最新的 会员/供应商 数据
	 */
	public void getListData() {
			getListResult();
	}
	
	private void getListResult() {

		// Requests page mIndex of size pageSize for this merchant, and IsVIPList at the moment of
		// the call picks which API and callback are used.
		BaseListParam getListParam = new BaseListParam();
		getListParam.setMerchant_ID(merchantID);
		getListParam.setPageIndex(mIndex);
		getListParam.setPageSize(pageSize);
		// Each branch of both callbacks below ends by dismissing this dialog, whether the response
		// succeeds, fails or holds no data.
		showWaitDialog();
		if (IsVIPList) {
			// Both branches store pageCount from the response; the VIP branch also stores totalCount.
			AssociateManager.getVipListFromAPI(getListParam,
					new RequestCallBack<String>() {

						private VIP_Result.VIPResultData vipListResult;
						private List<VIP> vipData;
						private VIP_ResultData data;

						@Override
						public void onSuccess(
								ResponseInfo<String> response) {
							// Parses the raw JSON body; a null parse result is reported as no
							// data.
							vipListResult = AssociateManager
									.getVipListResultFromJoson(response.result);
							LogUtil.logD("arg0.result-------------" + response.result);
							if (vipListResult != null) {
								if (vipListResult.Code == 200) {
									 data = vipListResult.Data;
									 pageCount = data.getPage();        //总页数
									 totalCount = data.getTotalCount(); //总item数
									 // Worked case: with pageCount 3, pages 1 to 3 are appended
									 // and mIndex ends at 4. The next request sends page 4, this
									 // check sees 4 > 3 and shows no_data, and mIndex stays 4, so
									 // later scrolls send the same request again.
									 if(mIndex > pageCount){
										 dismissWaitDialog();
										 ToastUtil.toastShort(context, R.string.no_data);
									 }else{
										// Advanced before the items are checked, so a page whose
										// data list is null still counts as loaded.
										mIndex++;   //加载下一页
										dismissWaitDialog();
										vipData = data.getData();
										if (vipData == null) {
											ToastUtil.toastShort(context, R.string.no_data);
										} else {
												// Each converted record is appended and the adapter
												// refreshed. The label shows the server's total
												// rather than the rows loaded, e.g. "共12位联系人" while
												// only 5 rows are shown.
												for (VIP vip : vipData) {
													Associate associate = associateManager.convertVIPToAsso(vip);
													mListAssociate.add(associate);
													adapter.notifyDataSetChanged();
													mTxtListAmount.setText("");
													mTxtListAmount.setText("共" + data.getTotalCount() + "位联系人");
												}
											
										}
									}
								} else {
									dismissWaitDialog();
									ToastUtil.toastShort(context, vipListResult.Message);
								}
							}else {
								dismissWaitDialog();
								ToastUtil.toastShort(context, R.string.no_data);
							}
						}

						@Override
						public void onFailure(HttpException arg0,
								String arg1) {
							dismissWaitDialog();
							ToastUtil.toastShort(context, "网络连接失败！");
						}
					});
		} else {
		        // Same flow as the VIP branch with supplier parsing and conversion. totalCount is
		        // not stored here, but the label still reads the total from the response.
		        AssociateManager.getSupplierListFromAPI(getListParam,
						new RequestCallBack<String>() {

							private Supplier_Result.SupplierResultData supplierListResult;
							private List<Supplier> supplierData;
							private Supplier_ResultData data;		
							

							@Override
							public void onSuccess(
									ResponseInfo<String> response) {
								supplierListResult = AssociateManager
										.getSupplierListResultFromJoson(response.result);
								if (supplierListResult != null) {
									if (supplierListResult.Code == 200) {

										 data = supplierListResult.Data;
										 pageCount = data.getPage();        //总页数
										 // Same page check as the VIP branch: a page past
										 // pageCount shows no_data and leaves mIndex unchanged.
										 if(mIndex > pageCount){
											 dismissWaitDialog();
											 ToastUtil.toastShort(context, R.string.no_data);
										 }else{
											mIndex++;   //加载下一页
											dismissWaitDialog();
											supplierData = data.getData();
											if (supplierData == null) {
												ToastUtil.toastShort(context, R.string.no_data);
											} else {
												for (Supplier supplier : supplierData) {
													Associate associate = associateManager.convertSupplierToAsso(supplier);
													mListAssociate.add(associate);
													adapter.notifyDataSetChanged();
													mTxtListAmount.setText("");
													mTxtListAmount.setText("共" + data.getTotalCount() + "位联系人");
												}
											}
										}

									} else {
										
										dismissWaitDialog();
										ToastUtil.toastShort(context, supplierListResult.Message);
									}
								}else {
									dismissWaitDialog();
									ToastUtil.toastShort(context, R.string.no_data);
								}
							}

							@Override
							public void onFailure(HttpException arg0,
									String arg1) {
								dismissWaitDialog();
								ToastUtil.toastShort(context, "网络连接失败！");
							}
				});
		}
	}
	
	/**
	 * 刷新，清空列表并从第一页重新加载数据
	 */
	private void refreshData(){
		// Clearing the rows and notifying the adapter before the request empties the list at once,
		// so page 1 is appended to an empty list rather than to old rows.
		mIndex = 1;  //刷新从第一页开始加载
		// With mIsFuzzy false, later scroll loads go through getListData without any name filter,
		// even if condition still holds text.
		mIsFuzzy = false;
		if(mListAssociate != null){
			mListAssociate.clear();	
			if(adapter!=null){
				adapter.notifyDataSetChanged();
			}
		}
          getListData();
	}

	/**
	 * 搜索时，刷新列表数据
	 */
	private void refreshFuzzyData(){
		mIndex = 1;
		// Set so that scroll loading keeps paging the search results; getFuzzyList then sends page
		// 1 and leaves mIndex at 2.
		mIsFuzzy = true;
		if(mListAssociate != null){
			mListAssociate.clear();	
			if(adapter != null){
				adapter.notifyDataSetChanged();
			}
		}
		getFuzzyList();
	}
	
	@Override
	public void onDelete(final Associate associate) {
		//侧滑菜单消失
		mLsvSupplier.setHiddenSwipeMenu(true);
		showDialog(associate);
		
	}
	
	/**
	 * 显示删除对话框
	 */
	private void showDialog(final Associate associate) {
		// Deletion runs only from the onConfirm callback registered here.
		DeletContactDialog deletContactDialog = new DeletContactDialog();
		deletContactDialog.setOnSureListener(new DeletContactDialog.OnChooseListener() {

			@Override
			public void onConfirm() {
				DeleteData(associate);
			}
		});
		deletContactDialog.show(getSupportFragmentManager(), "dialog_associate");
	}
	/**
	 * 删除联系人
	 */
	private void DeleteData(Associate associate) {
       // The tab shown at confirm time picks the API. VIP IDs come from getAssciate_VIPID and
       // supplier IDs from getAssciate_SupplierID, and each delete request carries the merchant
       // ID, the record ID and the user ID.
       if(IsVIPList){
    	   VIP vip = associateManager.convertAssoToVIP(associate, merchantID);
    	   vip.setVIP_ID(associate.getAssciate_VIPID());
    	   VIP_DeleteParam vip_DeleteParam = new VIP_DeleteParam(merchantID,vip.getVIP_ID(),UserID);
    	   deleteVIP(vip_DeleteParam);
       }else{
    	   Supplier supplier = associateManager.convertAssoToSupplier(associate, merchantID);
    	   supplier.setSupplier_ID(associate.getAssciate_SupplierID());
    	   Supplier_DeleteParam supplier_DeleteParam = new Supplier_DeleteParam(merchantID,supplier.getSupplier_ID(),UserID);
    	   deleteSupplier(supplier_DeleteParam);
       }
    	
	}
	/**
	 * 删除会员
	 * @param vip_DeleteParam
	 */
	private void deleteVIP(VIP_DeleteParam vip_DeleteParam) {

		// On code 200 the server message is shown and refreshData reloads the plain list from page
		// 1. A delete made during a search therefore returns to the unfiltered list.
		AssociateManager.deleteVIPfromAPI(vip_DeleteParam, new RequestCallBack<String>() {
			private VIP_Result vip_Result ;
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// A network failure only shows a toast, and the list is left as it was.
				ToastUtil.toastShort(context, R.string.check_network);
			}

			@Override
			public void onSuccess(ResponseInfo<String> response) {
				vip_Result = AssociateManager.getVipResultFromJoson(response.result);
				LogUtil.logD("vip.result-----"+response.result);
				if (vip_Result.Code == 200) {
					ToastUtil.toastShort(context, vip_Result.Message);
					refreshData();
				}else{
					ToastUtil.toastShort(context,
							ResUtil.getFormatString(R.string.data_fail_f,
									ResUtil.getString(R.string.dialog_delet)));
				}
			}
			
		});
	}
	/**
	 * 删除供应商
	 * @param supplier_DeleteParam
	 */
	private void deleteSupplier(Supplier_DeleteParam supplier_DeleteParam) {

		// Supplier counterpart of deleteVIP: code 200 reloads from page 1, and any other code
		// shows the formatted delete-failure string.
		AssociateManager.deleteSupplierfromAPI(supplier_DeleteParam, new RequestCallBack<String>() {
			
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				ToastUtil.toastShort(context, R.string.check_network);
			}

			@Override
			public void onSuccess(ResponseInfo<String> response) {
				Supplier_Result supplier_Result = AssociateManager.getSupplierResultFromJoson(response.result);	
				LogUtil.logD("supplier.result-----"+response.result);
				if (supplier_Result.Code == 200) {
					ToastUtil.toastShort(context, supplier_Result.Message);
					refreshData();
				}else{
					ToastUtil.toastShort(context,
							ResUtil.getFormatString(R.string.data_fail_f,
									ResUtil.getString(R.string.dialog_delet)));
				}
			}
			
		});
	
	}
	/**
	 * 加号
	 */
	@Override
	public void onTopBarRightClick() {
		// Passes 2 on the VIP tab and 3 on the supplier tab as the "requestCode" extra.
		// MREQUESTCODE routes the result back to onActivityResult, where RESULT_OK reloads the
		// list.
		Intent intent = new Intent(this, CreateAssociateActivity.class);
		 if(IsVIPList){
			  intent.putExtra("requestCode", mIntentRequestCode);
         }else{
        	  intent.putExtra("requestCode", mIntentRequestSupplierCode);
         }
		startActivityForResult(intent, MREQUESTCODE);
		
	}
	/**
	 * 返回箭头
	 */
	@Override
	public void onTopBarLeftClick() {
		this.finish();
	}
	/**
	 * 左滑动选择会员或供应商的切换
	 */
	@Override
	public void onTopBarLeftOptionSelect() {
			// Sets the tab before reloading, since both refresh paths read IsVIPList to pick the
			// API.
			IsVIPList = true;
			 // refreshData and refreshFuzzyData both reset mIndex themselves, so this line only
			 // repeats that reset.
			 mIndex = 1;
			 // condition is null only until the search box is first edited. After that, even an
			 // emptied box ("" after trim) takes the search path with an empty name.
			 if(condition != null){
				 refreshFuzzyData();
             }else {
				refreshData();
			}
	}
	/**
	 * 右滑动选择会员或供应商的切换
	 */
	@Override
	public void onTopBarRightOptionSelect() {
		// Supplier counterpart of onTopBarLeftOptionSelect, with the same reset and the same
		// choice between search and plain reload.
		IsVIPList = false;
		 mIndex = 1;
		 if(condition != null){
			 refreshFuzzyData();
       }else {
			refreshData();
		}
	}

	/**
	 * 获取选中会员的信息
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		 // Reads the row by position from mListAssociate and passes it keyed by this class's
		 // simple name. Passing an object to putExtra needs Associate to be Serializable or
		 // Parcelable.
		 Associate associate = mListAssociate.get(position);
		 Intent intent = new Intent(this, EditAssociateActivity.class);
		 intent.putExtra(AssociateActivity.class.getSimpleName(), associate);
		 startActivityForResult(intent, EDITREQUESTCODE);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// All three request codes lead to the same action: on RESULT_OK the list is cleared and
		// reloaded from page 1, and any other result keeps the current rows.
		switch (requestCode) {
		case MREQUESTCODE:
			if (resultCode == RESULT_OK) {
				refreshData();
			}
			break;
		case CONTACTSCODE:
			if (resultCode == RESULT_OK) {
				refreshData();
			}
			break;
		case EDITREQUESTCODE:
			if (resultCode == RESULT_OK) {
				refreshData();
			}
			break;
		default:
			break;
		}
	}
	/**
	 * //模糊查询联系人
	 */
	private void getFuzzyList(){
		// mIndex++ sends the current page and then advances it before any response arrives and
		// without a page-count check; for example, page 1 is sent and mIndex becomes 2.
		AssociateListParam listParam = new AssociateListParam();
		listParam.setMerchant_ID(merchantID);
		listParam.setPageIndex(mIndex++);  //加载下一页 
		listParam.setPageSize(pageSize);
		// The search text goes into the VIP name field or the supplier name field, depending on
		// the tab shown.
		if (IsVIPList) {  		//会员
			 listParam.setVIP_Name(condition);
			 getVIPfuzzyList(listParam);
		} else {
			 listParam.setSupplier_Name(condition);
			 getSupplierFuzzyList(listParam);
		}
		
	}
	
	/**
	 * //模糊会员列表模糊查询/ 上啦加载下一页
	 * @param listParam 查询的条件
	 */
	private void getVIPfuzzyList(AssociateListParam listParam) {
		// Unlike getListResult, these callbacks show no wait dialog and leave the count label as
		// it was, so the label keeps the last plain-list total.
		AssociateManager.getVipFuzzyListFromAPI(listParam,
				new RequestCallBack<String>() {

					private VIP_Result.VIPResultData vipListResult;
					private List<VIP> vipData;
					private VIP_ResultData data;

					@Override
					public void onSuccess(
							ResponseInfo<String> response) {
						vipListResult = AssociateManager
								.getVipListResultFromJoson(response.result);
						LogUtil.logD("arg0.result-------------" + response.result);
						if (vipListResult != null) {
							if (vipListResult.Code == 200) {
								 data = vipListResult.Data;
								 vipData = data.getData();
								 // A null data list adds no rows and shows no message, and an
								 // empty page likewise adds nothing.
								 if (vipData != null)
										for (VIP vip : vipData) {
											Associate associate = associateManager.convertVIPToAsso(vip);
											mListAssociate.add(associate);
											adapter.notifyDataSetChanged();
										}
							} else {
								ToastUtil.toastShort(context, vipListResult.Message);
							}
						}else {
							ToastUtil.toastShort(context, "vipListResult==null");
						}
					}

					@Override
					public void onFailure(HttpException arg0,
							String arg1) {
						ToastUtil.toastShort(context, "网络连接失败！");
					}
				});
	}
	/**
	 * //模糊供应商列表模糊查询/ 上啦加载下一页
	 * @param listParam 查询的条件
	 */
	private void getSupplierFuzzyList(AssociateListParam listParam) {
		// Sends the search parameters through the same supplier list call used by getListResult,
		// and matching results are appended as in the VIP search.
		AssociateManager.getSupplierListFromAPI(listParam,
				new RequestCallBack<String>() {

					private Supplier_Result.SupplierResultData supplierListResult;
					private List<Supplier> supplierData;
					private Supplier_ResultData data;		
					

					@Override
					public void onSuccess(
							ResponseInfo<String> response) {
						supplierListResult = AssociateManager
								.getSupplierListResultFromJoson(response.result);
						if (supplierListResult != null) {
							if (supplierListResult.Code == 200) {

								 data = supplierListResult.Data;
								 supplierData = data.getData();
								 if (supplierData != null)
								 for (Supplier supplier : supplierData) {
										Associate associate = associateManager.convertSupplierToAsso(supplier);
										mListAssociate.add(associate);
										adapter.notifyDataSetChanged();
									}
							} else {
								ToastUtil.toastShort(context, supplierListResult.Message);
							}
						}else {
							ToastUtil.toastShort(context, "supplierListResult==null");
						}
					}

					@Override
					public void onFailure(HttpException arg0,
							String arg1) {

						ToastUtil.toastShort(context, "网络连接失败！");
					}
		});
}
	@Override
		public void onCall(String mobile) {
			// The number reaches CallPhoneDialog under the "phone" argument key.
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

	/**
	 * Reads the EditText rather than s, which gives the same text, so Enter and tab switches
	 * always see the current filter.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		//获取编辑框输入的内容 
	   condition = mEdtSearch.getText().toString().trim();
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	/**
	 * 导入联系人
	 */
	@Override
	public void onTopBarFrontRightClick() {
		// Same "requestCode" extra as the create screen; CONTACTSCODE makes a successful import
		// reload the list.
		Intent intent = new Intent(this, ImportAssociateActivity.class);
		if(IsVIPList){
			  intent.putExtra("requestCode", mIntentRequestCode);
         }else{
        	  intent.putExtra("requestCode", mIntentRequestSupplierCode);
         }
		startActivityForResult(intent, CONTACTSCODE);
	}

	/**
	 * 上啦加载更多方法
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Worked case: 10 loaded rows give itemsLastIndex 9, and if onScroll last saw rows 5 to 9,
		// the next page loads when scrolling stops. With an empty list both values can be -1,
		// which also triggers a load.
		int itemsLastIndex = adapter.getCount() - 1; // 数据集最后一项的索引
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == itemsLastIndex) {
			// 滚动到底部时加载下一页
			if (mIsFuzzy) {
				getFuzzyList();
			} else {
				getListData();
			}
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// For example, with firstVisibleItem 5 and 5 visible rows this gives 9; with no visible
		// rows it gives firstVisibleItem - 1.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

	
}
