/*
 * Builds a StatisticsFilter for the transaction-detail statistics screen from a start time, an end
 * time, goods, an associate and a transaction type. The filter is then returned to the launching
 * activity. The time rows use PickTimeDialog callbacks, and the goods and associate rows start
 * picker activities whose results onActivityResult stores by request code. The transaction type is
 * picked in place from a popup list, and the tapped position is mapped into a parallel array of
 * ids. Save attaches mFilter to the launching intent with RESULT_OK and finishes; the back button
 * finishes with no result.
 */
package com.pelvabex.pos.ui.activity.statistics;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.misatec.cs.common.utils.ResUtil;
import com.misatec.cs.entities.biz.Associate;
import com.misatec.cs.ui.entity.Goods;
import com.misatec.cs.ui.entity.StatisticsFilter;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.activity.StorageActivity;
import com.pelvabex.pos.ui.activity.associate.ExpenseAssociateActivity;
import com.pelvabex.pos.ui.adapter.SimpleTextAdapter;
import com.pelvabex.pos.ui.dialog.PickTimeDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.CustomPopupWindow;

public class StatisticsFilterTransDetailActivity extends BaseFragmentTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener, View.OnClickListener {

    /**
     * mTxtAssociate is bound to the layout's customer text view, and mTxtTransType shows the name
     * picked from the popup.
     */
    private TextView mTxtStartTime, mTxtEndTime, mTxtProduct, mTxtAssociate, mTxtTransType;
    private Intent mIntent;
    /**
     * Holds the most recently shown transaction-type popup, so the item click can dismiss it; each
     * call to chooseTransType replaces it.
     */
    private CustomPopupWindow mPopStatu;
    /**
     * Receives times, goods, associate and transaction type from their separate handlers, starting
     * from a fresh instance in init.
     */
    private StatisticsFilter mFilter;
    /**
     * onActivityResult has cases only for the goods and associate codes, and any other code goes
     * straight to the base call.
     */
    private static final int INTENT_REQUEST_CODE_GOODS = 1;
    private static final int INTENT_REQUEST_CODE_ASSOCIATE = 2;
    private static final int INTENT_REQUEST_CODE_TRANSTYPE = 3;

    @Override
    public void addBody(ViewGroup body) {
        getLayoutInflater().inflate(R.layout.activity_statistics_filter_transdetail, body);
        mTopBar.setTitle(R.string.statistics_filter);
        mTopBar.setLeftButton(R.drawable.btn_back, this);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        mFilter = new StatisticsFilter();
        findviewbyId();
    }

    /**
     * findviewById
     */
    private void findviewbyId() {
        mTxtStartTime = (TextView) findViewById(R.id.activity_statistics_filter_transdetail_txtStartTime);
        mTxtEndTime = (TextView) findViewById(R.id.activity_statistics_filter_transdetail_txtEndTime);
        mTxtProduct = (TextView) findViewById(R.id.activity_statistics_filter_transdetail_txtProduct);
        mTxtAssociate = (TextView) findViewById(R.id.activity_statistics_filter_transdetail_txtCustomer);
        mTxtTransType = (TextView) findViewById(R.id.activity_statistics_filter_transdetail_txtTransType);

        findViewById(R.id.activity_statistics_filter_transdetail_relStartTime).setOnClickListener(this);
        findViewById(R.id.activity_statistics_filter_transdetail_linEndTime).setOnClickListener(this);
        findViewById(R.id.activity_statistics_filter_transdetail_relProduct).setOnClickListener(this);
        findViewById(R.id.activity_statistics_filter_transdetail_relAssociate).setOnClickListener(this);
        findViewById(R.id.activity_statistics_filter_transdetail_linTransType).setOnClickListener(this);
        findViewById(R.id.activity_statistics_filter_transdetail_linSave).setOnClickListener(this);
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
        // Each case checks for RESULT_OK before reading, so a cancelled picker leaves the filter
        // unchanged.
        switch (requestCode) {
            case INTENT_REQUEST_CODE_GOODS:
                if (resultCode == RESULT_OK && data != null) {
                    // This screen stores a Goods object under its simple class name and sets it
                    // with setGoods, unlike the business filter, which stores a ProductVO.
                    Goods goods = (Goods) data.getSerializableExtra(Goods.class.getSimpleName());
                    mFilter.setGoods(goods);
                    mTxtProduct.setText(goods.getName());
                }
                break;
            case INTENT_REQUEST_CODE_ASSOCIATE:
                if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
                    // ExpenseAssociateActivity answers under the simple class name "Associate",
                    // and only the company name is displayed.
                    Associate associate = (Associate) data.getSerializableExtra(Associate.class.getSimpleName());
                    mFilter.setAssociate(associate);
                    mTxtAssociate.setText(associate.getCompany());
                }
                break;
        }
        // The base handling runs last, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_statistics_filter_transdetail_relStartTime:
                // The picked time string is stored as given, in both the filter and the label.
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

            case R.id.activity_statistics_filter_transdetail_linEndTime:
                // The end time is set independently; no ordering against the start time is
                // enforced here.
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

            case R.id.activity_statistics_filter_transdetail_relProduct:// 商品
                // The result comes back to the goods case of onActivityResult; the "requestCode"
                // extra is only passed along to StorageActivity.
                mIntent = new Intent(this, StorageActivity.class);
                mIntent.putExtra("requestCode", 1);
                startActivityForResult(mIntent, INTENT_REQUEST_CODE_GOODS);
                break;

            case R.id.activity_statistics_filter_transdetail_relAssociate:
                // No extras are sent, and the result is matched by INTENT_REQUEST_CODE_ASSOCIATE.
                mIntent = new Intent(this, ExpenseAssociateActivity.class);
                startActivityForResult(mIntent, INTENT_REQUEST_CODE_ASSOCIATE);
                break;

            case R.id.activity_statistics_filter_transdetail_linTransType:// 交易类型
                chooseTransType();
                break;

            case R.id.activity_statistics_filter_transdetail_linSave:
                Intent intent = getIntent();
                intent.putExtra(StatisticsFilter.class.getSimpleName(), mFilter);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * 选择交易类型
     */
    private void chooseTransType() {
        // Inflated with no parent, because the list becomes the content view of the popup built
        // below.
        final ListView listView = (ListView) getLayoutInflater().inflate(R.layout.layout_listview, null);
        listView.setBackgroundResource(R.color.panel_bg);
        // The list shows the trans_type_name array in order, so a row's position is also its index
        // in trans_type_id.
        listView.setAdapter(new SimpleTextAdapter(ResUtil.getStringArrays(R.array.trans_type_name)));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The visible label comes from the adapter item, while the value stored in the
                // filter comes from the id array at the same position. For example, tapping the
                // third name stores the third id, so the two arrays must stay the same length and
                // in the same order.
                mTxtTransType.setText(String.valueOf(listView.getAdapter().getItem(position)));
                mFilter.setTransType(ResUtil.getStringArrays(R.array.trans_type_id)[position]);
                // The popup is dismissed only if it is still showing, after the choice has been
                // recorded.
                if (mPopStatu != null && mPopStatu.isShowing()) {
                    mPopStatu.dismiss();
                }
            }
        });
        // The popup is created as wide as the default display.
        mPopStatu = new CustomPopupWindow(this, listView, getWindowManager().getDefaultDisplay().getWidth());
        mPopStatu.setAnimationStyle(R.style.translate_from_below);
        // The popup is shown against mTopBar with an x offset of 0 and a y value of half the
        // display height; for example, a 1280-pixel-tall display gives 640.
        mPopStatu.showMenu(mTopBar, 0, getWindowManager().getDefaultDisplay().getHeight() / 2);
    }
}
