/*
 * Hosts one report fragment at a time, chosen by spinner position, and relays the kind options,
 * the filter button and the filter result to the current fragment. showType swaps the fragment and
 * relabels the options, showKind calls the fragment's loading method for the checked option, and
 * onActivityResult hands it the returned filter. mType and mFragment always change together, and
 * every cast below relies on mFragment being the class that matches mType.
 */
package com.pelvabex.pos.ui.activity.statistics;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.misatec.cs.ui.entity.StatisticsFilter;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.fragment.statistics.AccountsStatisticsFragment;
import com.pelvabex.pos.ui.fragment.statistics.ExpenseStatisticsFragment;
import com.pelvabex.pos.ui.fragment.statistics.OweStatisticsFragment;
import com.pelvabex.pos.ui.fragment.statistics.ProductSaleStatisticsFragment;
import com.pelvabex.pos.ui.fragment.statistics.PurchaseStatisticsFragment;
import com.pelvabex.pos.ui.fragment.statistics.SaleStatisticsFragment;
import com.pelvabex.pos.ui.fragment.statistics.TransDetailStatisticsFragment;
import com.pelvabex.pos.ui.fragment.statistics.VIPSaleStatisticsFragment;
import com.pelvabex.pos.ui.widget.BaseTopBar;

/**
 * 统计分析: the report picked from R.array.statistics_type (sales, purchases, product sales,
 * customer sales, money owed, income/outlay, transaction detail, management accounts) shown in the
 * body. The two options under the picker switch the report between its two kinds (sales or sales
 * returns, purchases or purchase returns, receivable or payable, income or outlay); the filter
 * button opens the report's filter screen, whose StatisticsFilter the report then applies (for the
 * management accounts it picks the day).
 */
public class StatisticsActivity extends BaseFragmentTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener,
		BaseTopBar.OnTopBarRightClickListener, AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener {

	/**
	 * The values are spinner positions, so the order of R.array.statistics_type must match them;
	 * any position past TYPE_TRANS_DETAIL falls through to the management accounts.
	 */
	public static final int TYPE_SALE = 0;
	public static final int TYPE_PURCHASE = 1;
	public static final int TYPE_PRODUCT_SALE = 2;
	public static final int TYPE_VIP_SALE = 3;
	public static final int TYPE_OWE = 4;
	public static final int TYPE_EXPENSE = 5;
	public static final int TYPE_TRANS_DETAIL = 6;
	public static final int TYPE_ACCOUNTS = 7;

	private static final int INTENT_REQUEST_CODE_FILTER = 1;

	private Spinner mSpnType;
	private RadioGroup mRgpKind;
	private RadioButton mRbtnLeft;
	private RadioButton mRbtnRight;
	/**
	 * -1 matches no type, so the first showType call is not skipped as a repeat.
	 */
	private int mType = -1;
	private Fragment mFragment;

	@Override
	public void addBody(ViewGroup parent) {
		getLayoutInflater().inflate(R.layout.activity_statistics, parent);
		mTopBar.setTitle(R.string.statistics_title);
		mTopBar.setLeftButton(R.drawable.btn_back, this);
		mTopBar.setRightButton(R.drawable.btn_filter, this);

		mSpnType = (Spinner) parent.findViewById(R.id.activity_statistics_spnType);
		mRgpKind = (RadioGroup) parent.findViewById(R.id.activity_statistics_rgpKind);
		mRbtnLeft = (RadioButton) parent.findViewById(R.id.activity_statistics_rbtnLeft);
		mRbtnRight = (RadioButton) parent.findViewById(R.id.activity_statistics_rbtnRight);

		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.statistics_type,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSpnType.setAdapter(adapter);
		mSpnType.setOnItemSelectedListener(this);
		// Shows the sales report before the user picks anything; a later selection of position 0
		// is then a repeat and does nothing.
		showType(TYPE_SALE);
	}

	/**
	 * Puts a fresh report of the type in the body, on its first kind.
	 */
	private void showType(int type) {
		// Reselecting the shown report keeps its fragment, kind and filter instead of building a
		// new one.
		if (type == mType) {
			return;
		}
		mType = type;
		switch (type) {
		case TYPE_SALE:
			mFragment = new SaleStatisticsFragment();
			showKinds(R.string.statistics_sale, R.string.statistics_sale_return);
			break;
		case TYPE_PURCHASE:
			mFragment = new PurchaseStatisticsFragment();
			showKinds(R.string.statistics_purchase, R.string.statistics_purchase_return);
			break;
		case TYPE_PRODUCT_SALE:
			mFragment = new ProductSaleStatisticsFragment();
			showKinds(0, 0);
			break;
		case TYPE_VIP_SALE:
			mFragment = new VIPSaleStatisticsFragment();
			showKinds(0, 0);
			break;
		case TYPE_OWE:
			mFragment = new OweStatisticsFragment();
			showKinds(R.string.receivable, R.string.payable);
			break;
		case TYPE_EXPENSE:
			mFragment = new ExpenseStatisticsFragment();
			showKinds(R.string.income, R.string.outlay);
			break;
		case TYPE_TRANS_DETAIL:
			mFragment = new TransDetailStatisticsFragment();
			showKinds(0, 0);
			break;
		default:
			mFragment = new AccountsStatisticsFragment();
			showKinds(0, 0);
			break;
		}
		// commit only schedules the replace; executePendingTransactions runs it at once, so the
		// new fragment is attached before showKind below calls into it.
		getSupportFragmentManager().beginTransaction().replace(R.id.activity_statistics_frmContent, mFragment).commit();
		getSupportFragmentManager().executePendingTransactions();
		// The sales report and the management accounts load by themselves once their views exist.
		if (type != TYPE_SALE && type != TYPE_ACCOUNTS) {
			// The other reports load here in their first kind, which matches the left option just
			// checked.
			showKind(true);
		}
	}

	/**
	 * The two kind options with their names; 0 hides them (the report has one kind).
	 */
	private void showKinds(int leftText, int rightText) {
		// Detached while the left option is checked, so the change does not call showKind on a
		// fragment that is not yet in place.
		mRgpKind.setOnCheckedChangeListener(null);
		if (leftText == 0) {
			mRgpKind.setVisibility(View.GONE);
		} else {
			mRgpKind.setVisibility(View.VISIBLE);
			mRbtnLeft.setText(leftText);
			mRbtnRight.setText(rightText);
			// Resets the choice so that a report never opens on the second kind left over from the
			// previous report.
			mRbtnLeft.setChecked(true);
		}
		mRgpKind.setOnCheckedChangeListener(this);
	}

	/**
	 * Loads the current report in its first (left) or second kind.
	 */
	private void showKind(boolean first) {
		// Reports with one kind reload with show() whatever first says; the management accounts do
		// nothing here.
		switch (mType) {
		case TYPE_SALE:
			if (first) {
				((SaleStatisticsFragment) mFragment).showSaleType();
			} else {
				((SaleStatisticsFragment) mFragment).showSaleReturnType();
			}
			break;
		case TYPE_PURCHASE:
			if (first) {
				((PurchaseStatisticsFragment) mFragment).showStockType();
			} else {
				((PurchaseStatisticsFragment) mFragment).showStockReturnType();
			}
			break;
		case TYPE_PRODUCT_SALE:
			((ProductSaleStatisticsFragment) mFragment).show();
			break;
		case TYPE_VIP_SALE:
			((VIPSaleStatisticsFragment) mFragment).show();
			break;
		case TYPE_OWE:
			if (first) {
				((OweStatisticsFragment) mFragment).showReceiveType();
			} else {
				((OweStatisticsFragment) mFragment).showPayType();
			}
			break;
		case TYPE_EXPENSE:
			if (first) {
				((ExpenseStatisticsFragment) mFragment).showReceiveType();
			} else {
				((ExpenseStatisticsFragment) mFragment).showPayType();
			}
			break;
		case TYPE_TRANS_DETAIL:
			((TransDetailStatisticsFragment) mFragment).show();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The position is used directly as the report type.
		showType(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any checked id other than the left option loads the second kind.
		showKind(checkedId == R.id.activity_statistics_rbtnLeft);
	}

	@Override
	public void onTopBarLeftClick() {
		finish();
	}

	/**
	 * Opens the filter of the current report: time, goods, customer (supplier for purchases) and
	 * staff for the sales, purchase, product and customer reports; time and staff for money owed and
	 * income/outlay; time, goods, partner and type for the transaction detail. The management
	 * accounts pick their day instead.
	 */
	@Override
	public void onTopBarRightClick() {
		Intent intent;
		// Money owed, income/outlay and transaction detail each have their own filter screen;
		// sales, purchases, product and customer reports share the business one.
		switch (mType) {
		case TYPE_OWE:
			intent = new Intent(this, StatisticsFilterOweActivity.class);
			break;
		case TYPE_EXPENSE:
			intent = new Intent(this, StatisticsFilterExpenseActivity.class);
			break;
		case TYPE_TRANS_DETAIL:
			intent = new Intent(this, StatisticsFilterTransDetailActivity.class);
			break;
		case TYPE_ACCOUNTS:
			((AccountsStatisticsFragment) mFragment).pickTime();
			// Returns before startActivityForResult, so no filter result ever comes back for the
			// accounts.
			return;
		default:
			intent = new Intent(this, StatisticsFilterBusinessActivity.class);
			// The extra named requestCode is 3 for purchases and 2 for the other reports sent
			// here.
			intent.putExtra("requestCode", mType == TYPE_PURCHASE ? 3 : 2);
			break;
		}
		startActivityForResult(intent, INTENT_REQUEST_CODE_FILTER);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled filter, a different request or missing data leaves the current report as it
		// was.
		if (requestCode != INTENT_REQUEST_CODE_FILTER || resultCode != RESULT_OK || data == null) {
			return;
		}
		// The filter is read under the key StatisticsFilter, the class's simple name; if the extra
		// is missing, the resulting null is passed on as is.
		StatisticsFilter filter = (StatisticsFilter) data.getSerializableExtra(StatisticsFilter.class.getSimpleName());
		switch (mType) {
		case TYPE_SALE:
			((SaleStatisticsFragment) mFragment).setCondition(filter);
			break;
		case TYPE_PURCHASE:
			((PurchaseStatisticsFragment) mFragment).setCondition(filter);
			break;
		case TYPE_PRODUCT_SALE:
			((ProductSaleStatisticsFragment) mFragment).setCondition(filter);
			break;
		case TYPE_VIP_SALE:
			((VIPSaleStatisticsFragment) mFragment).setCondition(filter);
			break;
		case TYPE_OWE:
			((OweStatisticsFragment) mFragment).setCondition(filter);
			break;
		case TYPE_EXPENSE:
			((ExpenseStatisticsFragment) mFragment).setCondition(filter);
			break;
		case TYPE_TRANS_DETAIL:
			((TransDetailStatisticsFragment) mFragment).setCondition(filter);
			break;
		// The management accounts never open the filter screen, so nothing is applied for them.
		default:
			break;
		}
	}
}
