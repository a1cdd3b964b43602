/*
 * Shows withdraw statistics as a list, with a total count and a total amount, grouped either daily
 * or monthly. Each reload goes through getAllStatistics, which runs GetStatisticsTask on the
 * database executor. The task fills mListStatistics off the UI thread, then onPostExecute rebuilds
 * the adapter and the totals. mFilter carries the query criteria: the filter screen replaces it
 * through onActivityResult and setCondition, and the daily and month buttons flip its grouping. A
 * row click adds a statistics type and that row's date to the filter before opening the detail
 * screen.
 */
package com.pelvabex.pos.ui.activity.statistics;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.misatec.cs.activity.manager.StatisticsManager;
import com.misatec.cs.common.utils.ExecutorUtils;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.ui.entity.Statistics;
import com.misatec.cs.ui.entity.StatisticsFilter;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.adapter.statistics.StatisticsStockAdapter;
import com.pelvabex.pos.ui.widget.BaseTopBar;

import java.util.ArrayList;

public class WithdrawStatisticsActivity extends BaseFragmentTitleTopBarActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        BaseTopBar.OnTopBarLeftClickListener, BaseTopBar.OnTopBarRightClickListener
{

    private StatisticsFilter mFilter;

    private TextView mTxtTotalStrokeCount;
    private TextView mTxtTotalMoney;
    private ListView mLsvStatistics;

    private ArrayList<Statistics> mListStatistics;

    /**
     * Mirrors the filter's daily flag and is the copy that survives when setCondition swaps in a
     * new filter; it also tells each new adapter how to show rows.
     */
    private boolean mIsShowDaily = true;

    @Override
    public void addBody(ViewGroup parent)
    {
        getLayoutInflater().inflate(R.layout.activity_statistics_withdraw, parent);

        mTopBar.setLeftButton(R.drawable.btn_back, this);

        mTopBar.setRightButton(R.drawable.ic_filt_ration, this);

        mTopBar.setTitle(R.string.withdraw_statistics);

        initView();
        init();
    }

    private void initView()
    {
        mLsvStatistics = (ListView)findViewById(R.id.activity_statistics_withdraw_lsvstatistics);
        mTxtTotalStrokeCount = (TextView)findViewById(R.id.activity_statistics_withdraw_txtTotalStrokeCount);
        mTxtTotalMoney = (TextView)findViewById(R.id.activity_statistics_withdraw_txtTotalMoney);

        mLsvStatistics.setOnItemClickListener(this);
        findViewById(R.id.activity_statistics_withdraw_btnShowDaily).setOnClickListener(this);
        findViewById(R.id.activity_statistics_withdraw_btnShowMonth).setOnClickListener(this);
    }

    public void init()
    {
        mFilter = new StatisticsFilter();
        // Daily grouping is the default, matching the initial value of mIsShowDaily.
        mFilter.setShowDaily(true);
        getAllStatistics();
    }

    private void getAllStatistics()
    {
        // Each call starts a new task; a wait dialog stays up from onPreExecute until the result
        // is bound.
        new GetStatisticsTask().executeOnExecutor(ExecutorUtils.getDBExecutor());
    }

    /**
     * 筛选
     */
    @Override
    public void onTopBarRightClick()
    {
        Intent intent = new Intent(this, StatisticsFilterWithdrawActivity.class);
        // The request code 0 is not checked when the result comes back.
        startActivityForResult(intent, 0);
    }

    @Override
    public void onTopBarLeftClick()
    {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && data != null)
        {
            StatisticsFilter filter = (StatisticsFilter)data.getSerializableExtra(StatisticsFilter.class.getSimpleName());
            if (filter != null)
            {
                setCondition(filter);
            }
        }
    }

    private class GetStatisticsTask extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected Void doInBackground(Void... params)
        {
            // Written on the executor thread and read only after onPostExecute, on the UI thread.
            mListStatistics = StatisticsManager.getWithdrawStatistics(mFilter);
            return null;
        }

        @Override
        protected void onPreExecute()
        {
            showWaitDialog();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void result)
        {
            dismissWaitDialog();
            // A new adapter is built for each load so that the current grouping mode is passed in
            // along with the new rows.
            mLsvStatistics.setAdapter(new StatisticsStockAdapter(mListStatistics, mIsShowDaily));
            calculateTotal();
            super.onPostExecute(result);
        }
    }

    private void calculateTotal()
    {
        // Sums quantity and amount over all rows, and an empty list shows zero. For example, rows
        // with quantities 3 and 5 and amounts 10.5 and 4 give 8 and 14.5.
        double totalCount = 0;
        double totalMoney = 0;
        for (int i = 0; i < mListStatistics.size(); i++)
        {
            totalCount += mListStatistics.get(i).getTotalQty();
            totalMoney += mListStatistics.get(i).getTotalAmount();
        }

        mTxtTotalStrokeCount.setText(NumUtil.getNumString(totalCount));
        mTxtTotalMoney.setText(NumUtil.getNumString(totalMoney));
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.activity_statistics_withdraw_btnShowDaily:
            // Reloads only when the mode actually changes, so repeated taps on the active button
            // run no query.
            if (!mIsShowDaily)
            {
                mIsShowDaily = true;
                mFilter.setShowDaily(true);
                getAllStatistics();
            }
            break;
        case R.id.activity_statistics_withdraw_btnShowMonth:
            if (mIsShowDaily)
            {
                mIsShowDaily = false;
                mFilter.setShowDaily(false);
                getAllStatistics();
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // 提现统计类型
        mFilter.setStatisticsType(17);
        // These fields are set on the shared mFilter itself, so they stay on it for later reloads
        // until the filter is replaced.
        mFilter.setChooseTransDate(mListStatistics.get(position).getTransdate());
        Intent intent = new Intent(this, StatisticsDetailActivity.class);
        intent.putExtra(StatisticsFilter.class.getSimpleName(), mFilter);
        startActivity(intent);
    }

    /**
     * 当筛选条件改变时刷新用户界面
     * 
     * @param condition
     */
    public void setCondition(StatisticsFilter condition)
    {
        mFilter = condition;
        // The filter screen never sets the grouping, so the current flag is copied onto the
        // returned filter before the reload.
        mFilter.setShowDaily(mIsShowDaily);
        getAllStatistics();
    }
}
