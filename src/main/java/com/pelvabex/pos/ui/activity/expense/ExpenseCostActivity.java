/*
 * Shows the current merchant's income or expense balance items in a swipe list and lets the user
 * pick one, add one through an edit dialog, or delete one from the swipe menu. addBody reads the
 * current user and store, then the "COST" and "BALANCE" extras, and then calls getList, which
 * appends API results to balanceItems. A successful create or delete calls refreshData, which
 * clears the list and fetches it again. Picking a row returns the chosen item with RESULT_OK.
 * Deleting the item the caller passed in sets the result to CODE_COST.
 */
package com.pelvabex.pos.ui.activity.expense;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.activity.manager.BalanceItemManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.api.utils.APIParamsUtil;
import com.misatec.cs.common.utils.LogUtil;
import com.misatec.cs.common.utils.ResUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.BalanceItem;
import com.misatec.cs.entities.api.BalanceItemResult;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.adapter.expense.ExpenseCostAdapter;
import com.pelvabex.pos.ui.dialog.SimpleEditDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class ExpenseCostActivity extends BaseFragmentTitleTopBarActivity
		implements BaseTopBar.OnTopBarLeftClickListener, BaseTopBar.OnTopBarRightClickListener,
		AdapterView.OnItemClickListener, ExpenseCostAdapter.OnDeleteListener {

	private SwipeMenuListView mLsvCost;
	/**
	 * Result code set when the caller's own item is deleted; 2 differs from RESULT_OK (-1), so the
	 * caller can tell the two outcomes apart.
	 */
	public final static int CODE_COST = 2;
	private ExpenseCostAdapter adapter;
	/**
	 * True selects income items (type 2) and false selects expense items (type 1); it defaults to
	 * true when the "COST" extra is missing.
	 */
	private boolean Income;
	private long storeID;
	private UserManager userManager;
	private int merchantID;
	private ExpenseCostActivity context;
	private BalanceItemManager balanceItemManager;
	
	/**
	 * Backing list shared with the adapter: getList only appends to it and refreshData clears it,
	 * so a reload must go through refreshData to avoid duplicate rows.
	 */
	private ArrayList<BalanceItem> balanceItems;
	private String balanceItem_Name;

	private int user_ID;
	/**
	 * Item the caller passed under "BALANCE", possibly null; DeleteCost compares its ID with the
	 * deleted row's ID.
	 */
	private BalanceItem item;

	@Override
	public void addBody(ViewGroup parent) {
		getLayoutInflater().inflate(R.layout.activity_expense_cost, parent);
		mTopBar.setTitle(R.string.cost_item);
		mTopBar.setLeftButton(R.drawable.btn_back, this);
		mTopBar.setRightText(R.string.increase, this);
		findviewbyId();
		initBaseData();
		Intent intent = getIntent();
		// Read before getList, because the request type depends on this flag.
		Income = intent.getBooleanExtra("COST", true);
		item = (BalanceItem) intent.getSerializableExtra("BALANCE");
		getList();
		
	}

	private void findviewbyId() {
		mLsvCost = (SwipeMenuListView) findViewById(R.id.layout_slide_balance_ListView);
		
	}
	private void initBaseData() {
		context=this;
		userManager = UserManager.getInstance();
		merchantID = userManager.getCurrentUser().getMerchant_ID();
		user_ID = userManager.getCurrentUser().getUser_ID();
		storeID = userManager.getCurrentStore().getStore_ID();
		balanceItemManager = new BalanceItemManager();
		balanceItems=new ArrayList<BalanceItem>();
	}
	/**
	 * The adapter is created only after a successful fetch, so adapter stays null until then;
	 * refreshData checks for that.
	 */
	private void setAdapter() {
		adapter = new ExpenseCostAdapter(balanceItems);
		mLsvCost.setAdapter(adapter);
		mLsvCost.setOnItemClickListener(this);
		adapter.setOnDeleteListener(this);
	}
	/**
	 * Sends a query item that carries only the merchant ID and the type, shows the wait dialog
	 * while it runs, and closes it on every outcome.
	 */
	public void getList(){
		BalanceItem item=new BalanceItem();
		item.setMerchant_ID(merchantID);
		// type 2 is income, type 1 is expense
		if (Income) {
			item.setBalanceItem_Type((byte) 2);
		} else {
			item.setBalanceItem_Type((byte) 1);
		}
		showWaitDialog();
		BalanceItemManager.getBalanceListFromAPI(item, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				ToastUtil.toastShort(context, R.string.check_network);
				dismissWaitDialog();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// A Code of 200 means success; any other code shows the server's Message instead.
				BalanceItemResult itemResult=APIParamsUtil.getHttpResultFromJson(responseInfo.result,BalanceItemResult.class);
				LogUtil.logD("arg0.result----"+responseInfo.result);
				if (itemResult.Code == 200) {
					dismissWaitDialog();
					List<BalanceItem> list = itemResult.Data;
					// A null or empty Data list shows the no-data toast and leaves the adapter
					// with whatever rows it already held.
					if (list != null && list.size()!=0) {
						for (BalanceItem balanceItem : list) {
							balanceItems.add(balanceItem);
							setAdapter();
							adapter.notifyDataSetChanged();
						}
					}else {
						dismissWaitDialog();
						ToastUtil.toastShort(context, R.string.no_data);
					}
				} else {
					ToastUtil.toastShort(context, itemResult.Message);
					dismissWaitDialog();
				}
				
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		BalanceItem balanceItem = balanceItems.get(position);
		balanceItem_Name = balanceItem.getBalanceItem_Name();


		Intent intent = new Intent();
		// The whole serializable BalanceItem goes back under the "BALANCEITEM_NAME" key, not just
		// its name.
		intent.putExtra("BALANCEITEM_NAME", balanceItem);
		setResult(RESULT_OK, intent);
		finish();
	}
	@Override
	public void onTopBarRightClick() {
		// The dialog's callback builds a new item from the entered text, the merchant and user IDs
		// and a type matching Income, then sends it through createBalanceItem.
		SimpleEditDialog dialog = new SimpleEditDialog();
		dialog.setTitle(R.string.createCost);

		dialog.setOnEditFinishDialog(new SimpleEditDialog.EditFinishListener() {

			@Override
			public void onFinish(String str) {
				BalanceItem item = new BalanceItem();
				item.setMerchant_ID(merchantID);
				item.setBalanceItem_Name(str);
				item.setUser_ID(user_ID);
				if (Income) {
					item.setBalanceItem_Type((byte) 2);
				} else {
					item.setBalanceItem_Type((byte) 1);
				}
				createBalanceItem(item);
			}
		});
		dialog.show(getSupportFragmentManager(), "SimpleEditDialog");
		
	}
	
	@Override
	public void onTopBarLeftClick() {
		this.finish();
		
	}

	/**
	 * Clearing and notifying first removes stale rows from the screen while the new request is
	 * still running.
	 */
	private void refreshData() {
		if (balanceItems != null) {
			balanceItems.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
		getList();
	}
	private void createBalanceItem(BalanceItem item) {
		showWaitDialog();
		BalanceItemManager.createBalanceFromAPI(item, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				ToastUtil.toastShort(context, R.string.check_network);
				dismissWaitDialog();
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				BalanceItemResult itemResult=APIParamsUtil.getHttpResultFromJson(responseInfo.result,BalanceItemResult.class);
				if (itemResult.Code == 200) {
					dismissWaitDialog();
					// The reload runs asynchronously, so the success toast appears before the
					// fresh list arrives.
					refreshData();
					ToastUtil.toastShort(context, itemResult.Message);
				} else {
					ToastUtil.toastShort(context, itemResult.Message);
					dismissWaitDialog();
				}
			}
		});
	}

	@Override
	public void onDelete(BalanceItem balanceItem) {
		// Closes the open swipe menu before the delete request starts.
		mLsvCost.setHiddenSwipeMenu(true);
		LogUtil.logD("balanceItem---" + balanceItem.toString());
		
		DeleteCost(balanceItem);
	}
		private void DeleteCost(BalanceItem balanceItem) {
			// Sets the user ID on the list entry itself, not on a copy.
			balanceItem.setUser_ID(user_ID);
			showWaitDialog();
			BalanceItemManager.deleteBalanceFromAPI(balanceItem, new RequestCallBack<String>() {

				@Override
				public void onFailure(HttpException error, String msg) {
					ToastUtil.toastShort(context, R.string.check_network);
					dismissWaitDialog();
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					BalanceItemResult itemResult = APIParamsUtil.getHttpResultFromJson(responseInfo.result,
							BalanceItemResult.class);
					if (itemResult.Code == 200) {
						dismissWaitDialog();
						refreshData();
						ToastUtil.toastShort(context, itemResult.Message);
						// the item passed in by the caller was deleted
						if (item != null && item.getBalanceItem_ID() == balanceItem.getBalanceItem_ID()) {
							ExpenseCostActivity.this.setResult(CODE_COST);
						}
					} else {
						// The failure text is built by inserting the delete label into a format
						// template.
						ToastUtil.toastShort(context, ResUtil.getFormatString(R.string.data_fail_f, ResUtil.getString(R.string.dialog_delet)));
						dismissWaitDialog();
					}
				}
			});
		}
		
}
