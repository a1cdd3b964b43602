/*
 * Records one income or outlay entry for the current store and sends it to the server. The radio
 * top bar sets the income flag: left means income, right means outlay. The cost row opens
 * ExpenseCostActivity, whose result fills balanceItem, and the time row lets the user pick a time.
 * Save builds an Expense, checks the amount, disables the save row and posts the entry through
 * ExpenseManager. The response callback clears the form on success and re-enables the row on every
 * outcome. balanceItem also marks unsaved input, which makes leaving the screen ask for
 * confirmation.
 */
package com.pelvabex.pos.ui.activity.expense;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.activity.manager.ExpenseManager;
import com.misatec.cs.activity.manager.InventManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.api.utils.APIParamsUtil;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.LogUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ResUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.BalanceItem;
import com.misatec.cs.entities.api.ExpenseResult;
import com.misatec.cs.entities.api.Expense_CreateParam;
import com.misatec.cs.entities.biz.Expense;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseRadioTopBarFragmentActivity;
import com.pelvabex.pos.ui.dialog.PickTimeDialog;
import com.pelvabex.pos.ui.dialog.SimpleChooseDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.RadioTopBar;
import com.pelvabex.pos.util.TextViewUtil;

public class ExpenseActivity extends BaseRadioTopBarFragmentActivity implements
		BaseTopBar.OnTopBarLeftClickListener, BaseTopBar.OnTopBarRightClickListener,
		View.OnClickListener, RadioTopBar.OnTopBarOptionChangeListener {
	/**
	 * Both the history screen and the cost picker are started with this same code, so
	 * onActivityResult tells their outcomes apart only by result code.
	 */
	private static final int INTENT_REQUEST_CODE_COST = 0X01;
	/**
	 * Set to true as soon as the time dialog is opened. Save then sends the displayed time text
	 * instead of the current time value.
	 */
	private boolean IsClickDate = false;

	private TextView mTxtTime, mTxtCost;
	private LinearLayout mlySave;
	private EditText mEdtProjectCost;
	private Intent mIntent, intent;
	/**
	 * True for the income tab and false for outlay. createExpense turns it into VH_PR 2 or 1, and
	 * both launched activities receive it as an extra.
	 */
	private boolean income;
	/**
	 * Null means no cost item has been chosen. In that case save is refused and back leaves
	 * without confirmation.
	 */
	private BalanceItem balanceItem;
	private String cost;
	private Context context;
	private InventManager inventManager;
	private UserManager userManager;
	private int merchantID;
	private int user_ID;
	private long storeID;

	@Override
	public void addBody(ViewGroup parent) {
		getLayoutInflater().inflate(R.layout.activity_expense, parent);
		mTopBar.setLeftOptionText(R.string.income);
		mTopBar.setRightOptionText(R.string.outlay);
		mTopBar.setOnOptionChangeListener(this);
		mTopBar.setLeftButton(R.drawable.btn_back, this);
		mTopBar.setRightButton(R.drawable.btn_stock_history, this);
		findviewbyId();
		initBaseData();
	}

	private void findviewbyId() {
		mTxtTime = (TextView) findViewById(R.id.activity_expense_txtTime);
		mTxtCost = (TextView) findViewById(R.id.activity_expense_txtCost);
		mEdtProjectCost = (EditText) findViewById(R.id.activity_expense_edtProjectCost);
		findViewById(R.id.activity_expense_relTime).setOnClickListener(this);
		findViewById(R.id.activity_expense_relCost).setOnClickListener(this);
		findViewById(R.id.activity_expense_linSave).setOnClickListener(this);
		mlySave = (LinearLayout) findViewById(R.id.activity_expense_linSave);

		mTxtTime.setText(DateTimeUtil.getTimeStrForElevenLen(DateTimeUtil.getCurrentTime()) + "");
		// The form starts on the income side, matching the left option of the top bar.
		income = true;

	}

	private void initBaseData() {
		context = this;
		userManager = UserManager.getInstance();
		merchantID = userManager.getCurrentUser().getMerchant_ID();
		user_ID = userManager.getCurrentUser().getUser_ID();
		storeID = userManager.getCurrentStore().getStore_ID();
		inventManager = new InventManager();

		TextViewUtil.addInputLimitTwoDecimal(mEdtProjectCost);
	}

	@Override
	public void onTopBarRightClick() {
		mIntent = new Intent(this, ExpenseHistoryActivity.class);
		// The history screen receives the current income or outlay flag under the key of its own
		// class's simple name.
		mIntent.putExtra(ExpenseHistoryActivity.class.getSimpleName(), income);
		startActivityForResult(mIntent, INTENT_REQUEST_CODE_COST);

	}

	@Override
	public void onTopBarLeftClick() {

		// Confirmation is asked only when a cost item has been picked; with none picked, the
		// screen just closes.
		if (balanceItem != null) {
			showDialog();
		} else {
			finish();
		}
	}

	private void showDialog() {
		SimpleChooseDialog chooseDialog = new SimpleChooseDialog();
		chooseDialog.setTitle(R.string.isCancle_stockin);
		chooseDialog.setButtonName(R.string.sure);
		chooseDialog.setOnConfirmListener(new SimpleChooseDialog.OnChooseListener() {
			@Override
			public void onConfirm() {
				finish();
			}
		});
		chooseDialog.show(getSupportFragmentManager(), "cancle");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (balanceItem != null) {
				showDialog();
			} else {
				finish();
			}
			// 已处理返回键，避免默认处理绕过确认对话框
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_expense_relTime:
			IsClickDate = true;
			PickTimeDialog dialog = new PickTimeDialog();
			dialog.setOnTimePickListener(new PickTimeDialog.onDatePickListener() {

				@Override
				public void onPickFinish(String date) {
					mTxtTime.setText(date);
				}
			});
			dialog.show(getSupportFragmentManager(), "PickTimeDialog");
			break;
		case R.id.activity_expense_relCost:
			intent = new Intent(this, ExpenseCostActivity.class);
			intent.putExtra("COST", income);
			if (balanceItem != null) {
				intent.putExtra("BALANCE", balanceItem);
			}
			startActivityForResult(intent, INTENT_REQUEST_CODE_COST);
			break;

		case R.id.activity_expense_linSave:
			Expense expense = new Expense();
			String time = mTxtTime.getText().toString();
			// If the time row was never opened, the raw current time value is sent as a string and
			// flagged as current time. Otherwise the displayed text is sent and the flag is false.
			if(!IsClickDate){
				expense.setCostTime(DateTimeUtil.getCurrentTime() + "");
				expense.setCurtime(true);
			}else {
				expense.setCostTime(time);
				expense.setCurtime(false);
			}
			cost = getEdtText(mEdtProjectCost);
			if (balanceItem != null) {
				expense.setItem(balanceItem);
				// An empty amount is rejected with a toast; only non-empty text goes on to be
				// parsed and range-checked.
				if (cost != "" && !cost.equals("")) {
					// An amount over the product price limit shows a toast and leaves via break,
					// so the save row stays enabled and nothing is sent.
					if (NumUtil.checkProductPriceExceed(NumUtil.getPrice(cost))){
						ToastUtil.toastShort(this,ResUtil.getFormatString(R.string.product_price_limit_f,
								ResUtil.getString(R.string.ProjectCost)));
						break;
					}
					// Amounts strictly between 0 and 0.01, such as 0.005, are rejected. Exactly 0
					// passes this check and is sent.
					if (NumUtil.getPrice(cost) < 0.01 && NumUtil.getPrice(cost) > 0d){
						ToastUtil.toastShort(this,ResUtil.getFormatString(R.string.expense_price_limit_f,
								ResUtil.getString(R.string.ProjectCost)));
						break;
					}
					expense.setPayAmount(NumUtil.getPrice(cost));
					// The save row is disabled and the wait dialog shown before the request, so a
					// second tap cannot send a duplicate entry. Every branch of the callback turns
					// the row back on.
					mlySave.setEnabled(false);
					showWaitDialog();
					createExpense(expense);

				} else {
					ToastUtil.toastShort(context, R.string.please_write_the_amount);
				}

			} else {
				ToastUtil.toastShort(context, R.string.cost_not_null);
			}

			break;
		}
	}

	private void createExpense(Expense expense) {
		Expense_CreateParam createParam = ExpenseManager
				.convertExpenseToParam(expense);
		createParam.setMerchant_ID(merchantID);
		// Income is sent as VH_PR 2 and outlay as VH_PR 1.
		if (income == true) {
			createParam.setVH_PR(2);
		} else {
			createParam.setVH_PR(1);
		}
		createParam.setVH_StoreID(storeID);
		createParam.setVH_TransStaff(user_ID);
		ExpenseManager.createExpenseFromAPI(createParam,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						ExpenseResult expenseResult = APIParamsUtil.getHttpResultFromJson(responseInfo.result, ExpenseResult.class);
						LogUtil.logD("arg0.result----" + responseInfo.result);
						// On code 200 the form is reset, including IsClickDate and balanceItem, so
						// the next entry starts from the current time and back no longer asks for
						// confirmation. Code 500 shows the server's message, and any other code
						// shows a generic failure; in both cases the input is kept for another
						// try.
						if (expenseResult.Code == 200) {
							dismissWaitDialog();
							mTxtTime.setText(DateTimeUtil.getTimeStrForElevenLen(DateTimeUtil.getCurrentTime()) + "");
							mTxtCost.setText("");
							mEdtProjectCost.setText("");
							IsClickDate = false;
							balanceItem = null;
							ToastUtil.toastShort(context, expenseResult.Message);
							mlySave.setEnabled(true);
							
						} else if (expenseResult.Code == 500) {
							ToastUtil.toastShort(context, expenseResult.Message);
							mlySave.setEnabled(true);
							dismissWaitDialog();
						} else {
							ToastUtil.toastShort(context, R.string.add_expense_fail);
							mlySave.setEnabled(true);
							dismissWaitDialog();

						}
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						// A transport failure keeps the entered data and only restores the save
						// row and the wait dialog state.
						ToastUtil.toastShort(context, R.string.check_network);
						mlySave.setEnabled(true);
						dismissWaitDialog();
					}
				});
	}

	@Override
	protected void onActivityResult(int requsetCode, int resultCode, Intent intent) {
		switch (requsetCode) {
			case INTENT_REQUEST_CODE_COST:
				if (resultCode == RESULT_OK) {
					// A RESULT_OK without an item clears the label and leaves balanceItem null, so
					// a later save is refused.
					balanceItem = (BalanceItem) intent.getSerializableExtra("BALANCEITEM_NAME");
					if (balanceItem != null) {
						mTxtCost.setText(balanceItem.getBalanceItem_Name());
					}else {
						mTxtCost.setText("");

					}

				}else if (resultCode == 2) {
					// Result code 2 resets the form through refreshData.
					refreshData();
				}
				break;

			default:
				break;
		}
		super.onActivityResult(requsetCode, resultCode, intent);
	}

	/**
	 * Resets the time to now and clears the amount; the cost label is cleared only when an item
	 * was set. IsClickDate is left unchanged.
	 */
	private void refreshData() {
		mTxtTime.setText(DateTimeUtil.getTimeStrForElevenLen(DateTimeUtil.getCurrentTime()) + "");
		mEdtProjectCost.setText("");
		if (balanceItem != null) {
			mTxtCost.setText("");
			balanceItem = null;
		}
	}

	@Override
	public void onTopBarLeftOptionSelect() {
		income = true;
		// Switching tabs discards the entered amount and the chosen cost item before the new side
		// is used.
		refreshData();

	}

	@Override
	public void onTopBarRightOptionSelect() {
		income = false;
		refreshData();
	}
}
