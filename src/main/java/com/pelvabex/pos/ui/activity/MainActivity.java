/*
 * Switches between four tab fragments in one container and opens the settings screen from a fifth
 * button. onCreate binds the buttons, shows the business tab and may start a sync. Every later tab
 * change goes through selectTab, which keeps one fragment per tab in mFragments, tagged "tab" plus
 * the index, and hides the old fragment instead of removing it. startActivityForChangeStore
 * records the chosen store and relaunches this screen in a fresh task, passing the store name that
 * onCreate then shows in a toast.
 */
package com.pelvabex.pos.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import com.misatec.cs.activity.manager.UserManager;
import com.pelvabex.pos.service.SyncService;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.Store;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.fragment.AssociateFragment;
import com.pelvabex.pos.ui.fragment.BusinessFragment;
import com.pelvabex.pos.ui.fragment.CalculatorFragment;
import com.pelvabex.pos.ui.widget.TitleTopBar;

/**
 * 主页: the tabs home (BusinessFragment, under the top bar with the sync and scan buttons), quick
 * sale, calculator and contacts. Each tab's fragment is made when its tab is first chosen and then
 * kept (hidden while another tab shows), as the quick-sale tab finds its views in this screen. The
 * fifth button, 我的, opens the settings screen.
 */
public class MainActivity extends BaseFragmentActivity implements View.OnClickListener {

	/**
	 * Each index is at once a position in mTabs and mFragments and the suffix of the fragment tag,
	 * so the values must stay 0 to 3, in the button order used in onCreate.
	 */
	private static final int TAB_BUSINESS = 0;
	private static final int TAB_QUICK_SALE = 1;
	private static final int TAB_CALCULATOR = 2;
	private static final int TAB_ASSOCIATE = 3;

	private TitleTopBar mTopBar;
	private RadioButton[] mTabs;
	private Fragment[] mFragments = new Fragment[4];
	/**
	 * -1 means nothing is shown yet, which makes selectTab look for restored fragments. onCreate
	 * sets it to 0 before any click can arrive, so onClick never indexes mTabs with -1.
	 */
	private int mCurrentTab = -1;

	/**
	 * Makes store the current store and starts the main screen again for it (the screens open
	 * now are closed).
	 */
	public static void startActivityForChangeStore(Context context, Store store) {
		UserManager.getInstance().setCurrentStore(store);
		Intent intent = new Intent(context, MainActivity.class);
		// NEW_TASK with CLEAR_TASK ends every activity in the task, so the new instance is the
		// only screen left and back does not return to the previous store's screens.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.putExtra("storeName", store.getStore_Name());
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mTopBar = (TitleTopBar) findViewById(R.id.activity_main_topbar);
		mTabs = new RadioButton[] { (RadioButton) findViewById(R.id.activity_main_tabBusiness),
				(RadioButton) findViewById(R.id.activity_main_tabQuickSale),
				(RadioButton) findViewById(R.id.activity_main_tabCalculator),
				(RadioButton) findViewById(R.id.activity_main_tabAssociate) };
		for (RadioButton tab : mTabs) {
			tab.setOnClickListener(this);
		}
		findViewById(R.id.activity_main_tabPerson).setOnClickListener(this);
		selectTab(TAB_BUSINESS);
		if (UserManager.getInstance().isSyncAfterLogin() || UserManager.getInstance().isSyncBackground()) {
			SyncService.sync(this, null);
		}

		String storeName = getIntent().getStringExtra("storeName");
		if (!TextUtils.isEmpty(storeName)) {
			ToastUtil.toastShort(this, "当前门店：" + storeName);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.activity_main_tabPerson) {
			// the settings screen opens over this one, whose tab stays chosen
			mTabs[mCurrentTab].setChecked(true);
			startActivity(new Intent(this, SettingMessgeActivity.class));
			return;
		}
		for (int i = 0; i < mTabs.length; i++) {
			if (v == mTabs[i]) {
				selectTab(i);
			}
		}
	}

	private void selectTab(int tab) {
		mTabs[tab].setChecked(true);
		if (tab == mCurrentTab) {
			return;
		}
		// Read before the lookup below, so it is true on a tab's first selection in this instance
		// even when a restored fragment is then found. After a rotation the new top bar is
		// therefore bound again to the restored business fragment.
		boolean isNew = mFragments[tab] == null;
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (mCurrentTab >= 0) {
			transaction.hide(mFragments[mCurrentTab]);
		} else {
			// tab fragments brought back with the screen stay hidden until their tab is chosen
			for (int i = 0; i < mFragments.length; i++) {
				// After a configuration change the fragment manager re-adds the old fragments
				// itself; finding them by tag keeps a second copy from being added on top.
				mFragments[i] = getSupportFragmentManager().findFragmentByTag(tabTag(i));
				if (i != tab && mFragments[i] != null) {
					transaction.hide(mFragments[i]);
				}
			}
		}
		if (mFragments[tab] == null) {
			mFragments[tab] = newTabFragment(tab);
			transaction.add(R.id.realtabcontent, mFragments[tab], tabTag(tab));
		} else {
			transaction.show(mFragments[tab]);
		}
		transaction.commit();
		// Runs the transaction now, so the fragment is added or shown before the top bar is bound
		// to it and before showGuideHelp is called.
		getSupportFragmentManager().executePendingTransactions();
		mCurrentTab = tab;

		mTopBar.setVisibility(tab == TAB_BUSINESS ? View.VISIBLE : View.GONE);
		// Title, buttons and guide are set up only when the business fragment is first added in
		// this instance; later returns to the tab just show the bar again.
		if (tab == TAB_BUSINESS && isNew) {
			BusinessFragment businessFragment = (BusinessFragment) mFragments[tab];
			mTopBar.setTitle(R.string.app_name);
			mTopBar.setLeftButton(R.drawable.selector_btn_sync, businessFragment);
			mTopBar.setRightButton(R.drawable.btn_scan, businessFragment);
			showGuideHelp(businessFragment);
		}
	}

	/**
	 * Tab 2 gives "tab2"; the lookup in selectTab depends on this name staying the same.
	 */
	private static String tabTag(int tab) {
		return "tab" + tab;
	}

	private Fragment newTabFragment(int tab) {
		switch (tab) {
		case TAB_QUICK_SALE:
			return new QuickSaleFragment();
		case TAB_CALCULATOR:
			return new CalculatorFragment();
		case TAB_ASSOCIATE:
			return new AssociateFragment();
		// Any other index, TAB_BUSINESS included, gives the business fragment.
		default:
			return new BusinessFragment();
		}
	}
}
