/*
 * Builds a StatisticsFilter for a business statistics screen and hands it back to the activity
 * that launched this one. The user can set a start time, an end time, a product, an associate and
 * a staff member. Time rows open a PickTimeDialog whose callback writes into mFilter and the
 * matching TextView. The other rows start picker activities for a result, and onActivityResult
 * switches on the request code to copy the returned object into mFilter and show its name. Save
 * attaches mFilter to the launching intent and finishes with RESULT_OK, while the back button
 * finishes without setting a result.
 */
package com.pelvabex.pos.ui.activity.statistics;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.misatec.cs.entities.biz.Associate;
import com.misatec.cs.ui.entity.ProductVO;
import com.misatec.cs.ui.entity.StatisticsFilter;
import com.misatec.cs.ui.entity.UserStaff;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.activity.StaffManagerActivity;
import com.pelvabex.pos.ui.activity.StorageActivity;
import com.pelvabex.pos.ui.activity.associate.SupplierActivity;
import com.pelvabex.pos.ui.activity.associate.VIPActivity;
import com.pelvabex.pos.ui.dialog.PickTimeDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;

public class StatisticsFilterBusinessActivity extends BaseFragmentTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener, View.OnClickListener {

    /**
     * The first five views echo the current choices back to the user; mTxtTagAssociate is the
     * label beside the associate row, which init relabels for the supplier case.
     */
    private TextView mTxtStartTime, mTxtEndTime, mTxtProduct, mTxtAssociate, mTxtEmployee, mTxtTagAssociate;
    /**
     * Accumulates every choice made on this screen; it is created fresh in init, so each visit
     * starts from StatisticsFilter's defaults rather than a previous filter.
     */
    private StatisticsFilter mFilter;
    /**
     * Read from the launching intent; it decides both the associate row's label and which picker
     * activity that row opens.
     */
    private int mAssociateType;// 3供应商
    /**
     * Reassigned on each picker launch in onClick; it is not read afterwards.
     */
    private Intent mIntent;
    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell which picker
     * answered, and each picker returns its object under a different extra key.
     */
    private static final int INTENT_REQUEST_CODE_GOODS = 1;
    private static final int INTENT_REQUEST_CODE_SUPPLIER = 2;
    private static final int INTENT_REQUEST_CODE_EMPLOYEE = 3;
    private static final int INTENT_REQUEST_CODE_VIP = 4;

    @Override
    public void addBody(ViewGroup body) {
        // The layout must be inflated into the base class's body before findviewbyId runs, because
        // every lookup there targets views in this layout.
        getLayoutInflater().inflate(R.layout.activity_statistics_filter_business, body);
        mTopBar.setTitle(R.string.statistics_filter);
        mTopBar.setLeftButton(R.drawable.btn_back, this);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // Falls back to 0 when the launcher passes no requestCode extra, and any value other than
        // 3 takes the VIP path in onClick.
        mAssociateType = getIntent().getIntExtra("requestCode", 0);
        mFilter = new StatisticsFilter();
        // Must run before the label change below, otherwise mTxtTagAssociate would still be null.
        findviewbyId();
        if (mAssociateType == 3) {
            mTxtTagAssociate.setText(R.string.suppliers);
        }
    }

    /**
     * findviewById
     */
    private void findviewbyId() {
        mTxtStartTime = (TextView) findViewById(R.id.activity_statistics_filter_business_txtStartTime);
        mTxtEndTime = (TextView) findViewById(R.id.activity_statistics_filter_business_txtEndTime);
        mTxtProduct = (TextView) findViewById(R.id.activity_statistics_filter_business_txtProduct);
        mTxtAssociate = (TextView) findViewById(R.id.activity_statistics_filter_business_txtAssociate);
        mTxtEmployee = (TextView) findViewById(R.id.activity_statistics_filter_business_txtEmployee);
        mTxtTagAssociate = (TextView) findViewById(R.id.activity_statistics_filter_business_txtTagAssoicate);

        // Clicks go to the row containers rather than the text views, and they all reach onClick,
        // which dispatches on the view id.
        findViewById(R.id.activity_statistics_filter_business_relStartTime).setOnClickListener(this);
        findViewById(R.id.activity_statistics_filter_business_LinEndTime).setOnClickListener(this);
        findViewById(R.id.activity_statistics_filter_business_relProduct).setOnClickListener(this);
        findViewById(R.id.activity_statistics_filter_business_relAssociate).setOnClickListener(this);
        findViewById(R.id.activity_statistics_filter_business_LinEmployee).setOnClickListener(this);
        findViewById(R.id.activity_statistics_filter_business_linSave).setOnClickListener(this);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.pelvabex.pos.ui.widget.BaseTopBar.OnTopBarLeftClickListener#onTopBarLeftClick
     * ()
     */
    @Override
    public void onTopBarLeftClick() {
        finish();
    }

    /*
     * (non-Javadoc)
     * @see android.support.v4.app.FragmentActivity#onActivityResult(int,
     * int, android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes without a case here skip straight to the base call at the end.
        switch (requestCode) {
            case INTENT_REQUEST_CODE_GOODS:
                if (resultCode == RESULT_OK && data != null) {
                    // The product comes back under the simple class name "ProductVO", and only its
                    // SKU name is shown to the user.
                    ProductVO product = (ProductVO) data.getSerializableExtra(ProductVO.class.getSimpleName());
                    mFilter.setProduct(product);
                    mTxtProduct.setText(product.getProductSku_Name());
                }
                break;
            case INTENT_REQUEST_CODE_SUPPLIER:
                if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
                    // The supplier picker returns its Associate under "purchase_choose_supplier"
                    // and the VIP picker under "sale_choose_vip". Both write the same filter field
                    // and text view, so the most recent pick replaces the earlier one.
                    Associate associate = (Associate) data.getSerializableExtra("purchase_choose_supplier");
                    mFilter.setAssociate(associate);
                    mTxtAssociate.setText(associate.getCompany());
                }
                break;
            case INTENT_REQUEST_CODE_EMPLOYEE:
                if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
                    UserStaff staff = (UserStaff) data.getSerializableExtra(UserStaff.class.getSimpleName());
                    mFilter.setStaff(staff);
                    mTxtEmployee.setText(staff.getStaff_Name());
                }
                break;
            case INTENT_REQUEST_CODE_VIP:
                if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
                    Associate associate = (Associate) data.getSerializableExtra("sale_choose_vip");
                    mFilter.setAssociate(associate);
                    mTxtAssociate.setText(associate.getCompany());
                }
                break;
        }
        // The base handling runs after the filter is updated, and it runs for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_statistics_filter_business_relStartTime:
                // A new dialog is made on each click, and its callback stores the picked string
                // unchanged, so the filter holds whatever format the dialog produces.
                PickTimeDialog dialog = new PickTimeDialog();
                dialog.setOnTimePickListener(new PickTimeDialog.onDatePickListener() {

                    @Override
                    public void onPickFinish(String startTime) {
                        mFilter.setStartTime(startTime);
                        mTxtStartTime.setText(startTime);
                    }
                });
                dialog.show(getSupportFragmentManager(), "StartTime");
                break;

            // The end time is stored on its own; this screen does not compare it with the start
            // time.
            case R.id.activity_statistics_filter_business_LinEndTime:
                PickTimeDialog endDialog = new PickTimeDialog();
                endDialog.setOnTimePickListener(new PickTimeDialog.onDatePickListener() {

                    @Override
                    public void onPickFinish(String date) {
                        mFilter.setEndTime(date);
                        mTxtEndTime.setText(date);
                    }
                });
                endDialog.show(getSupportFragmentManager(), "StartTime");
                break;

            case R.id.activity_statistics_filter_business_relProduct:// 商品
                mIntent = new Intent(this, StorageActivity.class);
                // The requestCode extra sent to the picker is separate from the
                // startActivityForResult code, which is the value onActivityResult switches on.
                mIntent.putExtra("requestCode", 1);
                startActivityForResult(mIntent, INTENT_REQUEST_CODE_GOODS);
                break;

            case R.id.activity_statistics_filter_business_relAssociate:// 客户
                // Type 3 opens SupplierActivity and expects its answer under
                // INTENT_REQUEST_CODE_SUPPLIER; every other type opens VIPActivity and expects
                // INTENT_REQUEST_CODE_VIP.
                if (mAssociateType == 3) {
                    mIntent = new Intent(this, SupplierActivity.class);
                    mIntent.putExtra("choose_associate", 8);
                    startActivityForResult(mIntent, INTENT_REQUEST_CODE_SUPPLIER);
                } else {
                    mIntent = new Intent(this, VIPActivity.class);
                    mIntent.putExtra("choose_associate", 7);
                    startActivityForResult(mIntent, INTENT_REQUEST_CODE_VIP);
                }
                break;

            case R.id.activity_statistics_filter_business_LinEmployee:// 员工
                mIntent = new Intent(this, StaffManagerActivity.class);
                mIntent.putExtra("requestCode", 5);
                startActivityForResult(mIntent, INTENT_REQUEST_CODE_EMPLOYEE);
                break;

            case R.id.activity_statistics_filter_business_linSave:
                // The launching intent is reused as the result, so the caller gets its own extras
                // back with the filter added under the StatisticsFilter simple class name. Fields
                // the user never set keep the filter's defaults.
                Intent intent = getIntent();
                intent.putExtra(StatisticsFilter.class.getSimpleName(), mFilter);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
