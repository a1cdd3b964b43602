/*
 * Shows a swipeable list of either customers (VIP records) or suppliers, chosen by the two top-bar
 * options, with search, create, import, edit, call and delete. addBody inflates the layout, wires
 * the top bar and search box, loads user and group data, then starts the first load. Every query
 * runs as an AsyncTask on the DB executor. The shared fields IsVIPList and condition decide which
 * query runs, and each finished load replaces mListAssociate and rebuilds the adapter. Screens
 * opened for a result trigger a reload when they return RESULT_OK.
 */
package com.pelvabex.pos.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.misatec.cs.activity.manager.AssociateManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.dao.impl.SupplierDaoImpl;
import com.misatec.cs.biz.dao.impl.VIPDaoImpl;
import com.misatec.cs.common.utils.ExecutorUtils;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.Supplier;
import com.misatec.cs.entities.SupplierGroup;
import com.misatec.cs.entities.VIP;
import com.misatec.cs.entities.VIPGroup;
import com.misatec.cs.entities.biz.Associate;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.associate.CreateAssociateActivity;
import com.pelvabex.pos.ui.activity.associate.EditAssociateActivity;
import com.pelvabex.pos.ui.activity.associate.ImportAssociateActivity;
import com.pelvabex.pos.ui.adapter.AssociateAdapter;
import com.pelvabex.pos.ui.dialog.CallPhoneDialog;
import com.pelvabex.pos.ui.dialog.DeletContactDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.RadioTopBar;
import com.pelvabex.pos.ui.widget.SwipeMenuListView;

import java.util.ArrayList;

public class AssociateFragment extends BaseRadioTopBarFragment implements
		BaseTopBar.OnTopBarLeftClickListener, BaseTopBar.OnTopBarRightClickListener,
		RadioTopBar.OnTopBarOptionChangeListener, AdapterView.OnItemClickListener,
		AssociateAdapter.OnDeleteListener, AssociateAdapter.OnCallPhoneListener,
		TextWatcher {

	private SwipeMenuListView mLsvSupplier;
	/**
	 * Each load task's result replaces this list, and the adapter is rebuilt around it. The
	 * refresh methods clear it in place first, so the list shows empty while a query runs.
	 */
	private ArrayList<Associate> mListAssociate;
	private AssociateAdapter adapter;
	public static final int MREQUESTCODE = 0x0110;
	public static final int CONTACTSCODE = 0x0111;
	public static final int EDITREQUESTCODE = 0x0120;
	public static final String VIPPOSITION = "vipPosition";
	public static final String SUPPLIERPOSITION = "supplierPosition";
	/**
	 * Sent as the "requestCode" extra to the create and import screens while customers are listed.
	 * The supplier field below is sent otherwise.
	 */
	private int mIntentRequestCode = 2;
	private int mIntentRequestSupplierCode = 3;

	public static final int GETSUCCESS = 0x0130;
	public static final int GETFAIL = 0x0140;
	public static final int CANCLEVIP = 0x0150;
	public static final int CANCLESUPPLIER = 0x0160;
	private View mCurrentView;
	/**
	 * Recomputed on each getListData from the permission for the list type being shown.
	 */
	private boolean mIsCurrentAvailable;
	private EditText mEdtSearch;
	/**
	 * Trimmed search text. It is null until the user types or presses Enter, and after that it
	 * never returns to null; clearing the box gives "". While it is non-null, switching list type
	 * runs the fuzzy search instead of a full load.
	 */
	private String condition;

	private boolean IsVip;
	private boolean IsSupplier;
	private long vipGroup_ID;
	private long supplierGroup_ID;

	private UserManager userManager;
	private int merchantID;
	private Context context;
	private int UserID;

	private AssociateManager associateManager;
	private VIPGroup vipGroup;
	private SupplierGroup supplierGroup;

	/**
	 * True lists customers and false lists suppliers. The load, delete and launch paths all read
	 * it, including the background tasks when they run.
	 */
	private boolean IsVIPList = true;
	private TextView mTxtPermission;

	public AssociateFragment() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void addBody(ViewGroup content) {
		getActivity().getLayoutInflater().inflate(
				R.layout.fragment_associatelist, content);
		mCurrentView = content
				.findViewById(R.id.fragment_associatelist_linContent);
		mTxtPermission = (TextView) content
				.findViewById(R.id.fragment_associatelist_txtPermission);

		mTopBar.setLeftText(R.string.address_book, this);

		mTopBar.setRightButton(R.drawable.ic_create_contacts, this);

		mTopBar.setRightOptionText(R.string.supplier);
		mTopBar.setLeftOptionText(R.string.customer);

		mTopBar.setOnOptionChangeListener(this);

		mLsvSupplier = (SwipeMenuListView) content
				.findViewById(R.id.list_layout_slidelist_ListView);
		mEdtSearch = (EditText) content
				.findViewById(R.id.fragment_associatelist_edSearch);

		// Must run before getListData, because the load tasks use the context, merchantID and
		// associateManager set here.
		initBaseData();
		getListData();

		// Enter on key-up runs the search. Returning false lets the EditText still handle the key
		// itself.
		mEdtSearch.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_UP
						&& keyCode == KeyEvent.KEYCODE_ENTER) {
					condition = mEdtSearch.getText().toString().trim();
					refreshFuzzyData();
				}
				return false;
			}
		});
		// Searching also fires on every text change.
		mEdtSearch.addTextChangedListener(this);
	}

	private void initBaseData() {
		context = getActivity();
		userManager = UserManager.getInstance();
		userManager.getCurrentUser().getMerchant_ID();
		merchantID = userManager.getCurrentUser().getMerchant_ID();

		UserID = UserManager.getInstance().getCurrentUser().getUser_ID();
		associateManager = new AssociateManager();
		// Both group lookups share the DB executor with the list loads. They store a group ID only
		// when a group is found.
		new getVIPGroupTask().executeOnExecutor(ExecutorUtils.getDBExecutor());
		new getSupplierGroupTask()
				.executeOnExecutor(ExecutorUtils.getDBExecutor());
	}

	/**
	 * Builds a fresh adapter over the current list and re-registers all three listeners each time
	 * a load finishes.
	 */
	public void setApdater() {
		adapter = new AssociateAdapter(mListAssociate);
		mLsvSupplier.setAdapter(adapter);
		mLsvSupplier.setOnItemClickListener(this);
		adapter.setOnDeleteListener(this);
		adapter.setOnCallPhoneListener(this);
	}

	public void getListData() {

		// The permission that is checked depends on which list type is selected.
		if (IsVIPList) {
			if (UserManager.getInstance().isCustomerAvailable()) {
				mIsCurrentAvailable = true;
			} else {
				mIsCurrentAvailable = false;
			}
		} else {
			if (UserManager.getInstance().isSupplierAvailable()) {
				mIsCurrentAvailable = true;
			} else {
				mIsCurrentAvailable = false;
			}
		}

		// Without permission, the list is hidden and no query runs. The top-bar buttons are also
		// removed, so create and import cannot be opened.
		if (mIsCurrentAvailable) {
			mCurrentView.setVisibility(View.VISIBLE);
			mTxtPermission.setVisibility(View.GONE);
			GetListAsytask getListAsytask = new GetListAsytask();
			getListAsytask.executeOnExecutor(ExecutorUtils.getDBExecutor());
			mTopBar.showLeft();
			mTopBar.showRight();
		} else {
			mCurrentView.setVisibility(View.GONE);
			mTxtPermission.setVisibility(View.VISIBLE);
			mTopBar.dismisLeft();
			mTopBar.dismisRight();
		}
	}

	private void refreshData() {
		// Before the first load finishes, both the list and the adapter are null, so the clear is
		// skipped.
		if (mListAssociate != null) {
			mListAssociate.clear();
			adapter.notifyDataSetChanged();
		}
		getListData();
	}

	private void refreshFuzzyData() {
		if (mListAssociate != null) {
			mListAssociate.clear();
			adapter.notifyDataSetChanged();
		}
		getFuzzyList();
	}

	@Override
	public void onDelete(Associate associate) {
		// Closes any open swipe menu before asking for confirmation.
		mLsvSupplier.setHiddenSwipeMenu(true);
		showDialog(associate);
	}

	private void showDialog(final Associate associate) {

		DeletContactDialog deletContactDialog = new DeletContactDialog();
		deletContactDialog.setOnSureListener(new DeletContactDialog.OnChooseListener() {

			@Override
			public void onConfirm() {
				DeleteData(associate);
			}
		});
		deletContactDialog.show(getActivity().getSupportFragmentManager(),
				"dialog_associate");

	}

	private void DeleteData(Associate associate) {
		new DeleteAssociateTask()
				.executeOnExecutor(ExecutorUtils.getDBExecutor(), associate);
	}

	@Override
	public void onTopBarRightClick() {
		// The same activity serves both list types. The extra tells it which kind to create.
		Intent intent = new Intent(getActivity(), CreateAssociateActivity.class);
		if (IsVIPList) {
			intent.putExtra("requestCode", mIntentRequestCode);
		} else {
			intent.putExtra("requestCode", mIntentRequestSupplierCode);
		}
		startActivityForResult(intent, MREQUESTCODE);
	}

	@Override
	public void onTopBarLeftClick() {
		Intent intent = new Intent(getActivity(), ImportAssociateActivity.class);
		if (IsVIPList) {
			intent.putExtra("requestCode", mIntentRequestCode);
		} else {
			intent.putExtra("requestCode", mIntentRequestSupplierCode);
		}
		startActivityForResult(intent, CONTACTSCODE);

	}

	@Override
	public void onTopBarLeftOptionSelect() {
		// Reloads under the new type, keeping the current search if one has been entered.
		IsVIPList = true;
		if (condition != null) {
			refreshFuzzyData();
		} else
			refreshData();

	}

	@Override
	public void onTopBarRightOptionSelect() {
		IsVIPList = false;
		if (condition != null) {
			refreshFuzzyData();
		} else
			refreshData();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes mListAssociate directly. The whole Associate is sent under the
		// "requestCode" key.
		Associate associate = mListAssociate.get(position);
		Intent intent = new Intent(getActivity(), EditAssociateActivity.class);
		intent.putExtra("requestCode", associate);
		startActivityForResult(intent, EDITREQUESTCODE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// All three screens are handled the same way: on RESULT_OK the full list reloads. A cancel
		// or any other request code leaves the list as it is.
		switch (requestCode) {
		case MREQUESTCODE:
			if (resultCode == getActivity().RESULT_OK) {
				refreshData();
			}
			break;

		case CONTACTSCODE:
			if (resultCode == getActivity().RESULT_OK) {
				refreshData();
			}
			break;

		case EDITREQUESTCODE:
			if (resultCode == getActivity().RESULT_OK) {
				refreshData();
			}
			break;
		}

	}

	/**
	 * Loads every record of the selected type for the merchant. IsVIPList is read when the task
	 * runs, not when it was created.
	 */
	private class GetListAsytask extends
			AsyncTask<Void, Void, ArrayList<Associate>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected ArrayList<Associate> doInBackground(Void... params) {
			ArrayList<Associate> list = null;
			if (IsVIPList) {
				list = (ArrayList<Associate>) associateManager
						.GetVIPsOutUIThread(
								merchantID,
								new VIPDaoImpl(context, merchantID));

			} else {
				list = (ArrayList<Associate>) associateManager
						.GetSupplierOutUIThread(
								merchantID,
								new SupplierDaoImpl(context,
										merchantID));

			}

			return list;
		}

		@Override
		protected void onPostExecute(ArrayList<Associate> result) {
			super.onPostExecute(result);

			// A null result leaves the list that refresh already cleared and shows a no-data
			// toast.
			if (result != null) {
				mListAssociate = result;
				setApdater();
			} else {
				ToastUtil.toastShort(context, R.string.no_data);
			}
		}

	}

	private class DeleteAssociateTask extends
			AsyncTask<Associate, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Associate... associates) {
			Boolean b = false;
			// Only the first argument is used. DeleteData always passes exactly one.
			Associate associate = associates[0];

			// Deletion marks the record with status 2 instead of removing it
			if (IsVIPList) {
				VIP vip = associateManager.convertAssoToVIP(associate,
						merchantID);
				// Keeps the record's own ID from the associate and zeroes the other type's ID.
				vip.setVIP_ID(associate.getAssciate_VIPID());
				vip.setSupplier_ID(0L);
				vip.setVIP_Status((byte) 2);
				vip.setUpdateEntitySync(UserID);

				b = associateManager.UpdateVIPOutUIThread(merchantID,
						new VIPDaoImpl(context, merchantID), vip);
			} else {
				Supplier supplier = associateManager.convertAssoToSupplier(
						associate, merchantID);
				supplier.setSupplier_ID(associate.getAssciate_SupplierID());
				supplier.setVIP_ID(0L);
				supplier.setSupplier_Status((byte) 2);
				supplier.setUpdateEntitySync(UserID);

				b = associateManager.UpdateSupplierOutUIThread(
						merchantID,
						new SupplierDaoImpl(context, merchantID),
						supplier);

			}

			return b;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// On success the full list reloads through refreshData even if a search is active, and
			// a success toast follows. On failure the list stays as it is.
			if (result) {
				refreshData();
				ToastUtil.toastShort(context, "删除成功！");
			} else {
				ToastUtil.toastShort(context, "删除失败！");
			}

		}

	}

	private void getFuzzyList() {
		FuzzyTask fuzzyTask = new FuzzyTask();
		fuzzyTask.executeOnExecutor(ExecutorUtils.getDBExecutor());
	}

	/**
	 * Same flow as the full load, but it queries by condition through the manager's fuzzy lookups
	 * without a merchant or DAO argument.
	 */
	private class FuzzyTask extends
			AsyncTask<Void, Void, ArrayList<Associate>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected ArrayList<Associate> doInBackground(Void... params) {
			ArrayList<Associate> list = null;
			if (IsVIPList) {
				list = associateManager.getFuzzyVip(condition);

			} else {
				list = associateManager.getFuzzySupplier(condition);
			}
			return list;
		}

		@Override
		protected void onPostExecute(ArrayList<Associate> result) {
			super.onPostExecute(result);
			if (result != null) {
				mListAssociate = result;
				setApdater();
			} else {
				ToastUtil.toastShort(context, R.string.no_data);
			}

		}
	}

	private class getVIPGroupTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {

			vipGroup = associateManager.getVIPGroupOutUIThread();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// If no group is found, the ID keeps its default of 0.
			if (vipGroup != null) {
				vipGroup_ID = vipGroup.getVIPGroup_ID();
			}
			super.onPostExecute(result);
		}

	}

	private class getSupplierGroupTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			supplierGroup = associateManager.getSupplierGroupOutUIThread();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (supplierGroup != null) {
				supplierGroup_ID = supplierGroup.getSupplierGroup_ID();
			}
			super.onPostExecute(result);
		}

	}

	@Override
	public void onCall(String mobile) {
		// The number is passed to the dialog under the "phone" argument.
		CallPhoneDialog dailog = new CallPhoneDialog();
		Bundle bundle = new Bundle();
		bundle.putString("phone", mobile);
		dailog.setArguments(bundle);
		dailog.show(getFragmentManager(), "dialog");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs for every edit, so each keystroke clears the list and starts a new fuzzy task.
		condition = mEdtSearch.getText().toString().trim();
		refreshFuzzyData();
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
