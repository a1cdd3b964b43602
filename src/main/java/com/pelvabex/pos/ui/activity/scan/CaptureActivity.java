/*
 * Drives a barcode-scanning screen whose behaviour depends on a BusinessType mode: sale,
 * wholesale, purchase, transfer, stock-in, stock check, product creation, search and the three
 * refund kinds. The mode comes from the launching intent or, when opened from the main screen,
 * from the scan mode saved in UserManager. Each successful decode is stored in result and
 * dispatched by mode. Cart modes first look the code up in the shared cart, then ask the product
 * API. Found products are posted through handler to overloads that add them to the static manager
 * carts, rebuild the list adapter and resume scanning; unknown codes open product creation. Item
 * taps open edit dialogs whose values pass NumUtil checks before the cart item changes and the
 * bottom totals are rewritten.
 */
package com.pelvabex.pos.ui.activity.scan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.TransferManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.action.sales.SaveSalesDocumentAction;
import com.misatec.cs.biz.api.ProductApi;
import com.misatec.cs.biz.api.PurchaseAPI;
import com.misatec.cs.biz.api.utils.APIParamsUtil;
import com.misatec.cs.biz.enumType.BusinessType;
import com.misatec.cs.biz.enumType.DiscountType;
import com.misatec.cs.biz.refund.purchase.RefundPurchaseManager;
import com.misatec.cs.biz.refund.purchase.custom.RefundPurchaseCustomShoppingCart;
import com.misatec.cs.biz.refund.sales.RefundSalesManager;
import com.misatec.cs.biz.refund.sales.custom.RefundSalesCustomShoppingCart;
import com.misatec.cs.biz.sale.SalesManager;
import com.misatec.cs.biz.sale.SalesShoppingCart;
import com.misatec.cs.biz.sale.V_ProductSkuOnSale;
import com.misatec.cs.biz.sale.V_ProductSkuOnSaleDaoImpl;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.JsonUtil;
import com.misatec.cs.common.utils.LogUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.define.Module_Code;
import com.misatec.cs.entities.api.product.ExistResult;
import com.misatec.cs.entities.api.product.TransferProductResult;
import com.misatec.cs.ui.entity.Goods;
import com.misatec.cs.ui.entity.ProductVO;
import com.misatec.cs.ui.entity.TransferCart;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;
import com.pelvabex.pos.ui.activity.CreateGoodsActivity;
import com.pelvabex.pos.ui.activity.EditGoodsActivity;
import com.pelvabex.pos.ui.activity.MainActivity;
import com.pelvabex.pos.ui.activity.StorageActivity;
import com.pelvabex.pos.ui.activity.invent.CheckActivity;
import com.pelvabex.pos.ui.activity.purchase.PurchaseActivity;
import com.pelvabex.pos.ui.activity.purchase.PurchaseCart;
import com.pelvabex.pos.ui.activity.purchase.PurchaseCartActivity;
import com.pelvabex.pos.ui.activity.purchase.PurchaseChooseGoodsActivity;
import com.pelvabex.pos.ui.activity.purchase.PurchasesManager;
import com.pelvabex.pos.ui.activity.receipt.ReceiptPreViewActivity;
import com.pelvabex.pos.ui.activity.refund.purchase.custom.RefundPurchaseCustomActivity;
import com.pelvabex.pos.ui.activity.refund.sales.custom.RefundSalesCustomActivity;
import com.pelvabex.pos.ui.activity.sales.SalesActivity;
import com.pelvabex.pos.ui.activity.sales.SalesProuductSelActivity;
import com.pelvabex.pos.ui.activity.stockinorout.StockInChooseGoodsActivity;
import com.pelvabex.pos.ui.adapter.PurchaseCartAdapter;
import com.pelvabex.pos.ui.adapter.capture.CaptureAdapter;
import com.pelvabex.pos.ui.adapter.capture.CaptureScanAdapter;
import com.pelvabex.pos.ui.adapter.refund.RefundPurchaseCustomShoppingCartAdapter;
import com.pelvabex.pos.ui.adapter.refund.RefundSalesCustomShoppingCartAdapter;
import com.pelvabex.pos.ui.adapter.sales.SalesShoppingCartAdapter;
import com.pelvabex.pos.ui.adapter.transfer.TransferCartAdapter;
import com.pelvabex.pos.ui.dialog.EditAmountDialog;
import com.pelvabex.pos.ui.dialog.EditCartItemDialog;
import com.pelvabex.pos.ui.dialog.SimpleChooseDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.CustomPopupWindow;
import com.pelvabex.pos.util.PermissionManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One activity instance serves as the listener for the top bar buttons, the list, the torch
 * toggle, every cart adapter and the save-document action. This is why the callbacks below forward
 * to calculateTotal or to mode switches rather than holding logic of their own.
 */
public class CaptureActivity extends BaseCaptureActivity implements SaveSalesDocumentAction.OnSaveSalesDocumentActionListener, BaseTopBar.OnTopBarLeftClickListener,
        BaseTopBar.OnTopBarBehindLeftClickListener, BaseTopBar.OnTopBarFrontRightClickListener,
        BaseTopBar.OnTopBarRightClickListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        AdapterView.OnItemClickListener, SalesShoppingCartAdapter.OnGoodsChangeListener,
        PurchaseCartAdapter.OnGoodsChangeListener, PurchaseCartAdapter.OnGoodsChangeListenerAddOrSub, PurchaseCartAdapter.OnGoodsStockPriceChangeListener,
        TransferCartAdapter.OnTranferGoodsChangeListener, TransferCartAdapter.OnTranferGoodsChangeListenerAddOrSub, TransferCartAdapter.OnTranferGoodsStockPriceChangeListener {

    // 静态变量（获取商品条形码类型）
    private static final int GET_CHECK_PRODUCT_BY_BARCODE = 23;

    /**
     * Message codes for handler. Each product code tells the callback which type to cast msg.obj
     * to and which add method to call, so a sender must post an object of the type its case
     * expects.
     */
    private static final int GET_CREATE_PRODUCT_BY_BARCODE = 22;

    private static final int GET_DEFULT_PAYMENT_METHOD_COMPLETE = 18;

    private static final int GET_PURCHASE_PRODUCT_BY_BARCODE = 20;

    private static final int GET_SALES_PRODUCT_BY_BARCODE = 19;

    private static final int GET_SEARCH_PRODUCT_BY_BARCODE = 21;

    /**
     * Posted by scanForAddRefundProduct once the API returns an existing product; handled by the
     * refund overload, which picks the sales or purchase refund cart from businessType.
     */
    private static final int GET_REFUND_PRODUCT_BY_BARCODE = 25;

    // 调货 (调入扫码)
    private static final int GET_TRANSFER_PRODUCT_BY_BARCODE = 24;

    /**
     * Request codes for startActivityForResult. onActivityResult acts only on
     * REQUEST_CREATE_PRODUCT, REQUEST_FOR_SALES_PAY and REQUEST_FOR_PURCHASE_MAKE_BILL; any other
     * returning request falls through its switch.
     */
    private static final int REQUEST_CREATE_PRODUCT = 1;
    private static final int REQUEST_FOR_PURCHASE_MAKE_BILL = 4;
    private static final int REQUEST_FOR_SALES_MAKE_BILL = 3;
    private static final int REQUEST_FOR_SALES_PAY = 2;
    private static final int SALES_DOCUMENT_SAVE_SUCCESS = 17;
    /**
     * Current mode. It decides which list is shown, which scan path a decode takes and what the
     * make-bill button does. setBussnessType writes it and saves it as the user's scan setting.
     */
    private BusinessType businessType; // 业务类型
    /**
     * Assigned to this activity by initBaseData; toasts, intents and adapters built before that
     * call would see null.
     */
    private Context context;//上下文
    /**
     * Holds either a PurchaseCartAdapter or a SalesShoppingCartAdapter, depending on the last
     * reset method run. The item-change methods call notifyDataSetChanged on it; transfer and
     * refund lists use their own adapter fields.
     */
    private BaseAdapter mAdapter; // 商品列表的适配器
    private Button mBtnMakeBill;
    private Button mBtnReceivePay;
    private View mLayoutCartTotal;
    private LinearLayout mLlTotalBar;
    private ListView mLsvGoods;
    private ToggleButton mToggleButtonLight; // 闪光灯 toggle
    private TransferCartAdapter mTransferAdapter;
    private TextView mTxtTotalAmountBottom;
    private TextView mTxtTotalMoneyBottom;
    private TransferCart transferCart;
    /**
     * True when launched from the main screen. It enables the mode popup and bottom menu, asks for
     * confirmation before discarding carts, and makes result-producing flows start the next screen
     * instead of returning a result and closing.
     */
    private boolean isMain = false;
    /**
     * Sales type of the current sales cart, refreshed by initSalesCart; it is passed to
     * initShoppingCartItem when a scanned product joins the sales cart.
     */
    private BusinessType salesType;
    private SalesShoppingCart salesShoppingCart;
    private PurchaseCart purchaseCart;
    private RefundPurchaseCustomShoppingCart refundPurchaseCustomShoppingCart;
    private RefundPurchaseCustomShoppingCartAdapter refundPurchaseCustomShoppingCartAdapter;
    private RefundSalesCustomShoppingCart refundSalesCustomShoppingCart;
    private RefundSalesCustomShoppingCartAdapter refundSalesCustomShoppingCartAdapter;
    /**
     * The item list returned by whichever cart is shown. onItemClick indexes it for sales,
     * onTopBarLeftClick checks it for emptiness, and OnSalesProductItemChange removes
     * zero-quantity items from it.
     */
    private List<?> mListGoods;
    /**
     * Read from the intent extra keyed by StockInChooseGoodsActivity's simple name. In purchase
     * mode it switches item editing to quantity only and makes the bill button just close the
     * screen.
     */
    private boolean isStockIn = false;

    /**
     * Rebuilt by initBottomMenuData; every entry is a map with a "tv" label, an "iv" drawable id
     * and a "className" string.
     */
    private List<Map<String, Object>> bottomMenuMapList = new ArrayList<Map<String, Object>>();

    private Map<String, Object> bottomMenuMap = new HashMap<String, Object>();

    /**
     * Grid of mode shortcuts; MyItemClick maps its positions 0 to 3 onto sale, purchase, product
     * and check.
     */
    private GridView gv_capt = null;

    /**
     * Popup built by initPopupWindow each time the settings button is pressed; both item-click
     * classes dismiss it after a choice.
     */
    private CustomPopupWindow window = null;

    private Intent mIntent = null;

    /**
     * Adapter of the mode list in the popup; it tracks the selected row through setSelectPosition.
     */
    private CaptureScanAdapter setAdapter;

    private LinearLayout ll_scan;

    private CaptureAdapter menuAdapter;

    private V_ProductSkuOnSaleDaoImpl salesDaoImpl = null;

    /**
     * Id returned when a sales document is saved; stays -1 until onSaveSalesDocumentSuccess
     * reports one.
     */
    private long transID = -1L;

    /**
     * Last decoded barcode. The API callbacks read this field when they run, not a copy taken when
     * the request was sent, and put it in intents under String's simple name as the key.
     */
    private String result = "";


    /**
     * Built with the Callback constructor on the thread that creates the activity, so messages
     * posted from scan paths and API callbacks run on that thread's looper. Returning false lets
     * Handler fall through to its own handleMessage.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each case casts msg.obj to the type its sender posted; a mismatched object would
            // throw ClassCastException here.
            switch (msg.what) {
                case GET_CREATE_PRODUCT_BY_BARCODE:// 从商品创建传来条码
                    String barcode = (String) msg.obj;
                    break;
                case GET_DEFULT_PAYMENT_METHOD_COMPLETE:// 获取支付的方式
                    // msg.obj is unboxed from Long, so it must be non-null; the screen closes
                    // right after pay returns.
                    long currentPaymentMethodID = (Long) msg.obj;
                    pay(currentPaymentMethodID);
                    finishView();
                    break;
                case GET_SEARCH_PRODUCT_BY_BARCODE:// 搜索
                    Goods obj = (Goods) msg.obj;
                    break;
                case GET_SALES_PRODUCT_BY_BARCODE:// 销售
                    // Sales products arrive from the cart lookup or the API; the overload checks
                    // stock and adds one to the sales cart.
                    V_ProductSkuOnSale productSkuOnSale = (V_ProductSkuOnSale) msg.obj;
                    scanForAddSalesProduct(productSkuOnSale);
                    break;
                case GET_PURCHASE_PRODUCT_BY_BARCODE:// 采购
                    V_ProductSkuOnSale purchaseGoods = (V_ProductSkuOnSale) msg.obj;
                    scanForAddPurchaseProduct(purchaseGoods);
                    break;
                case GET_TRANSFER_PRODUCT_BY_BARCODE://调货
                    V_ProductSkuOnSale goods = (V_ProductSkuOnSale) msg.obj;
                    scanForAddTransferProduct(goods);
                    break;
                case GET_REFUND_PRODUCT_BY_BARCODE:
                    V_ProductSkuOnSale refundProductSkuOnSale = (V_ProductSkuOnSale) msg.obj;
                    scanForAddRefundProduct(refundProductSkuOnSale);
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * For sale modes only the cart check runs, which toasts when the cart is empty or its total
     * fails validation. Purchase mode opens PurchaseCartActivity; every other mode does nothing.
     */
    private void receivePay() {
        switch (businessType) {
            case SALL:
            case WHOLE_SALL:
                if (!hasShoppingCartItem()) {
                    return;
                }
                break;
            case PURCHASE:
                mIntent = new Intent(context, PurchaseCartActivity.class);
                startActivity(mIntent);
                break;
        }
    }

    /**
     * Returns true only when the sales cart has items and NumUtil.checkPrice accepts its total.
     * checkPrice reports a rejected value by throwing, and the exception message becomes the
     * toast.
     */
    private boolean hasShoppingCartItem() {
        boolean ret = false;
        // Reads the salesShoppingCart field, so a sales reset or initSalesCart must have run
        // first.
        List<V_ProductSkuOnSale> shoppingCartItemList = salesShoppingCart.getSaleShoppingCartItemList();
        if (shoppingCartItemList == null || shoppingCartItemList.size() == 0) {
            ToastUtil.toastLong(context, "请先选择商品");
        } else {
            try {
                NumUtil.checkPrice(salesShoppingCart.getTotalMoney());
                ret = true;
            } catch (Exception e) {
                ToastUtil.toastShort(context, e.getMessage());
            }

        }

        return ret;
    }


    /**
     * Same rule as hasShoppingCartItem, applied to transferCart: non-empty and a total that passes
     * checkPrice.
     */
    private boolean hasTransferCartItem() {
        boolean ret = false;
        List<V_ProductSkuOnSale> shoppingCartItemList = transferCart.getAllGoods();
        if (shoppingCartItemList == null || shoppingCartItemList.size() == 0) {
            ToastUtil.toastLong(context, "请先选择商品");
        } else {
            try {
                NumUtil.checkPrice(transferCart.getTotalMoney());
                ret = true;
            } catch (Exception e) {
                ToastUtil.toastShort(context, e.getMessage());
            }

        }

        return ret;
    }


    /**
     * Saves the sales cart as a document with the chosen payment method; this activity receives
     * the success or failure callback.
     */
    private void pay(long currentPaymentMethodID) {
        SaveSalesDocumentAction documentAction = new SaveSalesDocumentAction(salesShoppingCart, currentPaymentMethodID);
        documentAction.setOnSaveSalesDocumentActionListener(this);
        documentAction.execute();
    }

    @Override
    public void onSaveSalesDocumentSuccess(long transID) {
        this.transID = transID;
        if (transID > 0L) {//保存单据成功
            handler.obtainMessage(SALES_DOCUMENT_SAVE_SUCCESS).sendToTarget();
        }
    }

    @Override
    public void onSaveSalesDocumentFail(String msg) {
    }

    /**
     * Empties the shown list and writes 0 to both total fields.
     */
    private void clearViewData() {
        if (mListGoods != null) {
            mListGoods.clear();
        }
        calculateTotal(0, 0);
    }

    // 添加到见面上
    @Override
    public void addBody(ViewGroup parent) {
        // Order matters here. The list view must exist before any reset method sets its adapter.
        // The intent must be read before setActivityView picks the mode. The total text views must
        // be found before calculateTotal writes to them. context must be assigned before
        // setActivityView toasts or builds adapters.
        super.addBody(parent);
        // 对View加载
        initTitle();
        initListView(parent);
        getActivityIntent();
        initActivityView(parent);
        initBaseData();
        setActivityView();
        registerListener();
    }

    /**
     * Only the goods list is found here, so that the reset methods have a view to attach adapters
     * to.
     */
    private void initListView(ViewGroup parent) {
        mLsvGoods = (ListView) parent.findViewById(R.id.listview_scan_product);
    }

    /**
     * Builds a fresh adapter over the shared purchase cart on every call, re-registers this
     * activity as listener and redraws the totals. Callers use it after any change to the cart.
     */
    private void resetPurchaseListViewAdapter() {
        purchaseCart = initPurchaseCart();
        mListGoods = purchaseCart.getAllPurchaseGoods();
        mAdapter = new PurchaseCartAdapter(this, purchaseCart);
        mLsvGoods.setAdapter(mAdapter);

        ((PurchaseCartAdapter) mAdapter).setOnGoodsChangeListenerAddOrSub(this);
        // In stock-in mode each cart item is reapplied with its retail price as its purchase price
        // and its current quantity. The stored purchase price is therefore replaced by the retail
        // price every time the list is rebuilt.
        if (isStockIn) {
            ((PurchaseCartAdapter) mAdapter).setOnGoodsChangeListener(this);
            ((PurchaseCartAdapter) mAdapter).setOnGoodsStockPriceChangeListener(this);
            if (purchaseCart.getGoods() != null) {
                for (int i = 0; i < purchaseCart.getGoods().size(); i++) {
                    V_ProductSkuOnSale product = (V_ProductSkuOnSale) purchaseCart.getGoods().get(i);
                    OnPurchaseProductItemChange(product, product.getRetail_Price(), product.getQuantiy());
                }
            }
        } else {
            ((PurchaseCartAdapter) mAdapter).setOnGoodsChangeListener(this);
            ((PurchaseCartAdapter) mAdapter).setOnGoodsStockPriceChangeListener(this);
        }
        mLsvGoods.setOnItemClickListener(this);
        mAdapter.notifyDataSetChanged();
        // Totals come from the cart itself rather than from the adapter, so the bar matches the
        // cart even before any listener fires.
        calculateTotal(purchaseCart.getTotalCount(), purchaseCart.getTotalMoney());
    }

    /**
     * Reuses the shared sales cart; if none exists, a SALL cart is created and registered.
     * initSalesCart instead creates one with the user's current sales type.
     */
    private void resetSalesListViewAdapter() {
        salesShoppingCart = SalesManager.getInstance().getSalesShoppingCart();
        if (salesShoppingCart == null) {
            salesShoppingCart = new SalesShoppingCart(BusinessType.SALL);
            SalesManager.setSalesShoppingCart(salesShoppingCart);
        }
        mListGoods = salesShoppingCart.getSaleShoppingCartItemList();
        mAdapter = new SalesShoppingCartAdapter(this, salesShoppingCart);
        mLsvGoods.setAdapter(mAdapter);
        mLsvGoods.setOnItemClickListener(this);
        ((SalesShoppingCartAdapter) mAdapter).setOnGoodsChangeListener(this);
        mAdapter.notifyDataSetChanged();
        calculateTotal(salesShoppingCart.getTotalCount(), salesShoppingCart.getTotalMoney());

    }

    /**
     * The refund-sales cart comes from RefundSalesManager with no null check, so the manager must
     * already hold one. The adapter's anonymous listener forwards its totals to the bottom bar.
     */
    private void resetRefundSalesListViewAdapter() {
        refundSalesCustomShoppingCart = RefundSalesManager.getInstance().getCustomShoppingCart();
        mListGoods = refundSalesCustomShoppingCart.getSaleShoppingCartItemList();
        refundSalesCustomShoppingCartAdapter = new RefundSalesCustomShoppingCartAdapter(context, refundSalesCustomShoppingCart, new RefundSalesCustomShoppingCartAdapter.OnGoodsChangeListener() {
            @Override
            public void onGoodsChange(double amount, double money) {
                calculateTotal(amount, money);
            }
        });
        mLsvGoods.setAdapter(refundSalesCustomShoppingCartAdapter);
        mLsvGoods.setOnItemClickListener(this);
        refundSalesCustomShoppingCartAdapter.notifyDataSetChanged();
        calculateTotal(refundSalesCustomShoppingCart.getTotalCount(), refundSalesCustomShoppingCart.getTotalMoney());
    }

    /**
     * Same pattern for purchase refunds: shared cart from RefundPurchaseManager, a new adapter, a
     * listener forwarding totals, then an initial total.
     */
    private void resetRefundPurchaseListViewAdapter() {
        refundPurchaseCustomShoppingCart = RefundPurchaseManager.getInstance().getCustomShoppingCart();
        mListGoods = refundPurchaseCustomShoppingCart.getShoppingCartItems();
        refundPurchaseCustomShoppingCartAdapter = new RefundPurchaseCustomShoppingCartAdapter(context, refundPurchaseCustomShoppingCart, new RefundPurchaseCustomShoppingCartAdapter.OnGoodsChangeListener() {
            @Override
            public void onGoodsChange(double amount, double money) {
                calculateTotal(amount, money);
            }
        });
        mLsvGoods.setAdapter(refundPurchaseCustomShoppingCartAdapter);
        mLsvGoods.setOnItemClickListener(this);
        refundPurchaseCustomShoppingCartAdapter.notifyDataSetChanged();
        calculateTotal(refundPurchaseCustomShoppingCart.getTotalCount(), refundPurchaseCustomShoppingCart.getTotalMoney());
    }


    /**
     * Used for both transfer and stock-in modes, which share the TransferManager cart.
     * initTransferCart already creates and registers a cart when none exists.
     */
    private void resetTransferListViewAdapter() {
        transferCart = initTransferCart();
        if (transferCart == null) {
            transferCart = new TransferCart();
            TransferManager.setTransferCart(transferCart);
        }
        mListGoods = transferCart.getAllGoods();
        mTransferAdapter = new TransferCartAdapter(context, transferCart);
        mLsvGoods.setAdapter(mTransferAdapter);
        mLsvGoods.setOnItemClickListener(this);
        mTransferAdapter.setOnGoodsChangeListener(this);
        mTransferAdapter.setOnGoodsChangeListenerAddOrSub(this);
        mTransferAdapter.notifyDataSetChanged();
        calculateTotal(transferCart.getTotalCount(), transferCart.getTotalMoney());
    }

    /**
     * The back, settings, cart-wheel and finish buttons. Both right-side buttons lead to
     * finishScanProduct; the settings button opens the mode popup only when isMain.
     */
    private void initTitle() {
        mTopBar.setTitle(R.string.tv_aty_capture_scan_title);
        mTopBar.setLeftButton(R.drawable.btn_back, this);
        mTopBar.setBehindLeftButton(R.drawable.ic_set_up, this);
        mTopBar.setFrontRightButton(R.drawable.ic_car_wherl, this);
        mTopBar.setRightButton(R.drawable.ic_cart_finish, this);
    }

    /**
     * The mode extra is stored under BusinessType's simple name and is applied only when present,
     * so an earlier mode survives a missing extra. Any exception, such as a null extras bundle, is
     * swallowed and leaves every field as it was. isMain and isStockIn are re-read on each call
     * and default to false.
     */
    private void getActivityIntent() {
        try {
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();
            // Reads a serializable extra, which is how the static start methods pass the enum.
            BusinessType businessType = (BusinessType) bundle.getSerializable(BusinessType.class.getSimpleName());
            if (businessType != null) {
                this.businessType = businessType;
            }
            isMain = intent.getBooleanExtra(MainActivity.class.getSimpleName(), false);
            isStockIn = intent.getBooleanExtra(StockInChooseGoodsActivity.class.getSimpleName(), false);
        } catch (Exception e) {
        }
    }

    /**
     * Must run before code that toasts or builds adapters, because they use this field.
     */
    private void initBaseData() {
        context = this;
    }

    /**
     * Finds the torch toggle, cart bar, totals and both action buttons, and registers listeners.
     * The cart-bar click target and the make-bill button are looked up on the activity, not on
     * parent.
     */
    private void initActivityView(ViewGroup parent) {
        gv_capt = (GridView) parent.findViewById(R.id.gv_capt);
        mToggleButtonLight = (ToggleButton) parent.findViewById(R.id.tgBtn_setting_is_light);
        mToggleButtonLight.setOnCheckedChangeListener(this);
        ll_scan = (LinearLayout) parent.findViewById(R.id.ll_scan);
        parent.findViewById(R.id.iv_activity_choose_goods_linGoCart_cart_show).setBackgroundResource(R.drawable.ic_car_show_2);
        mLayoutCartTotal = parent.findViewById(R.id.activity_choose_goods_relCart);
        mLlTotalBar = (LinearLayout) parent.findViewById(R.id.layout_sales_cart_totalmoney);
        mTxtTotalAmountBottom = (TextView) mLlTotalBar.findViewById(R.id.activity_choose_goods_txtAmount);
        mTxtTotalMoneyBottom = (TextView) mLlTotalBar.findViewById(R.id.activity_choose_goods_txtMoney);
        findViewById(R.id.activity_choose_goods_linGoCart).setOnClickListener(this);
        // 收款
        mBtnReceivePay = (Button) parent.findViewById(R.id.btn_aty_sales_receive_pay);
        mBtnReceivePay.setOnClickListener(this);
        // 制单
        mBtnMakeBill = (Button) findViewById(R.id.btn_aty_sales_make_bill);
        mBtnMakeBill.setOnClickListener(this);

    }

    /**
     * From the main screen the saved scan mode is used, after checking the permission list.
     * Otherwise the mode from the intent is applied. finishView only schedules closing, so
     * initBussnessTypeBySet still runs after the no-permission toast.
     */
    private void setActivityView() {
        if (isMain) {
            ArrayList<Module_Code> mainScanModuleCode = PermissionManager.getMainScanModuleCode();
            if (mainScanModuleCode == null || mainScanModuleCode.size() == 0) {
                ToastUtil.toastShort(context, "您没有该权限，请联系老板！");
                finishView();
            }

            initBussnessTypeBySet();
        } else {
            setBussnessType(businessType);
        }

    }

    // 判断主扫描界面可使用的模块
    private Module_Code hasModuleCodeForMainScan() {
        // Picks the first allowed module in the fixed priority Sale, Purchase, Stock, Invent. The
        // result is null when the permission list is null, empty or contains none of these.
        Module_Code moduleCode = null;
        ArrayList<Module_Code> mainScanModuleCode = PermissionManager.getMainScanModuleCode();
        if (mainScanModuleCode == null || mainScanModuleCode.size() == 0) {
        } else {
            if (mainScanModuleCode.contains(Module_Code.Sale)) {
                moduleCode = Module_Code.Sale;
            } else if (mainScanModuleCode.contains(Module_Code.Purchase)) {
                moduleCode = Module_Code.Purchase;
            } else if (mainScanModuleCode.contains(Module_Code.Stock)) {
                moduleCode = Module_Code.Stock;
            } else if (mainScanModuleCode.contains(Module_Code.Invent)) {
                moduleCode = Module_Code.Invent;
            }
        }
        return moduleCode;
    }

    /**
     * Restores the mode last saved in UserManager, so main-screen scanning reopens in the user's
     * chosen mode. The popup adapter is created here as well, so it exists before any menu click.
     */
    private void initBussnessTypeBySet() {
        setAdapter = new CaptureScanAdapter(context, isMain);
        BusinessType scanSetBusinessType = UserManager.getInstance().getScanSetBusinessType();
        setBussnessType(scanSetBusinessType);

    }

    /**
     * The argument must be non-null, because switching on a null enum throws NullPointerException.
     * Cart modes also rebuild their list. CHECK, PRODUCT and STOCKOUT only set the field. STOCKIN
     * shows the transfer cart. Any other value, such as SEARCH, becomes the mode only when no mode
     * was set yet.
     */
    private void setBussnessType(BusinessType businessType) {
        switch (businessType) {
            case SALL:// 扫描设置销售，重新装填销售列表
                this.businessType = BusinessType.SALL;
                resetSalesListViewAdapter();
                break;
            case WHOLE_SALL:
                this.businessType = BusinessType.WHOLE_SALL;
                resetSalesListViewAdapter();
                break;
            case PURCHASE:
                this.businessType = BusinessType.PURCHASE;
                resetPurchaseListViewAdapter();
                break;
            case CHECK:
                this.businessType = BusinessType.CHECK;
                break;
            case PRODUCT:
                this.businessType = BusinessType.PRODUCT;
                break;
            case TRANSFER:
                this.businessType = BusinessType.TRANSFER;
                resetTransferListViewAdapter();
                break;
            case STOCKOUT:
                this.businessType = BusinessType.STOCKOUT;
                break;
            case STOCKIN:
                this.businessType = BusinessType.STOCKIN;
                resetTransferListViewAdapter();
                break;
            case REFUND_SALL:
                this.businessType = BusinessType.REFUND_SALL;
                resetRefundSalesListViewAdapter();
                break;
            case REFUND_WHOLE_SALL:
                this.businessType = BusinessType.REFUND_WHOLE_SALL;
                resetRefundSalesListViewAdapter();
                break;
            case REFUND_PURCHASE:
                this.businessType = BusinessType.REFUND_PURCHASE;
                resetRefundPurchaseListViewAdapter();
                break;
            default:
                if (this.businessType == null) {
                    this.businessType = BusinessType.SEARCH;
                }
                break;

        }
        // Saving every applied mode is what lets initBussnessTypeBySet reopen in the same mode
        // next time.
        if (businessType != null) {
            UserManager.getInstance().setScanSetBusinessType(businessType);
        }
        // The argument, not the field, drives the view setup; STOCKOUT and STOCKIN have no case
        // there, so their views keep their previous visibility.
        initViewByBussnessType(businessType);
    }

    /**
     * Shows or hides the top-bar buttons, the goods list and the totals bar per mode. Cart modes
     * show the list and totals. CHECK, PRODUCT and SEARCH hide both, because a scan in those modes
     * leads to another screen.
     */
    private void initViewByBussnessType(BusinessType businessType) {
        switch (businessType) {

            case SALL:
            case WHOLE_SALL: // 零售
                mTopBar.showLeft();
                mTopBar.dismisRight();
                // The settings button is shown first and hidden again outside the main screen,
                // because only isMain callers can switch modes.
                mTopBar.getBehindLeftButton().setVisibility(View.VISIBLE);
                if (isMain) {
                    initBottomMenuData();
                } else {
                    mTopBar.getBehindLeftButton().setVisibility(View.GONE);
                }
                mLsvGoods.setVisibility(View.VISIBLE);
                mLayoutCartTotal.setVisibility(View.VISIBLE);
                mBtnReceivePay.setVisibility(View.VISIBLE);
                break;
            case PURCHASE:
                mTopBar.showLeft();
                mTopBar.dismisRight();
                mTopBar.getBehindLeftButton().setVisibility(View.VISIBLE);
                if (isMain) {
                    initBottomMenuData();
                } else {
                    mTopBar.getBehindLeftButton().setVisibility(View.GONE);
                }
                mLsvGoods.setVisibility(View.VISIBLE);
                mLayoutCartTotal.setVisibility(View.VISIBLE);
                // Purchase mode has no receive-pay button; its bill button leads to
                // purchaseReceivePay instead.
                mBtnReceivePay.setVisibility(View.GONE);
                break;
            case CHECK:
            case PRODUCT:
                if (isMain) { // 从主界面进入
                    mTopBar.showLeft();
                    mTopBar.getRightButton().setVisibility(View.GONE);
                    mTopBar.getFrontRightButton().setVisibility(View.GONE);
                    initBottomMenuData();
                } else { // 其他地方进入
                    mTopBar.showLeft();
                    mTopBar.getBehindLeftButton().setVisibility(View.GONE);
                    mTopBar.dismisRight();
                    mTopBar.getFrontRightButton().setVisibility(View.GONE);
                }
                // Check and product modes have no cart, so the list and totals bar are hidden.
                mLsvGoods.setVisibility(View.GONE);
                mLayoutCartTotal.setVisibility(View.GONE);
                break;
            case SEARCH:
                if (isMain) {
                    mTopBar.showLeft();
                    mTopBar.getRightButton().setVisibility(View.GONE);
                    mTopBar.getFrontRightButton().setVisibility(View.GONE);
                    // 初始化底部菜单
                    initBottomMenuData();
                } else {
                    mTopBar.showLeft();
                    mTopBar.getBehindLeftButton().setVisibility(View.GONE);
                    mTopBar.dismisRight();
                    mTopBar.getFrontRightButton().setVisibility(View.GONE);
                }
                mLsvGoods.setVisibility(View.GONE);
                mLayoutCartTotal.setVisibility(View.GONE);
                break;
            case TRANSFER:
                mTopBar.showLeft();
                mTopBar.dismisRight();
                // Transfer mode never shows the settings button, including from the main screen,
                // though the bottom menu is still rebuilt there.
                mTopBar.getBehindLeftButton().setVisibility(View.GONE);
                if (isMain) {
                    initBottomMenuData();
                } else {
                    mTopBar.getBehindLeftButton().setVisibility(View.GONE);
                }
                mLsvGoods.setVisibility(View.VISIBLE);
                mLayoutCartTotal.setVisibility(View.VISIBLE);
                mBtnReceivePay.setVisibility(View.GONE);
                break;
            case REFUND_SALL:
            case REFUND_WHOLE_SALL:
            case REFUND_PURCHASE:
                // Refund modes never build the bottom menu or show the settings button; only the
                // list and totals are visible.
                mTopBar.showLeft();
                mTopBar.dismisRight();
                mTopBar.getBehindLeftButton().setVisibility(View.GONE);
                mLsvGoods.setVisibility(View.VISIBLE);
                mLayoutCartTotal.setVisibility(View.VISIBLE);
                mBtnReceivePay.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Grid clicks switch the mode through MyItemClick.
     */
    private void registerListener() {
        gv_capt.setOnItemClickListener(new MyItemClick());

    }

    ///////////////////////////////////////////////////////////////////////////////
    // 菜单
    ///////////////////////////////////////////////////////////////////////////////

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back closes the screen directly, without the cart confirmation shown by the top-bar back
        // button. The method returns false for every key and does not call super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    /**
     * Builds a new popup, list and adapter each time it opens; the list's clicks go to MySetClick,
     * which applies the chosen mode.
     */
    private void initPopupWindow() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_scan_set_list, null);
        // Alpha 200 out of 255 gives a translucent black backdrop.
        view.setBackgroundColor(Color.argb(200, 0, 0, 0));
        ListView listView = (ListView) view.findViewById(R.id.lv_login);
        setAdapter = new CaptureScanAdapter(context, isMain);
        listView.setAdapter(setAdapter);
        listView.setOnItemClickListener(new MySetClick());
        window = new CustomPopupWindow(context, view);
        // Width is in pixels as passed to the popup; the popup is anchored to the top bar with an
        // offset of 30.
        window.setWidth(300);
        window.setAnimationStyle(R.style.scale_from_right);
        window.showMenu(mTopBar, Gravity.NO_GRAVITY, 30);
    }

    /**
     * True only when the permission list is non-null, non-empty and contains the given code.
     */
    private boolean hasModuleCode(Module_Code module_Code) {
        ArrayList<Module_Code> mainScanModuleCode = PermissionManager.getMainScanModuleCode();
        return mainScanModuleCode != null && mainScanModuleCode.size() != 0
                && mainScanModuleCode.contains(module_Code);
    }

    /**
     * Rebuilds the four main-screen shortcuts in the same order MyItemClick uses: sell, purchase,
     * product, stock check.
     */
    private void initBottomMenuData() {

        // Clearing first keeps repeated calls, one per mode change, from stacking duplicate
        // entries. A new map per entry stops the entries from sharing one map.
        bottomMenuMapList.clear();
        bottomMenuMap = new HashMap<String, Object>();
        bottomMenuMap.put("tv", "卖货");
        bottomMenuMap.put("iv", R.drawable.ic_scan_xiaoshou);
        bottomMenuMap.put("className", "com.mcs.store.PurchStock");
        bottomMenuMapList.add(bottomMenuMap);
        bottomMenuMap = new HashMap<String, Object>();
        bottomMenuMap.put("tv", "进货");
        bottomMenuMap.put("iv", R.drawable.ic_scan_caigou);
        bottomMenuMap.put("className", "com.mcs.store.SalesMarket");
        bottomMenuMapList.add(bottomMenuMap);
        bottomMenuMap = new HashMap<String, Object>();
        bottomMenuMap.put("tv", "商品");
        bottomMenuMap.put("iv", R.drawable.ic_scan_shangping);
        bottomMenuMap.put("className", StorageActivity.class.getName());
        bottomMenuMapList.add(bottomMenuMap);
        bottomMenuMap = new HashMap<String, Object>();
        bottomMenuMap.put("tv", "盘点");
        bottomMenuMap.put("iv", R.drawable.ic_scan_pandian);
        bottomMenuMap.put("className", "com.mcs.store.TakeStock");
        bottomMenuMapList.add(bottomMenuMap);

    }

    /**
     * Re-reads the intent and reapplies the mode when returning from another screen. The list is
     * rebuilt from the shared cart, so edits made elsewhere, such as on a cart or bill screen, are
     * shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getActivityIntent();
        if (businessType != null) {
            setBussnessType(businessType);
        }
    }

    ///////////////////////////////////////////////////////////////////////////////
    // 扫码
    ///////////////////////////////////////////////////////////////////////////////
    @Override
    public void onDecodeStateChange(CaptureActivityHandler.DecodeState state, String result) {
        // Only SUCCESS acts. The beep plays before the empty check, so an empty decode still
        // beeps. A non-empty code is stored in result and sent down the mode's scan path. Modes
        // with no case here, such as STOCKIN or STOCKOUT, do nothing further.
        switch (state) {
            case SUCCESS:
                playBeepSoundAndVibrate();
                if (!TextUtils.isEmpty(result)) {
                    this.result = result;
                    LogUtils.i("对焦成功" + result);
                    switch (businessType) {
                        case SALL:
                        case WHOLE_SALL:
                            scanForAddSalesProduct();
                            break;
                        case PURCHASE:
                            scanForAddPurchaseProduct();
                            break;
                        case CHECK:
                            scanForCheckProduct();
                            break;
                        case PRODUCT:
                            scanForCreateProduct();
                            break;
                        case SEARCH:
                            scanForSearchProduct();
                            break;
                        case TRANSFER:
                            scanForAddTransferProduct();
                            break;
                        case REFUND_SALL:
                        case REFUND_WHOLE_SALL:
                        case REFUND_PURCHASE:
                            scanForAddRefundProduct();
                            break;
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Asks the API whether the barcode exists. An existing code opens CheckActivity from the main
     * screen, or returns it as this activity's result otherwise. An unknown code opens product
     * creation with request code 0. Code 500 shows the server message and resumes scanning. Any
     * other code leaves the scanner waiting.
     */
    private void scanForCheckProduct() {

        ProductApi.isProductBarCodeExistFromAPI(result, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtil.logD(responseInfo.result);
                ExistResult existResult = APIParamsUtil.getHttpResultFromJson(responseInfo.result, ExistResult.class);
                if (existResult.Code == 200) {
                    if (existResult.Data.isExit()) {
                        mIntent = new Intent(CaptureActivity.this, CheckActivity.class);
                        mIntent.putExtra(String.class.getSimpleName(), result);
                        if (isMain) {
                            startActivity(mIntent);
                        } else {
                            setResult(RESULT_OK, mIntent);
                            finishView();
                        }
                    } else {
                        mIntent = new Intent(CaptureActivity.this.context, CreateGoodsActivity.class);
                        mIntent.putExtra(String.class.getSimpleName(), result);
                        startActivityForResult(mIntent, 0);
                    }
                } else if (existResult.Code == 500) {
                    ToastUtil.toastLong(CaptureActivity.this, existResult.Message);
                    continueScan();
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                LogUtil.logD(arg1);
                dismissWaitDialog();
                // On network failure the wait dialog is dismissed, a network toast shows and
                // scanning resumes, so one failed lookup does not stop the session.
                ToastUtil.toastLong(CaptureActivity.this, R.string.check_network);
                continueScan();

            }
        });
    }

    /**
     * Existing and unknown codes both go to scanForCreateProductResult, which decides between
     * create and edit by whether Data.getData() is null.
     */
    private void scanForCreateProduct() {

        ProductApi.isProductBarCodeExistFromAPI(result, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtil.logD(responseInfo.result);
                ExistResult existResult = APIParamsUtil.getHttpResultFromJson(responseInfo.result, ExistResult.class);
                if (existResult.Code == 200) {
                    scanForCreateProductResult(existResult.Data.getData());
                } else if (existResult.Code == 500) {
                    ToastUtil.toastLong(CaptureActivity.this, existResult.Message);
                    continueScan();
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                LogUtil.logD(arg1);
                dismissWaitDialog();
                ToastUtil.toastLong(CaptureActivity.this, R.string.check_network);
                continueScan();

            }
        });
    }

    /**
     * An existing code is returned to the caller as the result and the screen closes. An unknown
     * one opens product creation with REQUEST_CREATE_PRODUCT, whose OK result onActivityResult
     * passes on to the caller.
     */
    private void scanForSearchProduct() {

        ProductApi.isProductBarCodeExistFromAPI(result, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtil.logD(responseInfo.result);
                ExistResult existResult = APIParamsUtil.getHttpResultFromJson(responseInfo.result, ExistResult.class);
                if (existResult.Code == 200) {
                    if (existResult.Data.isExit()) {
                        mIntent = new Intent();
                        mIntent.putExtra(String.class.getSimpleName(), result);
                        setResult(RESULT_OK, mIntent);
                        finishView();
                    } else {
                        mIntent = new Intent(CaptureActivity.this.context, CreateGoodsActivity.class);
                        mIntent.putExtra(String.class.getSimpleName(), result);
                        startActivityForResult(mIntent, REQUEST_CREATE_PRODUCT);
                    }
                } else if (existResult.Code == 500) {
                    ToastUtil.toastLong(CaptureActivity.this, existResult.Message);
                    continueScan();
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                LogUtil.logD(arg1);
                dismissWaitDialog();
                ToastUtil.toastLong(CaptureActivity.this, R.string.check_network);
                continueScan();

            }
        });
    }

    // 采购扫描
    private void scanForAddPurchaseProduct() {
        // Searches the purchase cart first so a repeated barcode is added again without a network
        // call.
        PurchaseCart purchaseCart = PurchasesManager.getPurchaseCart();
        List<V_ProductSkuOnSale> purchaseShoppingCartItemList = purchaseCart.getAllPurchaseGoods();
        // Probe item carrying only the scanned barcode; the comparator treats it as equal to any
        // cart item whose barcode matches ignoring case.
        V_ProductSkuOnSale productSkuOnSale = new V_ProductSkuOnSale();
        productSkuOnSale.setProductSku_BarCode(result);
        // Sorts the list returned by the cart with the same comparator used for the search, since
        // binarySearch expects that ordering. The list keeps this sorted order afterwards.
        Collections.sort(purchaseShoppingCartItemList, new ProductSkuOnSaleComparator());
        int index = Collections.binarySearch(purchaseShoppingCartItemList, productSkuOnSale, new ProductSkuOnSaleComparator());
        // A non-negative index means the visited cart entry matched the barcode; that entry is
        // posted so it is added again. A negative index sends the code to the purchase API.
        if (index >= 0) {// 购物车中存在
            V_ProductSkuOnSale productSkuOnSale1 = purchaseShoppingCartItemList.get(index);
            handler.obtainMessage(GET_PURCHASE_PRODUCT_BY_BARCODE, productSkuOnSale1).sendToTarget();
        } else {// 购物车中不存在
            // Uses the purchase-specific existence call, unlike the sales and refund paths, which
            // use ProductApi.
            PurchaseAPI.isProductBarCodeExistForPurchaseFromAPI(result, new RequestCallBack<String>() {

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    LogUtil.logD(responseInfo.result);
                    ExistResult existResult = APIParamsUtil.getHttpResultFromJson(responseInfo.result, ExistResult.class);
                    if (existResult.Code == 200) {
                        if (existResult.Data.isExit()) {
                            // The returned product is written to JSON and parsed back as
                            // V_ProductSkuOnSale, converting it by its field names before it is
                            // posted to the handler.
                            String jsonString = JsonUtil.toJson(existResult.Data.getData());
                            V_ProductSkuOnSale purchaseGoods = JsonUtil.fromJson(jsonString, V_ProductSkuOnSale.class);
                            handler.obtainMessage(GET_PURCHASE_PRODUCT_BY_BARCODE, purchaseGoods).sendToTarget();
                        } else {
                            mIntent = new Intent(CaptureActivity.this.context, CreateGoodsActivity.class);
                            mIntent.putExtra(String.class.getSimpleName(), result);
                            startActivityForResult(mIntent, REQUEST_CREATE_PRODUCT);
                        }
                    } else if (existResult.Code == 500) {
                        ToastUtil.toastLong(CaptureActivity.this, existResult.Message);
                        continueScan();
                    }
                }

                @Override
                public void onFailure(HttpException arg0, String arg1) {
                    LogUtil.logD(arg1);
                    dismissWaitDialog();
                    ToastUtil.toastLong(CaptureActivity.this, R.string.check_network);
                    continueScan();
                }
            });

        }
    }

    // 调货扫描
    private void scanForAddTransferProduct() {

        // 确认调货条码是否存在
        ProductApi.isProductBarCodeExistFromAPI(result, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                TransferProductResult productResult = APIParamsUtil.getHttpResultFromJson(arg0.result, TransferProductResult.class);
                LogUtil.logD("arg0=====" + arg0.result);
                LogUtil.logD("result=====" + result);
                if (productResult.Code == 200) {
                    TransferProductResult.TranferExitData tranferExitData = productResult.Data;
                    boolean isExit = tranferExitData.IsExit;
                    if (isExit) {
                        V_ProductSkuOnSale goods = tranferExitData.Data;//票据调货所需要的商品信息
                        scanForAddTransferProduct(goods);
                    } else {//确认该商品不存在
                        mIntent = new Intent(CaptureActivity.this.context, CreateGoodsActivity.class);
                        mIntent.putExtra(String.class.getSimpleName(), result);
                        startActivityForResult(mIntent, REQUEST_CREATE_PRODUCT);
                    }
                } else if (productResult.Code == 500) {
                    ToastUtil.toastShort(context, productResult.Message);
                    continueScan();
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                ToastUtil.toastShort(context, R.string.check_network);
                continueScan();
            }
        });
    }

    // 退货扫描
    private void scanForAddRefundProduct() {// 商品是否存在接口
        ProductApi.isProductBarCodeExistFromAPI(result, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtil.logD(responseInfo.result);
                ExistResult existResult = APIParamsUtil.getHttpResultFromJson(responseInfo.result, ExistResult.class);
                if (existResult.Code == 200) {
                    if (existResult.Data.isExit()) {// 存在，取回商品数据（products）
                        String jsonString = JsonUtil.toJson(existResult.Data.getData());
                        V_ProductSkuOnSale productSkuOnSale = JsonUtil.fromJson(jsonString, V_ProductSkuOnSale.class);
                        handler.obtainMessage(GET_REFUND_PRODUCT_BY_BARCODE, productSkuOnSale).sendToTarget();
                    } else {// 不存在，转到创建商品界面
                        mIntent = new Intent(CaptureActivity.this.context, CreateGoodsActivity.class);
                        mIntent.putExtra(String.class.getSimpleName(), result);
                        startActivityForResult(mIntent, REQUEST_CREATE_PRODUCT);
                    }
                } else if (existResult.Code == 500) {
                    ToastUtil.toastLong(CaptureActivity.this, existResult.Message);
                    continueScan();
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                LogUtil.logD(arg1);
                dismissWaitDialog();
                ToastUtil.toastLong(CaptureActivity.this, R.string.check_network);
                continueScan();
            }
        });
    }

    // 零售扫描
    private void scanForAddSalesProduct() {
        SalesShoppingCart salesShoppingCart = initSalesCart();
        List<V_ProductSkuOnSale> saleShoppingCartItemList = salesShoppingCart.getSaleShoppingCartItemList();
        V_ProductSkuOnSale productSkuOnSale = new V_ProductSkuOnSale();
        productSkuOnSale.setProductSku_BarCode(result);
        Collections.sort(saleShoppingCartItemList, new ProductSkuOnSaleComparator());
        int index = Collections.binarySearch(saleShoppingCartItemList, productSkuOnSale, new ProductSkuOnSaleComparator());
        if (index >= 0) {// 购物车中存在
            V_ProductSkuOnSale productSkuOnSale1 = saleShoppingCartItemList.get(index);
            handler.obtainMessage(GET_SALES_PRODUCT_BY_BARCODE, productSkuOnSale1).sendToTarget();
        } else {// 购物车中不存在

            // Only codes not found in the cart reach the API. An existing product is converted
            // through JSON and posted with the sales code; an unknown one opens product creation.
            ProductApi.isProductBarCodeExistFromAPI(result, new RequestCallBack<String>() {

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    LogUtil.logD(responseInfo.result);
                    ExistResult existResult = APIParamsUtil.getHttpResultFromJson(responseInfo.result, ExistResult.class);
                    if (existResult.Code == 200) {
                        if (existResult.Data.isExit()) {// 存在，取回商品数据（products）
                            String jsonString = JsonUtil.toJson(existResult.Data.getData());
                            V_ProductSkuOnSale productSkuOnSale = JsonUtil.fromJson(jsonString, V_ProductSkuOnSale.class);
                            handler.obtainMessage(GET_SALES_PRODUCT_BY_BARCODE, productSkuOnSale).sendToTarget();
                        } else {// 不存在，转到创建商品界面
                            mIntent = new Intent(CaptureActivity.this.context, CreateGoodsActivity.class);
                            mIntent.putExtra(String.class.getSimpleName(), result);
                            startActivityForResult(mIntent, REQUEST_CREATE_PRODUCT);
                        }
                    } else if (existResult.Code == 500) {
                        ToastUtil.toastLong(CaptureActivity.this, existResult.Message);
                        continueScan();
                    }
                }

                @Override
                public void onFailure(HttpException arg0, String arg1) {
                    LogUtil.logD(arg1);
                    dismissWaitDialog();
                    ToastUtil.toastLong(CaptureActivity.this, R.string.check_network);
                    continueScan();
                }
            });
        }

    }

    /**
     * A null product means the barcode is new, so the create screen is used; otherwise the edit
     * screen receives the product. From the main screen that screen is started. Otherwise the
     * intent is returned as this activity's result and the caller reads its extras.
     */
    private void scanForCreateProductResult(ProductVO scanGoods) {
        if (scanGoods == null) {
            mIntent = new Intent(context, CreateGoodsActivity.class);
            mIntent.putExtra(String.class.getSimpleName(), result);
            if (isMain) {
                startActivity(mIntent);
            } else {
                setResult(RESULT_OK, mIntent);
                finishView();
            }
        } else {
            mIntent = new Intent(context, EditGoodsActivity.class);
            mIntent.putExtra(String.class.getSimpleName(), result);
            mIntent.putExtra(ProductVO.class.getSimpleName(), scanGoods);
            if (isMain) {
                startActivity(mIntent);
            } else {
                setResult(RESULT_OK, mIntent);
                finishView();
            }
        }
    }

    // 有商品数据进货和售货,进行购物车计算
    private void scanForAddPurchaseProduct(V_ProductSkuOnSale purchaseGoods) {

        PurchaseCart purchaseCart = initPurchaseCart();
        if (purchaseGoods != null) {
            purchaseCart.addPurchaseGoods(purchaseGoods);
            ToastUtil.toastShort(context, purchaseGoods.getProductSku_Name() + " + 1");
            resetPurchaseListViewAdapter();
            continueScan();
        } else {// 如果条码不存在转到创建商品的页面
            mIntent = new Intent(context, CreateGoodsActivity.class);
            mIntent.putExtra(String.class.getSimpleName(), result);
            startActivityForResult(mIntent, REQUEST_CREATE_PRODUCT);
        }

    }

    /**
     * Lazily creates and registers the shared purchase cart, so later reads through
     * PurchasesManager see the same instance.
     */
    private PurchaseCart initPurchaseCart() {
        PurchaseCart purchaseCart = PurchasesManager.getPurchaseCart();
        if (purchaseCart == null) {
            purchaseCart = new PurchaseCart();
            PurchasesManager.setPurchaseCart(purchaseCart);
        }
        return purchaseCart;

    }

    // 有商品数据进货和售货,进行购物车计算
    private void scanForAddTransferProduct(V_ProductSkuOnSale goods) {
        TransferCart transferCart = initTransferCart();
        if (goods != null) {

            transferCart.addGoods(goods);
            ToastUtil.toastShort(context, goods.getProductSku_Name() + " + 1");
            resetTransferListViewAdapter();
            continueScan();
        } else {// 如果条码不存在转到创建商品的页面
            mIntent = new Intent(context, CreateGoodsActivity.class);
            mIntent.putExtra(String.class.getSimpleName(), result);
            startActivityForResult(mIntent, REQUEST_CREATE_PRODUCT);
        }

    }

    /**
     * Lazily creates and registers the shared transfer cart.
     */
    private TransferCart initTransferCart() {
        TransferCart transferCart = TransferManager.getTransferCart();
        if (transferCart == null) {
            transferCart = new TransferCart();
            TransferManager.setTransferCart(transferCart);
        }
        return transferCart;
    }

    //销售扫描
    private void scanForAddSalesProduct(V_ProductSkuOnSale productSkuOnSale) {
        SalesShoppingCart salesShoppingCart = initSalesCart();
        if (productSkuOnSale != null) {
            // The stock rule applies only when settings exist and negative-stock sales are off. An
            // item is rejected when on-hand minus the quantity already set is zero or less. With 3
            // on hand, quantity 2 gives 1 and the scan is accepted; quantity 3 gives 0 and it is
            // refused.
            if (UserManager.getInstance().getSetting() != null
                    && !UserManager.getInstance().getSetting().isNegativeStockSale()) {
                if (productSkuOnSale.getOnhand_Quantity() - productSkuOnSale.getQuantiy() <= 0) {//库存不足
                    ToastUtil.toastShort(StoreApplication.getContext(), com.pelvabex.pos.R.string.negative_stock_sale_not_allow);
                    // A refused scan still resumes scanning and returns before anything is added
                    // to the cart.
                    continueScan();//继续扫描
                    return;
                }
            }
            // The item is initialised with the cart's sales type before being added; if
            // addShoppingCartItem returns false, there is no toast or rebuild, but scanning still
            // resumes.
            productSkuOnSale.initShoppingCartItem(salesType);
            boolean ret = salesShoppingCart.addShoppingCartItem(productSkuOnSale);
            if (ret) {
                ToastUtil.toastShort(context, productSkuOnSale.getProductSku_Name() + " + 1");
                resetSalesListViewAdapter();
            }
            continueScan();
        } else {// 如果不存在转到创建商品的页面
            mIntent = new Intent(context, CreateGoodsActivity.class);
            mIntent.putExtra(String.class.getSimpleName(), result);
            startActivityForResult(mIntent, REQUEST_CREATE_PRODUCT);
        }

    }

    /**
     * Sales refunds initialise the item with the current mode, either REFUND_SALL or
     * REFUND_WHOLE_SALL; purchase refunds always use REFUND_PURCHASE. Modes other than these three
     * do nothing.
     */
    private void scanForAddRefundProduct(V_ProductSkuOnSale productSkuOnSale) {
        switch (businessType) {
            case REFUND_SALL:
            case REFUND_WHOLE_SALL:
                RefundSalesCustomShoppingCart refundSalesCustomShoppingCart = RefundSalesManager.getInstance().getCustomShoppingCart();
                if (productSkuOnSale != null) {

                    productSkuOnSale.initShoppingCartItem(businessType);
                    boolean ret = refundSalesCustomShoppingCart.addShoppingCartItem(productSkuOnSale);
                    if (ret) {
                        ToastUtil.toastShort(context, productSkuOnSale.getProductSku_Name() + " + 1");
                        resetRefundSalesListViewAdapter();
                    }
                    continueScan();
                } else {// 如果不存在转到创建商品的页面
                    mIntent = new Intent(context, CreateGoodsActivity.class);
                    mIntent.putExtra(String.class.getSimpleName(), result);
                    startActivityForResult(mIntent, REQUEST_CREATE_PRODUCT);
                }
                break;
            case REFUND_PURCHASE:
                RefundPurchaseCustomShoppingCart purchasecustomShoppingCart = RefundPurchaseManager.getInstance().getCustomShoppingCart();
                if (productSkuOnSale != null) {
                    productSkuOnSale.initShoppingCartItem(BusinessType.REFUND_PURCHASE);
                    boolean ret = purchasecustomShoppingCart.addShoppingCartItem(productSkuOnSale);
                    if (ret) {
                        ToastUtil.toastShort(context, productSkuOnSale.getProductSku_Name() + " + 1");
                        resetRefundPurchaseListViewAdapter();
                    }
                    continueScan();
                } else {// 如果不存在转到创建商品的页面
                    mIntent = new Intent(context, CreateGoodsActivity.class);
                    mIntent.putExtra(String.class.getSimpleName(), result);
                    startActivityForResult(mIntent, REQUEST_CREATE_PRODUCT);
                }
                break;
        }
    }

    /**
     * A new cart takes the user's current sales type; an existing cart supplies its own. Either
     * way salesType and the salesShoppingCart field are updated before returning.
     */
    private SalesShoppingCart initSalesCart() {
        salesShoppingCart = SalesManager.getInstance().getSalesShoppingCart();
        if (salesShoppingCart == null) {
            salesType = UserManager.getInstance().getCurrentSalesType();
            salesShoppingCart = new SalesShoppingCart(salesType);
            SalesManager.setSalesShoppingCart(salesShoppingCart);
        } else {
            salesType = SalesManager.getInstance().getSalesShoppingCart().getSalesType();
        }
        return salesShoppingCart;
    }

    /**
     * A created product propagates RESULT_OK to this screen's caller, without data. A paid sale
     * rebuilds the sales list. Returning from the purchase bill rebuilds the purchase list
     * whatever the result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CREATE_PRODUCT: {
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                }
                break;
            }
            case REQUEST_FOR_SALES_PAY:
                switch (resultCode) {
                    case RESULT_OK:
                        resetSalesListViewAdapter();
                        break;
                    default:
                        break;
                }
                break;
            case REQUEST_FOR_PURCHASE_MAKE_BILL:
                resetPurchaseListViewAdapter();
                break;
        }
    }

    ///////////////////////////////////////////////////////////////////////////////
    // 监听器
    ///////////////////////////////////////////////////////////////////////////////

    private void ShowDeleteDialog() {
        // Confirming clears the shown list and totals, then the sales and purchase managers' data,
        // then closes. Cancelling leaves everything as it was.
        SimpleChooseDialog dialog = new SimpleChooseDialog();
        dialog.setTitle(R.string.remind);
        dialog.setMessage("有商品在购物车中，您确定要撤销本次操作？");
        dialog.setButtonName(R.string.sure);
        dialog.setOnConfirmListener(new SimpleChooseDialog.OnChooseListener() {
            @Override
            public void onConfirm() {
                clearViewData();
                clearShoppingCartItems();
                finishView();
            }
        });
        // context is this activity, which is a FragmentActivity, so the cast holds.
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "delete");
    }

    @Override
    public void onTopBarLeftClick() {
        // From the main screen, a non-empty list needs confirmation before the carts are
        // discarded, and an empty one is cleared directly. From elsewhere the screen just closes
        // and leaves the carts for the calling screen.
        if (isMain) {// 如果从mainActivity启动
            if (mListGoods != null && mListGoods.size() > 0) {
                ShowDeleteDialog();
            } else {
                clearShoppingCartItems();
                finishView();
            }

        } else {
            finishView();
        }
    }

    /**
     * Only the sales and purchase managers are cleared; transfer and refund carts keep their
     * items.
     */
    private void clearShoppingCartItems() {
        SalesManager.clearData();
        PurchasesManager.clearData();
    }

    @Override
    public void onTopBarBehindLeftClick() {
        // The mode popup is offered only to main-screen users, matching the settings button's
        // visibility.
        if (isMain) {
            initPopupWindow();
        }
    }

    @Override
    public void onTopBarFrontRightClick() {
        finishScanProduct();
    }

    /**
     * Opens the product picker for sale or purchase modes without closing this screen; every other
     * mode does nothing.
     */
    private void finishScanProduct() {
        switch (this.businessType) {
            case SALL:
            case WHOLE_SALL:
                mIntent = new Intent(context, SalesProuductSelActivity.class);
                startActivity(mIntent);
                break;
            case PURCHASE:
                mIntent = new Intent(context, PurchaseChooseGoodsActivity.class);
                startActivity(mIntent);
                break;
        }
    }

    @Override
    public void onTopBarRightClick() {
        finishScanProduct();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Outside stock-in, the picker is opened first; the scan screen closes in every case.
            case R.id.activity_choose_goods_linGoCart: {// 显示购物车
                if (!isStockIn) {
                    finishScanProduct();
                }
                finishView();
                break;
            }
            case R.id.btn_aty_sales_receive_pay:
                // Only sale and purchase modes react; the receive-pay button is hidden in the
                // others.
                switch (this.businessType) {
                    case SALL:
                    case WHOLE_SALL:
                        salesReceivePay();
                        break;
                    case PURCHASE:
                        purchaseReceivePay();
                        break;
                }
                break;
            case R.id.btn_aty_sales_make_bill: {// 显示制单的界面
                // The bill button's action depends on the mode: sales open the bill screen,
                // purchases open the purchase bill or close, and transfer closes. Refund modes
                // open their custom refund screen and close.
                switch (businessType) {
                    case SALL:
                    case WHOLE_SALL:
                        if (hasShoppingCartItem()) {
                            // From the main screen the sales bill is started for a result so this
                            // screen stays open; otherwise the bill screen starts and this one
                            // closes.
                            if (isMain) {
                                SalesActivity.startActivityForResult(context, true, businessType, REQUEST_FOR_SALES_MAKE_BILL);
                            } else {// 不从主界面进入，要回到界面
                                SalesActivity.startActivity(context, false, businessType);
                                finishView();
                            }
                        }
                        break;
                    case PURCHASE:
                        if (isStockIn) {
                            // finish runs twice here, directly and again inside finishView, which
                            // also switches off the torch.
                            finish();
                            finishView();
                        } else {
                            purchaseReceivePay();
                        }
                        break;
                    case TRANSFER:
                        finish();
                        finishView();
                        break;
                    case REFUND_SALL:
                    case REFUND_WHOLE_SALL:
                        mIntent = new Intent(context, RefundSalesCustomActivity.class);
                        startActivity(mIntent);
                        finishView();
                        break;
                    case REFUND_PURCHASE:
                        mIntent = new Intent(context, RefundPurchaseCustomActivity.class);
                        startActivity(mIntent);
                        finishView();
                        break;
                }
                break;
            }
        }
    }

    /**
     * Counts zero or below are refused. A total of 1E7 or more, ten million, is refused too:
     * 9,999,999.99 passes and 10,000,000 does not. From the main screen the purchase screen starts
     * for a result and the list is rebuilt on return; otherwise this screen closes.
     */
    public void purchaseReceivePay() {
        double totalCount = PurchasesManager.getPurchaseCart().getTotalCount();
        double totalMoney = PurchasesManager.getPurchaseCart().getTotalMoney();
        if (totalCount <= 0) {
            ToastUtil.toastShort(context, "请先选择商品");
        } else if (totalMoney >= 1E7) {
            ToastUtil.toastShort(context, "对不起，每单不能超过1000万");
        } else {
            Intent intent = new Intent(this, PurchaseActivity.class);
            // The extra's key and value are both "BACK_FROM_CART"; PurchaseActivity reads it.
            intent.putExtra("BACK_FROM_CART", "BACK_FROM_CART");
            if (isMain) {
                startActivityForResult(intent, REQUEST_FOR_PURCHASE_MAKE_BILL);
            } else {
                startActivity(intent);
                finishView();
            }
        }
    }

    public void salesReceivePay() {
        // Only a non-empty sales cart whose total passes validation reaches the receipt preview.
        // The cart total is passed in two argument positions, and REQUEST_FOR_SALES_PAY brings a
        // paid result back to onActivityResult.
        if (hasShoppingCartItem()) {
            ReceiptPreViewActivity.startActivityForResult(
                    context,
                    DiscountType.DISCOUNT_AMOUNT,
                    0.0,
                    1.0,
                    salesShoppingCart.getTotalMoney(),
                    salesShoppingCart.getTotalMoney(),
                    0L, DateTimeUtil.getCurrentTime(), "",
                    REQUEST_FOR_SALES_PAY);
        }
    }

    /**
     * One implementation serves every listener interface declaring this signature, and the
     * item-change methods call it directly after editing a cart.
     */
    @Override
    public void onGoodsChange(double amount, double money) {
        calculateTotal(amount, money);
    }

    /**
     * position indexes straight into the cart list of the current mode, so the adapter must show
     * that list in the same order. Each dialog's callback routes to the matching change method,
     * which validates and applies the edit.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EditCartItemDialog dialog = new EditCartItemDialog();
        switch (businessType) {
            case SALL:
            case WHOLE_SALL:
                final V_ProductSkuOnSale shoppingCartItem = (V_ProductSkuOnSale) mListGoods.get(position);
                // Sales items are edited against their promotional price and current quantity.
                dialog.setPrice(shoppingCartItem.getPricePromotional());
                dialog.setQuantity(shoppingCartItem.getQuantiy());
                dialog.setOnGoodsEditListener(new EditCartItemDialog.OnGoodsEditListener() {
                    @Override
                    public void onItemChange(double currentPrice, double count) {
                        OnSalesProductItemChange(shoppingCartItem, currentPrice, count);
                    }
                });
                dialog.show(getSupportFragmentManager(), EditCartItemDialog.class.getSimpleName());
                break;
            case PURCHASE:
                final V_ProductSkuOnSale purchaseGoods = PurchasesManager.getPurchaseCart().getAllPurchaseGoods().get(position);
                // Stock-in edits quantity only; the price callback is empty, so purchase price is
                // left as the list rebuild set it.
                if (isStockIn) {
                    EditAmountDialog amountDialog = new EditAmountDialog();
                    amountDialog.setOnAmountChangeDialog(new EditAmountDialog.OnGoodsEditListener() {
                        @Override
                        public void onPriceChange(double currentPrice) {

                        }

                        @Override
                        public void onCountChange(double count) {
                            OnPurchaseProductItemChange(purchaseGoods, count);
                        }
                    });
                    amountDialog.show(getSupportFragmentManager(), "EditAmountDialog");
                } else {
                    // Regular purchase items are edited against their purchase price.
                    dialog.setPrice(purchaseGoods.getPurchase_Price());
                    dialog.setQuantity(purchaseGoods.getQuantiy());
                    dialog.setOnGoodsEditListener(new EditCartItemDialog.OnGoodsEditListener() {
                        @Override
                        public void onItemChange(double currentPrice, double count) {
                            OnPurchaseProductItemChange(purchaseGoods, currentPrice, count);
                        }
                    });
                    dialog.show(getSupportFragmentManager(), EditCartItemDialog.class.getSimpleName());
                }
                break;
            case TRANSFER:
                // Transfer items are edited by quantity only, through the shared transfer cart.
                final V_ProductSkuOnSale goods = TransferManager.getTransferCart().getAllGoods().get(position);
                EditAmountDialog amountDialog = new EditAmountDialog();
                amountDialog.setOnAmountChangeDialog(new EditAmountDialog.OnGoodsEditListener() {
                    @Override
                    public void onPriceChange(double currentPrice) {
                    }

                    @Override
                    public void onCountChange(double count) {
                        OnTransferProductItemChange(goods, count);
                    }
                });
                amountDialog.show(getSupportFragmentManager(), "EditAmountDialog");
                break;
            case REFUND_SALL:
            case REFUND_WHOLE_SALL:
                final V_ProductSkuOnSale item = RefundSalesManager.getInstance().getCustomShoppingCart().getSaleShoppingCartItemList().get(position);
                // The refund-sales dialog opens with the item's purchase price; the change method
                // writes the confirmed value to the promotional price.
                dialog.setPrice(item.getPurchase_Price());
                dialog.setQuantity(item.getQuantiy());
                dialog.setOnGoodsEditListener(new EditCartItemDialog.OnGoodsEditListener() {
                    @Override
                    public void onItemChange(double currentPrice, double count) {
                        OnRefundSalesCustomItemChange(item, currentPrice, count);
                    }
                });
                dialog.show(getSupportFragmentManager(), EditCartItemDialog.class.getSimpleName());
                break;
            case REFUND_PURCHASE:
                final V_ProductSkuOnSale refundPurchasItem = RefundPurchaseManager.getInstance().getCustomShoppingCart().getShoppingCartItems().get(position);
                dialog.setPrice(refundPurchasItem.getPurchase_Price());
                dialog.setQuantity(refundPurchasItem.getQuantiy());
                dialog.setOnGoodsEditListener(new EditCartItemDialog.OnGoodsEditListener() {
                    @Override
                    public void onItemChange(double currentPrice, double count) {
                        OnRefundPurchaseCustomItemChange(refundPurchasItem, currentPrice, count);
                    }
                });
                dialog.show(getSupportFragmentManager(), EditCartItemDialog.class.getSimpleName());
                break;
        }
    }

    /**
     * Price, count and their product must each pass checkPrice; on the first failure the exception
     * message is toasted and the item stays unchanged. Totals are read after the item changes and
     * before a zero-count item is removed from the refund cart.
     */
    protected void OnRefundSalesCustomItemChange(V_ProductSkuOnSale item, double currentPrice, double count) {
        try {
            NumUtil.checkPrice(currentPrice);
            NumUtil.checkPrice(count);
            NumUtil.checkPrice(currentPrice * count);
        } catch (Exception e) {
            ToastUtil.toastShort(context, e.getMessage());
            return;
        }
        item.setPricePromotional(NumUtil.getNum(currentPrice));
        item.setQuantiy(NumUtil.getNum(count));
        double totalCount = RefundSalesManager.getInstance().getCustomShoppingCart().getTotalCount();
        double totalMoney = RefundSalesManager.getInstance().getCustomShoppingCart().getTotalMoney();
        onGoodsChange(totalCount, totalMoney);
        if (count == 0) {
            RefundSalesManager.getInstance().getCustomShoppingCart().getSaleShoppingCartItemList().remove(item);
        }
        refundSalesCustomShoppingCartAdapter.notifyDataSetChanged();
    }

    /**
     * Same validate, apply, total and remove sequence for the purchase-refund cart; the confirmed
     * price goes to the promotional price.
     */
    protected void OnRefundPurchaseCustomItemChange(V_ProductSkuOnSale item, double currentPrice, double count) {
        try {
            NumUtil.checkPrice(currentPrice);
            NumUtil.checkPrice(count);
            NumUtil.checkPrice(currentPrice * count);
        } catch (Exception e) {
            ToastUtil.toastShort(context, e.getMessage());
            return;
        }
        item.setPricePromotional(NumUtil.getNum(currentPrice));
        item.setQuantiy(NumUtil.getNum(count));
        double totalCount = RefundPurchaseManager.getInstance().getCustomShoppingCart().getTotalCount();
        double totalMoney = RefundPurchaseManager.getInstance().getCustomShoppingCart().getTotalMoney();
        onGoodsChange(totalCount, totalMoney);
        if (count == 0) {
            RefundPurchaseManager.getInstance().getCustomShoppingCart().getShoppingCartItems().remove(item);
        }
        refundPurchaseCustomShoppingCartAdapter.notifyDataSetChanged();
    }

    /**
     * 修改采购购物车中商品的进价和数量，数量为0时移除
     */
    public void OnPurchaseProductItemChange(final V_ProductSkuOnSale purchaseGoods, double currentPrice, double count) {
        // The product check keeps a line total from passing when price and count each pass alone,
        // for example a price of 200 times a count of 100,000.
        try {
            NumUtil.checkPrice(currentPrice);
            NumUtil.checkPrice(count);
            NumUtil.checkPrice(currentPrice * count);
        } catch (Exception e) {
            ToastUtil.toastShort(context, e.getMessage());
            return;
        }
        // Values are stored through NumUtil.getNum; the totals then come from the cart, so they
        // reflect the edited item before a zero-count item is removed.
        purchaseGoods.setPurchase_Price(NumUtil.getNum(currentPrice));
        purchaseGoods.setQuantiy(NumUtil.getNum(count));
        onGoodsChange(PurchasesManager.getPurchaseCart().getTotalCount(), PurchasesManager.getPurchaseCart().getTotalMoney());
        if (count == 0) {
            PurchasesManager.getPurchaseCart().getAllPurchaseGoods().remove(purchaseGoods);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Quantity-only variant used by stock-in; only the count is validated and a count of zero
     * removes the item.
     */
    public void OnPurchaseProductItemChange(final V_ProductSkuOnSale purchaseGoods, double count) {
        try {
            NumUtil.checkPrice(count);
        } catch (Exception e) {
            ToastUtil.toastShort(context, e.getMessage());
            return;
        }
        purchaseGoods.setQuantiy(NumUtil.getNum(count));
        onGoodsChange(PurchasesManager.getPurchaseCart().getTotalCount(), PurchasesManager.getPurchaseCart().getTotalMoney());
        if (count == 0) {
            PurchasesManager.getPurchaseCart().getAllPurchaseGoods().remove(purchaseGoods);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Quantity-only edit for transfer items; a zero count removes the item from the shared
     * transfer cart, and mTransferAdapter is refreshed.
     */
    public void OnTransferProductItemChange(final V_ProductSkuOnSale goods, double count) {
        try {
            NumUtil.checkPrice(count);
        } catch (Exception e) {
            ToastUtil.toastShort(context, e.getMessage());
            return;
        }
        goods.setQuantiy(NumUtil.getNum(count));
        onGoodsChange(TransferManager.getTransferCart().getTotalCount(), TransferManager.getTransferCart().getTotalMoney());
        if (count == 0) {
            TransferManager.getTransferCart().getAllGoods().remove(goods);
        }
        mTransferAdapter.notifyDataSetChanged();
    }

    /**
     * 对零售购物车中的数量和价格的修改
     */
    private void OnSalesProductItemChange(V_ProductSkuOnSale shoppingCartItem, double currentPrice, double count) {
        // After validation the price is always applied. With negative-stock sales off, a count
        // above stock is refused with a toast: 5 on hand and count 6 gives -1, so the quantity
        // stays as it was, while count 5 gives 0 and is accepted. Totals refresh either way.
        try {
            NumUtil.checkPrice(currentPrice);
            NumUtil.checkPrice(count);
            NumUtil.checkPrice(currentPrice * count);
        } catch (Exception e) {
            ToastUtil.toastShort(context, e.getMessage());
            return;
        }
        shoppingCartItem.setPricePromotional(NumUtil.getNum(currentPrice));
        if (UserManager.getInstance().getSetting() != null
                && !UserManager.getInstance().getSetting().isNegativeStockSale()) {
            if (shoppingCartItem.getOnhand_Quantity() - count < 0) {//库存不足
                ToastUtil.toastShort(StoreApplication.getContext(), com.pelvabex.pos.R.string.negative_stock_sale_not_allow);
            } else {
                shoppingCartItem.setQuantiy(NumUtil.getNum(count));
            }
        } else {
            shoppingCartItem.setQuantiy(NumUtil.getNum(count));
        }
        onGoodsChange(salesShoppingCart.getTotalCount(), salesShoppingCart.getTotalMoney());
        if (count == 0) {
            // Removal goes through mListGoods, which the sales reset pointed at the sales cart's
            // item list.
            mListGoods.remove(shoppingCartItem);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the torch toggle is handled; its checked state switches the light on or off.
        switch (buttonView.getId()) {
            case R.id.tgBtn_setting_is_light:// 灯光效果
                changeLightState(isChecked);
                break;
        }
    }

    private void changeLightState(boolean isChecked) {
        if (isChecked) {
            openLight();
        } else {
            closeLight();
        }
    }

    ///////////////////////////////////////////////////////////////////////////////
    //   私有方法
    ///////////////////////////////////////////////////////////////////////////////

    private void calculateTotal(double totalAmount, double totalMoney) {
        // Both values are formatted by NumUtil.getNumString before display.
        mTxtTotalAmountBottom.setText(NumUtil.getNumString(totalAmount));
        mTxtTotalMoneyBottom.setText(NumUtil.getNumString(totalMoney));
    }

    /**
     * Switches the torch off before closing, so the light does not stay on after the screen is
     * gone.
     */
    private void finishView() {
        closeLight(); // 关闭手电筒
        finish();
    }

    /**
     * Price edits made in an adapter only redraw the totals it reports.
     */
    @Override
    public void onPriceChange(double amount, double money) {
        calculateTotal(amount, money);
    }

    /**
     * Plus and minus taps in an adapter report the new totals, which go straight to the bottom
     * bar.
     */
    @Override
    public void onGoodsChangeAddOrSub(double amount, double money) {
        calculateTotal(amount, money);
    }

    /**
     * Extras use the same keys getActivityIntent reads: MainActivity's simple name for the boolean
     * and BusinessType's simple name for the mode.
     */
    public static void startActivity(Context context, boolean isFromMain, BusinessType businessType) {
        Intent mIntent = new Intent(context, CaptureActivity.class);
        mIntent.putExtra(MainActivity.class.getSimpleName(), isFromMain);
        mIntent.putExtra(BusinessType.class.getSimpleName(), businessType);
        context.startActivity(mIntent);
    }

    /**
     * context must be an Activity; any other Context makes the cast throw ClassCastException.
     */
    public static void startActivityForResult(Context context, boolean isFromMain, BusinessType businessType, int requestCode) {
        Intent mIntent = new Intent(context, CaptureActivity.class);
        mIntent.putExtra(MainActivity.class.getSimpleName(), isFromMain);
        mIntent.putExtra(BusinessType.class.getSimpleName(), businessType);
        ((Activity) context).startActivityForResult(mIntent, requestCode);
    }

    ///////////////////////////////////////////////////////////////////////////////
    // 内部类
    ///////////////////////////////////////////////////////////////////////////////

    private class MyItemClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Grid positions map to modes in the bottom menu's order. An unmatched position
            // changes no mode but still updates the popup selection.
            switch (position) {
                case 0:
                    setBussnessType(BusinessType.SALL);
                    break;
                case 1:
                    setBussnessType(BusinessType.PURCHASE);
                    break;
                case 2:
                    setBussnessType(BusinessType.PRODUCT);
                    break;
                case 3:// 盘点
                    setBussnessType(BusinessType.CHECK);
                    break;
            }

            // Uses setAdapter and window, which are created when the mode or popup is first set
            // up.
            setAdapter.setSelectPosition(position);
            setAdapter.notifyDataSetChanged();
            window.dismiss();

        }
    }

    private class MySetClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only rows 0 to 3 apply a mode. Other rows leave the mode, the selection and the open
            // popup unchanged.
            BusinessType selectBusinessType = null;
            switch (position) {
                case 0:
                    selectBusinessType = BusinessType.SALL;
                    break;
                case 1:
                    selectBusinessType = BusinessType.PURCHASE;
                    break;
                case 2:
                    selectBusinessType = BusinessType.PRODUCT;
                    break;
                case 3:
                    selectBusinessType = BusinessType.CHECK;
                    break;
            }
            if (selectBusinessType != null) {
                // The field is set before setBussnessType, which writes the same value and saves
                // it as the user's scan mode.
                businessType = selectBusinessType;
                setBussnessType(selectBusinessType);
                setAdapter.setSelectPosition(position);
                setAdapter.notifyDataSetChanged();
                window.dismiss();
            }
        }

    }


    /**
     * Orders items for the cart lookups. Two items compare equal only when their barcodes match
     * ignoring case, and the left barcode must be non-null. Otherwise the difference of their ids
     * is returned, cast to int: ids 12 and 7 give 5. Equal ids with different barcodes, such as 4
     * and 4, are forced to -1 so distinct barcodes never compare equal.
     */
    public class ProductSkuOnSaleComparator implements Comparator<V_ProductSkuOnSale> {

        @Override
        public int compare(V_ProductSkuOnSale lhs, V_ProductSkuOnSale rhs) {
            int result;
            if (lhs.ProductSku_BarCode.equalsIgnoreCase(rhs.ProductSku_BarCode)) {
                result = 0;
            } else {
                result = (int) (lhs.ProductSku_ID - rhs.ProductSku_ID);
                if (result == 0) {
                    result = -1;
                }

            }
            return result;
        }
    }
}
