/*
 * Runs a point-of-sale calculator screen: the cashier keys an arithmetic expression, the collect
 * button shows the running total, and that total is passed to a collection activity. Each key
 * press goes through onClick, which edits the expression text, rejects invalid input, evaluates
 * the expression with ReversePolishNotation and stores the figure in bnResult. The collect button
 * checks bnResult with checkLength and starts CollectMoneyActivity, and onActivityResult clears
 * the screen when that activity returns. Today's sales count and total are loaded on a database
 * executor thread and delivered to the views through the handler. The top bar starts a data sync,
 * opens a popup for switching stores, or opens a menu of statistics screens.
 */
package com.pelvabex.pos.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.misatec.cs.activity.manager.CalculatorManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.action.ReversePolishNotation;
import com.misatec.cs.biz.action.SyncUpAndDownAction;
import com.misatec.cs.common.utils.ExecutorUtils;
import com.misatec.cs.common.utils.NetworkUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ResUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.Store;
import com.misatec.cs.ui.entity.Statistics;
import com.pelvabex.pos.R;
import com.pelvabex.pos.interfaces.GuideHelpDelegate;
import com.pelvabex.pos.ui.activity.CollectMoneyActivity;
import com.pelvabex.pos.ui.activity.MainActivity;
import com.pelvabex.pos.ui.activity.sales.Calculator_SalesHistoryActivity;
import com.pelvabex.pos.ui.activity.statistics.WithdrawStatisticsActivity;
import com.pelvabex.pos.ui.adapter.SimpleTextAdapter;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.CustomPopupWindow;
import com.pelvabex.pos.ui.widget.TitleTopBar;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CalculatorFragment extends BaseTitleTopBarFragment implements BaseTopBar.OnTopBarLeftClickListener,
		TitleTopBar.OnTopBarTitleClickListener, View.OnClickListener, SyncUpAndDownAction.OnSyncUpAndDownActionListener,
		BaseTopBar.OnTopBarRightClickListener, GuideHelpDelegate {

	/**
	 * Set from the host activity in onCreate; initView reads its assets and the popups cast it to
	 * Activity, so it must be the hosting activity.
	 */
	Context context;

	private Button btn_c, btn_del, btn_division, btn_times, btn_num7, btn_num8,
			btn_num9, btn_minus, btn_num4, btn_num5, btn_num6, btn_num0,
			btn_num1, btn_num2, btn_num3, btn_plus, btn_point, btn_equal,
			bt_collect_money;

	private TextView expressionTextView, tv_count, tv_money;

	private View root;

	private SyncUpAndDownAction syncUpAndDownAction;

	/**
	 * Amount the collect button will charge, kept in step with the button label; 0 means nothing
	 * to collect, and the collect handler ignores presses while it is 0.
	 */
	private double bnResult;

	/**
	 * Holds whichever popup was shown last, the store list or the statistics menu; item clicks
	 * dismiss it through this field.
	 */
	private CustomPopupWindow mPopStatu;

	/**
	 * Set when the collect button is pressed and cleared in onActivityResult, so the success toast
	 * only follows a collection started from this screen.
	 */
	boolean toast = false;

	/**
	 * Serves both as the handler's message code and as the request code for the statistics screens
	 * opened from the right-hand menu.
	 */
	protected static final int GET_COUNT_AND_MONEY = 0;

	private static final int COLLECT_MONEY = 2;

	private static final int RESULT_TO_MAINACTIVITY = 10;

	LinearLayout gridLayout, clearDelLinearLayout;

	/**
	 * Created with no looper argument, so it runs messages on the looper of the thread that builds
	 * the fragment; initData posts here so the text views are not touched from the database
	 * executor.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GET_COUNT_AND_MONEY:
				Statistics statistics = (Statistics) msg.obj;
				tv_money.setText("¥"
						+ NumUtil.getNum(statistics.getTotalCost()));
				// If the amount prints with a trailing ".0", as 3.0 does, the replace turns it
				// into "3" before the count suffix is added.
				tv_count.setText(String.valueOf(statistics.getTotalAmount())
						.replace(".0", "") + "笔");
				break;

			default:
				break;
			}
		}

	};

	String[] buttonTexts = { "7", "8", "9", "/", "4", "5", "6", "x", "1", "2",
			"3", "-", ".", "0", "=", "+" };

	/**
	 * 判断指定的字符是不是运算符
	 */
	private boolean isOperator(char ch) {
		// Covers plus, minus, both cases of x and the ÷ sign; '.' and '=' are not operators, so
		// the backward scans below do not stop at them.
		boolean bOperator = false;
		if ((ch == '+') || (ch == '-') || (ch == 'x') || (ch == 'X')
				|| (ch == '÷')) {
			bOperator = true;
		}

		return bOperator;
	}

	/**
	 * 判断当前表达式是不是可以加小数点
	 * @return 合法返回true；非法返回false
	 */
	private boolean appendDotValid(String exp) {
		// Scans back from the end only as far as the nearest operator, so only the number being
		// typed is checked: for "1.5+2" the scan stops at '+' and allows a dot, while for "1+2.5"
		// it meets '.' first and refuses. An empty expression allows the dot.
		boolean valid = true;

		if (!exp.equals("")) {
			int expLen = exp.length();
			char ch;

			for (int ii = (expLen - 1); ii >= 0; ii--) {
				ch = exp.charAt(ii);

				if (isOperator(ch)) {
					break;
				} else if (ch == '.') {
					valid = false;
					break;
				}
			}
		}

		return valid;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();

	}

	@Override
	public void onResume() {
		super.onResume();
		initData();
		mTopBar.setTitle(UserManager.getInstance().getCurrentStore()
				.getStore_Name());
	}

	public void onClearText(View v) {
		TextView expressionTextView = (TextView) root
				.findViewById(R.id.expressionTextView);
		expressionTextView.setText("");
	}

	public void onDeleteText(View v) {
		TextView expressionTextView = (TextView) root
				.findViewById(R.id.expressionTextView);

		String oldExp = expressionTextView.getText().toString();
		// Trimmed first, so trailing spaces are not what gets removed; an empty expression is left
		// as it is, and the delete branch of onClick then resets the display to "0".
		oldExp = oldExp.trim();

		if (!oldExp.equals("")) {
			int expLen = oldExp.length();
			oldExp = oldExp.substring(0, expLen - 1);

			expressionTextView.setText(oldExp);
		}
	}

	@Override
	public void addBody(ViewGroup $parent) {
		// The root kept here is what initView and the clear and delete helpers search for their
		// views, so it must be set before initView runs.
		root = getActivity().getLayoutInflater().inflate(
				R.layout.fragment_calculator, $parent);
		mTopBar.setLeftButton(R.drawable.selector_btn_sync, this);
		mTopBar.setRightButton(R.drawable.btn_add, this);
		mTopBar.setTitle(UserManager.getInstance().getCurrentStore()
				.getStore_Name());
		mTopBar.setTitleClickListener(this);
		initView();
		initData();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The host is cast to MainActivity, and this fragment is handed over as the
		// GuideHelpDelegate whose methods at the end of the class decide whether the help image
		// appears.
		super.onActivityCreated(savedInstanceState);
		((MainActivity) getActivity()).showGuideHelp(this);
	}

	private void initData() {
		ExecutorUtils.getDBExecutor().execute(new Runnable() {
			@Override
			public void run() {
				// Runs on the database executor; only the first element of the returned list is
				// read, so the query must yield at least one row.
				List<Statistics> list = CalculatorManager
						.getTodayTotalMoneyAndCount();
				Statistics statistics = list.get(0);
				Message msg = Message.obtain();
				msg.what = GET_COUNT_AND_MONEY;
				msg.obj = statistics;
				handler.sendMessage(msg);
			}
		});

	}

	private void initView() {
		gridLayout = (LinearLayout) root.findViewById(R.id.root);
		expressionTextView = (TextView) gridLayout
				.findViewById(R.id.expressionTextView);
		tv_count = (TextView) gridLayout.findViewById(R.id.tv_count);
		tv_money = (TextView) gridLayout.findViewById(R.id.tv_money);

		btn_c = (Button) gridLayout.findViewById(R.id.btn_c);
		btn_del = (Button) gridLayout.findViewById(R.id.btn_del);
		btn_division = (Button) gridLayout.findViewById(R.id.btn_division);
		btn_times = (Button) gridLayout.findViewById(R.id.btn_times);

		btn_num7 = (Button) gridLayout.findViewById(R.id.btn_num7);
		btn_num8 = (Button) gridLayout.findViewById(R.id.btn_num8);
		btn_num9 = (Button) gridLayout.findViewById(R.id.btn_num9);
		btn_minus = (Button) gridLayout.findViewById(R.id.btn_minus);

		btn_num4 = (Button) gridLayout.findViewById(R.id.btn_num4);
		btn_num5 = (Button) gridLayout.findViewById(R.id.btn_num5);
		btn_num6 = (Button) gridLayout.findViewById(R.id.btn_num6);

		btn_num1 = (Button) gridLayout.findViewById(R.id.btn_num1);
		btn_num2 = (Button) gridLayout.findViewById(R.id.btn_num2);
		btn_num3 = (Button) gridLayout.findViewById(R.id.btn_num3);

		btn_plus = (Button) gridLayout.findViewById(R.id.btn_plus);
		btn_num0 = (Button) gridLayout.findViewById(R.id.btn_num0);
		btn_point = (Button) gridLayout.findViewById(R.id.btn_point);
		btn_equal = (Button) gridLayout.findViewById(R.id.btn_equal);

		bt_collect_money = (Button) gridLayout
				.findViewById(R.id.bt_collect_money);

		btn_c.setOnClickListener(this);
		btn_del.setOnClickListener(this);
		btn_division.setOnClickListener(this);
		btn_times.setOnClickListener(this);
		btn_num7.setOnClickListener(this);
		btn_num8.setOnClickListener(this);
		btn_num9.setOnClickListener(this);
		btn_minus.setOnClickListener(this);
		btn_num4.setOnClickListener(this);
		btn_num5.setOnClickListener(this);
		btn_num6.setOnClickListener(this);
		btn_num1.setOnClickListener(this);
		btn_num2.setOnClickListener(this);
		btn_num3.setOnClickListener(this);
		btn_plus.setOnClickListener(this);
		btn_num0.setOnClickListener(this);
		btn_point.setOnClickListener(this);
		btn_equal.setOnClickListener(this);
		bt_collect_money.setOnClickListener(this);

		// The thin font is loaded from the app assets once and shared by the expression display
		// and every key.
		Typeface typeFace = Typeface.createFromAsset(context.getAssets(),
				"fonts/Thin.ttf");
		expressionTextView.setTypeface(typeFace);
		btn_c.setTypeface(typeFace);
		btn_del.setTypeface(typeFace);
		btn_division.setTypeface(typeFace);
		btn_times.setTypeface(typeFace);

		btn_num7.setTypeface(typeFace);
		btn_num8.setTypeface(typeFace);
		btn_num9.setTypeface(typeFace);

		btn_num4.setTypeface(typeFace);
		btn_num5.setTypeface(typeFace);
		btn_num6.setTypeface(typeFace);
		btn_num1.setTypeface(typeFace);
		btn_num2.setTypeface(typeFace);
		btn_num3.setTypeface(typeFace);
		btn_num0.setTypeface(typeFace);
		btn_plus.setTypeface(typeFace);
		btn_equal.setTypeface(typeFace);
		btn_point.setTypeface(typeFace);
		btn_minus.setTypeface(typeFace);
		bt_collect_money.setTypeface(typeFace);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// 删除按钮
		case R.id.btn_del:

			// onDeleteText removes the last character first; the checks below then decide what the
			// shorter expression means for the amount.
			onDeleteText(v);

			String oldExp = expressionTextView.getText().toString();
			oldExp = oldExp.trim();

			// A lone operator left after deleting is not a valid expression, so the display goes
			// to "0" and the amount to 0, the same as pressing clear.
			if (oldExp.length() == 1 && isOperator(oldExp.charAt(0))) {
				expressionTextView.setText("0");
				bt_collect_money.setText("收钱");
				bnResult = 0;
				break;
			}

			if (oldExp.length() <= 0) {
				bt_collect_money.setText("收钱");
				expressionTextView.setText("0");
				bnResult = 0;
				break;
			}

			char c = oldExp.charAt(oldExp.length() - 1);
			// An expression ending in an operator or a dot is evaluated without that last
			// character: deleting "12+5" down to "12+" shows the amount of "12".
			if (isOperator(c) || c == '.') {
				double result = ReversePolishNotation
						.evalExp(oldExp.substring(0, oldExp.length() - 1));
				bt_collect_money.setText("收钱¥ " + NumUtil.getNum(result));
				bnResult = NumUtil.getNum(result);
			} else {
				double result = ReversePolishNotation.evalExp(oldExp);
				bt_collect_money.setText("收钱¥ " + NumUtil.getNum(result));
				bnResult = NumUtil.getNum(result);
			}
			break;
		// 收钱按钮
		case R.id.bt_collect_money:
			toast = true;
			if (bnResult != 0) {

				// checkLength returns -1 as its failure sign after showing its own toast, so
				// nothing more is shown here.
				if(checkLength(bnResult) == (-1)){
						break;
				}else{
					Intent intent = new Intent(getActivity(),
							CollectMoneyActivity.class);
					intent.putExtra("collect_money", NumUtil.getNum(bnResult));
					startActivityForResult(intent, COLLECT_MONEY);					
				}
			}
			break;
			
		// 清零按钮
		case R.id.btn_c:
			// onClearText empties the text, and "0" is then put back, which is the display's empty
			// state that the digit branch looks for.
			onClearText(v);
			bt_collect_money.setText("收钱");
			expressionTextView.setText("0");
			bnResult = 0;
			break;
		// 数字和运算符按钮
		default:
			Button button = (Button) v;
			String bnText = button.getText().toString();

			String oldExpression = expressionTextView.getText().toString();
			// A display of exactly "0" counts as empty so the first digit replaces it, except for
			// a dot, which keeps the zero and gives "0.".
			if (oldExpression.length() == 1 && oldExpression.equals("0")) {
				if (bnText.equals(".")) {
					oldExpression = "0";
				} else {
					oldExpression = "";
				}
			}

			if (!oldExpression.equals("")) {
				char charAt = oldExpression.charAt(oldExpression.length() - 1);
				// Only a 0 typed directly after ÷ is refused with a toast.
				if (charAt == '÷' && bnText.equals("0")) {
					ToastUtil.toastShort(context, "错误操作：0不能被除");
					break;
				}
			}

			char inputCh = bnText.charAt(bnText.length() - 1);

			// An operator may neither start the expression nor follow another operator, so '+'
			// pressed after "12-" is dropped rather than replacing the minus.
			if (isOperator(inputCh)) {

				if (oldExpression.equals("")) {
					break;
				}

				char lastCh = oldExpression.charAt(oldExpression.length() - 1);

				if (isOperator(lastCh)) {
					break;
				}
			}

			if (inputCh == '.') {
				// 新加入的是小数点
				if (!appendDotValid(oldExpression)) {
					break;
				}
			}

			String newExpression = "";
			// '=' replaces the expression with its value, formatted with US symbols and no
			// grouping so it can be extended like typed input; the default format keeps at most
			// three decimals, so "10÷3" becomes "3.333".
			if (bnText.equals("=")) {// 解析表达式
				if (oldExpression.length() <= 0) {
					break;
				}
				char charAt = oldExpression.charAt(oldExpression.length() - 1);
				// An expression ending in an operator is left as is; return has the same effect as
				// break here because nothing follows the switch.
				if (isOperator(charAt)) {
					return;
				}
				double result = ReversePolishNotation.evalExp(oldExpression);
				NumberFormat nf = NumberFormat.getInstance(Locale.US);
				nf.setGroupingUsed(false);
				newExpression = nf.format(result);

			} else {
				newExpression = oldExpression.concat(bnText);
			}

			bnResult = 0;
			if (oldExpression.length() <= 0) {
				if (isOperator(inputCh)) {
					bt_collect_money.setText("收钱¥ " + oldExpression);
					bnResult = Double.valueOf(oldExpression);
				} else {
					// With nothing typed before, the new text is a plain number and is parsed
					// directly: pressing 7 on a display of "0" sets the amount to 7.
					bt_collect_money.setText("收钱¥ " + newExpression);
					bnResult = Double.valueOf(newExpression);
				}

			} else {
				// This format uses the device's default locale, unlike the '=' branch, so only the
				// button label follows local number symbols.
				NumberFormat nf = NumberFormat.getInstance();
				nf.setGroupingUsed(false);

				// When an operator was just appended, the new text cannot be evaluated, so the
				// amount comes from the text before it: typing '+' after "12+34" keeps 46 until
				// another digit follows.
				if (isOperator(inputCh)) {
					double result = ReversePolishNotation.evalExp(oldExpression);
					bt_collect_money.setText("收钱¥ "
							+ nf.format(NumUtil.getNum(result)));
					bnResult = NumUtil.getNum(result);
				} else {
					double result = ReversePolishNotation.evalExp(newExpression);
					bt_collect_money.setText("收钱¥ "
							+ nf.format(NumUtil.getNum(result)));
					bnResult = NumUtil.getNum(result);
				}

			}
			expressionTextView.setText(newExpression);
			break;
		}
	}

	private boolean hasOperator(String newExpression) {
		boolean found = false;
		for (char ch : newExpression.toCharArray()) {
			if (isOperator(ch)) {
				found = true;
				break;
			}
		}
		return found;
	}
	
	
	public double  checkLength(double result){
		
		// Only the integer part of the formatted value is measured: 12345678.9 formats as
		// "12345678.90", whose 8 digits exceed the limit of 7, while 0.5 formats as ".50" and
		// gives an empty integer part.
		double res = NumUtil.getNum(result);
		DecimalFormat f = new DecimalFormat("###.00", new DecimalFormatSymbols(Locale.US));
		
		String format = f.format(res);
		int indexOf = format.indexOf(".");
		String substring = format.substring(0, indexOf);
		// A negative value keeps its sign in the measured part, so -1234567 is 8 characters and
		// gets the size message rather than the negative one.
		if(substring.length()>7){
			ToastUtil.toastShort(context, "亲,单笔卖货金额不能超过1千万");
			result =-1;
		}
		else if(result<0){
			ToastUtil.toastShort(context, "亲,单笔卖货金额不能是负数");
			result =-1;
		}
		// Returns the input unchanged when it passes, or -1 after a toast.
		return result;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Matched on the result code rather than the request code, so the screen resets whenever a
		// started activity finishes with result code 2.
		switch (resultCode) {
		case COLLECT_MONEY:
			expressionTextView.setText("0");
			bt_collect_money.setText("收钱");
			if (toast) {
				ToastUtil.toastShort(context, "收钱成功");
			}
			toast = false;
			bnResult = 0;
			break;

		default:
			break;
		}
	}

	@Override
	public void onTopBarLeftClick() {
		// Sync runs only with a network and a non-experience account; the sync button stays
		// disabled until either callback below re-enables it, so a second sync cannot start in the
		// meantime.
		boolean hasNetwork = NetworkUtil.hasNetwork(context);
		if (!hasNetwork) {
			ToastUtil.toastLong(context, "无网络,无法同步数据！");
		} else {
			boolean isExperienceAccount = UserManager.getInstance()
					.isExperienceAccount();
			if (isExperienceAccount) {
				ToastUtil.toastLong(context, "体验账号不能同步数据！");
			} else {
				// This fragment registers as the listener of the shared action; both callbacks
				// clear that listener when they finish.
				syncUpAndDownAction = SyncUpAndDownAction.getInstance();
				syncUpAndDownAction.setOnSyncUpAndDownActionListener(this);
				syncUpAndDownAction.execute();
				mTopBar.getLeftButton().setEnabled(false);
			}
		}
	}

	@Override
	public void onSyncUpAndDownSuccess() {
		ToastUtil.toastLong(context, "同步完成");
		mTopBar.getLeftButton().setEnabled(true);
		// Totals are reloaded because the sync may have changed today's sales.
		initData();
		syncUpAndDownAction.clearListener();
	}

	@Override
	public void onSyncUpAndDownFail(String msg) {
		ToastUtil.toastLong(context, msg);
		mTopBar.getLeftButton().setEnabled(true);
		syncUpAndDownAction.clearListener();
	}

	@Override
	public void onTopBarTitleClick() {
		showPopUp(mTopBar);
	}

	/**
	 * popWindow显示
	 */
	private void showPopUp(View v) {
		final ListView listView = (ListView) ((Activity) context)
				.getLayoutInflater().inflate(R.layout.layout_listview, null);
		listView.setDivider(null);
		listView.setBackgroundResource(R.color.panel_bg);
		// 得到当前用户的所有门店信息.
		final List<Store> currentUserStoreList = UserManager.getInstance()
				.getCurrentUserStoreList();

		// 并且筛选出门店状态是启用的门店
		List<Store> list = new ArrayList<Store>();
		// Only stores with status 1 are kept, and the list from UserManager is cleared and
		// refilled with them, so the filtering changes that list in place.
		for (Store store : currentUserStoreList) {
			if (store.getStore_Status() == 1) {
				list.add(store);
			}
		}
		// 将启用的门店从新赋值到 currentUserStoreList
		currentUserStoreList.clear();
		currentUserStoreList.addAll(list);

		// Names are copied in the order of the filtered list, so a clicked position picks the
		// store and its name at the same index; with no enabled store only a toast is shown.
		final String[] storeNames = new String[UserManager.getInstance()
				.getCurrentUserStoreList().size()];
		if (currentUserStoreList.size() > 0) {
			for (int i = 0; i < currentUserStoreList.size(); i++) {
				storeNames[i] = currentUserStoreList.get(i).getStore_Name();
			}
		} else {
			ToastUtil.toastShort(context, "没有被分配门店");
		}

		listView.setAdapter(new SimpleTextAdapter(storeNames));

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Choosing a store makes it current and restarts MainActivity with NEW_TASK and
				// CLEAR_TASK, which clears the existing task so the screens are rebuilt for that
				// store.
				UserManager.getInstance().setCurrentStore(
						currentUserStoreList.get(position));
				Intent intent = new Intent(context, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.putExtra("storeName", storeNames[position]);
				startActivityForResult(intent, RESULT_TO_MAINACTIVITY);
				if (mPopStatu != null && mPopStatu.isShowing()) {
					mPopStatu.dismiss();
				}
			}
		});
		if (storeNames.length > 7) {
			// 超过7个门店时popwindow高度为屏幕高度的一半
			mPopStatu = new CustomPopupWindow(context, listView,
					((Activity) context).getWindowManager().getDefaultDisplay()
							.getWidth(), ((Activity) context)
							.getWindowManager().getDefaultDisplay().getHeight() / 2);
		} else {
			mPopStatu = new CustomPopupWindow(context, listView,
					((Activity) context).getWindowManager().getDefaultDisplay()
							.getWidth());
		}
		mPopStatu.setAnimationStyle(R.style.scale_from_center);
		mPopStatu.showMenu(mTopBar, 0, 0);
	}

	@Override
	public void onTopBarRightClick() {
		showFilter();
	}

	private void showFilter() {
		final ListView listView = (ListView) ((Activity) context)
				.getLayoutInflater().inflate(R.layout.layout_listview, null);
		listView.setDivider(null);
		listView.setBackgroundResource(R.color.panel_bg);

		listView.setAdapter(new SimpleTextAdapter(ResUtil
				.getStringArrays(R.array.statiscits_collect_money)));

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Position 0 opens withdraw statistics and 1 opens sales history; any other
				// position only closes the popup.
				switch (position) {
				case 0:
					Intent intent = new Intent(context,
							WithdrawStatisticsActivity.class);
					startActivityForResult(intent, GET_COUNT_AND_MONEY);
					break;
				case 1:
					Intent intent1 = new Intent(context,
							Calculator_SalesHistoryActivity.class);
					startActivityForResult(intent1, GET_COUNT_AND_MONEY);
					break;
				}

				if (mPopStatu != null && mPopStatu.isShowing()) {
					mPopStatu.dismiss();
				}

			}
		});

		int popWidth = ResUtil.getDimens(R.dimen.goods_status_width);

		mPopStatu = new CustomPopupWindow(context, listView, popWidth);
		mPopStatu.setAnimationStyle(R.style.scale_from_right);
		// An x offset of screen width minus popup width lines the menu up with the right edge of
		// the screen.
		mPopStatu.showMenu(mTopBar, (((Activity) context).getWindowManager()
				.getDefaultDisplay().getWidth() - popWidth), 0);

	}

	@Override
	public boolean isShowHelp() {
		// The calculator help stays on until saveHelpSetting turns the flag off and saves the
		// guide setting.
		return UserManager.getInstance().getGuideSetting()
				.isShowCalculatorHelp();
	}

	@Override
	public void saveHelpSetting() {
		UserManager.getInstance().getGuideSetting()
				.setShowCalculatorHelp(false);
		UserManager.getInstance().saveGuideSetting();
	}

	@Override
	public int getGuideHelpImg() {
		return R.drawable.help0;
	}
}
