/*
 * Collects withdraw statistics filter criteria on one screen and hands them back to the caller.
 * addBody inflates the layout and sets up the top bar, then init creates a fresh StatisticsFilter
 * and wires the click targets, so each opening starts with empty criteria. Picking a start or end
 * time through PickTimeDialog writes the picked string into both the filter and its label. A staff
 * chosen in another activity arrives through onActivityResult. Save returns the filter with
 * RESULT_OK as a serializable extra under the filter class's simple name; leaving by the back
 * button sets no result.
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
import com.pelvabex.pos.ui.dialog.PickTimeDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;

public class StatisticsFilterWithdrawActivity extends BaseFragmentTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener, View.OnClickListener
{
    /**
     * Built anew in init and filled only by the time pickers and onActivityResult, so any field
     * the user never touches keeps the filter's defaults.
     */
    private StatisticsFilter mFilter;

    private TextView mTxtEmployee;
    private TextView mTxtStartTime;
    private TextView mTxtEndTime;

    @Override
    public void addBody(ViewGroup parent)
    {
        getLayoutInflater().inflate(R.layout.activity_statistics_filter_withdraw, parent);

        mTopBar.setTitle(R.string.statistics_filter);
        mTopBar.setLeftButton(R.drawable.btn_back, this);

        // init must run after inflation because findviewbyId looks up views in the layout inflated
        // above.
        init();
    }

    private void init()
    {
        mFilter = new StatisticsFilter();

        findviewbyId();
    }

    private void findviewbyId()
    {
        mTxtStartTime = (TextView)findViewById(R.id.activity_statistics_filter_withdraw_txtStartTime);
        mTxtEndTime = (TextView)findViewById(R.id.activity_statistics_filter_withdraw_txtEndTime);

        findViewById(R.id.activity_statistics_filter_withdraw_relStartTime).setOnClickListener(this);
        findViewById(R.id.activity_statistics_filter_withdraw_LinEndTime).setOnClickListener(this);
        findViewById(R.id.activity_statistics_filter_withdraw_linSave).setOnClickListener(this);
    }

    @Override
    public void onTopBarLeftClick()
    {
        // Finishing without setResult gives the caller RESULT_CANCELED, so the caller keeps its
        // current filter.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Any OK result that has extras is accepted, whatever its request code, and the staff is
        // read under the UserStaff class's simple name.
        if (resultCode == RESULT_OK && data != null && data.getExtras() != null)
        {
            UserStaff userStaff = (UserStaff)data.getSerializableExtra(UserStaff.class.getSimpleName());
            mFilter.setStaff(userStaff);
            mTxtEmployee.setText(userStaff.getStaff_Name());
        }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
        case R.id.activity_statistics_filter_withdraw_relStartTime:
            PickTimeDialog start_dialog = new PickTimeDialog();
            start_dialog.setOnTimePickListener(new PickTimeDialog.onDatePickListener() {
                @Override
                public void onPickFinish(String sDate)
                {
                    mFilter.setStartTime(sDate);
                    mTxtStartTime.setText(sDate);
                }
            });
            start_dialog.show(getSupportFragmentManager(), "StartTime");
            break;
        case R.id.activity_statistics_filter_withdraw_LinEndTime:
            PickTimeDialog end_dialog = new PickTimeDialog();
            end_dialog.setOnTimePickListener(new PickTimeDialog.onDatePickListener() {
                @Override
                public void onPickFinish(String sDate)
                {
                    mFilter.setEndTime(sDate);
                    mTxtEndTime.setText(sDate);
                }
            });
            end_dialog.show(getSupportFragmentManager(), "StartTime");
            break;
        case R.id.activity_statistics_filter_withdraw_linSave:
            // The intent that started this screen is reused as the result, so the filter is added
            // to whatever extras that intent already carried.
            Intent intent = getIntent();
            intent.putExtra(StatisticsFilter.class.getSimpleName(), mFilter);
            setResult(RESULT_OK, intent);
            finish();
            break;
        default:
            break;
        }
    }
}
