/*
 * Records a stock count for one goods item in the current store. The item comes from the stock
 * list, from a scan, or from a barcode passed in the "String" extra; a barcode is first looked up
 * on the server so the quantity on hand is known. The user then enters the counted quantity and
 * can pick a date. saveInvent sends both quantities and their difference. mGoods and mPickedDate
 * are the state these steps share; after a successful save both are cleared and the form starts
 * again.
 */
package com.pelvabex.pos.ui.activity.invent;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.activity.manager.InventManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.api.ProductApi;
import com.misatec.cs.biz.enumType.BusinessType;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.ImgUtil;
import com.misatec.cs.common.utils.LogUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.api.BaseResult;
import com.misatec.cs.entities.api.CreateInventParam;
import com.misatec.cs.entities.api.product.ProductListParam;
import com.misatec.cs.entities.api.product.ProductListResult;
import com.misatec.cs.ui.entity.Invent;
import com.misatec.cs.ui.entity.ProductVO;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.activity.MainActivity;
import com.pelvabex.pos.ui.activity.StorageActivity;
import com.pelvabex.pos.ui.activity.scan.CaptureActivity;
import com.pelvabex.pos.ui.dialog.PickTimeDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.util.ResUtil;

/**
 * 盘点: one goods item (picked from the stock list, scanned, or given by the scanner as extra
 * "String" = barcode) with its quantity on hand; the counted quantity is saved on the server,
 * which books the difference.
 */
public class CheckActivity extends BaseFragmentTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener,
        BaseTopBar.OnTopBarRightClickListener, View.OnClickListener {

    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell a picked item
     * from a scanned barcode.
     */
    private static final int REQUEST_CHOOSE_GOODS = 1;
    private static final int REQUEST_SCAN = 2;

    private ImageView mImgPic;
    private TextView mTxtName, mTxtOnhand, mTxtTime;
    private EditText mEdtScan;
    private View mLySave;
    /**
     * The item being counted; null until one is shown, and saveInvent refuses to run while it is
     * null.
     */
    private ProductVO mGoods;
    /** The picked date (yyyy-MM-dd); null means the time of saving. */
    private String mPickedDate;

    @Override
    public void addBody(ViewGroup parent) {
        getLayoutInflater().inflate(R.layout.activity_check, parent);
        mTopBar.setTitle(R.string.check);
        mTopBar.setLeftButton(R.drawable.btn_back, this);
        mTopBar.setRightText(R.string.check_history, this);

        mImgPic = (ImageView) parent.findViewById(R.id.activity_check_imgPic);
        mTxtName = (TextView) parent.findViewById(R.id.activity_check_txtName);
        mTxtOnhand = (TextView) parent.findViewById(R.id.activity_check_txtOnhand);
        mTxtTime = (TextView) parent.findViewById(R.id.activity_check_txtTime);
        mEdtScan = (EditText) parent.findViewById(R.id.activity_check_edtScan);
        mLySave = parent.findViewById(R.id.activity_check_linSave);
        parent.findViewById(R.id.activity_check_linChooseGoods).setOnClickListener(this);
        parent.findViewById(R.id.activity_check_imgScan).setOnClickListener(this);
        parent.findViewById(R.id.activity_check_relTime).setOnClickListener(this);
        mLySave.setOnClickListener(this);
        // The label shows the current time until a date is picked, but the saved time is only
        // worked out on save, because mPickedDate is still null here.
        mTxtTime.setText(DateTimeUtil.getSimpleTimeString());

        // The key is String.class.getSimpleName(), i.e. "String", the same key the scan result
        // uses in onActivityResult.
        String barcode = getIntent().getStringExtra(String.class.getSimpleName());
        if (!TextUtils.isEmpty(barcode)) {
            getGoodsByBarcode(barcode);
        }
    }

    /**
     * Looks the barcode up in the current store's goods, with its quantity on hand.
     */
    private void getGoodsByBarcode(String barcode) {
        // Page 1 of the search only; the first match is taken, so a barcode shared by several
        // goods gives whichever the server lists first.
        ProductListParam param = new ProductListParam();
        param.setProductSku_BarCode(barcode);
        param.setPageIndex(1);
        showWaitDialog();
        ProductApi.getProductListFromAPI(param, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtil.logD(responseInfo.result);
                dismissWaitDialog();
                ProductListResult result = ProductApi.getAPIResultFromJson(responseInfo.result, ProductListResult.class);
                // An error code shows the server's message. An empty result shows "no data" and
                // leaves any item already on screen as it was.
                if (result.Code != 200) {
                    ToastUtil.toastShort(CheckActivity.this, result.Message);
                } else if (result.Data.Data == null || result.Data.Data.size() == 0) {
                    ToastUtil.toastShort(CheckActivity.this, R.string.no_data);
                } else {
                    showGoods(result.Data.Data.get(0));
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                dismissWaitDialog();
                ToastUtil.toastShort(CheckActivity.this, msg);
            }
        });
    }

    private void showGoods(ProductVO goods) {
        mGoods = goods;
        mTxtName.setText(goods.getProductSku_Name());
        // The on-hand quantity is shown through NumUtil.getNumString inside the accounts_amount_f
        // format string.
        mTxtOnhand.setText(ResUtil.getFormatString(R.string.accounts_amount_f, NumUtil.getNumString(goods.getOnhand_Quantity())));
        if (!TextUtils.isEmpty(goods.getProductSku_Image())) {
            ImgUtil.show(mImgPic, ImgUtil.getImgPathFromSev(goods.getProductSku_Image()));
        } else {
            mImgPic.setImageResource(R.drawable.ic_goods_default);
        }
        // A new item clears the counted quantity, so a count typed for the previous item is never
        // saved against this one.
        mEdtScan.setText("");
    }

    @Override
    public void onTopBarLeftClick() {
        finish();
    }

    @Override
    public void onTopBarRightClick() {
        startActivity(new Intent(this, CheckHistoryActivity.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_check_linChooseGoods:
                Intent choose = new Intent(this, StorageActivity.class);
                // The "requestCode" extra asks the stock list to return a picked item, which comes
                // back under ProductVO's simple name.
                choose.putExtra("requestCode", StorageActivity.REQUEST_CHOOSE_GOODS);
                startActivityForResult(choose, REQUEST_CHOOSE_GOODS);
                break;
            case R.id.activity_check_imgScan:
                Intent scan = new Intent(this, CaptureActivity.class);
                scan.putExtra(MainActivity.class.getSimpleName(), false);
                // The scanner is told it was not opened from MainActivity and that it serves a
                // count (BusinessType.CHECK), and it should hand back a barcode to look up.
                scan.putExtra(BusinessType.class.getSimpleName(), BusinessType.CHECK);
                startActivityForResult(scan, REQUEST_SCAN);
                break;
            case R.id.activity_check_relTime:
                PickTimeDialog dialog = new PickTimeDialog();
                dialog.setOnTimePickListener(new PickTimeDialog.onDatePickListener() {
                    @Override
                    public void onPickFinish(String date) {
                        // A picked date replaces the save time; it stays until the next successful
                        // save clears it.
                        mPickedDate = date;
                        mTxtTime.setText(date);
                    }
                });
                dialog.show(getSupportFragmentManager(), "PickTimeDialog");
                break;
            case R.id.activity_check_linSave:
                saveInvent();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or scan, or one with no data, leaves the current item untouched.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CHOOSE_GOODS:
                showGoods((ProductVO) data.getSerializableExtra(ProductVO.class.getSimpleName()));
                break;
            case REQUEST_SCAN:
                getGoodsByBarcode(data.getStringExtra(String.class.getSimpleName()));
                break;
            default:
                break;
        }
    }

    /**
     * 保存盘点: needs a goods item and a counted quantity.
     */
    private void saveInvent() {
        // Checks run in order: item, then a non-empty quantity, then a valid number; the first to
        // fail shows its message and stops.
        if (mGoods == null) {
            ToastUtil.toastShort(this, R.string.please_choose_goods);
            return;
        }
        String scanText = mEdtScan.getText().toString().trim();
        if (TextUtils.isEmpty(scanText)) {
            ToastUtil.toastShort(this, R.string.please_write_the_amount);
            return;
        }
        double scan;
        try {
            // NumUtil.getPrice parses the text and checkPrice checks its range. The
            // NumberFormatException catch must come before the general Exception catch, which Java
            // requires for a subclass; any other failure shows its own message.
            scan = NumUtil.getPrice(scanText);
            NumUtil.checkPrice(scan);
        } catch (NumberFormatException e) {
            ToastUtil.toastShort(this, R.string.please_write_the_amount);
            return;
        } catch (Exception e) {
            ToastUtil.toastShort(this, e.getMessage());
            return;
        }
        Invent invent = new Invent();
        invent.setGoods(mGoods);
        invent.setOnhand_Scan(scan);
        // With no picked date the record is marked as taken at the current time, and the time is
        // the current time as a string; otherwise the picked yyyy-MM-dd date is used as it stands.
        invent.setIsCurtime(mPickedDate == null);
        invent.setTime(mPickedDate == null ? DateTimeUtil.getCurrentTime().toString() : mPickedDate);

        CreateInventParam param = new CreateInventParam();
        param.setMerchant_ID(UserManager.getInstance().getCurrentUser().getMerchant_ID());
        param.setUser_ID(UserManager.getInstance().getCurrentUser().getUser_ID());
        param.setStore_ID(UserManager.getInstance().getCurrentStore().getStore_ID());
        param.setProductSku_ID(mGoods.getProductSku_ID());
        // The server gets both quantities and the adjustment. For example, 10 on hand and 7
        // counted gives scan - onhand = -3, which is passed through NumUtil.getNum.
        param.setOnhand_Disk(mGoods.getOnhand_Quantity());
        param.setOnhand_Scan(scan);
        param.setQuantity_Adjust(NumUtil.getNum(scan - mGoods.getOnhand_Quantity()));
        param.setUnit_Price(mGoods.getRetail_Price());
        param.setUnit_Cost(mGoods.getFixed_Cost());
        param.setInvent_Date(invent.getTime());
        param.setInvent(invent);

        // The save button stays disabled until either callback runs, so a second tap cannot send
        // the same count twice.
        mLySave.setEnabled(false);
        showWaitDialog();
        InventManager.createInventFromAPI(param, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtil.logD(responseInfo.result);
                dismissWaitDialog();
                mLySave.setEnabled(true);
                BaseResult result = InventManager.getCreateInventResultFromJoson(responseInfo.result);
                if (result.Code == 200) {
                    ToastUtil.toastShort(CheckActivity.this, "盘点已保存");
                    // After a save the whole form goes back to its starting state, the date
                    // included, so the next count begins with no item and the current time.
                    mGoods = null;
                    mPickedDate = null;
                    mTxtName.setText("");
                    mTxtOnhand.setText("");
                    mEdtScan.setText("");
                    mImgPic.setImageResource(R.drawable.ic_goods_default);
                    mTxtTime.setText(DateTimeUtil.getSimpleTimeString());
                } else {
                    ToastUtil.toastShort(CheckActivity.this, result.Message);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                dismissWaitDialog();
                mLySave.setEnabled(true);
                ToastUtil.toastShort(CheckActivity.this, msg);
            }
        });
    }
}
