/*
 * Runs the quick-collect calculator screen, where the cashier types an arithmetic expression and
 * can take payment for its current value. addBody inflates the layout, sets up the top bar and
 * calls initView, which routes every key and the collect button to onClick. onClick edits the
 * expression text and re-evaluates it with ReversePolishNotation.evalExp after each key, keeping
 * the rounded amount in bnResult and on the collect button's label. The collect button opens
 * CollectMoneyActivity with that amount, and onActivityResult clears the screen when it returns.
 * initData loads today's sales totals on the database executor and posts them to the handler; it
 * runs on creation, on restart and after a sync.
 */
package com.pelvabex.pos.ui.activity;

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
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ResUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.Store;
import com.misatec.cs.ui.entity.Statistics;
import com.pelvabex.pos.R;
import com.pelvabex.pos.interfaces.GuideHelpDelegate;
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

/************************************************
 * 快速收钱计算器界面
 *
 ************************************************/
public class CalculatorActivity extends BaseFragmentTitleTopBarActivity implements
		BaseTopBar.OnTopBarLeftClickListener, TitleTopBar.OnTopBarTitleClickListener, View.OnClickListener,
		SyncUpAndDownAction.OnSyncUpAndDownActionListener, BaseTopBar.OnTopBarRightClickListener, 
		GuideHelpDelegate {

	/**
	 * Used both as the message code for the statistics query and as the request code when opening
	 * the statistics screens.
	 */
	protected static final int GET_COUNT_AND_MONEY = 0;
	private Button btn_num1, btn_num2, btn_num3, btn_num4, btn_num5, btn_num6, btn_num7, btn_num8, btn_num9;
	private Button btn_num0, btn_plus, btn_minus, btn_times, btn_division, btn_equal, btn_c, btn_del;
	private TextView tv_count, tv_money, expressionTextView;
	private Button bt_collect_money;
	private static final int RESULT_TO_MAINACTIVITY = 10;
	/**
	 * onActivityResult compares this with the returned result code, not the request code, so any
	 * child that returns 2 resets the calculator.
	 */
	private static final int COLLECT_MONEY = 2;
	private SyncUpAndDownAction syncUpAndDownAction;
	private CustomPopupWindow mPopStatu;
	private Button btn_point;
	private View root;
	/**
	 * Set by the collect button and cleared in onActivityResult, so the success toast appears only
	 * after a collection this screen started.
	 */
	boolean toast = false;
	
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GET_COUNT_AND_MONEY:// db operate finish
				break;
			}
		}
	};
	String[] buttonTexts = {"7","8","9","/","4","5","6","x","1","2","3","-",".","0","=","+"};
	LinearLayout gridLayout, clearDelLinearLayout;

	/**
	 * Operators are '+', '-', 'x', 'X' and '÷'; any other character, including '.', '=' and '/',
	 * counts as part of a number.
	 */
	private boolean isOperator(char lastCh) {
		return lastCh == '+' || lastCh == '-' || lastCh == 'x' || lastCh == 'X' || lastCh == '÷'; 		
	}
	
	/**
	 * Scans backward from the end and stops at the first operator or '.'. For "1.5+2" it meets '+'
	 * first and allows the dot. For "3.1" it meets '.' first and refuses it. An empty string, or
	 * one with neither character, allows it.
	 */
	private boolean appendDotValid(String exp) {
		boolean result = true;
		if(!exp.equals("")) {
			int expLen = exp.length();
			for(int ii=expLen-1; ii>=0; --ii) {
				char ch = exp.charAt(ii);
				if(isOperator(ch)) {
					return result;
				} else if(ch == '.') {
					result = false;
					return result;
				} 				
			}
		}
		return result;
	}
	
	
	
	
	/* (non-Javadoc)
	 * @see com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// showGuideHelp gets this activity as its GuideHelpDelegate, which supplies isShowHelp,
		// saveHelpSetting and getGuideHelpImg.
		super.onCreate(savedInstanceState);
		showGuideHelp(this);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads today's totals when the user comes back to this screen from another one.
		initData();
	}
	
	/**
	 * 清空计算器内容
	 * @param v
	 */
	public void onClearText(View v) {
		// Looks the view up again through root instead of using the field, and leaves it empty;
		// the btn_c branch of onClick then writes "0".
		TextView expressionTextView = (TextView) root.findViewById(R.id.expressionTextView);
		expressionTextView.setText("");
	}
	
	/**
	 * 对输入只进行简单的删除动作
	 * @param v
	 */
	public void onDeleteText(View v) {
		TextView expressionTextView = (TextView) root.findViewById(R.id.expressionTextView);
		String oldExp = expressionTextView.getText().toString().trim();
		if(!oldExp.equals("")) {
			// Removes only the last character of the trimmed text, so an operator, a digit or a
			// dot is deleted one at a time. Empty text is left as it is.
			oldExp = oldExp.substring(0, oldExp.length()-1);
			expressionTextView.setText(oldExp);
		}
	}

	@Override
	public void addBody(ViewGroup parent) {
		// root must be set before initView and before onClearText or onDeleteText run, because
		// those look their views up through it.
		root = getLayoutInflater().inflate(R.layout.fragment_calculator, parent);
		mTopBar.setLeftButton(R.drawable.btn_back, this);
		mTopBar.setRightButton(R.drawable.btn_stock_history, this);
		mTopBar.setTitle(R.string.fast_collect);
		initView();	
		initData();
	}
	
	/**
	 * Amount the collect button would charge, rounded by NumUtil.getNum. Zero means there is
	 * nothing to collect.
	 */
	private double bnResult;
	
	private void initData() {
		// 统计信息
		ExecutorUtils.getDBExecutor().execute(new Runnable() {
			@Override
			public void run() {
				// 统计今日销售信息
				List<Statistics> list = CalculatorManager.getTodayTotalMoneyAndCount();
				// Assumes the query returns at least one row; an empty list throws here on the
				// executor thread.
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
		expressionTextView = (TextView) gridLayout.findViewById(R.id.expressionTextView);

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
		bt_collect_money = (Button) gridLayout.findViewById(R.id.bt_collect_money);

	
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

		// Loads the typeface from assets each time initView runs and applies it to the expression
		// and to every key.
		Typeface typeFace =Typeface.createFromAsset(getAssets(),"fonts/Thin.ttf");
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
		case R.id.btn_c:
		{// 全清零
			// Full reset: empty the expression, then show "0", restore the plain label and set the
			// amount to zero.
			onClearText(v);
			bt_collect_money.setText("收钱");
			expressionTextView.setText("0");
			bnResult = 0;
		}
			break;		
		case R.id.btn_del:
		{
			/**
			 * 简单的删除功能，不支持断点批量删除
			 */ 
			onDeleteText(v);
			// Re-reads the text after the deletion to decide what the label and amount should
			// become.
			String oldExp = expressionTextView.getText().toString().trim();
			// 简单情形
			if(oldExp.length() == 1 && isOperator(oldExp.charAt(0))) {
				expressionTextView.setText("0");
				bt_collect_money.setText("收钱");
				bnResult = 0;
			} else if(oldExp.length() > 0) {
				// If the text now ends in an operator or '.', that last character is left out
				// before evaluating. For example "12+" evaluates "12" and gives 12. A lone
				// operator, or empty text, resets the calculator to "0".
				char lastChar = oldExp.charAt(oldExp.length()-1);
				double result;
				if (!isOperator(lastChar) && lastChar != '.') {
					result = ReversePolishNotation.evalExp(oldExp);
					bt_collect_money.setText("收钱¥ " + NumUtil.getNum(result));
					bnResult = NumUtil.getNum(result);
				} else {
					result = ReversePolishNotation.evalExp(oldExp.substring(0, oldExp.length()-1));
					bt_collect_money.setText("收钱¥ " + NumUtil.getNum(result));
					bnResult = NumUtil.getNum(result);
				}
			} else {
				bt_collect_money.setText("收钱");
				expressionTextView.setText("0");
				bnResult = 0;
			}
		}
			break;
		case R.id.bt_collect_money:
		{
			// Marks that a collection was started here, even when the checks below block it.
			toast = true;
			// Opens the payment screen only for a nonzero amount that checkLength accepts (not
			// negative, under 8 integer digits). A bad amount is reported by the toast inside
			// checkLength.
			if(bnResult != 0 && (checkLength(bnResult)) != -1) {
				Intent intent = new Intent(CalculatorActivity.this, CollectMoneyActivity.class);
				intent.putExtra("collect_money", NumUtil.getNum(bnResult));
				startActivityForResult(intent, COLLECT_MONEY);
			}
		}
		   break;
		default:
			Button bn = (Button)v;
			String bnText = bn.getText().toString();
			String oldExpression = expressionTextView.getText().toString();
			// A lone "0" is a placeholder. A digit replaces it ("0" then "5" gives "5"), and '.'
			// keeps it ("0" then "." gives "0."). An operator meets an empty expression and is
			// ignored.
			if(oldExpression.length() == 1 && oldExpression.equals("0")) {
				if (bnText.equals(".")) {
					oldExpression = "0";
				} else {
					oldExpression = "";
				}
			}
			// 默认非出现除以零的情况
			if(!oldExpression.equals("")) {
				// A "0" typed straight after '÷' is refused with a toast, so the expression cannot
				// hold a literal division by zero.
				char charAt = oldExpression.charAt(oldExpression.length() - 1);
				if (charAt == '÷' && bnText.equals("0")) {
					ToastUtil.toastShort(this, "错误操作：0不能被除");
					return;
				}
			}
			// The key's last character decides its type. An operator is refused at the start or
			// right after another operator, and '.' is refused when the current number already has
			// one, checked by appendDotValid.
			char inputCh = bnText.charAt(bnText.length()-1);
			// 新输入的字符是运算符号	
			if(isOperator(inputCh)) {
				if(oldExpression.equals("")) {
					return;
				} else {
					// 新输入的字符是运算符号，而前一个字符也是运算符号则不允许新的字符输入
					char lastCh = oldExpression.charAt(oldExpression.length()-1);
					if(isOperator(lastCh)) {
						return;
					}
				}
			}	
			// 新插入的字符是'.'
			if(inputCh == '.' && !appendDotValid(oldExpression)) {
				return;
			}
			String newExpression;
			// '=' is refused on an empty expression or one ending in an operator. Otherwise the
			// result replaces the whole expression.
			if(bnText.equals("=")) {// 处理的是等号按钮
				if(oldExpression.length() > 0) {
					char charAt = oldExpression.charAt(oldExpression.length() - 1);
					// 运算符号最后输入,事实上也不应该允许输入运算符号
					if(isOperator(charAt)) {
						return;
					}
				} else {
					return;
				}
				
				double result = ReversePolishNotation.evalExp(oldExpression);
				// The US locale with grouping off gives text like "1234.5" that evalExp and
				// Double.valueOf can read back. The default formatter keeps at most three
				// fractional digits.
				NumberFormat nf = NumberFormat.getInstance(Locale.US);
				nf.setGroupingUsed(false);
				newExpression = nf.format(result);
			} else {// 其它数字键盘之类的输入按钮事件结果
				newExpression = oldExpression.concat(bnText);
			}
			// Reset first so that bnResult always reflects the value computed below for this key.
			bnResult = 0;
			// With an empty previous expression the first key is a digit or '.', and its text is
			// parsed straight into the amount. For example, "7" gives 7.
			if(oldExpression.length() <= 0) {
				if(isOperator(inputCh)) {
					bt_collect_money.setText("收钱¥ "+oldExpression);
					bnResult = Double.valueOf(oldExpression);
				} else {
					bt_collect_money.setText("收钱¥ "+newExpression);
					bnResult = Double.valueOf(newExpression);
				}
			} else {
				// This formatter uses the device's default locale and is only used for the label
				// text.
				NumberFormat nf = NumberFormat.getInstance();
				nf.setGroupingUsed(false);
				// When an operator is typed, the expression before it is evaluated, so "12+3"
				// followed by "x" shows 15. Any other key evaluates the new expression.
				if(isOperator(inputCh)) {
					// 始终将不含“=“符号的表达式解析成数值，以避免拼接错误结果
					double result = ReversePolishNotation.evalExp(oldExpression);
					bt_collect_money.setText("收钱¥ " + nf.format(NumUtil.getNum(result)));
					bnResult = NumUtil.getNum(result);
				} else {
					double result = ReversePolishNotation.evalExp(newExpression);
					bt_collect_money.setText("收钱¥ " + nf.format(NumUtil.getNum(result)));
					bnResult = NumUtil.getNum(result);
				}
			}
			expressionTextView.setText(newExpression);
			break;
		}
	}

	private boolean hasOperator(String newExpression) {
		boolean result = false;
		char[] charArray = newExpression.toCharArray();
		for (char ch : charArray) {
			if(isOperator(ch)) {
				result = true;
				break;
			}			
		}
		return result;
	}

	
	
	/**
	 * 确认收钱是否有违法数据，并进行相关限制
	 * @param result （收钱计积器数据）
	 * @return 数据不合法时返回 -1，否则返回原值
	 */
	public double checkLength(double result) {
		// Rounds with NumUtil.getNum and formats as "###.00" in the US locale. The digits before
		// the '.' are the integer part.
		double res = NumUtil.getNum(result);
		DecimalFormat f = new DecimalFormat("###.00", new DecimalFormatSymbols(Locale.US));
		String format = f.format(res);
		// The pattern always writes a '.', so indexOf finds it. For 0.5 the text is ".50" and the
		// integer part is empty.
		int indexOf = format.indexOf(".");
		String sb = format.substring(0, indexOf);
		// 12345678.9 gives "12345678", which has 8 digits and is refused. 9999999.99 has 7 digits
		// and passes. Negative values are refused by the next check.
		if (sb.length() > 7) {//小数点之前必须小于1000 0000
			ToastUtil.toastShort(this, "亲,单笔卖货金额不能超过1千万");
			result = -1;
		} else if (result < 0) {
			ToastUtil.toastShort(this, "亲,单笔卖货金额不能是负数");
			result = -1;
		}
		// On success this returns the argument, not the rounded value.
		return result;
	}

	@Override
	public void onTopBarLeftClick() {
		finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
			// Switches on the result code the child set, not on requestCode.
			switch (resultCode) {
			case COLLECT_MONEY:// 销售结束
				expressionTextView.setText("0");
				bt_collect_money.setText("收钱");
				// Shows the toast only if the collect button started the round trip, then clears
				// the flag for the next collection.
				if (toast) {
					ToastUtil.toastShort(this, "收钱成功");
				}
				toast = false;
				bnResult = 0;
				break;
			default:
				break;
			}
	}
	
	@Override
	public void onTopBarTitleClick() {
	}
	
    @Override
	public void onSyncUpAndDownSuccess() {
		// After a sync, re-enable the back button, reload today's totals and detach this screen
		// from the sync action.
		ToastUtil.toastLong(this, "同步完成");
		mTopBar.getLeftButton().setEnabled(true);
		initData();
		syncUpAndDownAction.clearListener();
	}
	
	@Override
	public void onSyncUpAndDownFail(String msg) {
		// On failure, show the sync message and re-enable the back button, without reloading the
		// totals.
		ToastUtil.toastLong(this, msg);
		mTopBar.getLeftButton().setEnabled(true);
		syncUpAndDownAction.clearListener();
	}
	
	private void showPopUp(View v) {
		final ListView listView = (ListView) getLayoutInflater().inflate(R.layout.layout_listview, null);
		listView.setDivider(null);
		listView.setBackgroundResource(R.color.panel_bg);

		final List<Store> currentUserStoreList = UserManager.getInstance().getCurrentUserStoreList();
		
		ArrayList<Store> arrayList = new ArrayList<Store>();
		for (Store store : currentUserStoreList) {
			if (store.getStore_Status() == 1)
				arrayList.add(store);
		}
		
		currentUserStoreList.clear();
		currentUserStoreList.addAll(arrayList);
		
		final String[] storeNames = new String[UserManager.getInstance().getCurrentUserStoreList().size()];
		if (currentUserStoreList.size() > 0) {
			for (int i = 0; i < currentUserStoreList.size(); i++) {
				storeNames[i] = currentUserStoreList.get(i).getStore_Name();
			}
		} else {
			ToastUtil.toastShort(this, "没有被分配门店");
		}
		listView.setAdapter(new SimpleTextAdapter(storeNames));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
				UserManager.getInstance().setCurrentStore(currentUserStoreList.get(position));
				
				Intent intent = new Intent(CalculatorActivity.this, MainActivity.class);
				// 返回最初的activity,使得在stack中的之前打开的activity全部关闭
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.putExtra("storeName", storeNames[position]);
				startActivityForResult(intent, RESULT_TO_MAINACTIVITY);
				if (mPopStatu != null && mPopStatu.isShowing()) {
					mPopStatu.dismiss();
				}
			}
		});
		if (storeNames.length > 7){
			mPopStatu = new CustomPopupWindow(this, listView,
					getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight()/2);
		}
		else{
			mPopStatu = new CustomPopupWindow(this, listView,
					getWindowManager().getDefaultDisplay().getWidth());
		}
		mPopStatu.setAnimationStyle(R.style.scale_from_center);
		mPopStatu.showMenu(mTopBar, 0, 0);
	}
	

	@Override
	public void onTopBarRightClick() {
		Intent intent = new Intent(this, WithdrawStatisticsActivity.class);
		// Opens the withdraw statistics screen with request code 0. onActivityResult only acts
		// when the result code is 2.
		startActivityForResult(intent, GET_COUNT_AND_MONEY);
	}
	
	
	private void showFilter() {
		final ListView listView = (ListView) getLayoutInflater().inflate(R.layout.layout_listview, null);
		listView.setDivider(null);
		listView.setBackgroundResource(R.color.panel_bg);

		listView.setAdapter(new SimpleTextAdapter(ResUtil
				.getStringArrays(R.array.statiscits_collect_money)));

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				Intent intent = null;

				switch (position) {
				case 0:
					intent = new Intent(CalculatorActivity.this, WithdrawStatisticsActivity.class);
					startActivityForResult(intent, GET_COUNT_AND_MONEY);
					
					break;
				case 1:
					intent = new Intent(CalculatorActivity.this, Calculator_SalesHistoryActivity.class);
					startActivityForResult(intent, GET_COUNT_AND_MONEY);
					break;
				default:
					break;
				}
				if (mPopStatu != null && mPopStatu.isShowing()) {
					mPopStatu.dismiss();
				}
			}
		});
		int popWidth = ResUtil.getDimens(R.dimen.goods_status_width);
		mPopStatu = new CustomPopupWindow(this, listView, popWidth);
		mPopStatu.setAnimationStyle(R.style.scale_from_right);
		mPopStatu.showMenu(mTopBar, getWindowManager().getDefaultDisplay()
				.getWidth() - popWidth, 0);
	}

	@Override
	public boolean isShowHelp() {
		// The guide image is shown while the stored calculator-help flag is true.
		boolean isFirst = UserManager.getInstance().getGuideSetting().isShowCalculatorHelp();
		return isFirst;
	}

	@Override
	public void saveHelpSetting() {
		// Clears the flag that isShowHelp reads and saves the guide settings through UserManager.
		UserManager.getInstance().getGuideSetting().setShowCalculatorHelp(false);
		UserManager.getInstance().saveGuideSetting();
	}

	@Override
	public int getGuideHelpImg() {
		return R.drawable.help0;
	}
}
