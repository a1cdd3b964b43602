/*
 * Lets the user pick entries from the list returned by
 * AssociateManager.getAssociateListOutUIThread and upload them in bulk as customers or suppliers.
 * The "requestCode" extra chooses the kind: 2 marks every entry as a customer and sets IsVIPlist,
 * and any other value marks them as suppliers. Selected entries are gathered in mLink from row
 * clicks, from the adapter's onSelect callback and from the top-bar select-all toggle. The save
 * button converts mLink into VIP or Supplier objects and sends them in one create request, and the
 * screen finishes with RESULT_OK when the server returns code 200.
 */
package com.pelvabex.pos.ui.activity.associate;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.activity.manager.AssociateManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.common.utils.ResUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.Supplier;
import com.misatec.cs.entities.VIP;
import com.misatec.cs.entities.api.SupplierCreateListParam;
import com.misatec.cs.entities.api.Supplier_Result;
import com.misatec.cs.entities.api.VIPCreateListParam;
import com.misatec.cs.entities.api.VIP_Result;
import com.misatec.cs.entities.biz.Associate;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseTitleTopBarActivity;
import com.pelvabex.pos.ui.adapter.ImportAssociateAdapter;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.util.LogUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ImportAssociateActivity extends BaseTitleTopBarActivity implements View.OnClickListener,
		BaseTopBar.OnTopBarLeftClickListener, BaseTopBar.OnTopBarRightClickListener,ImportAssociateAdapter.OnAssociateSelectListener,AdapterView.OnItemClickListener{

	private ListView mlvContacts;

	private Context context;

	private AssociateManager associateManager;

	private UserManager userManager;

	private int merchantID;

	private int user_ID;

	private ImportAssociateAdapter adapter;

	private LinearLayout mlySave;

	/**
	 * Set inside the initData loop, so it stays false when the list is empty and import then takes
	 * the supplier path.
	 */
	boolean IsVIPlist;

	private VIP vip;

	private ArrayList<Associate> mListAssociate;

	private TextView mTvListSize;

	private int mIntentRequestCode;

	int groupExpandId;

	/**
	 * Selected entries in the order they were picked; remove drops the first element equal to the
	 * given entry.
	 */
	LinkedList<Associate> mLink = new LinkedList<Associate>();

	private CheckBox mCheck;

	@Override
	public void addBody(ViewGroup viewGroup) {
		getLayoutInflater().inflate(R.layout.activity_import_associate,
				viewGroup);
		// Clearing FLAG_ALT_FOCUSABLE_IM makes the window's input-method behaviour follow its
		// normal focusability.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		
		mTopBar.setLeftButton(R.drawable.ic_back, this);
		mTopBar.setTitle(R.string.importassociate);
		mTopBar.setRightButton(R.drawable.ic_selected, this);

		// init has to run first because initData relies on the views and the request code it sets
		// up.
		init();
		initBaseData();
		initData();
	}

	private void initBaseData() {
		context = this;
		userManager = UserManager.getInstance();
		merchantID = userManager.getCurrentUser().getMerchant_ID();
		user_ID = userManager.getCurrentUser().getUser_ID();
		associateManager = new AssociateManager();
	}

	private void init() {
		// -1 is used when the extra is missing, which selects the supplier path below.
		mIntentRequestCode = getIntent().getIntExtra("requestCode", -1);
		mTvListSize = (TextView) findViewById(R.id.activity_import_associate_tv_listsize);
		mlvContacts = (ListView) findViewById(R.id.activity_import_associate_lsvcontacts);
		mlySave = (LinearLayout) findViewById(R.id.import_associate_ly_save);
		mlySave.setOnClickListener(this);
	}

	private void initData() {
		mListAssociate = (ArrayList<Associate>) AssociateManager
				.getAssociateListOutUIThread();
		// Label text, then the entry count, then the quantity suffix: 12 entries give the label,
		// "12" and the suffix.
		mTvListSize.setText(ResUtil.getString(R.string.associate_total)
				+ mListAssociate.size()
				+ ResUtil.getString(R.string.associate_total_quantity));
		for (int i = 0; i < mListAssociate.size(); i++) {
			Associate associate = mListAssociate
					.get(i);
			// For example, with requestCode 2 every entry is marked as a customer and IsVIPlist
			// ends up true; with 3 or -1 every entry is marked as a supplier.
			if (mIntentRequestCode == 2) {
				associate.setCustomer(true);
				IsVIPlist = true;
			} else {
				associate.setSupplier(true);
				IsVIPlist = false;
			}
		}
		if (adapter == null) {
			adapter = new ImportAssociateAdapter(mListAssociate);
			adapter.setOnAssociateSelectListener(this);
			mlvContacts.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onTopBarRightClick() {
		// Toggle: if fewer entries are selected than exist, all are selected; for example with 3
		// of 5 selected, mLink is cleared and all 5 are added. Otherwise every entry is unchecked
		// and mLink is emptied.
		if (mLink.size() < mListAssociate.size()) {
			mTopBar.setRightButton(R.drawable.ic_selectedall);
			// drop earlier single selections so nothing is added twice
			mLink.clear();
			for (int i = 0; i < mListAssociate.size(); i++) {
				Associate associate = mListAssociate.get(i);
				associate.setChecked(true);
				mLink.add(associate);
			}
		} else {
			mTopBar.setRightButton(R.drawable.ic_selected);
			mLink.clear();
			for (int i = 0; i < mListAssociate.size(); i++) {
				Associate associate = mListAssociate
						.get(i);
				associate.setChecked(false);
			}
		}
		// Redraws the rows so the checkboxes show the new checked state.
		adapter.notifyDataSetChanged();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		mCheck = (CheckBox) view.findViewById(R.id.import_associate_item_check);
		Associate associate = mListAssociate
				.get(position);
		// An unchecked entry is marked checked and added to mLink; an already checked entry is
		// removed from mLink.
		if (associate.isChecked() == false) {
			associate.setChecked(true);
			mLink.add(associate);
			LogUtil.logD("mLink---mLink" + mLink.toString());
		} else {
			mLink.remove(associate);
		}
		Log.i("geek", "onGroupClick-----" + mCheck.isChecked());

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.import_associate_ly_save:
			importAssociate();
			break;
		}

	}

	/**
	 * Copies mLink into a new ArrayList in selection order and passes it to the importer for the
	 * current kind.
	 */
	private void importAssociate() {
		ArrayList<Associate> list = new ArrayList<Associate>();
		if (IsVIPlist) {
			for (int i = 0; i < mLink.size(); i++) {
				Associate associate = mLink.get(i);
				list.add(associate);
			}
			importVIP(list);
		} else {
			for (int i = 0; i < mLink.size(); i++) {
				Associate associate = mLink
						.get(i);
				list.add(associate);
			}
			importSupplier(list);
		}

	}

	/**
	 * Each converted VIP gets the current user_ID, and the request carries merchant and user IDs;
	 * the wait dialog shown here is dismissed in both callbacks.
	 */
	private void importVIP(ArrayList<Associate> list) {
		List<VIP> vips = new ArrayList<VIP>();
		for (Associate associate : list) {
			vip = associateManager.convertAssoToVIP(associate, merchantID);
			vip.setUser_ID(user_ID);
			vips.add(vip);
		}
		VIPCreateListParam listParam = new VIPCreateListParam();
		listParam.setVIP(vips);
		listParam.setMerchant_ID(merchantID);
		listParam.setUser_ID(user_ID);
		showWaitDialog();
		AssociateManager.createVIPListfromAPI(listParam,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						LogUtil.logD("arg0---" + arg0);
						VIP_Result vip_Result = AssociateManager
								.getVipResultFromJoson(arg0.result);
						// On code 200 the screen finishes with RESULT_OK, so the caller reloads
						// its list.
						if (vip_Result.Code == 200) {
							dismissWaitDialog();
							ToastUtil.toastShort(context, vip_Result.Message);
							setResult(RESULT_OK);
							finish();
						} else {
							ToastUtil.toastShort(context, vip_Result.Message);
							dismissWaitDialog();
							finish();
						}
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						ToastUtil.toastShort(context, R.string.check_network);
						dismissWaitDialog();
					}
				});

	}

	/**
	 * Same conversion as importVIP but shows no wait dialog; any parsed response closes the
	 * screen, with RESULT_OK only for code 200.
	 */
	private void importSupplier(ArrayList<Associate> list) {
		List<Supplier> suppliers = new ArrayList<Supplier>();
		for (Associate associate : list) {
			Supplier supplier = associateManager.convertAssoToSupplier(
					associate, merchantID);
			supplier.setUser_ID(user_ID);
			suppliers.add(supplier);
		}
		SupplierCreateListParam listParam = new SupplierCreateListParam();
		listParam.setMerchant_ID(merchantID);
		listParam.setSupplier(suppliers);
		listParam.setUser_ID(user_ID);
		AssociateManager.createSupplierListfromAPI(listParam,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						Supplier_Result supplier_Result = AssociateManager
								.getSupplierResultFromJoson(arg0.result);
						if (supplier_Result.Code == 200) {
							ToastUtil.toastShort(context,
									supplier_Result.Message);
							setResult(RESULT_OK);
						} else {
							ToastUtil.toastShort(context,
									supplier_Result.Message);
						}
						finish();

					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						// On a network failure the screen stays open, so the user can try saving
						// again.
						ToastUtil.toastShort(context, R.string.check_network);
					}
				});
	}

	@Override
	public void onTopBarLeftClick() {
		finish();

	}

	@Override
	public void onSelect(int position, boolean isChecked) {
		if (isChecked) {
			mLink.add(mListAssociate.get(position));
		} else {

			mLink.remove(mListAssociate.get(position));
		}

	}

}
