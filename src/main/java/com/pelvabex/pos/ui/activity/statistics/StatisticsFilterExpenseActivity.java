/*
 * Builds a StatisticsFilter for an expense statistics screen from three choices: a start time, an
 * end time and a staff member. It then returns the filter to the activity that launched this one.
 * The time rows open a PickTimeDialog that writes straight into mFilter. The staff row launches
 * StaffManagerActivity for a result, and onActivityResult reads the chosen UserStaff back. Save
 * attaches mFilter to the launching intent and finishes with RESULT_OK, while back finishes
 * without a result.
 */
package com.pelvabex.pos.ui.activity.statistics;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.misatec.cs.ui.entity.StatisticsFilter;
import com.misatec.cs.ui.entity.UserStaff;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.activity.StaffManagerActivity;
import com.pelvabex.pos.ui.dialog.PickTimeDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;

public class StatisticsFilterExpenseActivity extends BaseFragmentTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener, View.OnClickListener {

    /**
     * These views show the chosen times and the staff member's name back to the user.
     */
    private TextView mTxtStartTime, mTxtEndTime, mTxtEmployee;
    /**
     * Created in init before any click can arrive, and filled in piece by piece by the dialog
     * callbacks and onActivityResult.
     */
    private StatisticsFilter mFilter;

    @Override
    public void addBody(ViewGroup body) {
        getLayoutInflater().inflate(R.layout.activity_statistics_filter_expense, body);
        mTopBar.setTitle(R.string.statistics_filter);
        mTopBar.setLeftButton(R.drawable.btn_back, this);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // A new filter on every launch means earlier choices are not carried over.
        mFilter = new StatisticsFilter();
        findviewbyId();
    }

    /**
     * findviewById
     */
    private void findviewbyId() {
        mTxtStartTime = (TextView) findViewById(R.id.activity_statistics_filter_expense_txtStartTime);
        mTxtEndTime = (TextView) findViewById(R.id.activity_statistics_filter_expense_txtEndTime);
        mTxtEmployee = (TextView) findViewById(R.id.activity_statistics_filter_expense_txtEmployee);

        // Each clickable row routes to onClick, which tells the rows apart by view id.
        findViewById(R.id.activity_statistics_filter_expense_relStartTime).setOnClickListener(this);
        findViewById(R.id.activity_statistics_filter_expense_LinEndTime).setOnClickListener(this);
        findViewById(R.id.activity_statistics_filter_expense_LinEmployee).setOnClickListener(this);
        findViewById(R.id.activity_statistics_filter_expense_linSave).setOnClickListener(this);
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
        // The base handling runs before the staff result is read, which is the reverse of the
        // order used by the screens that keep several pickers.
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked. The staff picker is the only activity started for a
        // result here, so any OK answer that carries extras is read as a staff choice.
        if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            // The staff member comes back under the simple class name "UserStaff", and only its
            // name is displayed.
            UserStaff staff = (UserStaff) data.getSerializableExtra(UserStaff.class.getSimpleName());
            mFilter.setStaff(staff);
            mTxtEmployee.setText(staff.getStaff_Name());
        }
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_statistics_filter_expense_relStartTime:
                // The picked time string is stored in the filter and shown to the user exactly as
                // the dialog supplies it.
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

            case R.id.activity_statistics_filter_expense_LinEndTime:
                // The end time gets its own dialog and is stored independently of the start time.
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

            case R.id.activity_statistics_filter_expense_LinEmployee:
                // The requestCode extra goes to StaffManagerActivity; the result request code 0 is
                // what comes back to onActivityResult.
                Intent intentStaff = new Intent(this, StaffManagerActivity.class);
                intentStaff.putExtra("requestCode", 5);
                startActivityForResult(intentStaff, 0);
                break;

            case R.id.activity_statistics_filter_expense_linSave:
                // The launching intent is reused as the result intent, with the filter added under
                // its simple class name.
                Intent intent = getIntent();
                intent.putExtra(StatisticsFilter.class.getSimpleName(), mFilter);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

}
