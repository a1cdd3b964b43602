/*
 * Lets the user pick a member during a sale and hands it back to the screen that opened this one.
 * addBody inflates the layout, sets up the top bar, and finds the search box and list. initData
 * then loads the merchant's members into the list. Typing in the search box swaps in either a
 * fuzzy-match list or, when the box is empty, the full list again. Tapping a row returns that
 * Associate through setResult and closes the screen. The add button opens the create screen, and
 * its result reloads the list through initData.
 */
package com.pelvabex.pos.ui.activity.sales;

import android.content.Intent;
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
import com.misatec.cs.biz.dao.impl.VIPDaoImpl;
import com.misatec.cs.entities.biz.Associate;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseTitleTopBarActivity;
import com.pelvabex.pos.ui.activity.associate.CreateAssociateActivity;
import com.pelvabex.pos.ui.adapter.AssociateAdapter;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.util.TextViewUtil;

import java.util.ArrayList;

/*
 * 销售中选择会员
 */
public class SalesChooseVIPActivity extends BaseTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener,
		BaseTopBar.OnTopBarRightClickListener, AdapterView.OnItemClickListener {

	// ///////////////
	// 变量区
	private static final int REQUST_CODE_CREATE_VIP = 1;
	/**
	 * Read once from the logged-in user in the constructor; every member load here is scoped to
	 * it.
	 */
	private int merchantId;
	private EditText mEditSerach;
	private ListView mLsvSupplier;
	private AssociateAdapter mAssociateAdapter;
	/**
	 * Always reassigned together with the adapter, so the position in onItemClick indexes the rows
	 * actually shown.
	 */
	private ArrayList<Associate> mListAssociate;
	private AssociateManager associateManager;

	public SalesChooseVIPActivity() {
		this.merchantId = UserManager.getInstance().getCurrentUser().getMerchant_ID();
	}

	// //////////////
	// UI绘制逻辑区
	@Override
	public void addBody(ViewGroup $parent) {
		getLayoutInflater().inflate(R.layout.fragment_associate, $parent);
		// The order matters: initView must assign the list and search box before initData uses
		// them.
		initTitle();
		initView($parent);
		initData();
	}

	private void initView(ViewGroup $parent) {

		mEditSerach = (EditText) $parent.findViewById(R.id.fragment_associate_edSearch);
		mLsvSupplier = (ListView) findViewById(R.id.fragment_associate_lsvSupplier);
	}

	private void initTitle() {
		mTopBar.setTitle(R.string.customer);
		mTopBar.setLeftButton(R.drawable.btn_back, this);
		mTopBar.setRightButton(R.drawable.btn_add, this);
	}

	private void initData() {
		associateManager = new AssociateManager();
		mListAssociate = (ArrayList<Associate>) associateManager.GetVIPsOutUIThread(merchantId, new VIPDaoImpl(
				SalesChooseVIPActivity.this, merchantId));
		mAssociateAdapter = new AssociateAdapter(mListAssociate);
		mLsvSupplier.setAdapter(mAssociateAdapter);
		mLsvSupplier.setOnItemClickListener(this);
		mEditSerach.addTextChangedListener(new SearchTextWatcher());
	}

	// //////////////
	// 逻辑区
	@Override
	public void onTopBarRightClick() {

		Intent intent = new Intent(this, CreateAssociateActivity.class);
		// Flags, using this class's simple name as the key, that the create screen was opened from
		// here.
		intent.putExtra(SalesChooseVIPActivity.class.getSimpleName(), true);
		startActivityForResult(intent, REQUST_CODE_CREATE_VIP);
	}

	@Override
	public void onTopBarLeftClick() {
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
		// Reuses the launching intent as the result, so any extras the caller passed come back
		// along with the chosen Associate.
		Intent intent = getIntent();
		intent.putExtra(Associate.class.getSimpleName(), mListAssociate.get(position));
		setResult(RESULT_OK, intent);
		finish();
	}

	private class SearchTextWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			String condtion = TextViewUtil.getTextString(mEditSerach);
			// An empty box, for example after deleting the last character, restores the full
			// merchant list instead of filtering.
			if (!TextUtils.isEmpty(condtion)) {
				mListAssociate = associateManager.getFuzzyVip(condtion);
				mAssociateAdapter = new AssociateAdapter(mListAssociate);
				mLsvSupplier.setAdapter(mAssociateAdapter);
				mLsvSupplier.setOnItemClickListener(SalesChooseVIPActivity.this);
			} else {
				mListAssociate = (ArrayList<Associate>) associateManager.GetVIPsOutUIThread(merchantId, new VIPDaoImpl(
						SalesChooseVIPActivity.this, merchantId));
				mAssociateAdapter = new AssociateAdapter(mListAssociate);
				mLsvSupplier.setAdapter(mAssociateAdapter);
				mLsvSupplier.setOnItemClickListener(SalesChooseVIPActivity.this);

			}
			mAssociateAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// 1 is REQUST_CODE_CREATE_VIP; the list reloads whatever resultCode the create screen
		// returned.
		case 1:
			initData();
			break;
		default:
			break;
		}
	}
}
