/*
 * Shows a refund-purchase cart screen whose data source depends on the BusinessType passed in the
 * launching Intent. REFUND_BILL reads the order-refund cart and REFUND_PURCHASE reads the custom
 * cart, both from the RefundPurchaseManager singleton. Each is wired to its own adapter. Tapping a
 * row opens EditCartItemDialog, writes the edited price and quantity back into the item, and
 * re-reads the cart totals into the same four summary views that the adapters update through
 * onGoodsChange. The top-bar buttons and system back close the screen with a result for a caller
 * that used startActivityForResult.
 */
package com.pelvabex.pos.ui.activity.refund.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.misatec.cs.biz.enumType.BusinessType;
import com.misatec.cs.biz.refund.purchase.RefundPurchaseManager;
import com.misatec.cs.biz.refund.purchase.RefundPurchaseShoppingCart;
import com.misatec.cs.biz.refund.purchase.custom.RefundPurchaseCustomShoppingCart;
import com.misatec.cs.biz.sale.V_ProductSkuOnSale;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.adapter.refund.RefundPurchaseCustomShoppingCartAdapter;
import com.pelvabex.pos.ui.adapter.refund.RefundPurchaseShoppingCartAdapter;
import com.pelvabex.pos.ui.dialog.EditCartItemDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;

import java.util.List;

/**
 * 支持两种入口的退购购物车
 */
public class RefundPurchaseShoppingCartActivity extends BaseFragmentTitleTopBarActivity
        implements BaseTopBar.OnTopBarLeftClickListener,
        BaseTopBar.OnTopBarRightClickListener,
        RefundPurchaseShoppingCartAdapter.OnGoodsChangeListener,
        RefundPurchaseCustomShoppingCartAdapter.OnGoodsChangeListener,
        AdapterView.OnItemClickListener {

    private Context context;

    private ListView mLsvGoods;
    /**
     * Holds whichever of the two adapter types initListViewData chose, so only BaseAdapter methods
     * such as notifyDataSetChanged are called on it.
     */
    private BaseAdapter mAdapter;
    /**
     * List returned by the active cart, indexed by row position in onItemClick and shrunk there
     * when a quantity is set to zero.
     */
    private List<V_ProductSkuOnSale> mListGoods;

    private TextView mTxtTotalAmount;
    private TextView mTxtTotalMoney;

    private TextView mTxtCartTotalAmount;
    private TextView mTxtCartTotalMoney;

    private LinearLayout mLLPayItem;

    private BusinessType businessType;

    /**
     * At most one of these two carts is assigned, matching businessType, and the other stays null.
     */
    private RefundPurchaseShoppingCart shoppingCart;
    private RefundPurchaseCustomShoppingCart customShoppingCart;

    @Override
    public void addBody(ViewGroup parent) {
        // The layout must be inflated into parent before initView looks up views in it. initData
        // runs last because calculateTotal writes into the views initView found.
        getLayoutInflater().inflate(R.layout.activity_cart, parent);
        context = this;
        initTitle();
        initView(parent);
        initData();
    }

    private void initView(ViewGroup parent) {
        mLsvGoods = (ListView) parent.findViewById(R.id.activity_cart_lsvGoods);

        mTxtTotalAmount = (TextView) parent.findViewById(R.id.activity_choose_goods_txtAmount);
        mTxtTotalMoney = (TextView) parent.findViewById(R.id.activity_choose_goods_txtMoney);

        mTxtCartTotalAmount = (TextView) parent.findViewById(R.id.activity_cart_txtTotalAmount);
        mTxtCartTotalMoney = (TextView) parent.findViewById(R.id.activity_cart_txtTotalMoney);

        //付款项隐藏
        mLLPayItem = (LinearLayout) parent.findViewById(R.id.ll_aty_cart_pay_item);
        // The cart layout's payment row stays hidden on this screen.
        mLLPayItem.setVisibility(View.GONE);

        mLsvGoods.setOnItemClickListener(this);
    }

    private void initTitle() {
        mTopBar.setTitle(R.string.refund_purchase);
        mTopBar.setLeftButton(R.drawable.btn_back, this);
        mTopBar.setRightText(R.string.finish, this);
    }

    private void initData() {
        Intent intent = getIntent();

        if (intent != null) {
            Bundle bundle = getIntent().getExtras();
            // Read with the simple class name as key, the same key both static start methods use
            // when putting the extra.
            businessType = (BusinessType) bundle.getSerializable(BusinessType.class.getSimpleName());

            if (businessType != null) {
                initListViewData();
            }
        }
    }

    private void initListViewData() {
        // Any other BusinessType value matches no case, leaving the list without an adapter and
        // the totals at their layout defaults.
        switch (businessType) {
            case REFUND_BILL:
                initShoppingCartData();
                break;
            case REFUND_PURCHASE:
                initCustomShoppingCartData();
                break;
        }
    }

    /**
     * 初始化（退订单-退购数据）
     */
    private void initShoppingCartData() {
        shoppingCart = RefundPurchaseManager.getInstance().getShoppingCart();

        // With no cart in the manager, nothing is shown and mListGoods stays null.
        if (shoppingCart != null) {
            mListGoods = shoppingCart.getShoppingCartItemList();
            mAdapter = new RefundPurchaseShoppingCartAdapter(this, shoppingCart, this);
            mLsvGoods.setAdapter(mAdapter);
            calculateTotal(shoppingCart.getTotalCount(), shoppingCart.getTotalMoney());
        }
    }

    /**
     * 初始化（自定义退购-退购数据）
     */
    private void initCustomShoppingCartData() {
        customShoppingCart = RefundPurchaseManager.getInstance().getCustomShoppingCart();

        if (customShoppingCart != null) {
            mListGoods = customShoppingCart.getShoppingCartItems();
            mAdapter = new RefundPurchaseCustomShoppingCartAdapter(this, customShoppingCart, this);
            mLsvGoods.setAdapter(mAdapter);
            calculateTotal(customShoppingCart.getTotalCount(), customShoppingCart.getTotalMoney());
        }
    }

    /**
     * The formatted strings go to both the top summary and the cart footer, so the two always show
     * the same numbers.
     */
    private void calculateTotal(double amount, double money) {
        String totalAmount = NumUtil.getNumString(amount);
        String totalMoney = NumUtil.getNumString(money);

        mTxtTotalAmount.setText(totalAmount);
        mTxtTotalMoney.setText(totalMoney);

        mTxtCartTotalAmount.setText(totalAmount);
        mTxtCartTotalMoney.setText(totalMoney);
    }

    @Override
    public void onTopBarRightClick() { //关联控件 - 完成
        // Leaves both carts in the manager so the caller can read the refund items after
        // RESULT_OK.
        setResult(RESULT_OK);
        finishView();
    }

    /**
     * 关联控件 - 返回（对应 OnTopBarLeftClickListener 登记接口）
     */
    @Override
    public void onTopBarLeftClick() {
        // Only the order-refund cart is cleared here; the custom cart held by the manager is left
        // as it is.
        RefundPurchaseManager.getInstance().setShoppingCart(null); //清空退购购物车
        setResult(RESULT_CANCELED);
        finishView();
        finishChoose(4);
    }

    private void finishView() {
        finish();
    }

    private void finishChoose(int tag) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        // System back reports cancellation but, unlike the top-bar back button, clears no cart.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Declared final so the dialog callback can change and possibly remove this same item
        // after the dialog closes.
        final V_ProductSkuOnSale shoppingCartItem = mListGoods.get(position);

        EditCartItemDialog dialog = new EditCartItemDialog();
        // The dialog starts from the item's promotional price and current quantity.
        dialog.setPrice(shoppingCartItem.getPricePromotional());
        dialog.setQuantity(shoppingCartItem.getQuantiy());
        dialog.setOnGoodsEditListener(new EditCartItemDialog.OnGoodsEditListener() {
            @Override
            public void onItemChange(double price, double amount) {
                try {
                    // Any exception here, from the checks or from the setters, is toasted and
                    // returns early, so neither removal nor the list refresh happens.
                    NumUtil.checkPrice(price);
                    NumUtil.checkPrice(amount);
                    // The line total is checked as well, for example price 12.5 and amount 4
                    // checks 50.
                    NumUtil.checkPrice(price * amount);

                    switch (businessType) {
                        case REFUND_BILL:
                            // The order-refund cart uses setter overloads that take the business
                            // type, while the custom cart uses the plain ones. Either way, totals
                            // are read back from the matching cart only after the item changed.
                            shoppingCartItem.setPricePromotional(price, BusinessType.REFUND_BILL);
                            shoppingCartItem.setQuantiy(NumUtil.getNum(amount), BusinessType.REFUND_BILL);
                            onGoodsChange(shoppingCart.getTotalCount(), shoppingCart.getTotalMoney());
                            break;
                        case REFUND_PURCHASE:
                            shoppingCartItem.setPricePromotional(price);
                            shoppingCartItem.setQuantiy(NumUtil.getNum(amount));
                            onGoodsChange(customShoppingCart.getTotalCount(), customShoppingCart.getTotalMoney());
                            break;
                    }

                } catch (Exception e) {
                    ToastUtil.toastShort(context, e.getMessage());
                    return;
                }

                // A quantity of 0 drops the item from the list after the totals were taken. The
                // refresh below then removes its row.
                if (amount == 0) {
                    mListGoods.remove(shoppingCartItem);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        dialog.show(getSupportFragmentManager(), EditCartItemDialog.class.getSimpleName());
    }

    @Override
    public void onGoodsChange(double amount, double money) {
        // Called by both adapters and by the edit dialog callback, always with totals already read
        // from the active cart.
        calculateTotal(amount, money);
    }

    /**
     * Activity启动,无返回值
     */
    public static void startActivity(Context context, BusinessType businessType) {
        Intent intent = new Intent(context, RefundPurchaseShoppingCartActivity.class);
        // Without this extra, initData leaves businessType null and loads no cart.
        intent.putExtra(BusinessType.class.getSimpleName(), businessType);
        context.startActivity(intent);
    }

    /**
     * Activity启动,有返回值
     */
    public static void startActivityForResult(Context context, int requestCode, BusinessType businessType) {
        // The context must be an Activity because of the cast below; the result then reaches that
        // activity's onActivityResult under requestCode.
        Intent intent = new Intent(context, RefundPurchaseShoppingCartActivity.class);
        intent.putExtra(BusinessType.class.getSimpleName(), businessType);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
}
