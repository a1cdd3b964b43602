/*
 * Edits or deletes an existing business contact that can be a customer (a VIP record), a supplier,
 * or both. The contact arrives as a serialized intent extra and fills the form. On save or delete,
 * the form is read back into editAssociate. It is then converted into VIP and/or Supplier objects
 * stamped with the current user's merchant and user IDs, and sent through AssociateManager's API
 * calls. The customer and supplier flags of the incoming contact decide which records are touched.
 * Each server callback shows a toast and, on code 200, returns RESULT_OK and closes the screen.
 */
package com.pelvabex.pos.ui.activity.associate;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.activity.manager.AssociateManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.common.utils.ResUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.Supplier;
import com.misatec.cs.entities.VIP;
import com.misatec.cs.entities.api.Supplier_DeleteParam;
import com.misatec.cs.entities.api.Supplier_Result;
import com.misatec.cs.entities.api.VIP_DeleteParam;
import com.misatec.cs.entities.api.VIP_Result;
import com.misatec.cs.entities.biz.Associate;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.dialog.DeletContactDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.util.LogUtil;
import com.pelvabex.pos.util.PinYinUtil;

public class EditAssociateActivity extends BaseFragmentTitleTopBarActivity implements
		BaseTopBar.OnTopBarLeftClickListener, BaseTopBar.OnTopBarRightClickListener, View.OnClickListener {
	/**
	 * Holds this activity so that the anonymous request callbacks can pass it as the toast
	 * Context, where `this` would mean the callback.
	 */
	private EditAssociateActivity context;
	/**
	 * Group IDs stamped onto the cross-converted VIP or Supplier in InputSupplierdata and
	 * InputVIPdata; this class leaves them at their initial 0.
	 */
	private long vipGroup_ID = 0;
	private long supplierGroup_ID = 0;

	/**
	 * Filled from the current user in initBaseDate; every outgoing record and every delete
	 * parameter carries these two values.
	 */
	private int merchant_ID = 0;
	private int User_ID = 0;
	private EditText mEditName;
	private EditText mEditNum;
	private TextView mTxtShowMore;
	private EditText mEditAddress;
	private EditText mEditFax;
	private EditText mEditContact;
	private EditText mEditTelephone;
	private EditText mEditPhone;
	private EditText mEditQq;
	private EditText mEditEmail;
	private EditText mEditZip;
	/**
	 * The contact as passed in; it supplies the record IDs and the customer/supplier flags, while
	 * the editable values come from editAssociate.
	 */
	private Associate associate;
	/**
	 * 显示更多的主界面
	 */
	private RelativeLayout mRlMore;
	private LinearLayout mLySave;
	/**
	 * Snapshot of the form fields, rebuilt by initInputData on every click and before the delete
	 * dialog; it holds no IDs.
	 */
	private Associate editAssociate;
	/**
	 * Last result of converting a VIP into a Supplier (or a Supplier into a VIP on the next line),
	 * kept between calls.
	 */
	private Supplier vipTosupplier;
	private VIP suppTovip;
	private UserManager userManager;
	private AssociateManager associateManager;
	private PinYinUtil pinyinUtil;

	@Override
	public void addBody(ViewGroup $parent) {
		getLayoutInflater().inflate(R.layout.activity_create_associate, $parent);
		// The intent must carry an Associate under the key "requestCode"; if the extra is absent,
		// the isCustomer call below throws a NullPointerException.
		associate = (Associate) getIntent().getSerializableExtra("requestCode");
		if (associate.isCustomer()) {
			mTopBar.setTitle(R.string.editcustomer);
		} else {
			mTopBar.setTitle(R.string.editsupplier);
		}
		mTopBar.setLeftButton(R.drawable.btn_back, this);
		mTopBar.setRightText(R.string.dialog_delet, this);
		init();
	}

	private void init() {
		// Views must be found before initData writes into them, and the managers from initBaseDate
		// must exist before any click handler runs.
		initView();
		initBaseDate();
		initData();
	}

	private void initView() {
		mEditName = (EditText) findViewById(R.id.create_associate_edt_name);
		mEditNum = (EditText) findViewById(R.id.create_associate_edt_num);
		mTxtShowMore = (TextView) findViewById(R.id.create_associate_txtShowMore);
		mEditAddress = (EditText) findViewById(R.id.create_associate_edt_address);
		mEditFax = (EditText) findViewById(R.id.create_associate_edt_fax);
		mEditContact = (EditText) findViewById(R.id.create_associate_edt_contact);
		mEditTelephone = (EditText) findViewById(R.id.create_associate_edt_telep);
		mEditPhone = (EditText) findViewById(R.id.create_associate_edt_ph);
		mEditQq = (EditText) findViewById(R.id.create_associate_edt_qq);
		mEditEmail = (EditText) findViewById(R.id.create_associate_edt_eml);
		mEditZip = (EditText) findViewById(R.id.create_associate_edt_zip);

		mRlMore = (RelativeLayout) findViewById(R.id.create_associate_rlMore);
		mLySave = (LinearLayout) findViewById(R.id.create_associate_lysave);

		mTxtShowMore.setOnClickListener(this);
		mLySave.setOnClickListener(this);
	}

	private void initBaseDate() {
		context = this;
		userManager = UserManager.getInstance();
		merchant_ID = userManager.getCurrentUser().getMerchant_ID();
		User_ID = userManager.getCurrentUser().getUser_ID();
		associateManager = new AssociateManager();
		pinyinUtil = new PinYinUtil();
	}

	/**
	 * 初始化显示数据
	 */
	private void initData() {
		// The company goes into the name field and the contact person's name into the contact
		// field; initInputData maps them back the same way, so values round-trip unchanged.
		mEditName.setText(associate.getCompany());
		mEditNum.setText(associate.getCode());
		mEditAddress.setText(associate.getAddress());
		mEditFax.setText(associate.getFax());
		mEditContact.setText(associate.getName());
		mEditTelephone.setText(associate.getMobile());
		mEditPhone.setText(associate.getPhone());
		mEditQq.setText(associate.getQq());
		mEditEmail.setText(associate.getEmail());
		mEditZip.setText(associate.getZip());

	}

	private void initInputData() {
		String name = mEditName.getText().toString().trim();
		String code = mEditNum.getText().toString().trim();
		String address = mEditAddress.getText().toString().trim();
		String fax = mEditFax.getText().toString().trim();
		String contact = mEditContact.getText().toString().trim();
		String mobile = mEditTelephone.getText().toString().trim();
		String phone = mEditPhone.getText().toString().trim();
		String qq = mEditQq.getText().toString().trim();
		String email = mEditEmail.getText().toString().trim();
		String zip = mEditZip.getText().toString().trim();

		// A fresh object each time, so stale values never survive; record IDs are added later from
		// associate by initVIPdata or initSupplierdata.
		editAssociate = new Associate();
		editAssociate.setName(contact);
		editAssociate.setCode(code);
		editAssociate.setAddress(address);
		editAssociate.setFax(fax);
		editAssociate.setCompany(name);
		editAssociate.setMobile(mobile);
		editAssociate.setPhone(phone);
		editAssociate.setQq(qq);
		editAssociate.setEmail(email);
		editAssociate.setZip(zip);
	}

    /**
     * Requires editAssociate to be built first. The ID comes from the original contact, so the
     * server updates the existing record instead of creating one.
     */
    private VIP initVIPdata() {
        VIP vip = associateManager.convertAssoToVIP(editAssociate, merchant_ID);
        vip.setVIP_ID(associate.getAssciate_VIPID());
        vip.setUser_ID(User_ID);
        // Stores the first-letter spelling of the converted name in the PY field, recomputed on
        // each save so it follows any name change.
        String namePy = pinyinUtil.getFirstSpell(vip.getVIP_Name());
        LogUtil.logD("创建往来单位" + vip.getVIP_Name() + ":" + namePy);
        vip.setVIP_NamePY(namePy);
        return vip;
    }

    private Supplier initSupplierdata() {
        Supplier supplier = associateManager.convertAssoToSupplier(editAssociate, merchant_ID);
        supplier.setSupplier_ID(associate.getAssciate_SupplierID());
        supplier.setUser_ID(User_ID);
        String namePy = pinyinUtil.getFirstSpell(supplier.getSupplier_Name());
        LogUtil.logD("创建往来单位" + supplier.getSupplier_Name() + ":" + namePy);
        supplier.setSupplier_NamePY(namePy);
        return supplier;
    }

    /**
     * 对于一个即为供应商，有时也为客户的往来单位，在输入客户信息后，必须生成对应的供应商
     */
    private Supplier InputVIPdata() {
        // Builds the VIP from the form, then converts it to a Supplier with the merchant and
        // supplier group set; deleteData reads only its IDs.
        final VIP vip = initVIPdata();
        if (vip != null) {
            vipTosupplier = associateManager.convertVIPToSup(vip);
            vipTosupplier.setMerchant_ID(merchant_ID);
            vipTosupplier.setSupplierGroup_ID(supplierGroup_ID);
        }
        return vipTosupplier;
    }

    /**
     * 对于一个即为供应商，有时也为客户的往来单位，在输入供应商信息后，必须生成对应的客户
     */
    private VIP InputSupplierdata() {
        // Mirror of InputVIPdata: builds the Supplier, then converts it to a VIP with the merchant
        // and VIP group set.
        Supplier supplier = initSupplierdata();
        if (supplier != null) {
            suppTovip = associateManager.convertSupToVIP(supplier);
            suppTovip.setMerchant_ID(merchant_ID);
            suppTovip.setVIPGroup_ID(vipGroup_ID);
        }
        return suppTovip;
    }

	@Override
	public void onClick(View v) {
		// Runs before the switch, so both the toggle and the save see the current text of every
		// field.
		initInputData();
		switch (v.getId()) {
		case R.id.create_associate_txtShowMore:

			// Toggles the optional-fields panel and swaps the label between show and hide.
			if (mRlMore.getVisibility() == View.GONE) {
				mRlMore.setVisibility(View.VISIBLE);
				mTxtShowMore.setText(R.string.hide_more);
			} else {
				mRlMore.setVisibility(View.GONE);
				mTxtShowMore.setText(R.string.show_more);
			}

			break;
		case R.id.create_associate_lysave:
		saveData();
		break;
	default:
		break;
	}
	}


	private void saveData() {
		// Company is checked after trimming, so a name of only spaces also blocks the save and no
		// request is sent.
		if (TextUtils.isEmpty(editAssociate.getCompany())) {
			ToastUtil.toastShort(context, R.string.name_reminder);
		} else {
			// 客户
			if (associate.isCustomer() && !associate.isSupplier()) {

				VIP vip = initVIPdata();
				updateVIP(vip);
				// 供应商
			} else if (!associate.isCustomer() && associate.isSupplier()) {

				Supplier supplier = initSupplierdata();
				updateSupplier(supplier);
				//既是供应商也是客户
			} else if(associate.isSupplier() && associate.isCustomer()){
				Supplier supplier = initSupplierdata();
				VIP vip = InputSupplierdata();
				// Cross-links the pair. For example, with VIP ID 12 and supplier ID 34 on the
				// contact: the VIP gets ID 12 and supplier 34, and the supplier gets VIP 12.
				vip.setVIP_ID(associate.getAssciate_VIPID());
				vip.setSupplier_ID(supplier.getSupplier_ID());
				supplier.setVIP_ID(vip.getVIP_ID());
				// Two independent asynchronous requests; either callback can finish the activity
				// on its own 200 result, and their order of arrival is not fixed.
				updateVIP(vip);
				updateSupplier(supplier);
			}
		}

	}

	private void updateVIP(VIP vip) {
		// The wait dialog is dismissed on every callback path: success, server error and network
		// failure.
		showWaitDialog();
		AssociateManager.updateVIPfromAPI(vip, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				final VIP_Result vip_Result = AssociateManager
						.getVipResultFromJoson(arg0.result);
				LogUtil.logD("vip.result-----" + arg0.result);
				// Code 200 is success. The returned record is only logged, and the server's
				// message is shown.
				if (vip_Result.Code == 200) {
					dismissWaitDialog();
					VIP data = vip_Result.Data;
					LogUtil.logD("vip-----" + data);
					ToastUtil.toastShort(context, vip_Result.Message);
					setResult(RESULT_OK);
					finish();
				} else {
					// Any code other than 200 shows the formatted data_fail_f text, filled with
					// the edit-customer title, and keeps the screen open for another try.
					ToastUtil.toastShort(
							context,
							ResUtil.getFormatString(R.string.data_fail_f,
									ResUtil.getString(R.string.editcustomer)));
					dismissWaitDialog();
				}
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				ToastUtil.toastShort(context, R.string.check_network);
				dismissWaitDialog();

			}
		});

	}

	private void updateSupplier(Supplier supplier) {
		showWaitDialog();
		AssociateManager.updateSupplierfromAPI(supplier,
				new RequestCallBack<String>() {
					private Supplier_Result supplier_Result;

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						supplier_Result = AssociateManager
								.getSupplierResultFromJoson(arg0.result);
						LogUtil.logD("supplier.result-----" + arg0.result);
						// Same handling as updateVIP, but the failure text is filled with the
						// edit-supplier title.
						if (supplier_Result.Code == 200) {
							dismissWaitDialog();
							Supplier data = supplier_Result.Data;
							LogUtil.logD("supplier-----" + data);
							ToastUtil.toastShort(context,
									supplier_Result.Message);
							setResult(RESULT_OK);
							finish();
						} else {
							ToastUtil.toastShort(
									context,
									ResUtil.getFormatString(
											R.string.data_fail_f,
											ResUtil.getString(R.string.editsupplier)));
							dismissWaitDialog();
						}
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						ToastUtil.toastShort(context, R.string.check_network);
						dismissWaitDialog();
					}
				});
	}

	@Override
	public void onTopBarRightClick() {
		showDialog();
	}

	@Override
	public void onTopBarLeftClick() {
		finish();
	}

	/**
	 * 显示删除对话框
	 */
	void showDialog() {
		// deleteData builds its records through initVIPdata or initSupplierdata, which read
		// editAssociate, so the snapshot must be fresh before confirmation.
		initInputData();
		DeletContactDialog newFragment = new DeletContactDialog();
		newFragment.setOnSureListener(new DeletContactDialog.OnChooseListener() {

			@Override
			public void onConfirm() {
				deleteData();
			}
		});
		// Nothing is deleted unless the user confirms in the dialog.
		newFragment.show(getSupportFragmentManager(), "dialog");
	}
	
	/**
	 * 删除往来单位
	 */
	private void deleteData(){
		if (associate.isCustomer() && !associate.isSupplier()) {	
			//客户
			VIP vip = initVIPdata();
			// A delete needs only the merchant, the record ID taken from the original contact, and
			// the user ID.
			VIP_DeleteParam vip_DeleteParam = new VIP_DeleteParam(merchant_ID,vip.getVIP_ID(),vip.getUser_ID());
			deleteVIP(vip_DeleteParam);
			//供应商
		}else if(!associate.isCustomer() && associate.isSupplier()){	
			Supplier supplier = initSupplierdata();
			Supplier_DeleteParam supplier_DeleteParam = new Supplier_DeleteParam(merchant_ID,supplier.getSupplier_ID(),supplier.getUser_ID());
			deleteSupplier(supplier_DeleteParam);
			//既是客户也是供应商	
		}else if(associate.isCustomer() && associate.isSupplier()){	
			VIP vip = initVIPdata();
			VIP_DeleteParam vip_DeleteParam = new VIP_DeleteParam(merchant_ID,vip.getVIP_ID(),vip.getUser_ID());
			Supplier supplier = InputVIPdata();
			// Resets the supplier ID to the contact's own supplier record before building the
			// supplier delete parameter.
			supplier.setSupplier_ID(associate.getAssciate_SupplierID());
			// Both deletes are sent back to back without waiting; each callback reports its own
			// outcome.
			deleteVIP(vip_DeleteParam);
			Supplier_DeleteParam supplier_DeleteParam = new Supplier_DeleteParam(merchant_ID,supplier.getSupplier_ID(),supplier.getUser_ID());
			deleteSupplier(supplier_DeleteParam);
		}
	}

	/**
	 * Unlike the update calls, the delete calls show no wait dialog.
	 */
	private void deleteVIP(VIP_DeleteParam vip_DeleteParam) {
		AssociateManager.deleteVIPfromAPI(vip_DeleteParam,
				new RequestCallBack<String>() {
					private VIP_Result vip_Result;

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						vip_Result = AssociateManager
								.getVipResultFromJoson(arg0.result);
						LogUtil.logD("vip.result-----" + arg0.result);
						if (vip_Result.Code == 200) {
						
							ToastUtil.toastShort(context,vip_Result.Message);
							setResult(RESULT_OK);
							finish();

						} else if (vip_Result.Code == 500 ) {
						
							ToastUtil.toastShort(context,
									vip_Result.Message);
						
						} else {
							ToastUtil.toastShort(
									context,
									ResUtil.getFormatString(
											R.string.data_fail_f,
											ResUtil.getString(R.string.dialog_delet)));
						}
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						// A network failure only shows a toast; the record and the screen stay as
						// they were.
						ToastUtil.toastShort(context, R.string.check_network);
						
					}
				});
	}

	private void deleteSupplier(Supplier_DeleteParam supplier_DeleteParam) {
		AssociateManager.deleteSupplierfromAPI(supplier_DeleteParam,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						Supplier_Result supplier_Result = AssociateManager
								.getSupplierResultFromJoson(arg0.result);
						LogUtil.logD("supplier.result-----" + arg0.result);
						// Same 200/500/other split as deleteVIP, applied to the supplier result.
						if (supplier_Result.Code == 200 ) {
							ToastUtil.toastShort(context,
									supplier_Result.Message);
							setResult(RESULT_OK);
							finish();
						}else if(supplier_Result.Code == 500 ) {
							
							ToastUtil.toastShort(context,
									supplier_Result.Message);
						
						}else {
						
							ToastUtil.toastShort(
									context,
									ResUtil.getFormatString(
											R.string.data_fail_f,
											ResUtil.getString(R.string.dialog_delet)));
						}
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						ToastUtil.toastShort(context, R.string.check_network);
					}

				});
	}

}
