/*
 * Shows the current merchant's suppliers in a list, filters it as the user types, and returns the
 * tapped supplier to the caller as an Associate extra with RESULT_OK. The add button opens
 * PurchaseCreateAssociateActivity for a result, and a result code of 3 posts a message to the
 * handler, which reloads the list. The list is also reloaded in onRestart and onNewIntent. Each
 * reload replaces mListAssociate and the adapter together, so a tapped position indexes the same
 * list the adapter shows.
 */
package com.pelvabex.pos.ui.activity.purchase;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.misatec.cs.activity.manager.AssociateManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.dao.impl.SupplierDaoImpl;
import com.misatec.cs.entities.biz.Associate;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseTitleTopBarActivity;
import com.pelvabex.pos.ui.adapter.AssociateAdapter;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.util.TextViewUtil;

import java.util.ArrayList;

public class PurchaseChooseSupplierActivity extends BaseTitleTopBarActivity
		implements BaseTopBar.OnTopBarLeftClickListener, BaseTopBar.OnTopBarRightClickListener,
		AdapterView.OnItemClickListener, TextWatcher {

	/**
	 * Equals the code PurchaseCreateAssociateActivity passes to setResult after a save, so both
	 * constants must keep the value 3; it also serves as the handler message code.
	 */
	private static final int SUPPLIER_SUCCESS = 3;
	private AssociateManager associateManager;
	private EditText mEditSerach;
	private ListView mLsvSupplier;
	private AssociateAdapter mAssociateAdapter;
	private ArrayList<Associate> mListAssociate;
	private Message msg;
	/**
	 * Read when the activity object is constructed, so a current user must already exist by then;
	 * every supplier query and DAO here is scoped to this merchant.
	 */
	private int merchantId=UserManager.getInstance().getCurrentUser().getMerchant_ID();

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SUPPLIER_SUCCESS:
				refreshData();
				break;
			}
		}
	};

	/**
	 * Rebuilds the full merchant list and a fresh adapter; the item click listener set in initData
	 * stays on the ListView, so it is not set again.
	 */
	private void refreshData() {
		mListAssociate = (ArrayList<Associate>) associateManager
				.GetSupplierOutUIThread(merchantId,
						new SupplierDaoImpl(this, merchantId));
		mAssociateAdapter = new AssociateAdapter(mListAssociate);
		mLsvSupplier.setAdapter(mAssociateAdapter);
		mAssociateAdapter.notifyDataSetChanged();
	}

	// 覆写父类中的函数**************************************************************************************************************************************************
	@Override
	public void addBody(ViewGroup bodyContainer) {
		getLayoutInflater().inflate(R.layout.fragment_purchase_associate,
				bodyContainer);
		mTopBar.setTitle(R.string.supplier);
		mTopBar.setLeftButton(R.drawable.btn_back, this);
		mTopBar.setRightButton(R.drawable.btn_add, this);
		// 搜索框
		mEditSerach = (EditText) bodyContainer
				.findViewById(R.id.fragment_associate_edSearch);
		mLsvSupplier = (ListView) findViewById(R.id.fragment_associate_lsvSupplier);
		initData();
	}

	/**
	 * Called from addBody only after both views are found, and creates the associateManager that
	 * refreshData later uses.
	 */
	private void initData() {
		associateManager = new AssociateManager();
		mListAssociate = (ArrayList<Associate>) associateManager
				.GetSupplierOutUIThread(merchantId,
						new SupplierDaoImpl(this, merchantId));
		mAssociateAdapter = new AssociateAdapter(mListAssociate);
		mLsvSupplier.setAdapter(mAssociateAdapter);
		mLsvSupplier.setOnItemClickListener(this);
		mEditSerach.addTextChangedListener(this);
	}

	@Override
	public void onTopBarRightClick() {
		Intent intent = new Intent(this, PurchaseCreateAssociateActivity.class);
		startActivityForResult(intent, 0);
	}

	@Override
	public void onTopBarLeftClick() {
		finish();
	}

	// 覆写OnItemClickListener中的方法*******************************************************************************************************************************
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Reuses the launching intent as the result, so the caller's own extras come back along
		// with the chosen supplier.
		Intent intent = getIntent();
		intent.putExtra(Associate.class.getSimpleName(),
				mListAssociate.get(position));
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other result codes, such as a cancel from the create screen, trigger no reload here.
		switch (resultCode) {
		case SUPPLIER_SUCCESS:
			msg = Message.obtain();
			msg.what = SUPPLIER_SUCCESS;
			handler.sendMessage(msg);
			break;
		}
	}

	// 覆写TextWatcher中的方法***********************************************************************************************************************************************
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// An empty box restores the full merchant list; any other text, e.g. "ab", replaces the
		// list with what getFuzzySupplier returns for "ab".
		String condtion = TextViewUtil.getTextString(mEditSerach);
		AssociateManager associateManager = new AssociateManager();
		if (!TextUtils.isEmpty(condtion)) {
			mListAssociate = associateManager.getFuzzySupplier(condtion);
			mAssociateAdapter = new AssociateAdapter(mListAssociate);
			mLsvSupplier.setAdapter(mAssociateAdapter);
			mLsvSupplier.setOnItemClickListener(this);
		} else {
			mListAssociate = (ArrayList<Associate>) associateManager
					.GetSupplierOutUIThread(merchantId,
							new SupplierDaoImpl(this, merchantId));
			mAssociateAdapter = new AssociateAdapter(mListAssociate);
			mLsvSupplier.setAdapter(mAssociateAdapter);
			mLsvSupplier.setOnItemClickListener(this);
		}
		mAssociateAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		refreshData();
		super.onNewIntent(intent);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		refreshData();
	}
}
