/*
 * Lets the user pick display-amount, sort-property and sort-direction options for a goods list and
 * saves them as an Order in the user's settings. The intent's "STORAGE" code picks one of three
 * kinds (storage, purchase or sale), and that choice decides the title, the spinner labels, the
 * matching code arrays and which saved Order is read and written. Each spinner selection turns the
 * chosen position into an Order_Code through the matching code array and stores it in the order
 * field. Tapping save writes that Order to the settings and returns RESULT_OK.
 */
package com.pelvabex.pos.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.define.Order_Code;
import com.misatec.cs.ui.entity.Order;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.adapter.OrderAdapter;
import com.pelvabex.pos.ui.widget.BaseTopBar;

import java.util.Arrays;
import java.util.List;

public class GoodsOrderActivity extends BaseFragmentTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener,View.OnClickListener,AdapterView.OnItemSelectedListener {

	/**
	 * Display labels for the three spinners, loaded in setAdapter.
	 */
	private String[] mWayItems, mProItems, mAmoutItems;
	/**
	 * Code strings parallel to the label arrays: index i of a code array must match the label at
	 * index i, because selections are mapped by position alone.
	 */
	private String[] mWayCodes, mProCodes, mShowCodes;
	private Spinner mAmountSpin, mChooseProSpin, mChooseWaySpin;
	private OrderAdapter mAmoutAdapter, mChooseProAdapter, mChooseWayAdapter;
	/**
	 * Built up by onItemSelected and saved whole on save; it is a new instance, not the Order
	 * loaded in getDefault.
	 */
	private Order order= new Order();
	private LinearLayout mSave;
	private boolean isStorage = false,isPurchase = false,isSale = false;
	/**
	 * Index found by the most recent lookup, shared by getShowAmount, getOrderPro and getOrderWay.
	 */
	private int num=0;
	@Override
	public void addBody(ViewGroup parent) {
		getLayoutInflater().inflate(R.layout.activity_goods_order, parent);
		// This must run before anything else here, because the title and every array choice below
		// depend on the flags it sets.
		getIntentData();
		if(isStorage){
			mTopBar.setTitle(R.string.storage_goods_order);
		}else if(isPurchase){
			mTopBar.setTitle(R.string.purchase_goods_order);
		}else if(isSale){
			mTopBar.setTitle(R.string.sal_goods_order);
		}
		
		mTopBar.setLeftButton(R.drawable.btn_back, this);
		initView();
	}
	/**
	 * 获取根据排序要求是那个fragment设置排序
	 */
	private void getIntentData() {
		// Code 7 means storage, 8 purchase and 9 sale, and only one flag is set; the rest of the
		// screen expects one of these three values.
		int code = getIntent().getIntExtra("STORAGE", 0);
		if(code == 7){//判断按照那种属性排序
			isStorage = true;
		}else if(code == 8){
			isPurchase = true;
		}else if(code == 9){
			isSale = true;
		}
		
	}

	private void initView() {
		mAmountSpin = (Spinner) findViewById(R.id.goods_order_spinner_amout);
		mChooseProSpin = (Spinner) findViewById(R.id.goods_order_spinner_choose_progress);
		mChooseWaySpin = (Spinner) findViewById(R.id.goods_order_spinner_choose_way);
		mSave = (LinearLayout) findViewById(R.id.goods_order_spinner_lysave);
		mSave.setOnClickListener(this);
		
		mAmountSpin.setOnItemSelectedListener(this);
		mChooseProSpin.setOnItemSelectedListener(this);
		mChooseWaySpin.setOnItemSelectedListener(this);
		
		
		// Adapters are set first, then the code arrays are loaded, then the saved choices are
		// applied. The code arrays must be in place before any selection callback reads them.
		setAdapter();
		setOrderValue();
		getDefault();
	}

	private void setOrderValue() {
		mWayCodes = getResources().getStringArray(R.array.goods_order_way_code);
		
		if(isStorage){
			mShowCodes = getResources().getStringArray(R.array.storage_show_amount_code);
			mProCodes = getResources().getStringArray(R.array.storage_order_pro_code);
			
		}else if(isPurchase){
			mShowCodes = getResources().getStringArray(R.array.purchase_show_amount_code);
			mProCodes = getResources().getStringArray(R.array.purchase_order_pro_code);
		}else if(isSale){
			mShowCodes = getResources().getStringArray(R.array.sale_show_amount_code);
			mProCodes = getResources().getStringArray(R.array.sale_order_pro_code);
		}
		
	}

	/**
	 * 设置Adapter
	 */
	private void setAdapter() {
		
		if(isStorage){
			mAmoutItems = getResources().getStringArray(R.array.storage_show_amount);
			mProItems = getResources().getStringArray(R.array.storage_order_progress);
			mWayItems = getResources().getStringArray(R.array.storage_order_way);
		}else if(isPurchase){
			mAmoutItems = getResources().getStringArray(R.array.purchase_show_amount);
			mProItems = getResources().getStringArray(R.array.purchase_order_progress);
			mWayItems = getResources().getStringArray(R.array.purchase_order_way);
		}else if(isSale){
			mAmoutItems = getResources().getStringArray(R.array.sale_show_amount);
			mProItems = getResources().getStringArray(R.array.sale_order_progress);
			mWayItems = getResources().getStringArray(R.array.sale_order_way);
		}
		List<String> mAmoutlist = Arrays.asList(mAmoutItems);
		List<String> mProlist = Arrays.asList(mProItems);
		List<String> mWaylist = Arrays.asList(mWayItems);

		mAmoutAdapter = new OrderAdapter(mAmoutlist);
		mAmountSpin.setAdapter(mAmoutAdapter);
		mChooseProAdapter = new OrderAdapter(mProlist);
		mChooseProSpin.setAdapter(mChooseProAdapter);
		mChooseWayAdapter = new OrderAdapter(mWaylist);
		mChooseWaySpin.setAdapter(mChooseWayAdapter);
	}

	/**
	 * 获取到之前是默认的Order
	 */
	private void getDefault() {
		if(isStorage){
			// A saved Order of null leaves every spinner at its initial position.
			Order storageOrder = UserManager.getInstance().getSetting().getStorageOrder();
			if(storageOrder != null){
				Order_Code showAmout = storageOrder.getShowAmout();
				Order_Code orderPro = storageOrder.getOrderPro();
				Order_Code orderWay = storageOrder.getOrderWay();
				
				getShowAmount(showAmout);
				getOrderPro(orderPro);
				getOrderWay(orderWay);
			}
			
		}else if(isPurchase){
			Order purchaseOrder = UserManager.getInstance().getSetting().getPurchaseOrder();
			if(purchaseOrder != null){
				Order_Code orderPro = purchaseOrder.getOrderPro();
				Order_Code showAmout = purchaseOrder.getShowAmout();
				Order_Code orderWay = purchaseOrder.getOrderWay();
				
				getShowAmount(showAmout);
				getOrderPro(orderPro);
				getOrderWay(orderWay);
			}
		}else if(isSale){
			Order salseOrder = UserManager.getInstance().getSetting().getSalseOrder();
			if(salseOrder != null){
				Order_Code showAmout = salseOrder.getShowAmout();
				Order_Code orderPro = salseOrder.getOrderPro();
				Order_Code orderWay = salseOrder.getOrderWay();
				
				getShowAmount(showAmout);
				getOrderPro(orderPro);
				getOrderWay(orderWay);
			}
			
			
		}
	}

	/**
	 * 按保存的设置选中显示数量项
	 */
	private void getShowAmount(Order_Code code) {
		// A saved value equal to this code is not looked up, so the spinner stays where it is. Any
		// other value is found by comparing its getValue() string with each entry of mShowCodes.
		if (code != Order_Code.Onhand_Quantity) {
			String value = code.getValue();
			// When a value appears more than once, the last matching index wins because the loop
			// does not stop early.
			for (int i = 0; i < mShowCodes.length; i++) {
				if (value.equals(mShowCodes[i])) {
					num = i;
				}
			}
			// The true argument animates the change; the selection also fires onItemSelected,
			// which copies the code into order.
			mAmountSpin.setSelection(num, true);
		}
	}
	/**
	 * 按保存的设置选中排序属性项
	 */
	private void getOrderPro(Order_Code code) {
		
		// Same lookup as getShowAmount, with ProductSku_Name as the value that is skipped and
		// mProCodes as the array searched.
		if (code != Order_Code.ProductSku_Name) {
			String value = code.getValue();
			for (int i = 0; i < mProCodes.length; i++) {
				if (value.equals(mProCodes[i])) {
					num = i;
				}
			}
			mChooseProSpin.setSelection(num, true);
		} 
	}
	
	private void getOrderWay(Order_Code code){
	
		// Same lookup again, with asc skipped and mWayCodes searched.
		if (code != Order_Code.asc) {
			String value = code.getValue();
			for (int i = 0; i < mWayCodes.length; i++) {
				if (value.equals(mWayCodes[i])) {
					num = i;
				}
			}
			mChooseWaySpin.setSelection(num, true);
		} 
	}

	@Override
	public void onTopBarLeftClick() {
		finish();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goods_order_spinner_lysave:
			if(isStorage){
				// Only the slot for the current kind is replaced; the other two saved Orders stay
				// as they were.
				UserManager.getInstance().getSetting().setStorageOrder(order);
			} else if (isPurchase) {
				UserManager.getInstance().getSetting().setPurchaseOrder(order);
			} else if (isSale) {
				UserManager.getInstance().getSetting().setSalseOrder(order);
			}

			// Persists the in-memory settings so the new order survives beyond this screen.
			UserManager.getInstance().saveSetting();
			
			// Signals the calling screen that the ordering changed before this one closes.
			setResult(RESULT_OK);
			finish();
			break;

		default:
			break;
		}
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
		switch (parent.getId()) {
		case R.id.goods_order_spinner_amout:
			// Example: choosing position 2 in the amount spinner reads mShowCodes[2] and converts
			// it with Order_Code.fromValue, so that entry must be a value fromValue recognises.
			Order_Code fromValue = Order_Code.fromValue(mShowCodes[position]);
			order.setShowAmout(fromValue);
			break;
		case R.id.goods_order_spinner_choose_progress:
			Order_Code fromValue1 = Order_Code.fromValue(mProCodes[position]);
			order.setOrderPro(fromValue1);
			break;
		case R.id.goods_order_spinner_choose_way:
			Order_Code fromValue2 = Order_Code.fromValue(mWayCodes[position]);
			order.setOrderWay(fromValue2);
			break;
		default:
			break;
		}
	}
	/**
	 * Left empty, so clearing a selection keeps the last code already stored in order.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	
}
