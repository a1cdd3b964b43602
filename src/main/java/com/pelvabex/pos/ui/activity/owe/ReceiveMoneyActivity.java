/*
 * Lets the user record a receipt against an owed amount: it shows the caller's SaveOweParam
 * (associate, remaining total, bill lines), lets the user pick a date, and posts the param through
 * OweApi. mOweParam is the shared state; init reads it from the launching Intent, setData displays
 * it, and the save click stamps the transaction date on it before save sends it. A save with Code
 * 200 returns RESULT_OK to the caller and closes the screen. PayAsyncTask offers a separate
 * receive path through VoucherManager on a background thread.
 */
package com.pelvabex.pos.ui.activity.owe;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.activity.manager.VoucherManager;
import com.misatec.cs.biz.api.OweApi;
import com.misatec.cs.biz.api.utils.APIParamsUtil;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ResUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.api.BaseResult;
import com.misatec.cs.entities.api.owe.SaveOweParam;
import com.misatec.cs.ui.entity.PayOweEntity;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.adapter.owe.ReceiveMoneyDetailAdapter;
import com.pelvabex.pos.ui.dialog.PickTimeDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.InterceptListView;
import com.pelvabex.pos.util.LogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 收/付款
 *
 */
public class ReceiveMoneyActivity extends BaseFragmentTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener, View.OnClickListener {

    /**
     * Disabled as soon as Save is tapped; only a network failure or a Code 500 reply enables it
     * again.
     */
    private Button mBtnSave;
    private TextView mTxtTime;
    private TextView mTxtRemain;
    private TextView mTxtAssoicate;
    private ScrollView mScrollBill;
    private InterceptListView mLsvBill;
    /**
     * Read once from the Intent extras in init; its transaction date is overwritten on every save
     * tap.
     */
    private SaveOweParam mOweParam;

    @Override
    public void addBody(ViewGroup viewGroup) {
        // Views are looked up before init runs, because init and setData write into them.
        getLayoutInflater().inflate(R.layout.activity_receive, viewGroup);
        mTopBar.setTitle(R.string.receive);
        mTopBar.setLeftButton(R.drawable.btn_back, this);
        mTxtTime = (TextView) viewGroup.findViewById(R.id.activity_receive_txtTime);
        mTxtRemain = (TextView) viewGroup.findViewById(R.id.activity_receive_txtRemain);
        mTxtAssoicate = (TextView) viewGroup.findViewById(R.id.activity_receive_txtAssoicate);
        mScrollBill = (ScrollView) viewGroup.findViewById(R.id.activity_receive_scrollBills);
        mLsvBill = (InterceptListView) viewGroup.findViewById(R.id.activity_receive_lsvBills);
        mBtnSave = (Button) viewGroup.findViewById(R.id.activity_receive_btnSave);
        viewGroup.findViewById(R.id.activity_receive_relTime).setOnClickListener(this);
        mBtnSave.setOnClickListener(this);
        init();
    }

    private void init() {
        Bundle extras = getIntent().getExtras();
        mTxtTime.setText(DateTimeUtil.getSimpleTimeString());
        // The caller must store the param under the key "SaveOweParam", the class's simple name.
        mOweParam = (SaveOweParam) extras.getSerializable(SaveOweParam.class.getSimpleName());
        setData();
    }

    private void setData() {
        mTxtAssoicate.setText(mOweParam.getAssoicate());
        // The remaining amount shown is the param's VH_TransTotal, formatted through the rmb_f
        // string resource.
        mTxtRemain.setText(ResUtil.getFormatString(R.string.rmb_f, NumUtil.getNumString(mOweParam.getVH_TransTotal())));
        float height = ResUtil.getDimens(R.dimen.stock_goods_height);
        // The list is given the outer ScrollView and capped at three times stock_goods_height, so
        // it sits inside the scrolling bill area.
        mLsvBill.setParentScrollView(mScrollBill);
        mLsvBill.setMaxHeight((int) (height * 3));
        mLsvBill.setAdapter(new ReceiveMoneyDetailAdapter(mOweParam.getDetail()));
    }

    @Override
    public void onTopBarLeftClick() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_receive_relTime:
                // The picked text replaces mTxtTime, and the save branch later parses that text as
                // the transaction date.
                PickTimeDialog pickTimeDialog = new PickTimeDialog();
                pickTimeDialog.setOnTimePickListener(new PickTimeDialog.onDatePickListener() {
                    @Override
                    public void onPickFinish(String time) {
                        mTxtTime.setText(time);
                    }
                });
                pickTimeDialog.show(getSupportFragmentManager(), "PickTimeDialog");
                break;
            case R.id.activity_receive_btnSave:
                // Disabling first keeps repeated taps from sending the same receipt while the
                // request is running.
                mBtnSave.setEnabled(false);
                Calendar calendarNow = Calendar.getInstance();
                String date = getEdtText(mTxtTime);
                // inDf reads only the leading yyyy-MM-dd of the shown text; outDf produces the
                // full timestamp with milliseconds that is sent.
                java.text.SimpleDateFormat inDf = new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                java.text.SimpleDateFormat outDf = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());

                Calendar calendar = Calendar.getInstance();

                try {
                    // If parsing fails, calendar keeps the current moment, so the today branch
                    // below applies and the current time is sent.
                    Date format = inDf.parse(date);
                    calendar.setTime(format);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Picking today keeps the current time of day; other days use midnight
                if (calendarNow.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                        && calendarNow.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
                        && calendarNow.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)) {
                    date = outDf.format(calendarNow.getTime());
                } else {
                    date = outDf.format(calendar.getTime());
                }
                // The date must be set on mOweParam before save, which sends this same object.
                mOweParam.setVH_TransDate(date);
                save();
                break;
        }
    }

    private void save() {
        // The wait dialog is dismissed in both callbacks.
        showWaitDialog();
        OweApi.saveVIPReceiveFromAPI(mOweParam, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtil.logD(responseInfo.result);
                dismissWaitDialog();
                // Message is toasted for every reply code; only 200 finishes the screen and only
                // 500 re-enables Save.
                BaseResult baseResult = APIParamsUtil.getHttpResultFromJson(responseInfo.result, BaseResult.class);
                ToastUtil.toastLong(ReceiveMoneyActivity.this, baseResult.Message);
                if (baseResult.Code == 200) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else if (baseResult.Code == 500) {
                    mBtnSave.setEnabled(true);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtil.logD(s);
                mBtnSave.setEnabled(true);
                dismissWaitDialog();
                ToastUtil.toastLong(ReceiveMoneyActivity.this, R.string.check_network);
            }
        });
    }

    /**
     * Calls VoucherManager.ReceiveOwe off the main thread with a wait dialog around it; true sets
     * RESULT_OK and finishes, false shows a failure toast.
     */
    private class PayAsyncTask extends AsyncTask<PayOweEntity, Void, Boolean> {
        @Override
        protected Boolean doInBackground(PayOweEntity... payOweEntities) {
            // Only the first entity passed to execute is used.
            return VoucherManager.ReceiveOwe(payOweEntities[0]);
        }

        @Override
        protected void onPreExecute() {
            showWaitDialog();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            dismissWaitDialog();
            if (aBoolean) {
                ToastUtil.toastShort(ReceiveMoneyActivity.this, "收款成功");
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                ToastUtil.toastShort(ReceiveMoneyActivity.this, "收款失败");
            }
            super.onPostExecute(aBoolean);
        }
    }
}
