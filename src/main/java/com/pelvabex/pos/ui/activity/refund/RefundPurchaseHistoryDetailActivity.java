/*
 * Shows one purchase-return document and lets the user void it. addBody inflates the layout and
 * sets up the title bar and views before initData reads the RTV_ID from the Long-keyed extra and
 * requests the document's header and detail lines. The success callback stores them in header and
 * detailList and calls refreshView, which fills the text fields and the list. The void button goes
 * through onClick's checks on the loaded header and a confirmation dialog to deleteHistoryItem,
 * which cancels the document on the server and closes the screen on success. The static
 * startActivity builds the intent with the same extra key that initData reads.
 */
package com.pelvabex.pos.ui.activity.refund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.api.BaseAPI;
import com.misatec.cs.biz.api.purchasereturn.CancelReturnPOHeaderParam;
import com.misatec.cs.biz.api.purchasereturn.CancelReturnPOHeaderResult;
import com.misatec.cs.biz.api.purchasereturn.GetReturnPOHeaderHistoryDetailParam;
import com.misatec.cs.biz.api.purchasereturn.GetReturnPOHeaderHistoryDetailResult;
import com.misatec.cs.biz.api.purchasereturn.PurchaseReturnApi;
import com.misatec.cs.biz.api.purchasereturn.V_RTVHeaderV2;
import com.misatec.cs.biz.api.purchasereturn.ViewReturnPOHistoryDetail;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ResUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.adapter.refund.RefundPurchaseHistoryDetailAdapter;
import com.pelvabex.pos.ui.dialog.SimpleChooseDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;

import java.util.ArrayList;
import java.util.List;

public class RefundPurchaseHistoryDetailActivity extends BaseFragmentTitleTopBarActivity
		implements BaseTopBar.OnTopBarLeftClickListener, View.OnClickListener {
	private TextView tvDate;
	private TextView tvBillNumber;
	private TextView tvCompany;
	private TextView tvContact;
	private TextView tvMoneyPlan;
	private TextView tvMoneyAct;

	private LinearLayout mllInvalidBtn;
	private ListView SalesHistoryItemDetailListView;
	/**
	 * Detail rows of the loaded document; after a 200 response this is at least an empty list,
	 * never null.
	 */
	private List<ViewReturnPOHistoryDetail> detailList;
	private RefundPurchaseHistoryDetailAdapter detailAdapter;

	private static final int GET_DATA_SUCCESS = 0x11;

	/**
	 * Loaded header; it stays null until a 200 response with a header arrives, and onClick refuses
	 * to void while it is null.
	 */
	private V_RTVHeaderV2 header;

	private int user_ID;
	private int merchant_ID;
	private long store_ID;
	/**
	 * Document ID taken from the intent and used for both the detail request and the void request.
	 */
	private long transID;
	private Context mContext;

	/**
	 * Runs refreshView when a GET_DATA_SUCCESS message arrives; returning false lets the Handler's
	 * own handleMessage run as well.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case GET_DATA_SUCCESS:
				refreshView();
				break;
			default:
				break;
			}
			return false;
		}
	});

	@Override
	public void addBody(ViewGroup bodyView) {
		getLayoutInflater().inflate(R.layout.aty_refund_purchase_history_detail, bodyView);
		// mContext must be set before the network callbacks and the delete dialog use it.
		mContext = this;

		initTitle();
		// The views are looked up before initData starts the request, because the response writes
		// into them through refreshView.
		initView(bodyView);
		initData();
	}

	private void initTitle() {
		mTopBar.setTitle(R.string.history_detail);
		mTopBar.setLeftButton(R.drawable.btn_back, this);
	}

	@Override
	public void onTopBarLeftClick() {
		finishView();
	}

	private void initView(ViewGroup rootView) {
		tvDate = (TextView) rootView.findViewById(R.id.tv_refund_purchase_history_date);
		tvBillNumber = (TextView) rootView.findViewById(R.id.tv_refund_purchase_history_number);
		tvCompany = (TextView) rootView.findViewById(R.id.tv_refund_purchase_history_supplier);
		tvContact = (TextView) rootView.findViewById(R.id.tv_refund_purchase_history_contact);
		tvMoneyPlan = (TextView) rootView.findViewById(R.id.tv_refund_purchase_history_receivable);
		tvMoneyAct = (TextView) rootView.findViewById(R.id.tv_refund_purchase_history_received);

		SalesHistoryItemDetailListView = (ListView) rootView.findViewById(R.id.lsv_refund_purchase_history_detail);

		mllInvalidBtn = (LinearLayout) rootView.findViewById(R.id.aty_sale_history_detail_invalid);
		mllInvalidBtn.setOnClickListener(this);

		// The void button stays visible unless the caller passes false for this extra, which
		// defaults to true.
		boolean isShowVoided = getIntent().getBooleanExtra("is_show_voided_button", true);
		if (!isShowVoided) {
			mllInvalidBtn.setVisibility(View.GONE);
		}
	}

	private void initData() {
		Intent intent = getIntent();
		if (intent != null && intent.getExtras() != null) {
			final Bundle bundle = intent.getExtras();
			// Missing extras leave transID at 0, and the request is still sent with that ID.
			transID = bundle.getLong(Long.class.getSimpleName(), 0);
		}

		getListViewData(transID);
	}

	private void getListViewData(long PO_ID) {
		showWaitDialog();
		// This local variable shadows the merchant_ID field, which only deleteHistoryItem fills.
		int merchant_ID = UserManager.getInstance().getCurrentUser().getMerchant_ID();
		GetReturnPOHeaderHistoryDetailParam param = new GetReturnPOHeaderHistoryDetailParam();
		param.setMerchant_ID(merchant_ID);
		param.setRTV_ID(PO_ID);
		PurchaseReturnApi.getReturnPOHeaderHistoryDetail(param, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> res) {
				GetReturnPOHeaderHistoryDetailResult result = BaseAPI.getAPIResultFromJson(res.result,
						GetReturnPOHeaderHistoryDetailResult.class);

				switch (result.Code) {
				case 200:
					GetReturnPOHeaderHistoryDetailResult.GetReturnPOHeaderHistoryDetailResultData data = result.Data;

					// Header starts as null and Detail as an empty list. Detail rows are taken
					// only when a header came back and the row list is non-empty, so a response
					// without a header clears both.
					V_RTVHeaderV2 Header = null;
					List<ViewReturnPOHistoryDetail> Detail = new ArrayList<ViewReturnPOHistoryDetail>();

					if (result.Data != null && data.getHeader() != null) {
						Header = data.getHeader();
						if (data.getDetail() != null && data.getDetail().size() > 0) {
							Detail = data.getDetail();
						}
					}
					header = Header;
					detailList = Detail;

					refreshView();
					break;
				// Other codes change nothing on screen except closing the wait dialog.
				default:
					break;
				}
				dismissWaitDialog();
			}

			@Override
			public void onFailure(HttpException arg0, String error) {
				ToastUtil.toastShort(mContext, error);
				dismissWaitDialog();
			}
		});
	}

	private void refreshView() {
		// Without a header the text fields keep their previous content, and only the list is
		// rebuilt from whatever detailList holds.
		if (header == null) {
			setAdapter();
			return;
		}
		// Each text comes from a format resource; the date goes through DateTimeUtil and the
		// amounts through NumUtil.getNumString before formatting.
		String tvDateString = ResUtil.getFormatString(R.string.date_f,
				DateTimeUtil.getTimeStrForElevenLen(header.getRTV_Date()));
		String tvBillNumberString = ResUtil.getFormatString(R.string.bill_f, header.getRTV_Number());
		String tvCompanyString = ResUtil.getFormatString(R.string.supplier_f, header.getSupplier_Name());
		String tvContactString = ResUtil.getFormatString(R.string.linkman_f, header.getSupplier_Contact());
		String tvMoneyPlanString = ResUtil.getFormatString(R.string.refund_plan_f, NumUtil.getNumString(header.getRTV_PlanAmount()));
		String tvMoneyActString = ResUtil.getFormatString(R.string.refund_act_f, NumUtil.getNumString(header.getRTV_ActualAmount()));

		tvDate.setText(tvDateString);
		tvBillNumber.setText(tvBillNumberString);
		tvCompany.setText(tvCompanyString);
		tvContact.setText(tvContactString);
		tvMoneyPlan.setText(tvMoneyPlanString);
		tvMoneyAct.setText(tvMoneyActString);

		setAdapter();
	}

	public void setAdapter() {
		// A new adapter is built on every refresh rather than notifying an existing one.
		detailAdapter = new RefundPurchaseHistoryDetailAdapter(detailList);
		SalesHistoryItemDetailListView.setAdapter(detailAdapter);
	}

	/**
	 * 作废采购退货单据
	 * 
	 * @param Trans_ID 退货单ID
	 */
	private void deleteHistoryItem(long Trans_ID) {
		// Disabling the button keeps another tap from sending a second cancel while this one is in
		// flight; each callback path below enables it again.
		mllInvalidBtn.setEnabled(false);
		showWaitDialog();
		// The user, merchant and store IDs are read from the current session at the moment of
		// voiding and kept in fields.
		user_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
		merchant_ID = UserManager.getInstance().getCurrentUser().getMerchant_ID();
		store_ID = UserManager.getInstance().getCurrentStore().getStore_ID();
		CancelReturnPOHeaderParam param = new CancelReturnPOHeaderParam();
		param.setMerchant_ID(merchant_ID);
		param.setRTV_ID(Trans_ID);
		param.setStore_ID(store_ID);
		param.setUser_ID(user_ID);
		PurchaseReturnApi.cancelReturnPOHeader(param, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> res) {
				CancelReturnPOHeaderResult result = BaseAPI.getAPIResultFromJson(res.result,
						CancelReturnPOHeaderResult.class);
				// On 200 the server message is shown and the screen closes; on 500 only the
				// message is shown and the screen stays open. Any other code shows nothing.
				if (result.Code == 200) {
					ToastUtil.toastShort(mContext, result.Message);
					finishView();
				} else if (result.Code == 500) {
					ToastUtil.toastShort(mContext, result.Message);
				}
				mllInvalidBtn.setEnabled(true);
				dismissWaitDialog();
			}

			@Override
			public void onFailure(HttpException arg0, String error) {
				ToastUtil.toastShort(mContext, error);
				mllInvalidBtn.setEnabled(true);
				dismissWaitDialog();
			}
		});
	}

	/**
	 * 提醒是否删除条目的对话框
	 */
	private void ShowDeleteDialog() {
		SimpleChooseDialog dialog = new SimpleChooseDialog();
		dialog.setTitle(R.string.remind);
		dialog.setMessage("您确定要作废该收款单么？");
		dialog.setButtonName(R.string.sure);
		dialog.setOnConfirmListener(new SimpleChooseDialog.OnChooseListener() {

			@Override
			public void onConfirm() {
				mllInvalidBtn.setEnabled(false);
				// The void request uses transID from the intent, not the ID in the loaded header.
				deleteHistoryItem(transID);
			}
		});
		// The cast requires mContext, which addBody set to this activity, to be a
		// FragmentActivity.
		dialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "delete");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.aty_sale_history_detail_invalid:
			// The header must be loaded before voiding, because its status is checked next.
			if (header == null) {
				LogUtils.d("选择的单据为null");
				return;
			}

			// Only status 1 may be voided; any other status is refused with a toast saying the
			// document is already voided.
			if (header.getRTV_Status() != 1) {
				ToastUtil.toastShort(mContext, "已作废的单据不能重复作废");
				return;
			}

			ShowDeleteDialog();
			break;

		default:
			break;
		}
	}

	private void finishView() {
		finish();
	}

	public static void startActivity(Context context, long transID) {
		Intent intent = new Intent(context, RefundPurchaseHistoryDetailActivity.class);
		// Only the Long-keyed ID is passed, matching what initData reads; the void button stays
		// visible because is_show_voided_button is not set.
		intent.putExtra(Long.class.getSimpleName(), transID);
		context.startActivity(intent);
	}

}
