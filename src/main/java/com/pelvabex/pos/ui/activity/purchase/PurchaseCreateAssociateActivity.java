/*
 * Form screen that creates a supplier for the current merchant and reports success back to the
 * supplier chooser. addBody inflates the form, binds the input fields and save area, then loads
 * the merchant, user and supplier group ids. Tapping save copies every field into an InputData
 * snapshot on the UI thread, then a worker thread checks that name and contact are non-empty,
 * builds a Supplier and inserts it. The worker reports only through mhandler, which shows a toast
 * and, on success, sets result code 3 and finishes.
 */
package com.pelvabex.pos.ui.activity.purchase;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.misatec.cs.activity.manager.AssociateManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.dao.impl.SupplierDaoImpl;
import com.misatec.cs.biz.dao.utils.IDUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.Supplier;
import com.misatec.cs.entities.SupplierGroup;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;
import com.pelvabex.pos.ui.activity.BaseTitleTopBarActivity;
import com.pelvabex.pos.ui.widget.BaseTopBar;

/**
 * 创建往来单位***
 */
public class PurchaseCreateAssociateActivity extends BaseTitleTopBarActivity
		implements BaseTopBar.OnTopBarLeftClickListener, View.OnClickListener {

	private AssociateManager associateManager;
	private int merchant_ID;
	private int User_ID;
	private Context context;

	private InputData inputData;

	/**
	 * Static, so the group id loaded by the latest initBaseDate is shared by every instance of
	 * this class.
	 */
	public static long supplierGroup_ID, vipGroup_ID;
	private UserManager userManager;

	private boolean IsVIPList = true;

	private EditText mEditName;
	private EditText mEditNum;
	private EditText mEditAddress;
	private EditText mEditFax;
	private EditText mEditContact;
	private EditText mEditTelephone;
	private EditText mEditPhone;
	private EditText mEditQq;
	private EditText mEditEmail;
	private EditText mEditZip;
	private EditText mEditWeixin;

	private LinearLayout mLySave;

	/**
	 * Sent back through setResult; the chooser compares it with its own constant of the same
	 * value, 3, so the two must stay equal.
	 */
	public static final int SUPPLIER_SUCCESS = 3;
	public static final int SUPPLIER_FAIL = 5;
	public static final int NONE = 1;

	public static final int NONENAME = 8;
	public static final int NONECONTACT = 9;

	@SuppressLint("HandlerLeak")
	Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUPPLIER_FAIL:
				ToastUtil.toastLong(context, "供应商创建失败！");
				break;
			case SUPPLIER_SUCCESS:
				ToastUtil.toastLong(context, "供应商创建成功!");
				setResult(SUPPLIER_SUCCESS);
				finish();
				break;
			case NONE:
				Toast.makeText(StoreApplication.getContext(),
						R.string.supplier_type, Toast.LENGTH_LONG).show();
				break;
			case NONENAME:
				ToastUtil.toastShort(context, "名称不能为空！");
				break;
			case NONECONTACT:
				ToastUtil.toastShort(context, "联系人不能为空!");
				break;
			}
			super.handleMessage(msg);
		}
	};

	// 覆写父类中的方法********************************************************************************************************************************************
	@Override
	public void addBody(ViewGroup bodyContainer) {

		getLayoutInflater().inflate(R.layout.activity_create_purchase_associate,
				bodyContainer);
		mTopBar.setLeftButton(R.drawable.ic_back, this);
		mTopBar.setTitle(R.string.create_associate);

		init();
		// Must run before any save, since initSupplierdata and save read merchant_ID, User_ID,
		// context and supplierGroup_ID set here.
		initBaseDate();
	}

	private void init() {

		mEditName = (EditText) findViewById(R.id.create_associate_edt_name);
		mEditNum = (EditText) findViewById(R.id.create_associate_edt_num);
		mEditAddress = (EditText) findViewById(R.id.create_associate_edt_address);
		mEditFax = (EditText) findViewById(R.id.create_associate_edt_fax);
		mEditContact = (EditText) findViewById(R.id.create_associate_edt_contact);
		mEditTelephone = (EditText) findViewById(R.id.create_associate_edt_telep);
		mEditPhone = (EditText) findViewById(R.id.create_associate_edt_ph);
		mEditQq = (EditText) findViewById(R.id.create_associate_edt_qq);
		mEditEmail = (EditText) findViewById(R.id.create_associate_edt_eml);
		mEditZip = (EditText) findViewById(R.id.create_associate_edt_zip);
		mEditWeixin = (EditText) findViewById(R.id.create_associate_edt_weixin);

		mLySave = (LinearLayout) findViewById(R.id.create_associate_ly_save);
		mLySave.setOnClickListener(this);
	}

	private void initBaseDate() {
		context = this;
		userManager = UserManager.getInstance();
		merchant_ID = userManager.getCurrentUser().getMerchant_ID();
		User_ID = userManager.getCurrentUser().getUser_ID();
		associateManager = new AssociateManager();
		// Fetched synchronously while the view is built; the id is kept for initSupplierdata to
		// assign to the new supplier.
		SupplierGroup supplierGroup = associateManager.getSupplierGroupOutUIThread();
		supplierGroup_ID = supplierGroup.getSupplierGroup_ID();
	}

	private void initInputData() {
		String name = mEditName.getText().toString();
		String code = mEditNum.getText().toString();
		String address = mEditAddress.getText().toString();
		String fax = mEditFax.getText().toString();
		String contact = mEditContact.getText().toString();
		String mobile = mEditTelephone.getText().toString();
		String phone = mEditPhone.getText().toString();
		String qq = mEditQq.getText().toString();
		String email = mEditEmail.getText().toString();
		String zip = mEditZip.getText().toString();
		String weixin = mEditWeixin.getText().toString();

		inputData = new InputData();
		inputData.name = name;
		inputData.code = code;
		inputData.address = address;
		inputData.fax = fax;
		inputData.contact = contact;
		inputData.mobile = mobile;
		inputData.phone = phone;
		inputData.qq = qq;
		inputData.email = email;
		inputData.zip = zip;
		inputData.weixin = weixin;

	}

	/**
	 * Reads the InputData snapshot rather than the EditText views, so it can run on the save
	 * worker. Status and the merchant-supplier flag are set to the byte 1, and each call takes a
	 * new id from IDUtil.getID.
	 */
	private Supplier initSupplierdata() {

		Supplier supplier = new Supplier();

		supplier.setSupplier_Name(inputData.name);
		supplier.setSupplier_Code(inputData.code);
		supplier.setSupplier_Address(inputData.address);
		supplier.setSupplier_FAX(inputData.fax);
		supplier.setSupplier_Contact(inputData.contact);
		supplier.setSupplier_Mobile(inputData.mobile);
		supplier.setSupplier_Phone(inputData.phone);
		supplier.setSupplier_QQ(inputData.qq);
		supplier.setSupplier_Email(inputData.email);
		supplier.setMerchant_ID(merchant_ID);
		supplier.setSupplier_ID(IDUtil.getID());
		supplier.setSupplier_Zip(inputData.zip);
		supplier.setSupplier_Status((byte) 1);
		supplier.setIS_MerchantSupplier((byte) 1);
		supplier.setCreateEntitySync(User_ID);
		supplier.setSupplierGroup_ID(supplierGroup_ID);
		return supplier;
	}

	@Override
	public void onTopBarLeftClick() {
		finish();
	}

	@Override
	public void onClick(View v) {
		// The snapshot is taken before the id switch and before the worker starts, so the worker
		// sees the text as it was at the tap even if the user keeps typing.
		initInputData();
		switch (v.getId()) {
		case R.id.create_associate_ly_save:
			save();
			break;
		}
	}

	public void save() {
		// The insert runs off the UI thread; each outcome, whether missing name, missing contact,
		// insert success or insert failure, posts exactly one message to mhandler.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Name is checked before contact, so a form with both empty reports only the
				// missing name.
				if (!inputData.name.equals(null)
						&& !inputData.name.equals("")) {

					if (!inputData.contact.equals(null)
							&& !inputData.contact.equals("")) {
						Supplier supplier = initSupplierdata();
						boolean result = associateManager
								.InsertSupplierOutUIThread(
										merchant_ID,
										new SupplierDaoImpl(context,
												merchant_ID), supplier);

						Message message = mhandler.obtainMessage();
						if (result) {
							message.what = SUPPLIER_SUCCESS;
						} else {
							message.what = SUPPLIER_FAIL;
						}
						mhandler.sendMessage(message);
					} else {
						Message message = mhandler.obtainMessage();
						message.what = NONECONTACT;
						mhandler.sendMessage(message);
					}

				} else {
					Message message = mhandler.obtainMessage();
					message.what = NONENAME;
					mhandler.sendMessage(message);
				}
			}
		}).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	class InputData {
		public String name, code, address, fax, contact, mobile, phone, qq,
				email, zip, weixin;
	}

}
