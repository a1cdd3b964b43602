/*
 * Shows the current merchant's Alipay or WeChat payment QR image and replaces it. addBody chooses
 * the kind from the launch intent's flags and shows the saved image. A tap opens PhotoPopupWindow,
 * whose camera or gallery choice returns through onActivityResult to crop, and the crop result
 * leads to upload. upload turns the cropped file into a string with ImgUtil.bitmapToString and
 * sends it to the matching PaymentManager call. On code 200 it writes the returned value onto the
 * merchant, redraws the image and sets result 115 for the caller.
 */
package com.pelvabex.pos.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.activity.manager.PaymentManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.common.utils.ImgUtil;
import com.misatec.cs.common.utils.PreferencesUtil;
import com.misatec.cs.common.utils.ResUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.S_Merchant;
import com.misatec.cs.entities.api.ImgParam;
import com.misatec.cs.entities.api.ImgResult;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.popupwindow.PhotoPopupWindow;
import com.pelvabex.pos.ui.widget.BaseTopBar;

/**
 * 设置商户的收款二维码：收钱界面以 Intent 标志 6（支付宝）或 7（微信）打开；
 * 拍照或从相册选图、裁剪后上传，成功后记在当前商户上，并以结果码 115 返回。
 */
public class PaymentActivity extends BaseFragmentTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener,
		View.OnClickListener, PhotoPopupWindow.OnPhotoPopupWindowClickListener {

	private static final int SET_ALIPAY = 6;
	private static final int PAYMENT_ACTIVITY_BACK = 115;
	private static final int TAKE_PHOTO_REQUEST = 2;
	private static final int PICK_PHOTO_REQUEST = 3;
	private static final int CROP_IMAGE_REQUEST = 4;

	private boolean isAliPay;
	private ImageView mImgQR;
	private PhotoPopupWindow photoPopupWindow;
	private String imgPhotoPath;

	@Override
	public void addBody(ViewGroup body) {
		getLayoutInflater().inflate(R.layout.activity_payment, body);
		// The whole flags value is compared with 6, so 7, or 6 combined with any other flag bit,
		// selects WeChat.
		isAliPay = getIntent().getFlags() == SET_ALIPAY;
		mTopBar.setTitle(isAliPay ? "支付宝收款码" : "微信收款码");
		mTopBar.setLeftButton(R.drawable.btn_back, this);
		mImgQR = (ImageView) findViewById(R.id.iv_payment_qr);
		findViewById(R.id.btn_payment_set_qr).setOnClickListener(this);
		showQR();
	}

	private void showQR() {
		S_Merchant merchant = UserManager.getInstance().getCurrentMerchant();
		// No merchant, or an empty stored path, shows the default picture instead of loading one.
		String path = merchant == null ? null : (isAliPay ? merchant.getAliPay_QR() : merchant.getWX_QR());
		if (TextUtils.isEmpty(path)) {
			mImgQR.setImageResource(R.drawable.payment_default);
		} else {
			ImgUtil.showBigImg(mImgQR, path, R.drawable.payment_default, 2);
		}
	}

	@Override
	public void onClick(View v) {
		// Experience accounts get a toast and never reach the photo popup.
		if (UserManager.getInstance().isExperienceAccount()) {
			ToastUtil.toastLong(this, R.string.experience_upload_pic);
			return;
		}
		photoPopupWindow = PhotoPopupWindow.create(this);
		photoPopupWindow.setOnPhotoPopupWindowClickListener(this);
	}

	@Override
	public void takePhoto() {
		// The camera's file path is kept until the TAKE_PHOTO_REQUEST result, where it is handed
		// to crop.
		imgPhotoPath = PhotoPopupWindow.takePhoto(this, TAKE_PHOTO_REQUEST);
	}

	@Override
	public void pickPhoto() {
		PhotoPopupWindow.pickPhoto(this, PICK_PHOTO_REQUEST);
	}

	@Override
	public void cancel() {
		photoPopupWindow.dismiss();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled camera, gallery or crop step stops here and changes nothing.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case TAKE_PHOTO_REQUEST:
			crop(imgPhotoPath);
			break;
		case PICK_PHOTO_REQUEST:
			crop(PhotoPopupWindow.getPickPhotoResult(this, data));
			break;
		case CROP_IMAGE_REQUEST:
			// The cropped file's path is read from the preference "path_image_upload", not from
			// data; an empty value means no upload.
			String path = PreferencesUtil.getPreference(this).getString("path_image_upload", "");
			if (!TextUtils.isEmpty(path)) {
				upload(ImgUtil.bitmapToString(path));
			}
			break;
		default:
			break;
		}
	}

	private void crop(String path) {
		// An empty path, such as a gallery pick with no result, starts no crop.
		if (!TextUtils.isEmpty(path)) {
			Intent intent = new Intent(this, CropImageActivity.class);
			intent.putExtra(String.class.getSimpleName(), path);
			startActivityForResult(intent, CROP_IMAGE_REQUEST);
		}
	}

	/**
	 * 上传二维码图片，成功后记到当前商户并返回 115
	 */
	private void upload(String imgBase64) {
		if (TextUtils.isEmpty(imgBase64)) {
			ToastUtil.toastShort(this, "图片读取失败");
			return;
		}
		// Read once before the request, and the callback updates this object. When it is null, the
		// success path only toasts, redraws and sets the result.
		final S_Merchant merchant = UserManager.getInstance().getCurrentMerchant();
		ImgParam param = new ImgParam(UserManager.getInstance().getCurrentUser().getMerchant_ID(), imgBase64);
		RequestCallBack<String> callBack = new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				dismissWaitDialog();
				ImgResult result = PaymentManager.getUpLoadImgCUDResult(responseInfo.result);
				// Any other code shows the server's message and leaves the merchant and the result
				// unchanged.
				if (result.Code == 200) {
					if (merchant != null) {
						if (isAliPay) {
							merchant.setAliPay_QR(result.Data);
						} else {
							merchant.setWX_QR(result.Data);
						}
					}
					ToastUtil.toastShort(PaymentActivity.this, "收款码设置成功");
					showQR();
					// Only records the result; the screen stays open until the back button
					// finishes it.
					setResult(PAYMENT_ACTIVITY_BACK);
				} else {
					ToastUtil.toastShort(PaymentActivity.this, result.Message);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				dismissWaitDialog();
				ToastUtil.toastShort(PaymentActivity.this, ResUtil.getString(R.string.msg_network_connect_fail));
			}
		};
		// The wait dialog is dismissed in both callbacks, on success and on failure.
		showWaitDialog();
		if (isAliPay) {
			PaymentManager.uploadAliPayImg(param, callBack);
		} else {
			PaymentManager.uploadWeiXinImg(param, callBack);
		}
	}

	@Override
	public void onTopBarLeftClick() {
		finish();
	}
}
