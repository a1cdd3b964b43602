/*
 * Builds the sale screen inside the base top-bar activity: addBody inflates the layout, sets up
 * the top bar and wires the click and radio listeners through findviewbyId. Tapping the supplier
 * or add-goods rows starts chooser activities for a result, and onActivityResult stores the
 * returned Associate or Goods list and recomputes the totals. The goods list in mListGoods is
 * shared state: it is sent back to the goods chooser as the current selection, and
 * calculateTotalMoney reads it together with the retail/wholesale radio choice to fill both the
 * payable label and the paid field.
 */
package com.pelvabex.pos.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.misatec.cs.entities.biz.Associate;
import com.misatec.cs.ui.entity.Goods;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.adapter.SaleAdapter;
import com.pelvabex.pos.ui.dialog.PickTimeDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.InterceptListView;
import com.pelvabex.pos.util.DataUtil;
import com.pelvabex.pos.util.ResUtil;

import java.util.ArrayList;

/**
 * 销售界面
 */
public class SaleActivity extends BaseFragmentTitleTopBarActivity implements
        BaseTopBar.OnTopBarLeftClickListener,
        BaseTopBar.OnTopBarRightClickListener, View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {
    /**
     * Request codes passed to startActivityForResult; the supplier and goods branches of
     * onActivityResult compare against these same two values.
     */
    private static final int INTENT_REQUEST_CODE_SUPPLIER = 1;
    private static final int INTENT_REQUEST_CODE_GOODS = 2;
    private TextView mTxtTime, mTxtSupplier, mTxtPayable;
    private ScrollView mScvContainer;
    private InterceptListView mLsvGoods;
    private EditText mEdtPaid;
    private CheckBox mCebBillPreview;
    private RadioButton mRabRetail;
    private Intent mIntent;
    /**
     * Goods chosen in the goods chooser; stays null until a goods result delivers a list.
     */
    private ArrayList<Goods> mListGoods;
    /**
     * Supplier returned by the supplier chooser; only its company name is shown on screen.
     */
    private Associate associate;

    @Override
    public void addBody(ViewGroup parent) {
        // Inflating into parent has to happen before findviewbyId, because every lookup there
        // searches the views inflated here.
        getLayoutInflater().inflate(R.layout.activity_sale, parent);
        mTopBar.setTitle(R.string.sale);
        mTopBar.setLeftButton(R.drawable.btn_back, this);
        mTopBar.setRightButton(R.drawable.btn_stock_history, this);
        findviewbyId();
    }

    /**
     * Caches the views that are read or updated later and registers this activity as the listener
     * for the time, supplier, add-goods, scan and save rows and for the sale-type radio group.
     */
    private void findviewbyId() {
        mScvContainer = (ScrollView) findViewById(R.id.activity_sale_scvContainer);
        mTxtTime = (TextView) findViewById(R.id.activity_sale_txtTime);
        mTxtSupplier = (TextView) findViewById(R.id.activity_sale_txtSupplier);
        mLsvGoods = (InterceptListView) findViewById(R.id.activity_sale_lsvGoods);
        mTxtPayable = (TextView) findViewById(R.id.activity_sale_txtPayable);
        mEdtPaid = (EditText) findViewById(R.id.activity_sale_edtPaid);
        mCebBillPreview = (CheckBox) findViewById(R.id.activity_sale_cebBillPreview);
        mRabRetail=(RadioButton)findViewById(R.id.activity_sale_rabRetail);

        findViewById(R.id.activity_sale_relTime).setOnClickListener(this);
        findViewById(R.id.activity_sale_LinSupplier).setOnClickListener(this);
        findViewById(R.id.activity_sale_linAddGoods).setOnClickListener(this);
        findViewById(R.id.activity_sale_imgScan).setOnClickListener(this);
        findViewById(R.id.activity_sale_linSave).setOnClickListener(this);

        RadioGroup ragSaleType= (RadioGroup) findViewById(R.id.activity_sale_ragSaleType);
        ragSaleType.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case INTENT_REQUEST_CODE_SUPPLIER:
                // The Associate is read from the extras under its simple class name as the key.
                if (data != null && data.getExtras() != null) {
                    associate=(Associate)data.getSerializableExtra(Associate.class.getSimpleName());
                    mTxtSupplier.setText(associate.getCompany());
                }
                break;
            case INTENT_REQUEST_CODE_GOODS:
                // The old list is cleared before the result is read, so a result with no extras
                // leaves an empty selection rather than the previous goods.
                if (mListGoods != null)
                    mListGoods.clear();
                if (data != null && data.getExtras() != null) {
                    mListGoods = (ArrayList<Goods>) data.getExtras()
                            .getSerializable(Goods.class.getSimpleName());
                }
                float mulItemHeight = ResUtil.getDimens(R.dimen.stock_goods_height);
                calculateTotalMoney();

                break;
            default:
                break;
        }
    }

    /**
     * Sums chosen amount times unit price, using the sell price when the retail button is checked
     * and the wholesale price otherwise; e.g. 2 items at 3.5 plus 1 at 4.0 give 11.0. Each product
     * is computed in double and narrowed into the float running sum. A null or empty list yields
     * 0, and the same formatted value overwrites both the payable label and the editable paid
     * field.
     */
    private void calculateTotalMoney() {
        float totalMoney = 0f;
        if (mListGoods != null && mListGoods.size() != 0) {
            for(Goods goods: mListGoods){
                double price;
                if(mRabRetail.isChecked()==true){
                    price=goods.getSellPrice();
                }else{
                    price=goods.getWholesalePrice();
                }
                totalMoney=(float) (totalMoney+goods.getChooseAmount()*price);
            }
        }
        mTxtPayable.setText(DataUtil.getFormatString(totalMoney));
        mEdtPaid.setText(DataUtil.getFormatString(totalMoney));
    }

    @Override
    public void onTopBarRightClick() {
        // Opens the sale history screen without expecting a result back.
        mIntent = new Intent(SaleActivity.this, SaleHistoryActivity.class);
        startActivity(mIntent);
    }

    @Override
    public void onTopBarLeftClick() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_sale_relTime:
                PickTimeDialog dialog = new PickTimeDialog();
                // The dialog reports the picked date as a string, which is shown as-is in the time
                // label.
                dialog.setOnTimePickListener(new PickTimeDialog.onDatePickListener() {
                    @Override
                    public void onPickFinish(String date) {
                        mTxtTime.setText(date);
                    }
                });
                dialog.show(getSupportFragmentManager(), "PickTimeDialog");
                break;
            case R.id.activity_sale_LinSupplier:
                mIntent = new Intent(SaleActivity.this,
                        ChooseSupplierActivity.class);
                startActivityForResult(mIntent, INTENT_REQUEST_CODE_SUPPLIER);
                break;
            case R.id.activity_sale_linAddGoods:
                mIntent = new Intent(SaleActivity.this,
                        ChooseGoodsActivity.class);
                // 将选择的数据传给选择界面
                if (mListGoods != null && mListGoods.size() != 0) {
                    // Extras are attached only for a non-empty selection, so the chooser otherwise
                    // starts with nothing selected; the key matches the one read back in
                    // onActivityResult.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(Goods.class.getSimpleName(),
                            mListGoods);
                    mIntent.putExtras(bundle);
                }
                startActivityForResult(mIntent, INTENT_REQUEST_CODE_GOODS);
                break;

            default:
                break;
        }

    }

    /**
     * Switching between retail and wholesale recomputes the totals only when goods are selected,
     * then notifies the list adapter of a data change if the list view has one.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (mListGoods != null && mListGoods.size() != 0) {
            calculateTotalMoney();
            if (mLsvGoods.getAdapter() != null)
                ((SaleAdapter)mLsvGoods.getAdapter()).notifyDataSetChanged();
        }
    }
}
