/*
 * Builds and submits a purchase bill from the shared purchase cart that PurchasesManager holds.
 * The screen shows the cart's goods and total; choosing a supplier, scanning and picking a date go
 * through other screens or a dialog, and their results land in onActivityResult or a listener. A
 * static instance reference lets the goods list close this screen with finishAty. submitBill
 * checks the cart, supplier and paid amount, sends the bill, and on success empties the cart and
 * finishes with RESULT_OK.
 */
package com.pelvabex.pos.ui.activity.purchase;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.biz.api.PurchaseAPI;
import com.misatec.cs.biz.enumType.BusinessType;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.LogUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.api.BaseResult;
import com.misatec.cs.entities.biz.Associate;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.activity.MainActivity;
import com.pelvabex.pos.ui.activity.scan.CaptureActivity;
import com.pelvabex.pos.ui.adapter.PurchaseCartAdapter;
import com.pelvabex.pos.ui.dialog.PickTimeDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.InterceptListView;
import com.pelvabex.pos.util.ResUtil;

/**
 * 进货开单: the goods of the purchase cart, the supplier, the date and the amount paid; saving
 * sends the bill to the server and empties the cart.
 */
public class PurchaseActivity extends BaseFragmentTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener,
        BaseTopBar.OnTopBarRightClickListener, View.OnClickListener, PurchaseCartAdapter.OnGoodsChangeListenerAddOrSub {

    private static final int INTENT_REQUEST_CODE_SUPPLIER = 1;
    private static final int INTENT_REQUEST_CODE_SCAN = 2;

    /** The bill screen on show, so the goods list can close it (finishAty). */
    private static PurchaseActivity instance;

    private TextView mTxtTime, mTxtSupplier, mTxtPayable;
    private ScrollView mScvContainer;
    private InterceptListView mLsvGoods;
    private EditText mEdtPaid;
    private View mLySave;
    private PurchaseCartAdapter mAdapter;
    /**
     * The supplier chosen in PurchaseChooseSupplierActivity; submitBill refuses to run while it is
     * null.
     */
    private Associate mSupplier;
    /** The picked date (yyyy-MM-dd); null means the time of saving. */
    private String mPickedDate;

    /**
     * Closes the bill screen if one is open.
     */
    public static void finishAty() {
        if (instance != null) {
            instance.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recorded in onCreate so that finishAty can reach this screen as soon as it exists.
        instance = this;
    }

    @Override
    protected void onDestroy() {
        // Cleared only when it still points here, so a screen destroyed late does not drop a newer
        // screen's reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void addBody(ViewGroup parent) {
        getLayoutInflater().inflate(R.layout.activity_stock, parent);
        mTopBar.setTitle(R.string.stock);
        mTopBar.setLeftButton(R.drawable.btn_back, this);
        mTopBar.setRightButton(R.drawable.btn_stock_history, this);

        mScvContainer = (ScrollView) findViewById(R.id.activity_stock_scvContainer);
        mTxtTime = (TextView) findViewById(R.id.activity_stock_txtTime);
        mTxtSupplier = (TextView) findViewById(R.id.activity_stock_txtSupplier);
        mLsvGoods = (InterceptListView) findViewById(R.id.activity_stock_lsvGoods);
        mTxtPayable = (TextView) findViewById(R.id.activity_stock_txtPayable);
        mEdtPaid = (EditText) findViewById(R.id.activity_stock_edtPaid);
        mLySave = findViewById(R.id.activity_stock_linSave);

        findViewById(R.id.activity_stock_relTime).setOnClickListener(this);
        findViewById(R.id.activity_stock_LinSupplier).setOnClickListener(this);
        findViewById(R.id.activity_stock_linAddGoods).setOnClickListener(this);
        findViewById(R.id.activity_stock_imgScan).setOnClickListener(this);
        mLySave.setOnClickListener(this);

        mTxtTime.setText(DateTimeUtil.getSimpleTimeString());
        setAdapter();
    }

    /**
     * Shows the cart and puts its total as both the payable and the paid amount.
     */
    private void setAdapter() {
        // Always a fresh adapter over the shared cart, so changes made elsewhere show up on every
        // call.
        mAdapter = new PurchaseCartAdapter(this, PurchasesManager.getPurchaseCart());
        mAdapter.setOnGoodsChangeListenerAddOrSub(this);
        mLsvGoods.setAdapter(mAdapter);
        mLsvGoods.setParentScrollView(mScvContainer);
        // The goods list is capped at three goods-row heights inside the outer ScrollView, which
        // it is given as its parent.
        mLsvGoods.setMaxHeight((int) (ResUtil.getDimens(R.dimen.stock_goods_height) * 3));
        // Calling this again, after a scan, puts the paid amount back to the cart total.
        showTotal(PurchasesManager.getPurchaseCart().getTotalMoney());
    }

    private void showTotal(double totalMoney) {
        mTxtPayable.setText(NumUtil.getNumString(totalMoney));
        // The paid field is overwritten with the total on every cart change, so an amount the user
        // typed is lost once the goods change.
        mEdtPaid.setText(NumUtil.getNumString(totalMoney));
    }

    @Override
    public void onGoodsChangeAddOrSub(double totalAmount, double totalPrice) {
        // Only the price total matters here; totalAmount, the count, is ignored.
        showTotal(totalPrice);
    }

    @Override
    public void onTopBarLeftClick() {
        finish();
    }

    @Override
    public void onTopBarRightClick() {
        startActivity(new Intent(this, PurchaseHistoryActivity.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_stock_relTime:
                PickTimeDialog dialog = new PickTimeDialog();
                dialog.setOnTimePickListener(new PickTimeDialog.onDatePickListener() {
                    @Override
                    public void onPickFinish(String date) {
                        mPickedDate = date;
                        mTxtTime.setText(date);
                    }
                });
                dialog.show(getSupportFragmentManager(), "PickTimeDialog");
                break;
            case R.id.activity_stock_LinSupplier:
                startActivityForResult(new Intent(this, PurchaseChooseSupplierActivity.class), INTENT_REQUEST_CODE_SUPPLIER);
                break;
            case R.id.activity_stock_linAddGoods:
                // 回到进货商品清单继续选货
                finish();
                break;
            case R.id.activity_stock_imgScan:
                Intent intent = new Intent(this, CaptureActivity.class);
                intent.putExtra(MainActivity.class.getSimpleName(), false);
                intent.putExtra(BusinessType.class.getSimpleName(), BusinessType.PURCHASE);
                startActivityForResult(intent, INTENT_REQUEST_CODE_SCAN);
                break;
            case R.id.activity_stock_linSave:
                submitBill();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case INTENT_REQUEST_CODE_SUPPLIER:
                // A cancelled supplier pick keeps any supplier already chosen.
                if (resultCode == RESULT_OK && data != null) {
                    mSupplier = (Associate) data.getSerializableExtra(Associate.class.getSimpleName());
                    mTxtSupplier.setText(mSupplier.getCompany());
                }
                break;
            case INTENT_REQUEST_CODE_SCAN:
                // Reloads whatever the scan's result code, because the cart may have changed while
                // the scanner was open.
                setAdapter();
                break;
            default:
                break;
        }
    }

    /**
     * 提交进货单: needs goods, a supplier and a valid paid amount.
     */
    private void submitBill() {
        PurchaseCart cart = PurchasesManager.getPurchaseCart();
        // Checks run in order: goods in the cart, a supplier, then a paid amount that parses and
        // passes checkPrice; the first failure shows a toast and stops.
        if (cart.getTotalCount() <= 0) {
            ToastUtil.toastShort(this, "请先选择商品");
            return;
        }
        if (mSupplier == null) {
            ToastUtil.toastShort(this, "请选择供应商");
            return;
        }
        String paidText = mEdtPaid.getText().toString().trim();
        double paid;
        try {
            // An empty paid field counts as 0, so a bill can be saved with nothing paid, as long
            // as checkPrice accepts 0.
            paid = TextUtils.isEmpty(paidText) ? 0 : NumUtil.getPrice(paidText);
        } catch (NumberFormatException e) {
            ToastUtil.toastShort(this, "请输入正确的实付金额");
            return;
        }
        // A separate try, so a range failure from checkPrice shows its own message rather than the
        // parse message.
        try {
            NumUtil.checkPrice(paid);
        } catch (Exception e) {
            ToastUtil.toastShort(this, e.getMessage());
            return;
        }
        // With no picked date, the bill is dated at the time of saving.
        String poDate = mPickedDate == null ? DateTimeUtil.getCurrentTime().toString() : mPickedDate;
        // The save button stays disabled until either callback runs, so a second tap cannot send
        // the bill twice.
        mLySave.setEnabled(false);
        showWaitDialog();
        PurchaseAPI.submitPurchaseBillFromAPI(mSupplier.getAssciate_SupplierID(), paid, cart.getAllPurchaseGoods(), poDate,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        LogUtil.logD(responseInfo.result);
                        dismissWaitDialog();
                        mLySave.setEnabled(true);
                        BaseResult result = PurchaseAPI.getSubmitPurchaseBillFromJsonResult(responseInfo.result);
                        if (result.Code == 200) {
                            ToastUtil.toastShort(PurchaseActivity.this, "进货单已保存");
                            // The cart is emptied only after the server has accepted the bill; on
                            // an error code or a network failure the goods stay, so the user can
                            // try again.
                            PurchasesManager.getPurchaseCart().clear(PurchasesManager.getPurchaseCart().getAllPurchaseGoods());
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtil.toastShort(PurchaseActivity.this, result.Message);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        dismissWaitDialog();
                        mLySave.setEnabled(true);
                        ToastUtil.toastShort(PurchaseActivity.this, msg);
                    }
                });
    }
}
