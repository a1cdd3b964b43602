/*
 * Shows a supplier payment form filled from a SaveOweParam passed in the intent extras, lets the
 * user pick a date, and posts the payment to the server. addBody inflates the layout and binds the
 * views, then init reads the parameter and setData fills the amount, associate and bill list.
 * Tapping save disables the button, turns the chosen date into a full timestamp, writes it into
 * the shared mOweParam and calls save. save sends that object through OweApi and either finishes
 * with RESULT_OK or re-enables the button, depending on the reply.
 */
package com.pelvabex.pos.ui.activity.owe;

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
 * The top-bar back button and the time-row and save clicks are all handled by this activity itself
 * as their listener.
 */
public class PayMoneyActivity extends BaseFragmentTitleTopBarActivity
        implements BaseTopBar.OnTopBarLeftClickListener, View.OnClickListener {

    /**
     * Read once from the extras in init; setData displays it, onClick sets its VH_TransDate, and
     * save sends the whole object to the server.
     */
    private SaveOweParam mOweParam;
    private Button mBtnSave;
    private TextView mTxtRemain, mTxtAssoicate, mTxtTime, mTxtTagAssoicate;
    private InterceptListView mLsvBill;
    private ScrollView mScrollBill;

    /**
     * The view lookups must run before init, because init and setData write straight into these
     * fields.
     */
    @Override
    public void addBody(ViewGroup parent) {
        getLayoutInflater().inflate(R.layout.activity_receive, parent);
        mTopBar.setTitle(R.string.pay);
        mTopBar.setLeftButton(R.drawable.btn_back, this);

        mTxtTime = (TextView) parent.findViewById(R.id.activity_receive_txtTime);
        mTxtRemain = (TextView) parent.findViewById(R.id.activity_receive_txtRemain);
        mTxtAssoicate = (TextView) parent.findViewById(R.id.activity_receive_txtAssoicate);

        mScrollBill = (ScrollView) parent.findViewById(R.id.activity_receive_scrollBills);
        mTxtTagAssoicate = (TextView) parent.findViewById(R.id.activity_receive_txtTagAssoicate);
        mLsvBill = (InterceptListView) parent.findViewById(R.id.activity_receive_lsvBills);

        mBtnSave = (Button) parent.findViewById(R.id.activity_receive_btnSave);

        parent.findViewById(R.id.activity_receive_relTime).setOnClickListener(this);
        mBtnSave.setOnClickListener(this);
        init();
    }

    private void init() {
        Bundle bundle = getIntent().getExtras();

        mTxtTime.setText(DateTimeUtil.getSimpleTimeString());
        // The extras key is the class's simple name, so the caller must store the parameter under
        // that same key.
        mOweParam = (SaveOweParam) bundle.getSerializable(SaveOweParam.class.getSimpleName());
        mTxtTagAssoicate.setText(R.string.tag_supplier);
        setData();
    }

    private void setData() {
        mTxtAssoicate.setText(mOweParam.getAssoicate());
        mTxtRemain.setText(ResUtil.getFormatString(R.string.rmb_f,
                NumUtil.getNumString(mOweParam.getVH_TransTotal())));

        // Caps the inner list at three item heights (for example 3 × 48 = 144 px when the item
        // height is 48 px), so longer bill lists scroll inside the outer ScrollView it is linked
        // to.
        float itemHeight = ResUtil.getDimens(R.dimen.stock_goods_height);
        mLsvBill.setParentScrollView(mScrollBill);
        mLsvBill.setMaxHeight((int) (3 * itemHeight));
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
                PickTimeDialog dialog = new PickTimeDialog();
                dialog.setOnTimePickListener(new PickTimeDialog.onDatePickListener() {

                    @Override
                    public void onPickFinish(String date) {
                        mTxtTime.setText(date);
                    }
                });
                dialog.show(getSupportFragmentManager(), "PickTimeDialog");
                break;
            case R.id.activity_receive_btnSave:
                // Stays disabled while the request is in flight so a second tap cannot submit the
                // same payment twice; save re-enables it only on network failure or code 500.
                mBtnSave.setEnabled(false);

                Calendar currentCalendar = Calendar.getInstance();
                String chooseDate = getEdtText(mTxtTime);
                // inDf reads the day-only text from the time field, and outDf writes the
                // millisecond timestamp sent as VH_TransDate.
                SimpleDateFormat inDf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                SimpleDateFormat outDf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());

                Calendar calendar = Calendar.getInstance();
                // If the text does not parse, calendar keeps the current time and the comparison
                // below takes the same-day branch.
                try {
                    Date date = inDf.parse(chooseDate);
                    calendar.setTime(date);

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Picking today sends the current clock time down to milliseconds. Any other day
                // is sent as that day at 00:00:00.000, because inDf parses with no time part.
                if (currentCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                        && currentCalendar.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
                        && currentCalendar.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)) {
                    chooseDate = outDf.format(currentCalendar.getTime());


                } else {
                    chooseDate = outDf.format(calendar.getTime());
                }

                mOweParam.setVH_TransDate(chooseDate);
                save();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the wait dialog, then posts mOweParam. The reply JSON is parsed into BaseResult and
     * its Message is shown as a toast in every case.
     */
    private void save() {
        // 保存到记录
        showWaitDialog();
        OweApi.saveSupplierPayFromAPI(mOweParam, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtil.logD(responseInfo.result);
                dismissWaitDialog();
                BaseResult result = APIParamsUtil.getHttpResultFromJson(responseInfo.result,
                        BaseResult.class);
                ToastUtil.toastLong(PayMoneyActivity.this, result.Message);
                // Code 200 returns RESULT_OK to the caller and closes the screen. Code 500 only
                // lets the user try again; other codes leave the button disabled.
                if (result.Code == 200) {
                    setResult(RESULT_OK);
                    finish();

                } else if (result.Code == 500) {
                    mBtnSave.setEnabled(true);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                LogUtil.logD(msg);
                mBtnSave.setEnabled(true);
                dismissWaitDialog();
                ToastUtil.toastLong(PayMoneyActivity.this, R.string.check_network);
            }
        });
    }

    /**
     * Runs VoucherManager.ReceiveOwe on a background thread and wraps it in the wait dialog. A
     * true result finishes the screen with RESULT_OK; a false one only shows a short toast.
     */
    private class PayAsyncTask extends AsyncTask<PayOweEntity, Void, Boolean> {

        @Override
        protected Boolean doInBackground(PayOweEntity... params) {
            return VoucherManager.ReceiveOwe(params[0]);
        }

        @Override
        protected void onPreExecute() {
            showWaitDialog();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            dismissWaitDialog();
            if (result) {
                ToastUtil.toastShort(PayMoneyActivity.this, "收款成功");
                setResult(RESULT_OK);
                finish();

            } else {
                ToastUtil.toastShort(PayMoneyActivity.this, "收款失败");
            }
            super.onPostExecute(result);
        }
    }
}
