/*
 * Builds the stock-in screen: addBody inflates the layout, wires the top bar and click listeners
 * through findviewbyId and then runs initData. Tapping add-goods starts a lookup of the current
 * store's products into productInStorage and opens the goods chooser, passing a bundle from
 * initBundle when goods are already selected. The returned PurchaseGoods list feeds a StockAdapter
 * on a height-capped list view and calculateTotalMoney, while the supplier chooser result sets
 * associate and its company label. The save row calls doTrans, which builds a PurchasesManager for
 * the current user's merchant.
 */
package com.pelvabex.pos.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.dao.impl.PurchaseDaoImpl;
import com.misatec.cs.biz.dao.trans.impl.PurchaseTransImpl;
import com.misatec.cs.entities.ProductSku;
import com.misatec.cs.entities.S_User;
import com.misatec.cs.entities.biz.Associate;
import com.misatec.cs.ui.entity.Goods;
import com.misatec.cs.ui.entity.PurchaseGoods;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.purchase.PurchasesManager;
import com.pelvabex.pos.ui.adapter.StockAdapter;
import com.pelvabex.pos.ui.dialog.PickTimeDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.InterceptListView;
import com.pelvabex.pos.util.DataUtil;
import com.pelvabex.pos.util.ResUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 进货界面
 */
public class StockActivity extends BaseFragmentTitleTopBarActivity implements
        BaseTopBar.OnTopBarLeftClickListener, BaseTopBar.OnTopBarRightClickListener, View.OnClickListener {
    /**
     * Request codes for the two chooser screens; onActivityResult here switches on the request
     * code, so each result is routed by which chooser was launched.
     */
    private static final int INTENT_REQUEST_CODE_SUPPLIER = 1;
    private static final int INTENT_REQUEST_CODE_GOODS = 2;
    private TextView mTxtTime, mTxtSupplier, mTxtPayable;
    private ScrollView mScvContainer;
    private InterceptListView mLsvGoods;
    private EditText mEdtPaid;
    private CheckBox mCebBillPreview;
    private Intent mIntent;
    /**
     * Purchase lines returned by the goods chooser; null until the first goods result arrives.
     */
    private ArrayList<PurchaseGoods> mListGoods;
    /**
     * Store products filled by getPurchaseProductList and serialized by initBundle; null until
     * that lookup has completed once.
     */
    private List<ProductSku> productInStorage;
    private Associate associate;

    @Override
    public void addBody(ViewGroup parent) {
        // Inflating into parent has to precede findviewbyId, whose lookups search the views
        // inflated here.
        getLayoutInflater().inflate(R.layout.activity_stock, parent);
        mTopBar.setTitle(R.string.stock);
        mTopBar.setLeftButton(R.drawable.btn_back, this);
        mTopBar.setRightButton(R.drawable.btn_stock_history, this);
        findviewbyId();
        initData();
    }

    /**
     * Starts the payable label blank; it only gets a value once a goods result runs
     * calculateTotalMoney.
     */
    private void initData() {
        shouldPay();

        mTxtPayable.setText("");
    }

    private double shouldPay() {

        return 10.0D;
    }

    /**
     * Caches the views used later and makes this activity the click listener for the time,
     * supplier, add-goods, scan and save rows; unlike the sale screen there is no sale-type radio
     * group, as purchase price is the only price used.
     */
    private void findviewbyId() {
        mScvContainer = (ScrollView) findViewById(R.id.activity_stock_scvContainer);
        mTxtTime = (TextView) findViewById(R.id.activity_stock_txtTime);
        mTxtSupplier = (TextView) findViewById(R.id.activity_stock_txtSupplier);
        mLsvGoods = (InterceptListView) findViewById(R.id.activity_stock_lsvGoods);
        mTxtPayable = (TextView) findViewById(R.id.activity_stock_txtPayable);
        mEdtPaid = (EditText) findViewById(R.id.activity_stock_edtPaid);
        mCebBillPreview = (CheckBox) findViewById(R.id.activity_stock_cebBillPreview);

        findViewById(R.id.activity_stock_relTime).setOnClickListener(this);
        findViewById(R.id.activity_stock_LinSupplier).setOnClickListener(this);
        findViewById(R.id.activity_stock_linAddGoods).setOnClickListener(this);
        findViewById(R.id.activity_stock_imgScan).setOnClickListener(this);
        findViewById(R.id.activity_stock_linSave).setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case INTENT_REQUEST_CODE_SUPPLIER:
                // The Associate is read from the extras under its simple class name as the key.
                if (data != null && data.getExtras() != null) {
                    associate = (Associate) data.getSerializableExtra(Associate.class.getSimpleName());
                    mTxtSupplier.setText(associate.getCompany());
                }
                break;

            case INTENT_REQUEST_CODE_GOODS:
                // Clearing first means a goods result without extras leaves an empty selection
                // rather than the previous lines.
                if (mListGoods != null)
                    mListGoods.clear();
                if (data != null && data.getExtras() != null) {
                    // The list is read under the Goods simple class name and cast unchecked to
                    // PurchaseGoods elements, so a different element type only surfaces as a
                    // ClassCastException when an item is touched later.
                    mListGoods = (ArrayList<PurchaseGoods>) data.getExtras()
                            .getSerializable(Goods.class.getSimpleName());
                }
                // The list is capped at three rows' height, truncated to int; e.g. a 60.6px row
                // dimension gives 181.8, stored as 181. Linking the parent ScrollView hands the
                // nested list its scrolling container.
                float mulItemHeight = ResUtil.getDimens(R.dimen.stock_goods_height);
                // 设置适配器
                StockAdapter adapter = new StockAdapter(mListGoods);
                // A new adapter is built on every goods result, so the list shows exactly what
                // this result left in mListGoods: the new list, the cleared old list, or null.
                mLsvGoods.setAdapter(adapter);
                mLsvGoods.setParentScrollView(mScvContainer);
                mLsvGoods.setMaxHeight((int) (mulItemHeight * 3));

                calculateTotalMoney();

                break;
            default:
                break;
        }
    }

    /**
     * Sums purchase price times chosen amount into a float; e.g. 3 units at 2.5 plus 2 at 1.25
     * give 10.0. A null or empty list gives 0, and the formatted value overwrites both the payable
     * label and the editable paid field.
     */
    private void calculateTotalMoney() {
        float totalMoney = 0f;
        if (mListGoods != null && mListGoods.size() != 0) {
            for (PurchaseGoods goods : mListGoods) {
                totalMoney = (float) (totalMoney + goods.getPurchase_Price() * goods.getChooseAmount());
            }
        }
        mTxtPayable.setText(DataUtil.getFormatString(totalMoney));
        mEdtPaid.setText(DataUtil.getFormatString(totalMoney));
    }

    @Override
    public void onTopBarRightClick() {
        // Opens the stock history screen without expecting a result back.
        mIntent = new Intent(StockActivity.this, StockHistoryActivity.class);
        startActivity(mIntent);
    }

    @Override
    public void onTopBarLeftClick() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_stock_linSave:
                //TODO 增加对选择框的保存
                doTrans();
                break;
            case R.id.activity_stock_relTime:
                PickTimeDialog dialog = new PickTimeDialog();
                // The picked date arrives as a string and is shown as-is in the time label.
                dialog.setOnTimePickListener(new PickTimeDialog.onDatePickListener() {
                    @Override
                    public void onPickFinish(String date) {
                        mTxtTime.setText(date);
                    }
                });
                dialog.show(getSupportFragmentManager(), "PickTimeDialog");
                break;
            case R.id.activity_stock_LinSupplier:
                initBundle();
                mIntent = new Intent(StockActivity.this, ChooseSupplierActivity.class);
                startActivityForResult(mIntent, INTENT_REQUEST_CODE_SUPPLIER);
                break;
            case R.id.activity_stock_linAddGoods:
                // The lookup is posted to the UI thread, so it cannot run until this click handler
                // returns; the bundle built below therefore sees only the products from an earlier
                // click, or none on the first click.
                getPurchaseProductList();
                mIntent = new Intent(StockActivity.this, ChooseGoodsActivity.class);
                // 将选择的数据传给选择界面
                if (mListGoods != null && mListGoods.size() != 0) {
                    // The bundle goes in as a single nested extra under "ProductList" and carries
                    // the store products from productInStorage, not mListGoods.
                    Bundle bundle = initBundle();
                    mIntent.putExtra("ProductList", bundle);
                }
                startActivityForResult(mIntent, INTENT_REQUEST_CODE_GOODS);
                break;

            default:
                break;
        }
    }

    /**
     * Flattens productInStorage into keys Product0 to ProductN-1 plus a productNum count, so a
     * receiver can read the items back by index; e.g. two products give Product0, Product1 and
     * productNum 2, while a null list gives only productNum 0.
     */
    private Bundle initBundle() {
        Bundle bundle = new Bundle();
        // the product list is loaded asynchronously and may not be there yet
        int productNum = productInStorage == null ? 0 : productInStorage.size();
        for (int i = 0; i < productNum; i++) {
            bundle.putSerializable("Product" + i, productInStorage.get(i));
        }
        bundle.putInt("productNum", productNum);
        return bundle;
    }

    /**
     * Fetches the first page of store products, 20 items at offset 0, for the current store's ID.
     * The worker thread only posts the query back, so the lookup itself runs on the UI thread; any
     * of the three caught exceptions is printed and leaves productInStorage as it was.
     */
    private void getPurchaseProductList() {
        // 根据店号查出店内商品
        new Thread(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PurchasesManager purchasesManager = new PurchasesManager();
                        int pageSize = 20;
                        int pageOffset = 0;
                        try {
                            int storeID = UserManager.getInstance().getCurrentStore().getStore_ID();
                            productInStorage = purchasesManager.getProductInStorage(storeID, pageSize, pageOffset);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InstantiationException e) {
                            e.printStackTrace();
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Reads the current user's merchant ID and builds a PurchasesManager from a purchase DAO and a
     * purchase transaction object for that merchant, using the same post-to-UI-thread pattern as
     * getPurchaseProductList.
     */
    private void doTrans(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        S_User user_entity = UserManager.getInstance()
                                .getCurrentUser();
                        int merchantID=user_entity.getMerchant_ID();
                        PurchasesManager purchasesManager=new PurchasesManager(new PurchaseDaoImpl(StockActivity.this,merchantID),
                               new PurchaseTransImpl(StockActivity.this,merchantID));
                    }
                });
            }
    });
    }

}
