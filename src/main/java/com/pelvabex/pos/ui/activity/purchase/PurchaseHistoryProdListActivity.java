/*
 * Loads one purchase bill from the server by its ID and fills the date, number, supplier, payable
 * and paid labels plus a list of its goods lines. The bill header returned by that request is kept
 * in mHeader and shared with the void flow. Voiding does nothing until that header is loaded, is
 * refused unless the status is 1, and needs confirmation in a dialog. After the void request
 * succeeds, the screen returns RESULT_OK and closes. Both requests show a wait dialog that is
 * dismissed on success and on failure.
 */
package com.pelvabex.pos.ui.activity.purchase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.biz.api.PurchaseAPI;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.LogUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.PO_Header;
import com.misatec.cs.entities.api.BaseResult;
import com.misatec.cs.entities.api.PurchaseHistoryDetailsResult;
import com.misatec.cs.ui.entity.PurchaseGoods;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.dialog.SimpleChooseDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.util.ResUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 进货单详情: one purchase bill (extra "Long" = PO_ID) with its goods lines; the void button
 * (hidden when "is_show_voided_button" is false) voids the bill on the server.
 */
public class PurchaseHistoryProdListActivity extends BaseFragmentTitleTopBarActivity implements
        BaseTopBar.OnTopBarLeftClickListener, View.OnClickListener {

    private TextView mTxtDate, mTxtNumber, mTxtSupplier, mTxtPayable, mTxtPaid;
    private ListView mLsvGoods;
    /**
     * The void button; it is disabled while a void request is in flight.
     */
    private View mLyInvalid;
    /**
     * The bill ID from the intent; 0 when the extra is missing.
     */
    private long mPOID;
    /**
     * Stays null until the detail request succeeds, and the void button checks it before doing
     * anything.
     */
    private PO_Header mHeader;
    /**
     * The adapter reads this list directly, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<PurchaseGoods> mListGoods = new ArrayList<PurchaseGoods>();
    private GoodsAdapter mAdapter;

    @Override
    public void addBody(ViewGroup parent) {
        getLayoutInflater().inflate(R.layout.aty_purchase_history_detail, parent);
        mTopBar.setTitle(R.string.history_detail);
        mTopBar.setLeftButton(R.drawable.btn_back, this);

        mTxtDate = (TextView) parent.findViewById(R.id.purchase_history_date);
        mTxtNumber = (TextView) parent.findViewById(R.id.purchase_history_number);
        mTxtSupplier = (TextView) parent.findViewById(R.id.purchase_history_supplier);
        mTxtPayable = (TextView) parent.findViewById(R.id.purchase_history_payable);
        mTxtPaid = (TextView) parent.findViewById(R.id.purchase_history_paid);
        mLsvGoods = (ListView) parent.findViewById(R.id.purchase_history_detail);
        mLyInvalid = parent.findViewById(R.id.aty_sale_history_detail_invalid);
        mLyInvalid.setOnClickListener(this);
        // The default is true, so the void button is shown unless the caller passes false.
        if (!getIntent().getBooleanExtra("is_show_voided_button", true)) {
            mLyInvalid.setVisibility(View.GONE);
        }
        mAdapter = new GoodsAdapter();
        mLsvGoods.setAdapter(mAdapter);

        // The extra key is the string "Long", the simple name of the Long class; without it the
        // request is still sent with ID 0.
        mPOID = getIntent().getLongExtra(Long.class.getSimpleName(), 0);
        getDetail();
    }

    private void getDetail() {
        // The wait dialog is dismissed in both callbacks below.
        showWaitDialog();
        PurchaseAPI.getPurchaseHistoryDetailsFromAPI(mPOID, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtil.logD(responseInfo.result);
                dismissWaitDialog();
                // Code 200 is the only success code; any other result shows the server's Message
                // and leaves the labels and list as they were.
                PurchaseHistoryDetailsResult result = PurchaseAPI.getPurchaseHistoryDetailsFromJsonResult(responseInfo.result);
                if (result.Code == 200) {
                    mHeader = result.Data.Header;
                    mTxtDate.setText(ResUtil.getFormatString(R.string.date_f,
                            DateTimeUtil.getTimeStrForElevenLen(mHeader.getPO_Date())));
                    mTxtNumber.setText(ResUtil.getFormatString(R.string.bill_f, mHeader.getPO_Number()));
                    mTxtSupplier.setText(ResUtil.getFormatString(R.string.supplier_f, mHeader.getSupplier_Name()));
                    mTxtPayable.setText(ResUtil.getFormatString(R.string.payable_f, NumUtil.getNumString(mHeader.getPO_PlanAmount())));
                    mTxtPaid.setText(ResUtil.getFormatString(R.string.paid_f, NumUtil.getNumString(mHeader.getPO_ActualAmount())));
                    // Clearing first keeps a repeated load from doubling the rows; a null Detail
                    // leaves the list empty.
                    mListGoods.clear();
                    if (result.Data.Detail != null) {
                        mListGoods.addAll(result.Data.Detail);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.toastShort(PurchaseHistoryProdListActivity.this, result.Message);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                dismissWaitDialog();
                // The failure text from the HTTP layer is shown; mHeader stays null, so the void
                // button keeps doing nothing.
                ToastUtil.toastShort(PurchaseHistoryProdListActivity.this, msg);
            }
        });
    }

    @Override
    public void onTopBarLeftClick() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.aty_sale_history_detail_invalid:
                // Before the detail has loaded, a tap on void is ignored without a message.
                if (mHeader == null) {
                    return;
                }
                // Only status 1 can be voided; every other status value is treated as already
                // voided.
                if (mHeader.getPO_Status() != 1) {
                    ToastUtil.toastShort(this, "已作废的单据不能重复作废");
                    return;
                }
                // invalidBill runs only from the dialog's confirm callback; dismissing the dialog
                // changes nothing.
                SimpleChooseDialog dialog = new SimpleChooseDialog();
                dialog.setTitle(R.string.remind);
                dialog.setMessage("您确定要作废该进货单么？");
                dialog.setButtonName(R.string.sure);
                dialog.setOnConfirmListener(new SimpleChooseDialog.OnChooseListener() {
                    @Override
                    public void onConfirm() {
                        invalidBill();
                    }
                });
                dialog.show(getSupportFragmentManager(), "delete");
                break;
            default:
                break;
        }
    }

    /**
     * 作废进货单
     */
    private void invalidBill() {
        // Disabling the button keeps repeated taps from sending a second void request; both
        // callbacks re-enable it.
        mLyInvalid.setEnabled(false);
        showWaitDialog();
        // The request carries the bill's ID, number and the toString form of its date, all taken
        // from the loaded header.
        PurchaseAPI.invalidPurchaseHistoyFromAPI(mHeader.getPO_ID(), mHeader.getPO_Number(), mHeader.getPO_Date().toString(),
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        LogUtil.logD(responseInfo.result);
                        dismissWaitDialog();
                        mLyInvalid.setEnabled(true);
                        BaseResult result = PurchaseAPI.getInvalidPurchaseHistoryFromJsonResult(responseInfo.result);
                        if (result.Code == 200) {
                            ToastUtil.toastShort(PurchaseHistoryProdListActivity.this, "进货单已作废");
                            // RESULT_OK tells a caller that started this screen for a result that
                            // the void succeeded.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // On a rejected void the screen stays open with the button enabled, so
                            // the user can try again.
                            ToastUtil.toastShort(PurchaseHistoryProdListActivity.this, result.Message);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        dismissWaitDialog();
                        // A network failure re-enables the button and keeps the screen open.
                        mLyInvalid.setEnabled(true);
                        ToastUtil.toastShort(PurchaseHistoryProdListActivity.this, msg);
                    }
                });
    }

    /**
     * The bill's goods lines: name, quantity, purchase price and line total.
     */
    private class GoodsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The row count follows mListGoods, which stays empty until the detail loads.
            return mListGoods.size();
        }

        @Override
        public Object getItem(int position) {
            return mListGoods.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position is used as the item ID.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled row views are reused; a new row is inflated only when none is supplied.
            if (convertView == null) {
                convertView = LayoutInflater.from(PurchaseHistoryProdListActivity.this).inflate(
                        R.layout.purchase_history_bill_goods_list_item, parent, false);
            }
            // Quantity, price and subtotal are shown as the server sent them; the subtotal is not
            // recomputed from quantity and price here.
            PurchaseGoods goods = mListGoods.get(position);
            ((TextView) convertView.findViewById(R.id.purchase_history_bill_goods_list_item_txtName))
                    .setText(goods.getProductSku_Name());
            ((TextView) convertView.findViewById(R.id.purchase_history_bill_goods_list_item_txtQuantity))
                    .setText(NumUtil.getNumString(goods.getChooseAmount()));
            ((TextView) convertView.findViewById(R.id.purchase_history_bill_goods_list_item_txtPrice))
                    .setText(NumUtil.getNumString(goods.getPD_PurchasePrice()));
            ((TextView) convertView.findViewById(R.id.purchase_history_bill_goods_list_item_txtSubTotal))
                    .setText(NumUtil.getNumString(goods.getSubTotal()));
            return convertView;
        }
    }
}
