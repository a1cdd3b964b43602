/*
 * Shows the details of one inventory-check record. addBody binds the views, then initData reads
 * the merchant and store IDs and the Invent_ID passed by CheckHistoryActivity under that class's
 * simple name. getHistoryDetail requests the record and fills every view in its success callback.
 * The sign of the adjustment quantity chooses the trade-type label.
 */
package com.pelvabex.pos.ui.activity.invent;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.activity.manager.InventManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.ImgUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.Transfer_Header;
import com.misatec.cs.entities.api.InventResult;
import com.misatec.cs.ui.entity.TransferHistory;
import com.misatec.cs.ui.entity.ViewInventHistoryDetail;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.util.LogUtil;
import com.pelvabex.pos.util.ResUtil;

import java.util.List;

/**
 * 盘点详情
 * 
 */
public class CheckSingleActivity extends BaseFragmentTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener {


	/**
	 * Set in addBody before initData, so toasts in the request callback have an activity to use.
	 */
	private Context context;
	private int merchant_ID;
	private long store_ID;
	private TextView mTxtDate;
	private TextView mTxtBill;
	private TextView mTxtTradeType;
	private TextView mTxtOnhand_Disk;
	private TextView mTxtGoodsName;
	private TextView mTxtQuantiy;
	private TextView mTxtPrice;
	private TextView mTxtAmout;
	private TextView mTxtOnhand_Scan;
	private ImageView mImgPic;
	private LinearLayout mLyCancle;
	private Transfer_Header header;
	private List<TransferHistory> histories;
	private ListView mLsv;
	private long inventID;
	/**
	 * Stays null until a response with code 200 arrives.
	 */
	private ViewInventHistoryDetail detail = null;

	@Override
	public void addBody(ViewGroup $parent) {


		this.getLayoutInflater().inflate(R.layout.activity_invent_historyitem, $parent);

		mTopBar.setTitle(R.string.check_detail);
		mTopBar.setLeftButton(R.drawable.btn_back, this);

		mTxtDate = (TextView) $parent.findViewById(R.id.invent_historyitem_txtDate);
		mTxtBill = (TextView) $parent.findViewById(R.id.invent_historyitem_txtBill);
		mTxtTradeType = (TextView) $parent.findViewById(R.id.invent_historyitem_txtTradeType);
		mTxtOnhand_Disk = (TextView) $parent.findViewById(R.id.invent_historyitem_txtOnhand_Disk);
		mTxtOnhand_Scan = (TextView) $parent.findViewById(R.id.invent_historyitem_txtOnhand_Scan);
		mImgPic = (ImageView) $parent.findViewById(R.id.invent_history_single_item_imgPic);
		mTxtGoodsName = (TextView) $parent.findViewById(R.id.invent_history_single_item_txtGoodsName);
		mTxtQuantiy = (TextView) $parent.findViewById(R.id.invent_history_single_item_txtQuantiy);
		mTxtPrice = (TextView) $parent.findViewById(R.id.invent_history_single_item_txtPrice);
		mTxtAmout = (TextView) $parent.findViewById(R.id.invent_history_single_item_txtAmount);

		// Must come before initData, because the request it starts can fail and toast with this
		// context.
		context = this;
		initData();


	}


	 /** 初始化数据 */
	 public void initData() {
	 merchant_ID = UserManager.getInstance().getCurrentUser().getMerchant_ID();
	 store_ID = UserManager.getInstance().getCurrentStore().getStore_ID();

	 Intent intent = getIntent();
	 // Falls back to 0 when no extra was passed, and the request is still sent with that ID.
	 inventID = intent.getLongExtra(CheckHistoryActivity.class.getSimpleName(), 0);

	 getHistoryDetail();

	 }

	
	/** 获取盘点历史详情 */
	private void getHistoryDetail() {
		
		// Dismissed in the success, error-code and failure branches.
		showWaitDialog();
		
		InventManager.getInventHistoryDetailFromAPI(merchant_ID,store_ID,inventID, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				
				String Invent_Date;
				String Invent_Number ;
				double Onhand_Disk ;
				double Onhand_Scan ;
				String ProductSku_Image ;
				String ProductSku_Name;
				double amount ;
				double unit_Price ;
				double quantity_Adjust;
				
				InventResult result = InventManager.getInventHistoryDetailResultFromJoson(arg0.result);
				LogUtil.logD("arg0.result----" + arg0.result);
				// Only code 200 fills the views; any other code toasts the server's Message and
				// leaves them as laid out.
				if (result.Code == 200) {
					dismissWaitDialog();
					detail = result.Data;
					// The record's date is formatted by DateTimeUtil, and the result is inserted
					// into the date_f string below.
					Invent_Date = DateTimeUtil.getTimeStrForElevenLen(detail.getInvent_Date());
					Invent_Number = detail.getInvent_Number();
					Onhand_Disk =  detail.getOnhand_Disk();
					Onhand_Scan = detail.getOnhand_Scan();
					ProductSku_Image = detail.getProductSku_Image();
					ProductSku_Name = detail.getProductSku_Name();
					amount = detail.getAmount();
					unit_Price = detail.getUnit_Price();
					quantity_Adjust = detail.getQuantity_Adjust();

					mTxtDate.setText(ResUtil.getFormatString(R.string.date_f, Invent_Date));
					mTxtBill.setText(ResUtil.getFormatString(R.string.bill_f, Invent_Number));
					
					// A positive adjustment gives the surplus label, exactly zero gives
					// indifference, and a negative one gives losse. For example, -2 shows the loss
					// label.
					if(quantity_Adjust>0){
						mTxtTradeType.setText(ResUtil.getFormatString(R.string.trade_type_f, ResUtil.getString(R.string.surplus)));
					}else if(quantity_Adjust==0){
						mTxtTradeType.setText(ResUtil.getFormatString(R.string.trade_type_f, ResUtil.getString(R.string.indifference)));
					}else {
						mTxtTradeType.setText(ResUtil.getFormatString(R.string.trade_type_f, ResUtil.getString(R.string.losse)));
					}
					
					mTxtGoodsName.setText(ProductSku_Name);
					// Shows the booked quantity beside the scanned one, each formatted by NumUtil
					// inside its own label string.
					mTxtOnhand_Disk.setText(ResUtil.getFormatString(R.string.accounts_amount_f, NumUtil.getNumString(Onhand_Disk)));
					mTxtOnhand_Scan.setText(ResUtil.getFormatString(R.string.check_amount_f, NumUtil.getNumString(Onhand_Scan)));
					
					 // The image is loaded twice; the second call passes ic_goods_default as the
					 // fallback drawable.
					 ImgUtil.show(mImgPic, ProductSku_Image);
					 ImgUtil.showImg(mImgPic, ProductSku_Image,
					 R.drawable.ic_goods_default, 3);
					 // The quantity shown is the signed adjustment, the same value that chose the
					 // trade type above.
					 mTxtQuantiy.setText(NumUtil.getNumString(quantity_Adjust));
					mTxtAmout.setText(NumUtil.getNumString(amount));
					mTxtPrice.setText(NumUtil.getNumString(unit_Price));
				} else {
					ToastUtil.toastShort(context, result.Message);
					dismissWaitDialog();
				}
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {

				// Any HTTP failure gets the same network toast; the views keep their layout
				// defaults.
				ToastUtil.toastShort(context, R.string.check_network);
				dismissWaitDialog();

			}

		});

	}

	@Override
	public void onTopBarLeftClick() {
		// The back button closes this screen and returns to the history list.
		finish();
	}

}
