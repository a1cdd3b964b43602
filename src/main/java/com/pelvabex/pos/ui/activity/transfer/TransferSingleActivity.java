/*
 * Shows one transfer's header fields and its item lines, and lets the sending store void it.
 * addBody finds the views, initBaseData binds an adapter to an empty detailList, and initData
 * reads the transfer ID and direction flag from the intent extras and then requests the details.
 * The void row asks for confirmation through SimpleChooseDialog and then calls deleteTransfer. On
 * success that call sets RESULT_OK and finishes, so TransferHistoryActivity reloads its list.
 */
package com.pelvabex.pos.ui.activity.transfer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.activity.manager.TransferManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.LogUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.Transfer_Header;
import com.misatec.cs.entities.api.TransferResult;
import com.misatec.cs.ui.entity.ParamTransferDetail;
import com.misatec.cs.ui.entity.V_TransferHeader;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.adapter.transfer.TransferSingleAdapter;
import com.pelvabex.pos.ui.dialog.SimpleChooseDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.util.ResUtil;

import java.util.ArrayList;
import java.util.List;

public class TransferSingleActivity extends BaseFragmentTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener, View.OnClickListener
{
	private Context context;
	private long transferID;
	/**
	 * Backing list for the adapter, filled in place by the detail response.
	 */
	private List<ParamTransferDetail> detailList;
	private TransferSingleAdapter adapter;
	private ListView mLsv;
	private TextView mTxtBill;
	private TextView mTxtDate;
	private TextView mTxtSend;
	private TextView mTxtAccept;
	private LinearLayout mLyInvalid;
	private String store_Name;
	private String fromStoreName;
	/**
	 * Filled from the detail response and passed to deleteTransfer, so it is null until the
	 * details have loaded.
	 */
	private V_TransferHeader transferHeader;
	private Button mBtnCancle;
	private String storeName;
	private int merchant_ID;
	private Transfer_Header header;
	/** 发起转货 **/
	private boolean mIsSendout = true;
	/**
	 * Same key string that TransferHistoryActivity uses to put the direction flag.
	 */
	public static final String ACCEPTTRANSFER="accept";

	@Override
	public void addBody(ViewGroup $parent)
	{
		getLayoutInflater().inflate(R.layout.activity_transfer_history, $parent);

		mTopBar.setTitle(R.string.transferdetail);
		mTopBar.setLeftButton(R.drawable.btn_back, this);
		mTxtBill = (TextView) $parent.findViewById(R.id.transfer_history_txtBill);
		mTxtDate = (TextView) $parent.findViewById(R.id.transfer_history_txtDate);
		mTxtSend = (TextView) $parent.findViewById(R.id.transfer_history_txtSend);
		mTxtAccept = (TextView) $parent.findViewById(R.id.transfer_history_txtAccept);
		mLyInvalid = (LinearLayout) $parent.findViewById(R.id.activity_transfer_history_detail_invalid);
		mLsv = (ListView) $parent.findViewById(R.id.activity_transfer_history_lsvHistory);
		mLyInvalid.setOnClickListener(this);
		context=this;
		// initBaseData must run first so the adapter exists before the detail response appends
		// rows.
		initBaseData();
		initData();
	}

	private void initBaseData()
	{
		merchant_ID = UserManager.getInstance().getCurrentUser().getMerchant_ID();
		detailList = new ArrayList<ParamTransferDetail>();
		setAdapter();
	}

	public void initData()
	{
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Falls back to 0 when the extra is absent.
		transferID = bundle.getLong(TransferHistoryActivity.class.getSimpleName(),0);
		// getBoolean returns false when the key is missing, which hides the void row.
		mIsSendout = bundle.getBoolean(ACCEPTTRANSFER);
		// The void row is shown only for transfers this store sent.
		if(!mIsSendout){
			mLyInvalid.setVisibility(View.GONE);
		}else{
			mLyInvalid.setVisibility(View.VISIBLE);
		}
		getDetailData(merchant_ID, transferID);
	}

	private void setAdapter()
	{
		adapter = new TransferSingleAdapter(detailList);
		mLsv.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	private void getDetailData(int MerchantID, long TransferID)
	{
		showWaitDialog();
		TransferManager.getTransDetailFromAPI(MerchantID, TransferID, new RequestCallBack<String>()
		{

			@Override
			public void onSuccess(ResponseInfo<String> arg0)
			{
				TransferResult transferResult = TransferManager.getTransResultFromJoson(arg0.result);
				LogUtil.logD("arg0.result----" + arg0.result);
				// Code 200 fills the header texts and the item list; any other code shows the
				// server's Message.
				if (transferResult.Code == 200)
				{
					dismissWaitDialog();
					transferHeader=transferResult.Data.getHeader();
					// A missing header leaves the four header texts as they were laid out.
					if(transferHeader!=null){
						mTxtBill.setText(ResUtil.getFormatString(R.string.bill_f, transferHeader.getTransfer_Number()));
						String TransDate = DateTimeUtil.getTimeStrForElevenLen(transferHeader.getTransfer_Date());
						mTxtDate.setText(ResUtil.getFormatString(R.string.date_f, TransDate));
						mTxtSend.setText(ResUtil.getFormatString(R.string.sendStore_f, transferHeader.getFromStoreName()));
						mTxtAccept.setText(ResUtil.getFormatString(R.string.acceptStore_f, transferHeader.getToStoreName()));
					}
					List<ParamTransferDetail> list = transferResult.Data.getDetail();
					// Each item is appended to the adapter's own list, followed by a notify.
					for (ParamTransferDetail paramTransferDetail : list)
					{
						detailList.add(paramTransferDetail);
						adapter.notifyDataSetChanged();
					}
					LogUtil.logD("detailList----" + detailList.size());
				}
				else
				{
					ToastUtil.toastShort(context, transferResult.Message);
					dismissWaitDialog();
				}
			}

			@Override
			public void onFailure(HttpException arg0, String arg1)
			{
				ToastUtil.toastShort(context, R.string.check_network);
				dismissWaitDialog();
			}
		});
	}

	@Override
	public void onTopBarLeftClick()
	{
		finish();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.activity_transfer_history_detail_invalid:
			// Disabled so the dialog can't be opened twice; the cancel listener or the delete
			// result enables it again.
			mLyInvalid.setEnabled(false);
			final SimpleChooseDialog chooseDialog = new SimpleChooseDialog();
			chooseDialog.setTitle(R.string.is_delet_expense);
			chooseDialog.setButtonName(R.string.abolish);
			chooseDialog.setOnConfirmListener(new SimpleChooseDialog.OnChooseListener() {
				
				@Override
				public void onConfirm() {
					deleteTransfer(transferHeader);
				}
			});
			// The cancel listener uses the same OnChooseListener interface, so its onConfirm runs
			// when the user cancels.
			chooseDialog.setOnCancelListener(new SimpleChooseDialog.OnChooseListener() {
				
				@Override
				public void onConfirm() {
					mLyInvalid.setEnabled(true);
				}
			});
			// Not cancelable, so the dialog closes only through its buttons, and one of the two
			// listeners always runs to enable the row again.
			chooseDialog.setCancelable(false);
			chooseDialog.show(getSupportFragmentManager(), "delete_transfer");
			break;

		default:
			break;
		}
	}

	private void deleteTransfer(V_TransferHeader $header)
	{
		showWaitDialog();
		TransferManager.deleteTransferFromAPI($header, new RequestCallBack<String>()
		{

			@Override
			public void onSuccess(ResponseInfo<String> arg0)
			{
				TransferResult transferResult = TransferManager.getTransResultFromJoson(arg0.result);
				LogUtil.logD("arg0.result---" + arg0.result);
				if (transferResult.Code == 200)
				{
					dismissWaitDialog();
					mLyInvalid.setEnabled(true);
					ToastUtil.toastShort(context, transferResult.Message);
					// Signals TransferHistoryActivity to reload before this screen closes.
					setResult(RESULT_OK);
					finish();
				}
				else
				{
					mLyInvalid.setEnabled(true);
					// Builds the failure toast from local strings instead of the server's message.
					ToastUtil.toastShort(context, ResUtil.getFormatString(R.string.data_fail_f, ResUtil.getString(R.string.dialog_delet)));
					dismissWaitDialog();
				}
			}

			@Override
			public void onFailure(HttpException arg0, String arg1)
			{
				mLyInvalid.setEnabled(true);
				ToastUtil.toastShort(context, R.string.check_network);
				dismissWaitDialog();
			}
		});
	}
}
