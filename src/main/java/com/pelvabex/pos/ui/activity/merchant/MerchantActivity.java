/*
 * Loads the signed-in user's merchant profile into an editable form and saves it back to the
 * server when the screen is left. On start, addBody inflates the layout, binds the views, fetches
 * the merchant by ID (or closes if offline), and then marks non-merchant accounts as staff.
 * Leaving through back or the top-bar button saves the data. If a cropped head image is pending,
 * it is uploaded as Base64 first, and the upload callback then calls modMerchant; otherwise
 * modMerchant is called directly. A new head image comes from the photo popup, then the camera or
 * gallery, then the crop screen. Binding a WeChat account or a mobile number reruns initData to
 * refresh the form. The shared fields merchant, imgHeadPath, saveImgUrl and isStaff link these
 * paths together.
 */
package com.pelvabex.pos.ui.activity.merchant;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.MerchantManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.action.merchant.LogOutAction;
import com.misatec.cs.biz.api.BaseAPI;
import com.misatec.cs.biz.dao.impl.S_MerchantDaoImpl;
import com.misatec.cs.common.utils.FileUtil;
import com.misatec.cs.common.utils.ImgUtil;
import com.misatec.cs.common.utils.LogUtil;
import com.misatec.cs.common.utils.NetworkUtil;
import com.misatec.cs.common.utils.PreferencesUtil;
import com.misatec.cs.common.utils.ResUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.S_Industry;
import com.misatec.cs.entities.api.BaseResult;
import com.misatec.cs.entities.api.BindWXParam;
import com.misatec.cs.entities.api.ImgResult;
import com.misatec.cs.entities.api.MerchantGetResult;
import com.misatec.cs.entities.api.MerchantImgUploadParam;
import com.misatec.cs.entities.api.ModMerchantParam;
import com.misatec.cs.entities.wx.S_Merchant_WX;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.activity.BindMobileActivity;
import com.pelvabex.pos.ui.activity.CropImageActivity;
import com.pelvabex.pos.ui.activity.GuideActivity;
import com.pelvabex.pos.ui.activity.IndustrySelActivity2;
import com.pelvabex.pos.ui.dialog.SimpleChooseDialog;
import com.pelvabex.pos.ui.popupwindow.PhotoPopupWindow;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.wxapi.WXAction;
import com.pelvabex.pos.xujie.NetUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * 商户界面
 */
@SuppressLint("HandlerLeak")
public class MerchantActivity extends BaseFragmentTitleTopBarActivity implements
		BaseTopBar.OnTopBarLeftClickListener, View.OnClickListener,
		PhotoPopupWindow.OnPhotoPopupWindowClickListener {
	/**
	 * A static flag shared by all instances. In this class it is only reset to false, when a
	 * merchant account presses the top-bar left button.
	 */
	protected static boolean ISLOGOUT = false;
	private EditText et_merchant_name;// 商户昵称
	private TextView tv_merchant_industry;// 行业
	private LinearLayout ll_merchant_industry;// 行业布局
	private EditText et_merchant_address;// 地址
	private EditText et_merchant_email;// 邮箱
	private EditText et_merchant_phone;// 商户关联手机
	/**
	 * Request codes for startActivityForResult. onActivityResult switches on them, so each value
	 * must stay distinct.
	 */
	private static final int GET_INDUSTRY_REQUEST = 1;
	private static final int TAKE_PHOTO_REQUEST = 2;
	private static final int PICK_PHOTO_REQUEST = 3;
	private static final int CROP_IMAGE_REQUEST = 4;
	private static final int BIND_MOBILE_REQUEST = 5;
	private ImageView iv_merchant_image;
	private PhotoPopupWindow photoPopupWindow;
	private Button bt_merchant_logout;
	private TextView tv_merchant_username;// 用户名
	private TextView tv_merchant_mobile;// 绑定手机号
	private TextView tv_merchant_wx;// 绑定微信
	private Button btn_merchant_bindwx;// 绑定微信
	private Button btn_merchant_bindmobile;// 绑定手机号码
	/**
	 * Read from the current user in initData and used only to fetch the merchant. The save path
	 * reads the current user's merchant ID again.
	 */
	private int merchantID; // 商户ID
	protected MerchantGetResult merchantGetResult; // BASE 商户获取结果
	/**
	 * Stays null until getMerchant gets Code 200. The save, the change check and both bind clicks
	 * test it for null first. An industry selection writes its ID into this object.
	 */
	private S_Merchant_WX merchant; // 商户
	/**
	 * The last industry returned by the selector screen. checkIsMod compares its ID with the
	 * merchant's.
	 */
	private S_Industry s_Industry;
	private S_MerchantDaoImpl s_MerchantDao;
	/**
	 * The image URL returned by a successful upload. modMerchant sends it only when it is
	 * non-empty.
	 */
	private String saveImgUrl;
	private Context context;

	/**
	 * Set by takePhoto before the camera starts, or from the gallery result. It is then passed to
	 * the crop screen.
	 */
	private String imgPhotoPath;// 拍照的照片路径

	/**
	 * Set when the crop screen returns. A non-empty value means a new head image must be uploaded
	 * before saving.
	 */
	private String imgHeadPath;// 裁剪好的照片路径

	/**
	 * True for non-merchant accounts. Staff clicks on the image and bind buttons show a toast, and
	 * leaving the screen skips saving.
	 */
	private boolean isStaff = false;

	@Override
	public void addBody(ViewGroup rootView) {
		// initView must run first because the fetch callback started by initData fills these
		// views. checkRoleType runs synchronously, so isStaff is set before that response arrives.
		initView(rootView);
		initData();
		checkRoleType();
	}

	/**
	 * 检测账号是否为商户
	 */
	private void checkRoleType() {
		// 判断是否为商户
		boolean isMerchant = UserManager.getInstance().getCurrentUser()
				.isIsMerchant();
		if (isMerchant) {
			// 商户账号
			isStaff = false;
		} else {
			// 非商户账号,禁止更改数据
			isStaff = true;
		}
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// context is assigned here, and the click toasts and callbacks depend on it. initData also
		// runs again after a successful bind, which refetches the merchant ID and data.
		context = this;
		merchantID = UserManager.getInstance().getCurrentUser()
				.getMerchant_ID();
		// 获取商户数据
		boolean hasNetWork = NetworkUtil.checkNetworkConnection(context);
		// With no connection nothing is requested; the screen shows a toast and closes.
		if (hasNetWork) {
			getMerchant();
		} else {
			ToastUtil.toastShort(context, "请检查网络");
			finish();
		}
	}

	/**
	 * 获取商户信息
	 */
	public void getMerchant() {
		// The wait dialog is shown before the request; each callback below dismisses it.
		showWaitDialog(false);
		LogUtil.logD("开始");
		MerchantManager.getMerchantFromAPI(merchantID,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.i(responseInfo.result);
						// 获取 商户更新
						merchantGetResult = MerchantManager
								.getMerchantFromJsonResult(responseInfo.result);
						// On Code 200, merchant is replaced by Data even if Data is null. A null
						// merchant then makes modMerchant just close the screen.
						if (merchantGetResult.Code == 200) {

							merchant = merchantGetResult.Data;
							if (merchant != null) {
								fillMerchantData(merchant);
							}
						} else {
							LogUtils.i("获取商户信息失败： "
									+ merchantGetResult.Message);
							ToastUtil.toastLong(context,
									merchantGetResult.Message);
						}

						dismissWaitDialog();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.i("获取商户信息失败： " + msg);
						String msgString = ResUtil
								.getString(R.string.msg_network_connect_fail);
						ToastUtil.toastShort(context, msgString);
						dismissWaitDialog();
					}
				});
	}

	/**
	 * 填充商户信息
	 * 
	 * @param merchant
	 */
	protected void fillMerchantData(S_Merchant_WX merchant) {
		// Appends the merchant dump to the app's log file through printLog.
		printLog(merchant.toString() + "........merchantID:" + merchantID);
		// Falls back to the default head drawable when the merchant has no image.
		ImgUtil.showImg(iv_merchant_image, merchant.getMerchant_Image(),
				R.drawable.ic_head_default, 4);
		LogUtil.logD("getMerchant_Image--------" + merchant.getMerchant_Image());
		et_merchant_name.setText(merchant.getMerchant_Name() == "" ? ""
				: merchant.getMerchant_Name());
		tv_merchant_industry.setText(merchant.getIndustry_Name());

		// When the user name is null, the bound mobile number is shown in its place.
		tv_merchant_username
				.setText(merchant.getUser_Name() == null ? merchant.getMerchant_Mobile() : merchant.getUser_Name());
		tv_merchant_mobile
				.setText(merchant.getMerchant_Mobile() == "" ? "" : merchant
						.getMerchant_Mobile());
		tv_merchant_wx.setText(merchant.getNickName() == "" ? "" : merchant
				.getNickName());
		et_merchant_address.setText(merchant.getMerchant_Address() == "" ? ""
				: merchant.getMerchant_Address());
		et_merchant_email.setText(merchant.getMerchant_Email() == "" ? ""
				: merchant.getMerchant_Email());
		et_merchant_phone.setText(merchant.getMerchant_Phone() == "" ? ""
				: merchant.getMerchant_Phone());

		// 手机绑定状态
		String merchant_Mobile = merchant.getMerchant_Mobile();
		// The bind button label shows the mobile state: an empty number gives a red "not bound"
		// text, and a bound number gives a light-green "bound" text.
		if (TextUtils.isEmpty(merchant_Mobile)) {
			btn_merchant_bindmobile.setText(getResources().getString(
					R.string.merchant_nobinding));
			btn_merchant_bindmobile.setTextColor(Color.RED);
		} else {
			btn_merchant_bindmobile.setText(getResources().getString(
					R.string.merchant_binding));
			btn_merchant_bindmobile.setTextColor(context.getResources()
					.getColor(R.color.lightgreen));
		}

		// The same red or green labelling is applied to WeChat, based on whether an openID is
		// present.
		String openID = merchant.getOpenID();
		// 未绑定
		if (TextUtils.isEmpty(openID)) {
			btn_merchant_bindwx.setText(getResources().getString(
					R.string.merchant_nobinding));
			btn_merchant_bindwx.setTextColor(Color.RED);
		} else {

			btn_merchant_bindwx.setText(getResources().getString(
					R.string.merchant_binding));
			btn_merchant_bindwx.setTextColor(context.getResources().getColor(
					R.color.lightgreen));
		}
		// 当前用户记录绑定的手机号
		UserManager.getInstance().getCurrentUser()
				.setMerchant_Mobile(merchant.getMerchant_Mobile());
	}

	/**
	 * 初始化界面
	 * 
	 * @param rootView
	 */
	private void initView(ViewGroup rootView) {
		initTitle(rootView);

		// The lookups only work after initTitle has inflated the layout into rootView.
		iv_merchant_image = (ImageView) findViewById(R.id.iv_merchant_image);

		et_merchant_name = (EditText) findViewById(R.id.et_merchant_name);
		ll_merchant_industry = (LinearLayout) findViewById(R.id.ll_merchant_industry);
		tv_merchant_industry = (TextView) findViewById(R.id.tv_merchant_industry);

		tv_merchant_username = (TextView) findViewById(R.id.tv_merchant_username);// 用户名

		tv_merchant_mobile = (TextView) findViewById(R.id.tv_merchant_mobile);// 商户关联手机
		tv_merchant_wx = (TextView) findViewById(R.id.tv_merchant_wx);
		et_merchant_address = (EditText) findViewById(R.id.et_merchant_address);
		et_merchant_email = (EditText) findViewById(R.id.et_merchant_email);
		et_merchant_phone = (EditText) findViewById(R.id.et_merchant_phone);
		bt_merchant_logout = (Button) findViewById(R.id.bt_merchant_logout);

		// The bind buttons use the _imgArrow IDs, and onClick switches on those same IDs.
		btn_merchant_bindwx = (Button) findViewById(R.id.iv_merchant_wx_imgArrow);
		btn_merchant_bindmobile = (Button) findViewById(R.id.iv_merchant_mobile_imgArrow);

		iv_merchant_image.setOnClickListener(this);
		ll_merchant_industry.setOnClickListener(this);
		bt_merchant_logout.setOnClickListener(this);

		btn_merchant_bindwx.setOnClickListener(this);
		btn_merchant_bindmobile.setOnClickListener(this);
	}

	/***
	 * 控件点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_merchant_image:

			// 判断是否是体验账号
			boolean experienceAccount = UserManager.getInstance()
					.isExperienceAccount();
			// The experience-account check comes before the staff check, so experience accounts
			// get their own message.
			if (experienceAccount) {
				// 体验账号不允许
				ToastUtil.toastLong(this, R.string.experience_upload_pic);
			} else if (isStaff) {
				ToastUtil.toastShort(context, "员工不可以修改商户信息");
			} else {
				photoPopupWindow = PhotoPopupWindow.create(this);
				photoPopupWindow.setOnPhotoPopupWindowClickListener(this);
			}

			break;
		// Industry selection is not restricted to merchants. A staff selection only changes the
		// label and the merchant object, because staff exits never save.
		case R.id.ll_merchant_industry:
			Intent intent = new Intent(this, IndustrySelActivity2.class);
			startActivityForResult(intent, GET_INDUSTRY_REQUEST);

			break;
		case R.id.iv_merchant_mobile_imgArrow:// 绑定手机
			// 判断是否是体验账号
			boolean experienceAccount1 = UserManager.getInstance()
					.isExperienceAccount();
			if (experienceAccount1) {
				// 体验账号不允许
				ToastUtil.toastLong(this, R.string.experience_bind_mobile);
			} else if (isStaff) {
				ToastUtil.toastShort(context, "员工不可以修改商户信息");
			} else {
				// The bind screen opens only while no mobile is bound; once one is bound, the
				// click does nothing.
				if (merchant != null && TextUtils.isEmpty(merchant.getMerchant_Mobile())) {
					Intent intent3 = new Intent(this, BindMobileActivity.class);
					startActivityForResult(intent3, BIND_MOBILE_REQUEST);
				} 
			}

			break;
		case R.id.iv_merchant_wx_imgArrow:// 绑定微信
			// 判断是否是体验账号
			boolean experienceAccount2 = UserManager.getInstance()
					.isExperienceAccount();
			if (experienceAccount2) {
				// 体验账号不允许
				ToastUtil.toastLong(this, R.string.experience_bind_wx);
			} else if (isStaff) {
				ToastUtil.toastShort(context, "员工不可以修改商户信息");
			} else {
				// WeChat binding starts only while the loaded merchant has no openID.
				if (merchant != null && TextUtils.isEmpty(merchant.getOpenID())) {
					bindWX();
				} 
			}
			
			break;
		case R.id.bt_merchant_logout:
			loginOut();
			break;
		default:
			break;
		}

	}

	/**
	 * 微信绑定
	 */
	public void bindWX() {
		// 获取微信openid
		WXAction wxAction = new WXAction(context);
		// The listener must be set before execute. It receives an info map from which it reads the
		// openid and nickname values as strings.
		wxAction.setOnGetWXInfoLinstener(new WXAction.GetWXInfoListener() {

			@Override
			public void getWXInfoSuccess(Map<String, Object> info) {
				// 得到 微信授权
				String openid = info.get("openid").toString();
				String nickName = info.get("nickname").toString();

				int user_Id = UserManager
						.getInstance().getCurrentUser()
						.getUser_ID();
				// Both IDs come from the current user rather than from the loaded merchant.
				int merchant_ID = UserManager
						.getInstance().getCurrentUser()
						.getMerchant_ID();
				// 调用绑定
				BindWXParam bindWXParam = new BindWXParam(user_Id,
						openid, merchant_ID,nickName);
				printLog(bindWXParam.toString());
				MerchantManager.bindWX(bindWXParam,
						new RequestCallBack<String>() {

							@Override
							public void onSuccess(
									ResponseInfo<String> responseInfo) {

								BaseResult result = BaseAPI
										.getAPIResultFromJson(
												responseInfo.result,
												BaseResult.class);
								// On success, initData refetches the merchant so the WeChat name
								// and the bind label update.
								if (result.Code == 200) {
									LogUtils.i("商户微信绑定成功");
									ToastUtil.toastShort(context, "绑定成功");
									// 刷新列表数据
									initData();
								} else {
									LogUtils.i("商户微信绑定失败 ！"
											+ " 状态码：" + result.Code + " 内容："
											+ result.Message);
									ToastUtil.toastShort(context,
											result.Message);
								}

							}

							@Override
							public void onFailure(HttpException error,
									String msg) {
								LogUtils.i("商户微信绑定失败 ！:" + msg);
								ToastUtil.toastShort(context, "绑定失败");
							}
						});

			}

		});
		// Starts the WeChat authorization; the binding request is sent from the listener above.
		wxAction.execute();
	}

	/**
	 * 退出登陆 ！
	 */
	private void loginOut() {
		// 弹出提示框
		SimpleChooseDialog dialog = new SimpleChooseDialog();
		dialog.setTitle(R.string.is_unlogin);
		dialog.setButtonName(R.string.unlogin);
		dialog.setOnConfirmListener(new SimpleChooseDialog.OnChooseListener() {

			@Override
			public void onConfirm() {
				// The current user is cleared before LogOutAction runs, and then this screen
				// closes.
				UserManager.getInstance().setCurrentUser(null);
				LogOutAction.logout(context, GuideActivity.class);
				ToastUtil.toastShort(MerchantActivity.this, "成功注销登陆");
				finish();
			}
		});
		// The cast holds because initData set context to this activity.
		dialog.show(((FragmentActivity) context).getSupportFragmentManager(),
				"delete");

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK returns are handled; cancelled pickers, camera or crop leave the state
		// unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case GET_INDUSTRY_REQUEST:
				if (data != null) {
					s_Industry = (S_Industry) data
							.getSerializableExtra("s_Industry");
					// If the selector returned no industry, the label and merchant stay unchanged.
					if (s_Industry == null) {
						Log.i(getClass().getSimpleName(), "行业没获取到");
						return;
					}
					tv_merchant_industry.setText(s_Industry.getIndustry_Name());
					if (merchant != null) {
						// modMerchant reads the industry ID from merchant rather than from the
						// label, so this write is what gets saved.
						merchant.setIndustry_ID(s_Industry.getIndustry_ID());
					}
				}

				break;
			case TAKE_PHOTO_REQUEST:
				// The file-existence check skips the crop screen when the camera produced no file
				// at the path prepared by takePhoto.
				if (!TextUtils.isEmpty(imgPhotoPath)) {
					File file = new File(imgPhotoPath);
					if (file.exists()) {
						LogUtils.i("拍照  : " + imgPhotoPath);
						Intent intent = new Intent(this,
								CropImageActivity.class);
						// The extra key is the String class's simple name, "String", so the crop
						// screen must read the path under that key.
						intent.putExtra(String.class.getSimpleName(),
								imgPhotoPath);
						startActivityForResult(intent, CROP_IMAGE_REQUEST);
					}

				}
				break;
			case PICK_PHOTO_REQUEST:
				// PhotoPopupWindow turns the gallery result into a file path; an empty path skips
				// cropping.
				imgPhotoPath = PhotoPopupWindow.getPickPhotoResult(this, data);
				if (!TextUtils.isEmpty(imgPhotoPath)) {
					LogUtils.i("相册  : " + imgPhotoPath);
					Intent intent = new Intent(this, CropImageActivity.class);
					intent.putExtra(String.class.getSimpleName(), imgPhotoPath);
					startActivityForResult(intent, CROP_IMAGE_REQUEST);
				}
				break;
			case CROP_IMAGE_REQUEST:// 从裁剪界面回来
				// 获取到的图片路径
				imgHeadPath = PreferencesUtil.getPreference(this).getString(
						"path_image_upload", "");
				// 显示头像
				LogUtils.i(imgHeadPath);
				ImgUtil.showBig(iv_merchant_image, imgHeadPath);

				break;
			// The screen reloads after mobile binding so the new number and bind label show.
			case BIND_MOBILE_REQUEST:
				//从绑定界面返回，刷新当前界面
				initData();
				
				break;
			}
		}
	}

	/**
	 * 初始化标题
	 * 
	 * @param rootView
	 */
	private void initTitle(ViewGroup rootView) {
		// Inflates the form into the base activity's body. mTopBar comes from the base class.
		getLayoutInflater().inflate(R.layout.activity_merchant, rootView);

		mTopBar.setTitle(R.string.merchant_info);
		mTopBar.setLeftButton(R.drawable.btn_back, this);

	}

	/**
	 * 修改头像
	 * 
	 * @param imgBase64
	 * @param Merchant_ID
	 */
	public void updateImg(String imgBase64, int Merchant_ID) {
		// 上传图片参数
		MerchantImgUploadParam merchantImgUploadParam = new MerchantImgUploadParam(
				imgBase64, Merchant_ID);
		// 上传图片
		MerchantManager.uploadImg(merchantImgUploadParam,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.i(responseInfo.result);
						// 保存上传图片结果
						ImgResult upLoadImgCUDResult = MerchantManager
								.getUpLoadImgCUDResult(responseInfo.result);
						// When the upload returns a result, its URL goes into saveImgUrl, and
						// modMerchant then includes it in the save request.
						if (upLoadImgCUDResult != null) {
							saveImgUrl = upLoadImgCUDResult.Data;
							if (merchant != null) {
								merchant.setMerchant_Image(upLoadImgCUDResult.Data);
							}
						}

						// The form is saved whether or not parsing produced a URL. modMerchant
						// finishes the screen in both of its callbacks.
						modMerchant();

						dismissWaitDialog();
						// Re-enables the right button that was disabled before the upload started.
						mTopBar.getRightButton().setEnabled(true);
					}

					@Override
					public void onFailure(HttpException error,
							final String msg) {

						LogUtils.i(error.getMessage());
						dismissWaitDialog();
						mTopBar.getRightButton().setEnabled(true);
						// A failed upload still saves the other fields; saveImgUrl keeps its
						// earlier value, so no new image is sent.
						modMerchant();

					}
				});
	}

	@Override
	public void onBackPressed() {
		// Staff exits never save: a toast appears only when checkIsMod finds edits, and the screen
		// closes either way.
		if (isStaff) {
			boolean checkIsMod = checkIsMod();
			if (checkIsMod) {
				ToastUtil.toastShort(context, "员工不可以修改商户信息");
			}
			finish();
		} else {
			// For merchants, saving needs a connection. With a pending cropped image, the upload
			// runs first and chains into modMerchant; otherwise modMerchant runs at once. Offline,
			// the screen closes without saving.
			boolean checkNet = NetUtil.checkNet(this);
			if (checkNet) {
				if (!TextUtils.isEmpty(imgHeadPath)) {
					mTopBar.getRightButton().setEnabled(false);
					String imgBase64 = ImgUtil.bitmapToString(imgHeadPath);
					updateImg(imgBase64, UserManager.getInstance()
							.getCurrentUser().getMerchant_ID());
				} else {
					modMerchant();
				}
			} else {
				ToastUtil.toastShort(context, "请检查网络");
				finish();
			}
		}
	}

	/**
	 * 修改商户信息
	 */
	protected void modMerchant() {
		// With no merchant loaded there is no data to save, so the screen just closes.
		if (merchant == null) {
			finish();
			return;
		}
		// The wait dialog is dismissed in both request callbacks below.
		showWaitDialog(false);

		tv_merchant_industry.getText().toString().trim();
		// 获取行业ID
		int industry_ID = merchant.getIndustry_ID();
		// 更新商户信息参数
		ModMerchantParam modMerchantParam = new ModMerchantParam();

		modMerchantParam.setIndustry_ID(industry_ID);
		modMerchantParam.setMerchant_Address(et_merchant_address.getText()
				.toString().trim());
		modMerchantParam.setMerchant_Email(et_merchant_email.getText()
				.toString().trim());
		// Both the merchant ID and the user ID come from the current user, not from the fetched
		// record.
		modMerchantParam.setMerchant_ID(UserManager.getInstance()
				.getCurrentUser().getMerchant_ID());
		// 保存上次上传的图片路径
		if (!TextUtils.isEmpty(saveImgUrl)) {
			modMerchantParam.setMerchant_Image(saveImgUrl);
		}
		// The mobile number is taken from the read-only text view, not from an editable field.
		modMerchantParam.setMerchant_Mobile(tv_merchant_mobile.getText()
				.toString().trim());
		modMerchantParam.setMerchant_Name(et_merchant_name.getText().toString()
				.trim());
		modMerchantParam.setMerchant_Phone(et_merchant_phone.getText()
				.toString().trim());
		modMerchantParam.setUser_ID(UserManager.getInstance().getCurrentUser()
				.getUser_ID());

		MerchantManager.modMerchant(modMerchantParam,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// 返回结果解析
						BaseResult result = BaseAPI.getAPIResultFromJson(
								responseInfo.result, BaseResult.class);
						// 200返回成功
						if (result.Code == 200) {
							LogUtils.i("商户修改成功");
							ToastUtil.toastShort(context, "商户修改成功");
						} else {
							LogUtils.i("商户修改失败 ！" + " 状态码：" + result.Code
									+ " 内容：" + result.Message);
							ToastUtil.toastShort(context, result.Message);
						}
						dismissWaitDialog();
						// -1 is RESULT_OK, so the caller gets an OK result even when the server
						// rejected the change.
						setResult(-1);
						finish();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.i("商户修改失败 ！:" + msg);
						dismissWaitDialog();
						// A failed request still closes the screen with RESULT_OK.
						setResult(-1);
						finish();
					}
				});

	}

	@Override
	public void onTopBarLeftClick() {
		// This follows onBackPressed, but also resets ISLOGOUT. When the network check fails, this
		// method neither shows a toast nor closes the screen.
		if (isStaff) {
			boolean checkIsMod = checkIsMod();
			if (checkIsMod) {
				ToastUtil.toastShort(context, "员工不可以修改商户信息");
			}
			finish();
		} else {
			ISLOGOUT = false;
			boolean checkNet = NetUtil.checkNet(this);
			if (checkNet) {
				if (!TextUtils.isEmpty(imgHeadPath)) {
					mTopBar.getRightButton().setEnabled(false);
					String imgBase64 = ImgUtil.bitmapToString(imgHeadPath);
					updateImg(imgBase64, UserManager.getInstance()
							.getCurrentUser().getMerchant_ID());
				} else {
					modMerchant();
				}
			}
		}
	}

	/**
	 * 检查否有修改
	 * 
	 * @return
	 */
	public boolean checkIsMod() {
		// Returns true only when a merchant is loaded and at least one thing changed: a cropped
		// image, an industry ID, or the name, address, email or phone. The text comparisons use
		// raw, untrimmed field text; for example, a name of "Shop" with field text "Shop " counts
		// as changed. Because && binds tighter than ||, the industry test only applies when
		// s_Industry is set.
		return merchant != null
				&& (!TextUtils.isEmpty(imgHeadPath)
						|| !merchant.getMerchant_Name().equals(
								et_merchant_name.getText().toString())
						|| s_Industry != null && merchant
								.getIndustry_ID() != s_Industry.getIndustry_ID()
						|| !merchant.getMerchant_Address().equals(
								et_merchant_address.getText().toString())
						|| !merchant.getMerchant_Email().equals(
								et_merchant_email.getText().toString())
						|| !merchant.getMerchant_Phone().equals(
								et_merchant_phone.getText().toString()));
	}

	@Override
	public void takePhoto() {
		// The camera output path is stored so the TAKE_PHOTO_REQUEST branch can check the file and
		// crop it.
		imgPhotoPath = PhotoPopupWindow.takePhoto(this, TAKE_PHOTO_REQUEST);
	}

	@Override
	public void pickPhoto() {
		PhotoPopupWindow.pickPhoto(this, PICK_PHOTO_REQUEST);
	}

	@Override
	public void cancel() {
		// The popup is dismissed only when it exists and is showing.
		if (photoPopupWindow != null && photoPopupWindow.isShowing()) {
			photoPopupWindow.dismiss();
		}
	}

	/**
	 * Appends the text to log.txt in app storage with no separator, so successive entries run
	 * together. On IOException, the stack trace is printed and the method returns normally.
	 */
	public static void printLog(String log) {
		File file = new File(FileUtil.getAppStoragePath() + "/log.txt");
		try {
			FileOutputStream fos = new FileOutputStream(file, true);
			fos.write(log.getBytes());
			fos.flush();
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
