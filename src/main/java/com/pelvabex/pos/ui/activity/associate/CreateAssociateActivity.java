/*
 * Lets the user enter a new customer or supplier and submit it to the server. addBody inflates the
 * layout and reads the launching Intent to choose the mode, which sets the title. It then binds
 * the views and loads the current user's merchant and user ids. On save, onClick copies the fields
 * into an Associate, saveData converts it to a VIP or Supplier with name initials, and the create
 * call posts it. A result code of 200 returns RESULT_OK to the caller and closes the page.
 */
package com.pelvabex.pos.ui.activity.associate;

import android.content.Context;
import android.content.Intent;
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
import com.misatec.cs.common.utils.SpellUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.Supplier;
import com.misatec.cs.entities.VIP;
import com.misatec.cs.entities.api.SupplierCreateListParam;
import com.misatec.cs.entities.api.Supplier_Result;
import com.misatec.cs.entities.api.VIPCreateListParam;
import com.misatec.cs.entities.api.VIP_Result;
import com.misatec.cs.entities.biz.Associate;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseTitleTopBarActivity;
import com.pelvabex.pos.ui.activity.sales.SalesChooseVIPActivity;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增往来单位
 */
public class CreateAssociateActivity extends BaseTitleTopBarActivity
    implements BaseTopBar.OnTopBarLeftClickListener, View.OnClickListener {

  private EditText mEditName;//公司名
  private EditText mEditNum;//编号
  private TextView mTxtShowMore;//点击更多显示隐藏布局
  private EditText mEditAddress;//地址
  private EditText mEditFax;//传真
  private EditText mEditContact;//联系人
  private EditText mEditTelephone;//手机号
  private EditText mEditPhone;//电话
  private EditText mEditQq;//QQ
  private EditText mEditEmail;//E-mail
  private EditText mEditZip;//邮政
  private RelativeLayout mRlMore;//更多布局
  private LinearLayout mLySave;//保存按钮
  /**
   * 网络接口
   */
  private AssociateManager associateManager;
  private SpellUtil spellUtil;

  /**
   * 客户和供应商数据对象
   */
  private Associate associate;

  /**
   * 判断创建客户还是供应商
   */
  private boolean IsCustomer;//false为供应商 true为客户

  /**
   * 当前用户，用于获得商家编号和用户id
   */
  private UserManager userManager;

  /**
   * Set in initBaseDate to this activity; the async request callbacks use it for their toasts.
   */
  private Context context;

  private int merchant_ID;//商家id
  private int mIntentRequestCode;//intent requestCode

  private int User_ID; //用户id

  /**
   * The true default never takes effect, because getIntentData overwrites it with the extra's
   * value, which defaults to false.
   */
  private boolean IsVIPList = true;//判断是否从销售选择会员页面添加

  @Override
  public void addBody(ViewGroup $parent) {
    // Must be inflated into the parent before init, whose findViewById lookups rely on these views
    // existing.
    getLayoutInflater().inflate(R.layout.activity_create_associate, $parent);
    // Runs before the title is set because the title depends on IsCustomer, which this call
    // decides.
    getIntentData();
    //TODO 初始化标题
    if (IsCustomer) {
      mTopBar.setTitle(R.string.create_customer);
    } else {
      mTopBar.setTitle(R.string.create_supplier);
    }
    mTopBar.setLeftButton(R.drawable.btn_back, this);
    //TODO 初始化控件
    init();
    //TODO 初始化数据
    initBaseDate();
  }

  /**
   * 初始化控件
   */
  private void init() {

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
    // 点击事件
    mTxtShowMore.setOnClickListener(this);
    mLySave.setOnClickListener(this);

  }

  /**
   * 初始化数据
   */
  private void initBaseDate() {
    context = this;
    userManager = UserManager.getInstance();
    merchant_ID = userManager.getCurrentUser().getMerchant_ID();
    User_ID = userManager.getCurrentUser().getUser_ID();
    associateManager = new AssociateManager();
    spellUtil = new SpellUtil();
  }

  /**
   * 获取上一个页面传来的数据
   */
  private void getIntentData() {
    Intent intent = getIntent();
    // The extra is keyed by the simple class name of SalesChooseVIPActivity; when it is true the
    // page always creates a customer and the requestCode extra is not read.
    IsVIPList = intent.getBooleanExtra(SalesChooseVIPActivity.class.getSimpleName(), false);
    if (IsVIPList) {
      IsCustomer = true;
    } else {
      // A missing extra yields -1. For example, requestCode 2 gives a customer, while 1 or a
      // missing value gives a supplier.
      mIntentRequestCode = intent.getIntExtra("requestCode", -1);
      //TODO  2为客户往来单位列表，其余为供应商往来单位列表
      if (mIntentRequestCode == 2) {
        IsCustomer = true;
      } else {
        IsCustomer = false;
      }
    }
  }

  /**
   * 获取输入框中信息
   */
  private void initInputData() {

    // Trimming makes a name made only of spaces count as empty in saveData's check.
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

    // A new Associate replaces the previous one on every call, so it always mirrors the current
    // field contents.
    associate = new Associate();
    //TODO 联系人
    associate.setName(contact);
    associate.setCode(code);
    associate.setAddress(address);
    associate.setFax(fax);

    //TODO 公司名
    associate.setCompany(name);
    associate.setMobile(mobile);
    associate.setPhone(phone);

    associate.setQq(qq);
    associate.setEmail(email);
    associate.setZip(zip);

  }

  /**
   * 转为VIP类型数据
   */
  private VIP initVIPdata() {
    // AssociateManager builds the VIP from the Associate and merchant id; the user id is stamped
    // on afterwards.
    VIP vip = associateManager.convertAssoToVIP(associate, merchant_ID);
    vip.setUser_ID(User_ID);
    // The initials are taken from whatever name the conversion placed in VIP_Name and are stored
    // as its pinyin field.
    String virtualEnName = spellUtil.getFirstSpell(vip.getVIP_Name());
    LogUtil.logD("创建往来单位" + vip.getVIP_Name() + ":" + virtualEnName);
    vip.setVIP_NamePY(virtualEnName);//拼音首字母
    return vip;
  }

  /**
   * 转为Supplier类型数据
   */
  private Supplier initSupplierdata() {
    // Mirrors initVIPdata for suppliers: conversion with the merchant id, then the user id and the
    // initials of Supplier_Name.
    Supplier supplier = associateManager.convertAssoToSupplier(associate, merchant_ID);
    supplier.setUser_ID(User_ID);
    String virtualEnName = spellUtil.getFirstSpell(supplier.getSupplier_Name());
    LogUtil.logD("创建往来单位" + supplier.getSupplier_Name() + ":" + virtualEnName);
    supplier.setSupplier_NamePY(virtualEnName);//拼音首字母
    return supplier;
  }

  @Override
  public void onTopBarLeftClick() {
    finish();
  }

  @Override
  public void onClick(View v) {
    // Runs for every click, including the show-more toggle, so associate is rebuilt from the
    // fields before saveData reads it.
    initInputData();
    switch (v.getId()) {
      //点击更多
      case R.id.create_associate_txtShowMore:
        // Example: from GONE the panel becomes VISIBLE and the label switches to hide_more; from
        // VISIBLE (or INVISIBLE) it falls to GONE with show_more.
        if (mRlMore.getVisibility() == View.GONE) {
          mRlMore.setVisibility(View.VISIBLE);
          mTxtShowMore.setText(R.string.hide_more);
        } else {
          mRlMore.setVisibility(View.GONE);
          mTxtShowMore.setText(R.string.show_more);
        }
        break;
      //点击保存
      case R.id.create_associate_lysave:
        saveData();
        break;
    }
  }

  /**
   * 保存操作
   */
  private void saveData() {
    // An empty company name only shows a reminder toast and sends no request.
    if (TextUtils.isEmpty(associate.getCompany())) {
      ToastUtil.toastShort(context, R.string.name_reminder);
    } else {
      if (IsCustomer) {
        VIP vip = initVIPdata();
        //创建客户
        createVIP(vip);
      } else if (!IsCustomer) {
        Supplier supplier = initSupplierdata();
        //创建供应商
        createSupplier(supplier);
      }
    }
  }

  /**
   * 客户网络数据请求
   */
  private void createVIP(VIP vip) {

    // The create API takes a list, so the single record is wrapped in a one-item list together
    // with the merchant and user ids.
    List<VIP> vips = new ArrayList<VIP>();
    vips.add(vip);
    VIPCreateListParam listParam = new VIPCreateListParam();
    listParam.setVIP(vips);
    listParam.setMerchant_ID(merchant_ID);
    listParam.setUser_ID(User_ID);

    //TODO 网络请求 添加客户
    showWaitDialog();
    AssociateManager.createVIPfromAPI(listParam, new RequestCallBack<String>() {
      private VIP_Result vip_Result;

      @Override
      public void onSuccess(ResponseInfo<String> arg0) {
        vip_Result = AssociateManager.getVipResultFromJoson(arg0.result);
        LogUtil.logD("vip.result-----" + arg0.result);
        // Code 200 shows the server message, reports RESULT_OK so the caller can react, and closes
        // the page. Code 500 shows the server message and keeps the form for a retry. Any other
        // code shows a generic create-customer failure text.
        if (vip_Result.Code == 200) {
          dismissWaitDialog();
          VIP data = vip_Result.Data;
          LogUtil.logD("vip-----" + data);
          //进行Toast提示
          ToastUtil.toastShort(context, vip_Result.Message);

          setResult(RESULT_OK);
          finish();
        } else if (vip_Result.Code == 500) {
          dismissWaitDialog();
          ToastUtil.toastShort(context, vip_Result.Message);
        } else {

          ToastUtil.toastShort(context, ResUtil.getFormatString(R.string.data_fail_f,
              ResUtil.getString(R.string.create_customer)));
          dismissWaitDialog();
        }
      }

      @Override
      public void onFailure(HttpException arg0, String arg1) {
        // A transport failure only shows a check-network toast; the form stays filled so the user
        // can tap save again.
        ToastUtil.toastShort(context, R.string.check_network);
        dismissWaitDialog();
      }
    });
  }

  /**
   * 供应商网络数据请求
   */
  private void createSupplier(Supplier supplier) {

    // Same request shape as createVIP, with a one-item supplier list plus merchant and user ids.
    List<Supplier> suppliers = new ArrayList<Supplier>();
    suppliers.add(supplier);
    SupplierCreateListParam listParam = new SupplierCreateListParam();
    listParam.setMerchant_ID(merchant_ID);
    listParam.setSupplier(suppliers);
    listParam.setUser_ID(User_ID);

    //TODO 供应商网络请求 创建供应商
    showWaitDialog();
    AssociateManager.createSupplierfromAPI(listParam, new RequestCallBack<String>() {
      private Supplier_Result result;

      @Override
      public void onSuccess(ResponseInfo<String> arg0) {
        result = AssociateManager.getSupplierResultFromJoson(arg0.result);
        LogUtil.logD("supplier.result-----" + arg0.result);
        // Result handling matches the customer case: 200 closes with RESULT_OK, 500 shows the
        // server message, and other codes show a create-supplier failure text.
        if (result.Code == 200) {
          dismissWaitDialog();
          Supplier data = result.Data;
          LogUtil.logD("supplier-----" + data);
          //进行Toast提示
          ToastUtil.toastShort(context, result.Message);

          setResult(RESULT_OK);
          finish();
        } else if (result.Code == 500) {
          dismissWaitDialog();
          ToastUtil.toastShort(context, result.Message);
        } else {

          ToastUtil.toastShort(context, ResUtil.getFormatString(R.string.data_fail_f,
              ResUtil.getString(R.string.create_supplier)));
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
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

}
