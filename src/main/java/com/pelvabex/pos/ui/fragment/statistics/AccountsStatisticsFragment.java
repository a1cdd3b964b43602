/*
 * Shows account totals for one date in an expandable list. Once the activity is created it binds
 * the list and requests totals through StatisticsApi for mCurrentDate, which defaults to the
 * string from DateTimeUtil.getSimpleTimeString(). A wait dialog is shown before the request and
 * dismissed in both callbacks. A 200 reply builds an AccountsAdapter and expands every group.
 * pickTime sets a new date from a dialog and reruns the request. GetAllAccountsTask fills the list
 * the same way from a local DAO on a background thread.
 */
package com.pelvabex.pos.ui.fragment.statistics;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.activity.manager.ManagerFactory;
import com.misatec.cs.biz.api.StatisticsApi;
import com.misatec.cs.biz.api.utils.APIParamsUtil;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.api.statistics.AccountsResult;
import com.misatec.cs.ui.entity.AccountsTotal;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.adapter.AccountsAdapter;
import com.pelvabex.pos.ui.dialog.PickTimeDialog;
import com.pelvabex.pos.ui.fragment.BaseFragment;
import com.pelvabex.pos.util.LogUtil;

public class AccountsStatisticsFragment extends BaseFragment {

    private ExpandableListView mELsvAccounts;
    private AccountsTotal mAccountsTotal;
    /**
     * Date string sent with each accounts request; null or empty makes showAccounts fill in the
     * current date, and pickTime overwrites it.
     */
    private String mCurrentDate;

    public AccountsStatisticsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_accounts, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // initView must run first, because the success path of showAccounts reaches setAdapter,
        // which uses mELsvAccounts.
        showAccounts();

    }

    private void initView() {
        mELsvAccounts = (ExpandableListView) getView().findViewById(R.id.activity_accounts_elsvAccounts);

    }

    /**
     * Builds a new adapter from the current mAccountsTotal and expands each group so every row
     * shows without a tap; with three groups it calls expandGroup(0), (1) and (2).
     */
    private void setAdapter() {
        AccountsAdapter adapter = new AccountsAdapter(getActivity(), mAccountsTotal);
        mELsvAccounts.setAdapter(adapter);
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            mELsvAccounts.expandGroup(i);
        }
    }

    private void showAccounts() {
        // An empty string is handled like null, so a picked value of "" also falls back to the
        // current date.
        if (mCurrentDate == null || mCurrentDate.equals("")) {
            mCurrentDate = DateTimeUtil.getSimpleTimeString();
        }
        showWaitDialog();
        StatisticsApi.getAccountsFromAPI(mCurrentDate, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtil.logD(responseInfo.result);
                dismissWaitDialog();
                AccountsResult result = APIParamsUtil.getHttpResultFromJson(responseInfo.result, AccountsResult.class);
                mAccountsTotal = result.Data;
                // Only 200 rebuilds the list and only 500 shows the server message; any other code
                // leaves the list unchanged with no toast.
                if (result.Code == 200) {
                    setAdapter();
                } else if (result.Code == 500) {
                    ToastUtil.toastLong(getActivity(), result.Message);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtil.logD(s);
                dismissWaitDialog();
                ToastUtil.toastLong(getActivity(), R.string.check_network);
            }
        });

    }

    /**
     * Background variant that reads the totals for mCurrentDate from the DAO in doInBackground,
     * then shows and expands them in onPostExecute just as setAdapter does.
     */
    private class GetAllAccountsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // Runs off the UI thread, so it only assigns data; the views are touched later in
            // onPostExecute.
            mAccountsTotal = ManagerFactory.getAccountsDao(mCurrentDate).getTotalAccounts();
            return null;
        }

        @Override
        protected void onPreExecute() {
            showWaitDialog();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            dismissWaitDialog();
            AccountsAdapter adapter = new AccountsAdapter(getActivity(), mAccountsTotal);
            mELsvAccounts.setAdapter(adapter);
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                mELsvAccounts.expandGroup(i);
            }
            super.onPostExecute(aVoid);
        }
    }

    /**
     * The dialog is shown with the child fragment manager; its picked string replaces mCurrentDate
     * and triggers a fresh request through showAccounts.
     */
    public void pickTime() {
        PickTimeDialog dateDialog = new PickTimeDialog();
        dateDialog.setOnTimePickListener(new PickTimeDialog.onDatePickListener() {
            @Override
            public void onPickFinish(String time) {
                mCurrentDate = time;
                showAccounts();
            }
        });
        dateDialog.show(getChildFragmentManager(), "dateDialog");
    }

}
