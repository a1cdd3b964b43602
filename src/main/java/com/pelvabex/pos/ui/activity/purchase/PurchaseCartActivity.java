/*
 * Shows the purchase cart shared through PurchasesManager in a list backed by PurchaseCartAdapter,
 * with the total count and total money in two text views. The adapter reports quantity changes
 * through the add-or-sub callback, which rewrites those totals. The list and totals are rebuilt on
 * creation and again on restart. The create-bill button checks the cart, then opens
 * PurchaseActivity and closes this screen.
 */
package com.pelvabex.pos.ui.activity.purchase;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.adapter.PurchaseCartAdapter;
import com.pelvabex.pos.ui.widget.BaseTopBar;

/**
 * 进货购物车: the goods picked for purchasing, their quantities and totals; "create bill" opens the
 * bill screen.
 */
public class PurchaseCartActivity extends BaseFragmentTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener,
        View.OnClickListener, PurchaseCartAdapter.OnGoodsChangeListenerAddOrSub {

    private ListView mLsvGoods;
    private TextView mTxtTotalAmount, mTxtTotalMoney;
    private PurchaseCartAdapter mAdapter;

    @Override
    public void addBody(ViewGroup parent) {
        getLayoutInflater().inflate(R.layout.activity_purchase_cart, parent);
        mTopBar.setTitle(R.string.cart);
        mTopBar.setLeftButton(R.drawable.btn_back, this);

        mLsvGoods = (ListView) parent.findViewById(R.id.activity_purchase_cart_lsvGoods);
        mTxtTotalAmount = (TextView) parent.findViewById(R.id.activity_purchase_cart_txtTotalAmount);
        mTxtTotalMoney = (TextView) parent.findViewById(R.id.activity_purchase_cart_txtTotalMoney);
        parent.findViewById(R.id.activity_purchase_cart_createbill).setOnClickListener(this);
        initData();
    }

    private void initData() {
        // A new adapter is built each time over whatever cart PurchasesManager holds at that
        // moment, so a cart replaced or cleared elsewhere is picked up.
        mAdapter = new PurchaseCartAdapter(this, PurchasesManager.getPurchaseCart());
        mAdapter.setOnGoodsChangeListenerAddOrSub(this);
        mLsvGoods.setAdapter(mAdapter);
        // The listener method is called directly here so the totals are filled in before any row
        // is changed.
        onGoodsChangeAddOrSub(PurchasesManager.getPurchaseCart().getTotalCount(), PurchasesManager.getPurchaseCart().getTotalMoney());
    }

    @Override
    public void onGoodsChangeAddOrSub(double totalAmount, double totalPrice) {
        mTxtTotalAmount.setText(NumUtil.getNumString(totalAmount));
        mTxtTotalMoney.setText(NumUtil.getNumString(totalPrice));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen rebuilds the list and totals, because another screen may have
        // changed the shared cart.
        initData();
    }

    @Override
    public void onTopBarLeftClick() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_purchase_cart_createbill:
                // Totals are recomputed from the shared cart at tap time rather than taken from
                // the text views.
                double totalCount = PurchasesManager.getPurchaseCart().getTotalCount();
                double totalMoney = PurchasesManager.getPurchaseCart().getTotalMoney();
                // A total count of 0 or less covers an empty cart.
                if (totalCount <= 0) {
                    ToastUtil.toastShort(this, "请先选择商品");
                } else if (totalMoney >= 10000000) {
                    ToastUtil.toastShort(this, "对不起，每单不能超过1000万");
                } else {
                    Intent intent = new Intent(this, PurchaseActivity.class);
                    // The extra uses the same string as key and value; only its presence marks
                    // that the bill screen was opened from the cart.
                    intent.putExtra("BACK_FROM_CART", "BACK_FROM_CART");
                    startActivity(intent);
                    // The cart screen is closed, so going back from the bill screen does not
                    // return here.
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
