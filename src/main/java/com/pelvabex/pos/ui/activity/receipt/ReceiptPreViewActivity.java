/*
 * Turns the shared sales cart and the discount and payment extras from the intent into a receipt
 * preview, lets the cashier choose cash, WX or Ali payment, and saves the sale through
 * SaveSalesDocumentAction. Cash saves at once; WX and Ali first show a QR code in PayDialog and
 * save when it reports that payment finished. After a save, the stored transaction is reloaded on
 * the DB executor and handed back through the handler. Then an optional WX receipt is sent,
 * printing follows either over a connected Bluetooth device or through BluePrintActivity, and
 * finishView closes the screen. The transaction ID from the save, the header and detail rows
 * replaced by the reload, the chosen payment method and the send and print flags are the state
 * these steps share.
 */
package com.pelvabex.pos.ui.activity.receipt;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.ReceiptManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.action.sales.SaveSalesDocumentAction;
import com.misatec.cs.biz.api.BaseAPI;
import com.misatec.cs.biz.bloothprint.BlueToothPrintManager;
import com.misatec.cs.biz.bloothprint.BlueToothPrintStatus;
import com.misatec.cs.biz.bloothprint.PrintManager;
import com.misatec.cs.biz.dao.PaymentMethodDao;
import com.misatec.cs.biz.dao.S_MerchantDao;
import com.misatec.cs.biz.dao.impl.S_MerchantDaoImpl;
import com.misatec.cs.biz.dao.utils.IDUtil;
import com.misatec.cs.biz.enumType.DiscountType;
import com.misatec.cs.biz.receipt.SalesReceipt;
import com.misatec.cs.biz.sale.SalesDocument;
import com.misatec.cs.biz.sale.SalesManager;
import com.misatec.cs.biz.sale.SalesShoppingCart;
import com.misatec.cs.biz.sale.V_ProductSkuOnSale;
import com.misatec.cs.biz.sale.V_TransactionDetail;
import com.misatec.cs.biz.sale.V_TransactionHeader;
import com.misatec.cs.common.utils.ExecutorUtils;
import com.misatec.cs.common.utils.ImgUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.PreferencesUtil;
import com.misatec.cs.common.utils.ResUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.PaymentMethod;
import com.misatec.cs.entities.S_Merchant;
import com.misatec.cs.entities.Staff;
import com.misatec.cs.entities.Store;
import com.misatec.cs.entities.VIP;
import com.misatec.cs.entities.api.WXReceiptParam;
import com.misatec.cs.entities.api.WXReceiptResult;
import com.misatec.cs.entities.biz.Associate;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.activity.bluetoothPrint.BluePrintActivity;
import com.pelvabex.pos.ui.activity.sales.SalesActivity;
import com.pelvabex.pos.ui.activity.sales.SalesShoppingCartActivity;
import com.pelvabex.pos.ui.adapter.receipt.ReceiptPreViewAdapter;
import com.pelvabex.pos.ui.dialog.PayDialog;
import com.pelvabex.pos.ui.dialog.WXReceiptSendDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.InterceptListView;

import java.io.OutputStream;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import android.app.Activity;

/**
 * @类作用: 小票预览，选择支付方式，微信支付，微信小票发送,蓝牙小票打印
 */

public class ReceiptPreViewActivity extends BaseFragmentTitleTopBarActivity implements
        BaseTopBar.OnTopBarLeftClickListener, View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, WXReceiptSendDialog.OnWXReceiptSendEditFinishListener,
        PayDialog.OnPayFinishDialogListener, PayDialog.OnCreateViewListener,
        SaveSalesDocumentAction.OnSaveSalesDocumentActionListener,
        BlueToothPrintManager.OnBlueToothPrintStatusChangeListener{

    /**
     * Stays null until the background payment-method load fills it, and onCreateView reads it for
     * the QR paths.
     */
    private S_Merchant merchant;

    /**
     * Starts at -1 and is replaced in initPreViewData by a new ID from IDUtil, which is passed to
     * the save as the document ID.
     */
    private long SO_ID = -1;
    private VIP customer;

    // 头部数据
    private TextView tvHeadWelcome;
    private TextView tvHeadAddress;
    private TextView tvHeadPhone;
    private TextView tvHeadTranNumber;
    private TextView tvHeadDate;

    // 中间商品清单数据
    private InterceptListView lsvProductList;

    // 尾部数据
    private TextView tvEndQuantityTotal;
    private TextView tvEndAmountTotal;
    private TextView tvEndAmountPaid;
    private TextView tvEndAmountDebt;
    private TextView tvEndCompany;
    private TextView tvEndUserName;

    // 下部 确定支付
    private RelativeLayout rlbtn_sure;
    private CheckBox cbPrint;
    private CheckBox cbSendWX;
    // 小票数据
    private V_TransactionHeader header;
    /**
     * First built from the priced cart for the preview, then replaced by the stored rows after the
     * save.
     */
    private ArrayList<V_TransactionDetail> detailList;

    // 设置的键值
    private SharedPreferences preference;
    /**
     * These defaults hold only until initSetting reads the stored preferences.
     */
    private boolean isNeedSendWX = false;
    private boolean isNeedPrint = false;

    // 可能用到的跳转数据
    private SalesShoppingCart salesShoppingCart;
    /**
     * The discount, paid, customer, associate, date and remark fields are filled from the intent
     * extras and passed unchanged to both the preview document and the save.
     */
    private DiscountType discountType;
    private double discountAmount;
    private double discountPercent;
    private double paid;
    private long customerID;
    /**
     * Stays -1 until a save succeeds; the WX receipt, the receipt lookup and the DB reload all key
     * on it.
     */
    private long transID = -1;
    private Associate associate;
    private Timestamp sO_Date;
    private String sO_RemarkText = "";

    // 重置尺寸
    private ScrollView mScvContainer;

    // 扫码发送
    private WXReceiptSendDialog sendDialog;
    // 微信扫码购物
    private PayDialog payDialog;
    /**
     * Comes from the customer's stored value or from the send dialog, and is sent as the code in
     * WXReceiptParam.
     */
    private String WXCode;

    /**
     * Codes for messages posted to handler from background work.
     */
    private static final int GET_INTENT_DATA_SUCCESS = 1;
    private static final int GET_INTENT_DATA_FAIL = 2;
    private static final int FINISH_ACTIVITY = 3;
    private static final int GET_PAYMENTMETHOD_COMPLETE = 4;
    private static final int INIT_RECEIPT_FROM_DB_SUCCESS = 5;
    private static final int INIT_RECEIPT_FROM_DB_FAIL = 6;

    /**
     * Assigned in initbaseData; callbacks that run before that would see null.
     */
    private Context context;

    /**
     * Created on the main thread, so work posted from the DB executor through obtainMessage is
     * handled on the UI thread, where views may be touched.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages are posted from the DB executor and the Bluetooth print code; each case
            // runs its UI work here on the main thread.
            switch (msg.what) {
                case GET_PAYMENTMETHOD_COMPLETE:
                    List<PaymentMethod> paymentMethodList = (List<PaymentMethod>) msg.obj;
                    // With a null or empty list no method is matched, so currentPaymentMethod
                    // stays null and no radio button is checked.
                    if (paymentMethodList != null && paymentMethodList.size() > 0) {

                        initDefultPaymethod(paymentMethodList);
                    }

                    break;

                // header and detailList now hold the saved transaction, so the transaction number
                // appears on screen only from this point.
                case INIT_RECEIPT_FROM_DB_SUCCESS:
                    // Runs before refreshView, so a WX send dialog can open while the view is
                    // still showing the preview values.
                    doSendWXAction();
                    refreshView();
                    break;

                case INIT_RECEIPT_FROM_DB_FAIL:
                    ToastUtil.toastLong(context, "数据获取失败");
                    break;

                case FINISH_ACTIVITY:
                    finishView();
                    break;
            }

            // Returning false also lets the Handler's own handleMessage run, which does nothing by
            // default.
            return false;
        }
    });

    /**
     * Every exit path stores both checkbox choices and re-enables the confirm button before the
     * activity closes.
     */
    private void finishView() {

        // Saving settings first keeps the checkbox choices even when the screen closes through
        // back or a print failure.
        saveSetting();
        rlbtn_sure.setEnabled(true);
        finish();
    }

    /************************************************
     * 获取SP里面保存的数据
     ************************************************/
    private void initSetting() {
        // On first use WX sending defaults to on and printing to off.
        preference = PreferencesUtil.getPreference(context);
        isNeedSendWX = preference.getBoolean("isNeedSendWX", true);
        isNeedPrint = preference.getBoolean("isNeedPrint",false);
        // The listeners are already attached by initView, so these calls fire
        // MyOnCheckedChangeListener, which reassigns the same values.
        cbPrint.setChecked(isNeedPrint);
        cbSendWX.setChecked(isNeedSendWX);
    }

    /************************************************
     * 将设置数据存储到SP里面
     ************************************************/
    private void saveSetting() {
        // preference is set in initSetting, which runs during addBody before any exit path can
        // reach this.
        SharedPreferences.Editor edit = preference.edit();
        edit.putBoolean("isNeedSendWX", isNeedSendWX);
        edit.putBoolean("isNeedPrint",isNeedPrint);
        // commit writes synchronously, so the values are on disk before finish().
        edit.commit();
    }

    @Override
    public void addBody(ViewGroup body) {

        // The layout is inflated into the body, so the activity's findViewById in initView can
        // find its views.
        getLayoutInflater().inflate(R.layout.aty_receipt_preview, body);

        initTitle();
        // initView must run before initbaseData: getIntentData ends in refreshView and initSetting
        // checks the boxes, and both need the views.
        initView();

        initbaseData();
    }

    /************************************************
     * 页面加载时初始化基础数据
     ************************************************/
    private void initbaseData() {
        // Assigned first because initSetting, toasts and startActivityForPrint all use context.
        context = this;

        // Reads the extras, builds the preview header and rows, and draws them.
        getIntentData();

        // Loads asynchronously; the payment radio button is checked later, when
        // GET_PAYMENTMETHOD_COMPLETE arrives.
        initDefultPaymethod();

        initSetting();

        // Reads the shared cart again from SalesManager; getIntentData already set it when extras
        // were present.
        initSalesShoppingCart();

    }

    private PaymentMethodDao paymentMethodDao;

    /************************************************
     * 从前台获取支付方式列表
     ***********************************************/
    private void initDefultPaymethod() {

        // The DAO is kept in a field so the background runnable in getPaymentMethodList can use
        // it.
        paymentMethodDao = SalesManager.getInstance()
                .getPaymentMethodDao();
        // Queues the merchant and payment-method load on the DB executor and returns at once.
        getPaymentMethodList();

    }

    /************************************************
     * 成功获取前台支付数据
     ***********************************************/
    private void initDefultPaymethod(List<PaymentMethod> paymentMethodList) {

        // The cash, WX and Ali fields must be filled before the stored code is applied, because
        // initPayCheckButtion copies them into currentPaymentMethod.
        initPaymentMethod(paymentMethodList);

        //获取当前选择支付方式的默认值，第一次使用就为现金
        String paymethodString = UserManager.getInstance().getCurrentPaymentMethod();
        // First use has no stored choice, so cash is the default.
        if (TextUtils.isEmpty(paymethodString)) {
            paymethodString = "Cash";
        }

        // A stored code whose method was not matched in the list leaves currentPaymentMethod null.
        initPayCheckButtion(paymethodString);

    }

    /************************************************
     * 页面加载时获取获取Intent数据
     ************************************************/
    private void getIntentData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        // Without extras, every sale field keeps its initial value; discountPercent then stays 0.0
        // instead of the bundle default of 1.
        if (null != bundle) {

            salesShoppingCart = SalesManager.getInstance()
                    .getSalesShoppingCart();
            // A missing key leaves discountType null, and the preview document and the save both
            // receive that null.
            discountType = (DiscountType) bundle
                    .getSerializable("discountType");
            // Missing keys give amount 0, percent 1, paid 0 and customerID 0.
            discountAmount = bundle.getDouble("discountAmount",
                    0);
            discountPercent = bundle.getDouble(
                    "discountPercent", 1);
            paid = bundle.getDouble("paid", 0);
            customerID = bundle.getLong("customerID", 0);
            // With no associate the business name on the receipt is an empty string.
            associate = (Associate) bundle.getSerializable("associate");
            // A missing date leaves sO_Date null, which then becomes the header's transaction
            // date.
            sO_Date = (Timestamp) bundle
                    .getSerializable("sO_Date");
            // Bundle.getString returns null for a missing key, which replaces the "" initial
            // value.
            sO_RemarkText = bundle.getString("sO_RemarkText");
        }

        // 初始化预览数据
        initPreViewData();

        // 刷新显示
        refreshView();
    }

    /************************************************
     * 初始化PreView的显示数据
     ************************************************/
    private void initPreViewData() {

        // The preview dereferences the current store and staff, so both must be set before this
        // screen opens.
        Store store = UserManager.getInstance().getCurrentStore();
        UserManager.getInstance().getCurrentUser();
        Staff staff = UserManager.getInstance().getCurrentStaff();
        salesShoppingCart = SalesManager.getInstance()
                .getSalesShoppingCart();

        // 创建商品销售单ID
        SO_ID = IDUtil.getID();

        String storeName = store.getStore_Name();
        String storeAddress = store.getStore_Address();
        String storePhone = store.getStore_Phone();
        Timestamp transDate = sO_Date;
        // The receipt's quantity total is taken from the cart itself, while the money totals come
        // from the priced document below.
        double totalQuantity = salesShoppingCart.getTotalCount();
        String businessName = "";
        if (associate != null)
            businessName = associate.getCompany();
        String cashierName = staff.getStaff_Name();
        detailList = new ArrayList<V_TransactionDetail>();
        // 获取计算后的商品信息
        SalesDocument document = new SalesDocument();
        document.setDiscountType(discountType);
        document.setDiscountAmount(discountAmount);
        document.setDiscountPercent(discountPercent);
        document.setPaid(paid);
        document.setCustomerID(customerID);
        document.setSO_Date(sO_Date);
        document.setQuickSales(false);
        document.initSalesDocument(salesShoppingCart);

        ArrayList<V_ProductSkuOnSale> salesDocumentItemList = document
                .getSalesDocumentItemList();
        for (V_ProductSkuOnSale docItem : salesDocumentItemList) {
            // Each priced cart item becomes one receipt row with its ID, image, name and quantity.
            V_TransactionDetail d = new V_TransactionDetail();
            d.setProductSku_ID(docItem.getProductSku_ID());
            d.setProductSku_Image(docItem.getProductSku_Image());
            d.setProductSku_Name(docItem.getProductSku_Name());
            d.setTransQty(docItem.getQuantiy());
            // The promotional price and amount are shown, not the list price.
            d.setTransPrice(docItem.getPricePromotional());
            d.setTransAmount(docItem.getAmountPromotional());
            detailList.add(d);
        }
        // 合计金额
        double totalPlanAmount = document.getPayable();
        // Payable and paid are read back from the document after it has applied the discount to
        // the cart.
        double totalActualAmount = document.getPaid();
        // No transaction number is set here; it exists only after the save and reload.
        header = new V_TransactionHeader();
        header.setStore_Name(storeName);
        header.setStore_Address(storeAddress);
        header.setStore_Phone(storePhone);
        header.setTransDate(transDate);
        header.setTotalQuantiy(totalQuantity);
        header.setTotalPlanAmount(totalPlanAmount);
        header.setTotalActualAmount(totalActualAmount);
        header.setBusinessName(businessName);
        header.setTransStaffName(cashierName);
    }

    /************************************************
     * 标题
     ************************************************/
    private void initTitle() {
        mTopBar.setTitle(R.string.label_tv_receipt_preview);
        mTopBar.setLeftButton(R.drawable.btn_back, this);
    }

    /*
     * 初始化界面
     */
    private void initView() {
        // These views come from the layout inflated in addBody.
        tvHeadWelcome = (TextView) findViewById(R.id.tv_header_welcome);
        tvHeadAddress = (TextView) findViewById(R.id.tv_header_address);
        tvHeadPhone = (TextView) findViewById(R.id.tv_header_phone);
        tvHeadTranNumber = (TextView) findViewById(R.id.tv_header_transnumber);
        tvHeadDate = (TextView) findViewById(R.id.tv_header_date);
        tvEndQuantityTotal = (TextView) findViewById(R.id.tv_end_quantityTotal);
        tvEndAmountTotal = (TextView) findViewById(R.id.tv_end_amountTotal);
        tvEndAmountPaid = (TextView) findViewById(R.id.tv_end_amountPaid);
        tvEndAmountDebt = (TextView) findViewById(R.id.tv_end_amountDebt);
        tvEndCompany = (TextView) findViewById(R.id.tv_end_company);
        tvEndUserName = (TextView) findViewById(R.id.tv_end_username);

        mScvContainer = (ScrollView) findViewById(R.id.scv_aty_receiptpreview_scvContainer);
        lsvProductList = (InterceptListView) findViewById(R.id.lsv_aty_receiptpreview);
        cbPrint = (CheckBox) findViewById(R.id.cb_aty_recepitpreview_print);
        cbSendWX = (CheckBox) findViewById(R.id.cb_aty_recepitpreview_send_receipt);
        rlbtn_sure = (RelativeLayout) findViewById(R.id.rlbtn_aty_recepitpreview_sure);

        // The radio group and its three buttons must exist before the payment methods arrive,
        // since initPayCheckButtion checks one of them.
        mPayRadioGroup = (RadioGroup) findViewById(R.id.rgroup_aty_receiptview_pay_method);
        mCashButton = (RadioButton) findViewById(R.id.rbtn_aty_receiptview_cash);
        mWXButton = (RadioButton) findViewById(R.id.rbtn_aty_receiptview_wx);
        mAliButton = (RadioButton) findViewById(R.id.rbtn_aty_receiptview_alipay);


        rlbtn_sure.setOnClickListener(this);
        // The group listener is attached here, so the later setChecked from initPayCheckButtion
        // also runs onCheckedChanged.
        mPayRadioGroup.setOnCheckedChangeListener(this);

        // Each checkbox gets its own listener instance, and the view ID tells them apart.
        cbPrint.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
        cbSendWX.setOnCheckedChangeListener(new MyOnCheckedChangeListener());

    }

    /**
     * One listener serves both checkboxes; the view ID selects which flag is updated.
     */
    private class MyOnCheckedChangeListener implements
            CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            switch (buttonView.getId()) {
                case R.id.cb_aty_recepitpreview_print:
                    // The flag is kept in memory and written to preferences only by saveSetting in
                    // finishView.
                    isNeedPrint = isChecked;

                    break;
                case R.id.cb_aty_recepitpreview_send_receipt:
                    isNeedSendWX = isChecked;
                    break;
            }

        }
    }

    /************************************************
     * 初始化或者改变刷新TextView状态
     ************************************************/
    private void refreshView() {
        // Every label reads header, so calling this again after the reload shows the stored
        // transaction instead of the preview.
        tvHeadWelcome.setText(ResUtil.getFormatString(
                R.string.tv_aty_receiptview_header_welcome,
                header.getStore_Name()));
        tvHeadAddress.setText(ResUtil.getFormatString(
                R.string.tv_aty_receiptview_header_address,
                header.getStore_Address()));
        tvHeadPhone.setText(ResUtil.getFormatString(
                R.string.tv_aty_receiptview_header_phone,
                header.getStore_Phone()));
        tvHeadTranNumber.setText(ResUtil.getFormatString(
                R.string.tv_aty_receiptview_header_transnumber,
                header.getTransNumber()));
        tvHeadDate.setText(ResUtil.getFormatString(
                R.string.tv_aty_receiptview_header_date,
                header.getTransDate()));

        // Quantity and amounts are formatted through NumUtil.getDecimal before they go into the
        // format strings.
        tvEndQuantityTotal.setText(ResUtil.getFormatString(
                R.string.tv_aty_receiptview_end_quantityTotal,
                NumUtil.getDecimal(header.getTotalQuantiy())));
        tvEndAmountTotal.setText(ResUtil.getFormatString(
                R.string.tv_aty_receiptview_end_amountTotal,
                NumUtil.getDecimal(header.getTotalPlanAmount())));
        tvEndAmountPaid.setText(ResUtil.getFormatString(
                R.string.tv_aty_receiptview_end_amountPaid,
                NumUtil.getDecimal(header.getTotalActualAmount())));
        // Shown only when payable and paid differ, e.g. payable 100.00 and paid 80.00 show 20.00.
        // Once shown, it is not hidden again here.
        if (header.getTotalPlanAmount() - header.getTotalActualAmount() != 0) {
            tvEndAmountDebt.setVisibility(View.VISIBLE);

            tvEndAmountDebt.setText(ResUtil
                    .getFormatString(
                            R.string.tv_aty_receiptview_end_amountDept,
                            NumUtil.getDecimal((header.getTotalPlanAmount() - header
                                    .getTotalActualAmount()))));
        }
        tvEndCompany.setText(ResUtil.getFormatString(
                R.string.tv_aty_receiptview_end_customer,
                header.getBusinessName()));
        tvEndUserName.setText(ResUtil
                .getFormatString(R.string.tv_aty_receiptview_end_username,
                        header.getTransStaffName()));

        // A new adapter is made on each refresh, so the list follows detailList after the reload
        // replaces that list object.
        setadapter();
    }
    /**
     * These three stay null until the payment-method list has been loaded and matched by code
     * suffix.
     */
    private PaymentMethod cashPaymentMethod;    //现金
    private PaymentMethod wxPaymentMethod;      //微信
    private PaymentMethod aliPaymentMethod;      //支付宝
    private RadioGroup mPayRadioGroup;
    private RadioButton mCashButton;     //选择现金按钮
    private RadioButton mWXButton;  //选择微信支付按钮
    private RadioButton mAliButton; //选择支付宝支付按钮

    /**
     * Null until a method is matched and checked; while it is null the confirm button only shows a
     * toast.
     */
    private PaymentMethod currentPaymentMethod; //当前选择的支付方式

    /************************************************
     * 从数据库获取商户信息和支付方式列表
     ************************************************/
    private void getPaymentMethodList() {

        // Both reads run on the DB executor, and the result comes back to the main thread through
        // the handler.
        ExecutorUtils.getDBExecutor().execute(new Runnable() {
            @Override
            public void run() {

                // merchant is set on the background thread and read later in onCreateView for the
                // QR image paths.
                S_MerchantDao dao = new S_MerchantDaoImpl();
                // The merchant comes from S_MerchantDaoImpl and is only assigned here.
                merchant = dao.getMerchant();

                List<PaymentMethod> paymentMethodList = SalesManager.getInstance().getPaymentMethodListOutUIThread(paymentMethodDao);
                // The list travels as msg.obj and is cast back in the GET_PAYMENTMETHOD_COMPLETE
                // case.
                handler.obtainMessage(GET_PAYMENTMETHOD_COMPLETE, paymentMethodList).sendToTarget();

            }
        });

    }

    /**
     * Matched by code suffix; a later entry with the same suffix replaces an earlier one, and a
     * kind with no entry stays null.
     */
    private void initPaymentMethod(List<PaymentMethod> paymentMethodList) {

        for (PaymentMethod paymentMethod : paymentMethodList) {

            // The checks are independent, so a code that ends in more than one suffix could fill
            // more than one field; e.g. a code ending in "WX" fills only wxPaymentMethod.
            if (paymentMethod.getPaymentMethod_Code().endsWith(
                    "Cash")) {
                cashPaymentMethod = paymentMethod;
            }

            if (paymentMethod.getPaymentMethod_Code().endsWith(
                    "WX")) {
                wxPaymentMethod = paymentMethod;
            }
            if (paymentMethod.getPaymentMethod_Code().endsWith(
                    "Ali")) {
                aliPaymentMethod = paymentMethod;
            }
        }
    }



    /************************************************
     * 配置ListViewItemAdapter
     ************************************************/
    private void setadapter() {

        // The adapter wraps the current detailList object.
        adapter = new ReceiptPreViewAdapter(detailList);

        // The item height is read from resources as a dimension, so the three-row cap scales with
        // the screen density.
        float itemHeight = ResUtil.getDimens(R.dimen.stock_goods_height);
        lsvProductList.setAdapter(adapter);
        lsvProductList.setParentScrollView(mScvContainer);
        // Caps the list at three rows, e.g. a 60 px item height gives 180 px; more rows scroll
        // inside the list, which is linked to the outer ScrollView.
        lsvProductList.setMaxHeight((int) (itemHeight * 3));

    }

    private ReceiptPreViewAdapter adapter;

    private void sendWXRecepit() {
        // An empty code keeps the dialog open and sends nothing.
        if (TextUtils.isEmpty(WXCode)) {
            ToastUtil.toastShort(context, "请填写验证码");
            return;
        }
        showWaitDialog();
        // The request pairs the current user's merchant ID with the saved transID, so it can only
        // be sent after a save has succeeded.
        WXReceiptParam param = new WXReceiptParam();
        param.setMerchant_ID(UserManager.getInstance().getCurrentUser().getMerchant_ID());
        param.setSO_ID(transID);
        param.setCode(WXCode);
        ReceiptManager.sendWXReceipt(param, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                dismissWaitDialog();
                // The server's Message is shown whatever its code, and printing follows in every
                // case.
                WXReceiptResult result = BaseAPI.getAPIResultFromJson(
                        responseInfo.result, WXReceiptResult.class);
                ToastUtil.toastShort(context, result.Message);
                printData();
            }

            @Override
            public void onFailure(HttpException error, String message) {
                dismissWaitDialog();
                ToastUtil.toastShort(context, ResUtil.getString(R.string.msg_network_connect_fail));
                // A failed send does not hold up the receipt.
                printData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The confirm button is the only ID handled; a tap while the methods are still loading
            // ends in the toast branch.
            case R.id.rlbtn_aty_recepitpreview_sure:

                // A non-cash method only shows the QR dialog; the sale is saved in onPayFinish
                // after the dialog reports completion.
                if (currentPaymentMethod != null && currentPaymentMethod != cashPaymentMethod) {//非现金支付方式
                    // The dialog is created once and reused on later taps.
                    if (payDialog == null) {
                        payDialog = new PayDialog();
                        payDialog.setOnPayFinishDialogListener(this);
                        // The same activity serves as the finish listener and as the builder of
                        // the QR image for the dialog.
                        payDialog.setOnCreateViewListener(this);
                    }

                    payDialog.show(getSupportFragmentManager(), "WXPayDialog");
                } else if (currentPaymentMethod == null) {
                    ToastUtil.toastShort(context, "请选择支付方式");
                } else {//现金支付
                    // Cash saves straight away with the cash method's ID and the values read from
                    // the intent.
                    pay(salesShoppingCart, discountType, discountAmount,
                            discountPercent, paid,
                            currentPaymentMethod.getPaymentMethod_ID(), customerID,
                            sO_Date, sO_RemarkText, SO_ID);
                }

                break;
        }
    }

    /**
     * @描述:初始化购物车
     */
    private void initSalesShoppingCart() {
        // Re-reads SalesManager's current shopping cart into the field that pay and onPayFinish
        // use.
        salesShoppingCart = SalesManager.getInstance()
                .getSalesShoppingCart();
    }

    /**
     * @描述:保存销售单
     */
    private void pay(SalesShoppingCart salesShoppingCart,
                     DiscountType discountType, double discountAmount,
                     double discountPercent, double paid, long currentPaymentMethodID, long customerID,
                     Timestamp sO_Date, String sO_RemarkText, long SO_ID) {

        // The result comes back through onSaveSalesDocumentSuccess or onSaveSalesDocumentFail.
        SaveSalesDocumentAction saveSalesDocumentAction = new SaveSalesDocumentAction(
                salesShoppingCart, discountType, discountAmount, discountPercent,
                paid, currentPaymentMethodID, customerID, sO_Date, sO_RemarkText, SO_ID);
        saveSalesDocumentAction.setOnSaveSalesDocumentActionListener(this);
        // Stays disabled until finishView or a failed save, so a second tap cannot start another save while this
        // one runs.
        rlbtn_sure.setEnabled(false);
        // Runs the save with every value captured when the preview was built, plus the chosen
        // method's ID.
        saveSalesDocumentAction.execute();
    }

    /************************************************
     * 起始点：发送微信小票或直接打印
     ************************************************/
    private void doSendWXAction() {
        // Printing starts from this method only on the branch where WX sending is off.
        if (isNeedSendWX) {

            // A customer with a stored WX value is sent a receipt directly, without the dialog.
            if (customer != null
                    && !TextUtils.isEmpty(customer.getVIP_WX())) {
                WXCode = customer.getVIP_WX();
                sendWXRecepit();
            } else {
                // The send dialog is created once and reused if this path runs again.
                if (sendDialog == null) {
                    sendDialog = new WXReceiptSendDialog();
                    // Not cancelable, so the dialog closes only through its own finish or cancel
                    // callbacks.
                    sendDialog.setCancelable(false);
                    sendDialog
                            .setOnWXReceiptSendEditFinishDialogListener(this);
                }
                sendDialog.show(getSupportFragmentManager(),
                        "WXReceiptSendDialog");
            }
        } else {
            // With WX sending off, printing starts right after the reload.
            printData();
        }

    }

    /**
     * Loaded in printData and reused by the print-failure fallback to hand the same receipt to
     * BluePrintActivity.
     */
    private SalesReceipt receipt;
    /**
     * The device PrintManager reports as current; null means there is no direct Bluetooth print.
     */
    private BluetoothDevice currentDevice;

    /************************************************
     * 开始打印数据
     ************************************************/
    public void printData() {

        // With printing off, the activity closes straight away.
        if (isNeedPrint) { // 如果设置为需要打印
            // 如果当前使用当前蓝牙设备打印，则使用蓝牙打印，否则使用第三方，获取第三方打印Intent
            currentDevice = PrintManager.getInstance()
                    .getCurrentRemoteDevice();
            // The receipt is built from the saved transaction, so printing works from stored data
            // rather than the preview.
            receipt = SalesManager.getSalesReceiptOutUIThread(transID);
            // A connected Bluetooth device is printed to directly; otherwise the receipt goes to
            // BluePrintActivity and this screen closes.
            if (currentDevice != null) {
                // Registered before printing so connection and write failures reach
                // onBlueToothPrintStatusChange.
                PrintManager.setStatusChangeListener(this);
                ExecutorUtils.getDBExecutor().execute(new Runnable() {
                    @Override
                    public void run() {

                        // The stream is opened on the DB executor because connecting to the device
                        // must stay off the UI thread.
                        OutputStream outPutStream = PrintManager
                                .getOutputStreamOutUIThread(currentDevice);
                        // When the stream or the receipt is missing, nothing is printed and no
                        // FINISH_ACTIVITY is posted.
                        if (outPutStream != null && receipt != null) {

                            // Layout type and number of copies come from the user's settings.
                            int printModelType = UserManager.getInstance().getSetting().getPrintModelType();
                            int printCount = UserManager.getInstance().getSetting().getPrintCount();
                            receipt.printOutUIThread(outPutStream, printModelType, printCount);

                            // The stream is closed before FINISH_ACTIVITY is posted, so the
                            // activity finishes only after printing ends.
                            PrintManager.closeBluetoothPrintStream();
                            LogUtils.i("打印完成");
                            // The message goes to the main-thread handler because finishView
                            // touches views.
                            handler.obtainMessage(FINISH_ACTIVITY).sendToTarget();
                        } else {
                            LogUtils.i("流获取失败，打印失败！");
                            // A toast must be shown on the UI thread; on this branch the activity
                            // stays open.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.toastShort(
                                            getApplicationContext(), "流获取失败，打印失败！");
                                }
                            });
                        }
                    }

                });
            } else {
                // Without a current device the receipt is passed to BluePrintActivity, and this
                // screen then closes.
                startActivityForPrint(receipt);
                handler.obtainMessage(FINISH_ACTIVITY).sendToTarget();
            }
        } else {
            // Printing off means the screen closes right after any WX step.
            handler.obtainMessage(FINISH_ACTIVITY).sendToTarget();
        }

    }

    @Override
    public void onTopBarLeftClick() {
        // Back closes the screen without saving a sale, but it still stores the checkbox choices.
        finishView();
    }

    @Override
    public void onPayFinish(String payResult) {
        // The save for WX and Ali runs only after the pay dialog reports completion, using the
        // method that is selected at that moment.
        pay(salesShoppingCart, discountType, discountAmount,
                discountPercent, paid,
                currentPaymentMethod.getPaymentMethod_ID(), customerID,
                sO_Date, sO_RemarkText, SO_ID);
    }

    @Override
    public void onCreateView(ImageView mImageView) {
        // The QR paths come from the merchant loaded in the background; the selected method's code
        // suffix decides which one is shown.
        String WXPath = merchant.getWX_QR();
        String AliPath = merchant.getAliPay_QR();
        // An empty QR path leaves the image view unchanged.
        if (currentPaymentMethod.getPaymentMethod_Code().endsWith("WX")) {

            if (!TextUtils.isEmpty(WXPath)) {
                // The stored QR path is turned into a server image path before it is displayed.
                String imgPathFromSev = ImgUtil.getImgPathFromSev(WXPath);
                ImgUtil.showBig(mImageView, imgPathFromSev);
            }

        } else if (currentPaymentMethod.getPaymentMethod_Code().endsWith("Ali")) {
            if (!TextUtils.isEmpty(AliPath)) {

                String imgPathFromSev = ImgUtil.getImgPathFromSev(AliPath);
                ImgUtil.showBig(mImageView, imgPathFromSev);
            }
        }
    }

    @Override
    public void onSendFinish(String code) {
        // Keeps the WX code entered in the dialog.
        WXCode = code;
        // The entered code is sent right away; an empty one only shows a toast and the dialog
        // stays up.
        sendWXRecepit();
    }

    @Override
    public void onSendCancel() {

        // The dialog is not cancelable, so it is dismissed here when the user cancels.
        sendDialog.dismiss();
        // Cancelling skips the WX receipt but still goes on to printing.
        printData();
    }


    public void startActivityForPrint(SalesReceipt receipt) {

        // context is this activity, set in initbaseData.
        Intent intent = new Intent(context, BluePrintActivity.class);
        Bundle bundle = new Bundle();
        // The receipt is passed as a Serializable under its simple class name, which is the key
        // BluePrintActivity reads.
        bundle.putSerializable(SalesReceipt.class.getSimpleName(), receipt);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /*****************************************************
     * 根据保存的支付方式初始化选中的支付按钮
     ****************************************************/
    public void initPayCheckButtion(String payMethod) {

        // setChecked fires onCheckedChanged, which sets the same method again and writes the same
        // code back to UserManager. A code other than Cash, WX or Ali checks nothing.
        if (payMethod.equals("Cash")) {
            // The field is set before setChecked so the method is in place even if the radio
            // button was already checked and no change event fires.
            currentPaymentMethod = cashPaymentMethod;
            mCashButton.setChecked(true);
        } else if (payMethod.equals("WX")) {
            currentPaymentMethod = wxPaymentMethod;
            mWXButton.setChecked(true);
        } else if (payMethod.equals("Ali")) {
            currentPaymentMethod = aliPaymentMethod;
            mAliButton.setChecked(true);
        }
    }


    /************************************************
     * 设置支付方式
     ************************************************/
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        switch (group.getCheckedRadioButtonId()) {
            case R.id.rbtn_aty_receiptview_cash:    //选择现金按钮

                // Each button maps to one of the fields filled by initPaymentMethod, which may
                // still be null if that kind had no matching entry.
                currentPaymentMethod = cashPaymentMethod;
                // The stored code becomes the default selection the next time this screen opens.
                UserManager.getInstance().setCurrentPaymentMethod("Cash");
                break;
            case R.id.rbtn_aty_receiptview_wx:  //选择微信支付

                currentPaymentMethod = wxPaymentMethod;
                UserManager.getInstance().setCurrentPaymentMethod("WX");
                break;

            case R.id.rbtn_aty_receiptview_alipay: //选择支付宝支付

                currentPaymentMethod = aliPaymentMethod;
                UserManager.getInstance().setCurrentPaymentMethod("Ali");
                break;
        }
    }

    @Override
    public void onSaveSalesDocumentSuccess(long transID) {
        // Stored first because the reload, the WX receipt and the printed receipt all look up this
        // ID.
        this.transID = transID;
        LogUtils.i("卖货单据生成transID = " + transID);
        // SalesManager.isToastSalesSuccess is set to true before SalesManager's data is cleared.
        SalesManager.isToastSalesSuccess = true;
        SalesManager.clearData();
        SalesShoppingCartActivity.finishAty();
        // Clears the shared cart data and closes the cart and sales screens once the document is
        // stored.
        SalesActivity.finishAty();

        // Reloads the saved header and detail rows by transID; the preview built in
        // initPreViewData is replaced by what was stored.
        initReceiptFromDB();
    }

    /************************************************
     * 根据交易ID获取Transaction数据
     ************************************************/
    private void initReceiptFromDB() {
        // Nothing is loaded for a transID that is not positive, so neither handler message is
        // sent.
        if (transID > 0) {
            ExecutorUtils.getDBExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // header and detailList are written on the executor thread and read on the
                    // main thread only after the handler message arrives.
                    header = SalesManager
                            .getV_TransactionHeaderOutUIThread(transID);
                    detailList = (ArrayList<V_TransactionDetail>) SalesManager
                            .getV_TransactionDetailListOutUIThread(transID);

                    // A null header is reported as a failure; an empty detail list alone is not.
                    if (header != null) {
                        // Success starts the WX and print chain through doSendWXAction.
                        handler.obtainMessage(INIT_RECEIPT_FROM_DB_SUCCESS)
                                .sendToTarget();
                    } else {
                        handler.obtainMessage(INIT_RECEIPT_FROM_DB_FAIL)
                                .sendToTarget();
                    }
                }
            });
        }

    }

    @Override
    public void onSaveSalesDocumentFail(String msg) {
        // Re-enabling the button lets the cashier retry with the same preview and the same
        // document ID.
        ToastUtil.toastShort(context, msg);
        rlbtn_sure.setEnabled(true);
    }

    @Override
    public void onBlueToothPrintStatusChange(BlueToothPrintStatus status) {
        // Each failure toasts, hands the same receipt to BluePrintActivity as a fallback, then
        // closes this screen; runOnUiThread is used because toasts and startActivity must run on
        // the UI thread.
        switch (status) {
            // SOCKET_CONNECT_FAIL, STREAM_WRITE_FAIL and STREAM_OPEN_FAIL each take the same
            // fallback to BluePrintActivity; any other status is ignored.
            case SOCKET_CONNECT_FAIL:
                LogUtils.d("与设备的连接失败！");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.toastShort(context, "与设备的连接失败！");
                        startActivityForPrint(receipt);
                        handler.obtainMessage(FINISH_ACTIVITY).sendToTarget();
                    }
                });
                break;
            case STREAM_WRITE_FAIL:
                LogUtils.d("打印失败！");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.toastShort(context, "打印失败！");
                        startActivityForPrint(receipt);
                        handler.obtainMessage(FINISH_ACTIVITY).sendToTarget();
                    }
                });
                break;

            case STREAM_OPEN_FAIL:
                LogUtils.d("打印流连接失败！");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.toastShort(context, "打印流连接失败！");
                        startActivityForPrint(receipt);
                        handler.obtainMessage(FINISH_ACTIVITY).sendToTarget();
                    }
                });
                break;
        }
    }


	/**
	 * Opens the preview with extras built by newIntent.
	 */
	public static void startActivity(Context context, DiscountType discountType, double discountAmount,
			double discountPercent, double pay, double paid, long customerID, Timestamp SO_Date, String SO_RemarkText) {
		context.startActivity(newIntent(context, discountType, discountAmount, discountPercent, pay, paid, customerID,
				SO_Date, SO_RemarkText));
	}

	/**
	 * context is cast to Activity, so a context that is not an Activity throws ClassCastException.
	 */
	public static void startActivityForResult(Context context, DiscountType discountType, double discountAmount,
			double discountPercent, double pay, double paid, long customerID, Timestamp SO_Date, String SO_RemarkText,
			int requestCode) {
		((Activity) context).startActivityForResult(newIntent(context, discountType, discountAmount, discountPercent,
				pay, paid, customerID, SO_Date, SO_RemarkText), requestCode);
	}

	/**
	 * 附加数据的键与 getIntentData 读取的一致
	 */
	private static Intent newIntent(Context context, DiscountType discountType, double discountAmount,
			double discountPercent, double pay, double paid, long customerID, Timestamp SO_Date, String SO_RemarkText) {
		Intent intent = new Intent(context, ReceiptPreViewActivity.class);
		// DiscountType and Timestamp go in as Serializable extras and are read back with
		// getSerializable.
		intent.putExtra("discountType", discountType);
		intent.putExtra("discountAmount", discountAmount);
		intent.putExtra("discountPercent", discountPercent);
		// "pay" and "paid" are written as separate keys; getIntentData reads the "paid" key.
		intent.putExtra("pay", pay);
		intent.putExtra("paid", paid);
		intent.putExtra("customerID", customerID);
		intent.putExtra("sO_Date", SO_Date);
		intent.putExtra("sO_RemarkText", SO_RemarkText);
		return intent;
	}
}
