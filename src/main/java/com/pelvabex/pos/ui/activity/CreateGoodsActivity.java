/*
 * Builds the create-goods form in addBody and fills it from the barcode in the intent through
 * getCatalogueProduct. Taps go through onClick to the scanner, the group picker, the picture popup
 * or save. Their results come back in onActivityResult, told apart by the request codes. The photo
 * flow chains take or pick, then crop, then reads the cropped path from preferences into
 * imgHeadPath. createGoodsOnline builds the ProductVO with createGoods and sends it, with the save
 * button disabled until the reply.
 */
package com.pelvabex.pos.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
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
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.api.ProductApi;
import com.misatec.cs.biz.api.utils.APIParamsUtil;
import com.misatec.cs.biz.enumType.BusinessType;
import com.misatec.cs.common.utils.ImgUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.PreferencesUtil;
import com.misatec.cs.common.utils.ResUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.api.BaseResult;
import com.misatec.cs.entities.api.ProductGetResult;
import com.misatec.cs.entities.api.product.ProductGroupVO;
import com.misatec.cs.ui.entity.ProductVO;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.scan.CaptureActivity;
import com.pelvabex.pos.ui.popupwindow.PhotoPopupWindow;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.util.LogUtil;
import com.pelvabex.pos.util.TextViewUtil;

import java.io.File;

/**
 * 新建商品界面. An optional String extra (the simple name of String) is a scanned barcode: it
 * fills the barcode field and the catalogue is asked for that barcode, whose name, spec, unit,
 * prices and picture fill the form. Save sends the product to the server; on code 200 the screen
 * closes with RESULT_OK, otherwise the server message is shown.
 */
public class CreateGoodsActivity extends BaseFragmentTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener,
		View.OnClickListener, PhotoPopupWindow.OnPhotoPopupWindowClickListener {

	// 启动其他Activity的参数，也用做相应Activity返回后启动标志
	private final int INTENT_REQUEST_CODE_GROUP = 0;
	/**
	 * Request codes 0, 1, 3, 4 and 5 must stay distinct, because onActivityResult tells the
	 * returns apart by these alone.
	 */
	private final int INTENT_REQUEST_CODE_BARCODE = 1;
	// 图片选取操作
	private static final int TAKE_PHOTO_REQUEST = 3;
	private static final int PICK_PHOTO_REQUEST = 4;
	private static final int CROP_IMAGE_REQUEST = 5;

	private Intent mIntent;
	private ImageView mImgGoodPicture;
	private Button mBtnSave;
	private TextView mTxtCategroy, mTxtShowMore;
	private EditText mEdtCode, mEdtName, mEdtSize, mEdtNumber, mEdtUnit, mEdtCount, mEdtCostPrice, mEdtStockPrice,
			mEdtSalePrice, mEdtWolesalePrice, mEdtDescribe;

	/**
	 * productImg is the picture address the catalogue gives; a picture taken here travels only
	 * through imgHeadPath.
	 */
	private String productImg;
	/**
	 * imgPhotoPath is the camera or gallery file waiting to be cropped. imgHeadPath is the cropped
	 * file read back from preferences, and its bitmap goes into the upload.
	 */
	private String imgPhotoPath, imgHeadPath;

	/**
	 * Null until a group is picked; after that its PG_ID goes into the product.
	 */
	private ProductGroupVO mGroup;

	private LinearLayout mLinHideItem;

	private PhotoPopupWindow photoPopupWindow;

	@Override
	public void addBody(ViewGroup group) {
		getLayoutInflater().inflate(R.layout.activity_create_goods, group);
		mTopBar.setTitle(R.string.create_goods);
		mTopBar.setLeftButton(R.drawable.btn_back, this);

		mTxtCategroy = (TextView) group.findViewById(R.id.activity_create_goods_txtCateGory);
		mEdtCount = (EditText) group.findViewById(R.id.activity_create_goods_edtCount);
		mEdtName = (EditText) group.findViewById(R.id.activity_create_goods_edtName);
		mEdtCode = (EditText) group.findViewById(R.id.activity_create_goods_edtCode);
		mEdtNumber = (EditText) group.findViewById(R.id.activity_create_goods_edtNumber);
		mEdtUnit = (EditText) group.findViewById(R.id.activity_create_goods_edtUnit);
		mEdtSize = (EditText) group.findViewById(R.id.activity_create_goods_edtSize);
		mEdtCostPrice = (EditText) group.findViewById(R.id.activity_create_goods_edtCostPrice);
		mEdtStockPrice = (EditText) group.findViewById(R.id.activity_create_goods_edtStockPrice);
		mEdtWolesalePrice = (EditText) group.findViewById(R.id.activity_create_goods_edtWholesalePrice);
		mEdtSalePrice = (EditText) group.findViewById(R.id.activity_create_goods_edtSalePrice);
		mEdtDescribe = (EditText) group.findViewById(R.id.activity_create_goods_edtDescribe);
		mTxtShowMore = (TextView) group.findViewById(R.id.activity_create_goods_txtShowMore);

		mLinHideItem = (LinearLayout) group.findViewById(R.id.activity_create_goods_linHideItem);

		mImgGoodPicture = (ImageView) findViewById(R.id.activity_create_goods_imgPicture);
		mBtnSave = (Button) findViewById(R.id.activity_create_goods_btnSave);
		findViewById(R.id.activity_create_goods_imgScan).setOnClickListener(this);
		findViewById(R.id.activity_create_goods_linUploadPicture).setOnClickListener(this);
		mBtnSave.setOnClickListener(this);
		mTxtCategroy.setOnClickListener(this);
		mTxtShowMore.setOnClickListener(this);

		TextViewUtil.addInputLimitTwoDecimal(mEdtStockPrice);
		TextViewUtil.addInputLimitTwoDecimal(mEdtSalePrice);
		TextViewUtil.addInputLimitTwoDecimal(mEdtCostPrice);
		TextViewUtil.addInputLimitTwoDecimal(mEdtWolesalePrice);

		TextViewUtil.editFocuce(mEdtCount);
		TextViewUtil.editFocuce(mEdtStockPrice);
		TextViewUtil.editFocuce(mEdtSalePrice);
		TextViewUtil.editFocuce(mEdtCostPrice);
		TextViewUtil.editFocuce(mEdtWolesalePrice);

		// Runs after every view is found, because init may write into mEdtCode and start a lookup.
		init();
	}

	private void init() {
		// The barcode is stored under the simple name of String, that is the key "String".
		String barcode = getIntent().getStringExtra(String.class.getSimpleName());
		// A missing or empty barcode leaves the form blank and asks the server nothing.
		if (!TextUtils.isEmpty(barcode)) {
			mEdtCode.setText(barcode);
			getCatalogueProduct(barcode);
		}
	}

	/**
	 * 通过条形码从商品库获取商品信息: a known barcode fills the form; an unknown one leaves it as
	 * it is.
	 */
	private void getCatalogueProduct(String barcode) {
		showWaitDialog();
		ProductApi.getProductFromAPI(barcode, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtil.logD(responseInfo.result);
				// Dismissed before parsing, so the dialog closes whatever the reply holds.
				dismissWaitDialog();
				ProductGetResult result = APIParamsUtil.getHttpResultFromJson(responseInfo.result, ProductGetResult.class);
				// Other codes, or no data, leave the form untouched and show no message. A match
				// overwrites these fields even if the user typed in them while waiting.
				if (result.Code == 200 && result.Data != null) {
					ProductGetResult.DC_ProductVO product = result.Data;
					mEdtName.setText(product.Name);
					mEdtSize.setText(product.Spec);
					mEdtUnit.setText(product.Unit);
					mEdtSalePrice.setText(NumUtil.getNumString(product.Retail_Price));
					mEdtWolesalePrice.setText(NumUtil.getNumString(product.Wholesale_Price));
					mEdtStockPrice.setText(NumUtil.getNumString(product.Purchase_Price));
					// productImg changes only when the catalogue has a picture; otherwise an
					// earlier value stays.
					if (!TextUtils.isEmpty(product.ImageURL)) {
						productImg = product.ImageURL;
						ImgUtil.showImg(mImgGoodPicture, productImg, R.drawable.ic_goods_default, 3);
					}
				}
			}

			@Override
			public void onFailure(HttpException error, String result) {
				LogUtil.logD(result);
				dismissWaitDialog();
			}
		});
	}

	@Override
	public void onTopBarLeftClick() {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_create_goods_linUploadPicture:
			// Experience accounts cannot add pictures: they get a toast and no popup.
			if (UserManager.getInstance().isExperienceAccount()) {
				ToastUtil.toastLong(CreateGoodsActivity.this, R.string.experience_upload_pic);
				return;
			}
			photoPopupWindow = PhotoPopupWindow.create(this);
			photoPopupWindow.setOnPhotoPopupWindowClickListener(this);
			break;
		case R.id.activity_create_goods_imgScan:
			mIntent = new Intent(this, CaptureActivity.class);
			mIntent.putExtra(BusinessType.class.getSimpleName(), BusinessType.PRODUCT);
			mIntent.putExtra(MainActivity.class.getSimpleName(), false);
			startActivityForResult(mIntent, INTENT_REQUEST_CODE_BARCODE);
			break;
		case R.id.activity_create_goods_txtCateGory:
			mIntent = new Intent(this, GroupActivity.class);
			// The group screen also receives 6 under "requestCode". Only INTENT_REQUEST_CODE_GROUP
			// decides how the result is handled here.
			mIntent.putExtra("requestCode", 6);
			startActivityForResult(mIntent, INTENT_REQUEST_CODE_GROUP);
			break;
		case R.id.activity_create_goods_btnSave:
			createGoodsOnline();
			break;
		case R.id.activity_create_goods_txtShowMore:
			if (mLinHideItem.getVisibility() == View.GONE) {
				mLinHideItem.setVisibility(View.VISIBLE);
				mTxtShowMore.setText(R.string.hide_more);
			} else {
				mLinHideItem.setVisibility(View.GONE);
				mTxtShowMore.setText(R.string.show_more);
			}
			break;
		}
	}

	public void createGoodsOnline() {
		final ProductVO goods = createGoods();
		// Null means createGoods has already shown the reason in a toast, so nothing is sent.
		if (goods != null) {
			// Disabled so a second tap cannot send the product again while the request runs; both
			// reply paths enable it again.
			mBtnSave.setEnabled(false);
			showWaitDialog();
			ProductApi.createProductFromAPI(goods, new RequestCallBack<String>() {

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					LogUtil.logD(responseInfo.result);
					dismissWaitDialog();
					BaseResult result = APIParamsUtil.getHttpResultFromJson(responseInfo.result, BaseResult.class);
					mBtnSave.setEnabled(true);
					// The server's message is shown on success and on failure alike.
					ToastUtil.toastLong(CreateGoodsActivity.this, result.Message);
					if (result.Code == 200) {
						// RESULT_OK tells the opening screen that a product was created.
						setResult(RESULT_OK);
						finish();
					}
				}

				@Override
				public void onFailure(HttpException error, String result) {
					LogUtil.logD(result);
					dismissWaitDialog();
					mBtnSave.setEnabled(true);
					// A failed request keeps the form filled, so the user can try again.
					ToastUtil.toastLong(CreateGoodsActivity.this, R.string.check_network);
				}
			});
		}
	}

	/**
	 * The product the form describes, on the shelf (status 1); null after a toast when the name,
	 * sale price or stock price is empty, or a price or the amount is over its limit.
	 */
	private ProductVO createGoods() {
		String goods_name = getEdtText(mEdtName);
		String goods_cost_price = getEdtText(mEdtCostPrice);
		String goods_stock_price = getEdtText(mEdtStockPrice);
		String goods_whole_sale_price = getEdtText(mEdtWolesalePrice);
		String goods_sale_price = getEdtText(mEdtSalePrice);
		String goods_count = getEdtText(mEdtCount);

		ProductVO goods = null;
		// isTextNull shows a toast and returns true for an empty field. The || stops at the first
		// empty one, so only one toast shows, checked in the order name, sale price, stock price.
		if (!(isTextNull(goods_name, R.string.goods_name_cannot_empty)
				|| isTextNull(goods_sale_price, R.string.saleprice_cannot_empty)
				|| isTextNull(goods_stock_price, R.string.stockprice_cannot_empty))) {
			goods = new ProductVO();
			goods.setProductSku_Name(goods_name);
			// Code, barcode, unit, spec and description may be empty strings; only the three
			// checked fields are required.
			goods.setProductSku_Code(getEdtText(mEdtNumber));
			goods.setProductSku_BarCode(getEdtText(mEdtCode));
			if (mGroup != null) {
				goods.setPG_ID(mGroup.getPG_ID());
			}
			goods.setProductSku_Unit(getEdtText(mEdtUnit));
			goods.setProductSku_Spec(getEdtText(mEdtSize));
			// An empty optional price becomes 0.0, so no cost price gives Fixed_Cost 0.0.
			if (!TextUtils.isEmpty(goods_cost_price)) {
				goods.setFixed_Cost(NumUtil.getPrice(goods_cost_price));
			} else {
				goods.setFixed_Cost(0.0);
			}
			if (!TextUtils.isEmpty(goods_whole_sale_price)) {
				goods.setWholeSale_Price(NumUtil.getPrice(goods_whole_sale_price));
			} else {
				goods.setWholeSale_Price(0.0);
			}
			goods.setRetail_Price(NumUtil.getPrice(goods_sale_price));
			goods.setPurchase_Price(NumUtil.getPrice(goods_stock_price));
			goods.setProductSku_Status(1);
			// An empty amount sets nothing. A filled one is parsed with NumUtil.getPrice, like the
			// prices.
			if (!TextUtils.isEmpty(goods_count)) {
				goods.setOnhand_Quantity(NumUtil.getPrice(goods_count));
			}
			goods.setPruductSku_Description(getEdtText(mEdtDescribe));
			// This is the catalogue picture address, null when none was found. A cropped picture
			// is also sent, as ImgCode, when imgHeadPath is set.
			goods.setProductSku_Image(productImg);
			if (!TextUtils.isEmpty(imgHeadPath)) {
				goods.setImgCode(ImgUtil.bitmapToString(imgHeadPath));
			}

			// 判断价格、数量是否超出限制
			if (NumUtil.checkProductPriceExceed(goods.getPurchase_Price())) {
				ToastUtil.toastShort(this,
						ResUtil.getFormatString(R.string.product_price_limit_f, ResUtil.getString(R.string.stockprice)));
				goods = null;
			} else if (NumUtil.checkProductPriceExceed(goods.getRetail_Price())) {
				ToastUtil.toastShort(this,
						ResUtil.getFormatString(R.string.product_price_limit_f, ResUtil.getString(R.string.saleprice)));
				goods = null;
			} else if (NumUtil.checkProductPriceExceed(goods.getFixed_Cost())) {
				ToastUtil.toastShort(this,
						ResUtil.getFormatString(R.string.product_price_limit_f, ResUtil.getString(R.string.costprice)));
				goods = null;
			} else if (NumUtil.checkProductPriceExceed(goods.getWholeSale_Price())) {
				ToastUtil.toastShort(this, ResUtil.getFormatString(R.string.product_price_limit_f,
						ResUtil.getString(R.string.wholesaleprice)));
				goods = null;
			} else if (NumUtil.checkProductAmountExceed(goods.getOnhand_Quantity())) {
				ToastUtil.toastShort(this, R.string.product_amount_limit);
				goods = null;
			}
		}
		return goods;
	}

	private boolean isTextNull(String text, int resToast) {
		// The text comes from getEdtText, which trims it, so a field of spaces only also counts as
		// empty.
		if (text == null || text.equals("")) {
			ToastUtil.toastShort(this, resToast);
			return true;
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case INTENT_REQUEST_CODE_GROUP:// 选择分类
			if (resultCode == RESULT_OK) {
				// The picked group replaces any earlier one, and its name shows in the field.
				mGroup = (ProductGroupVO) data.getExtras().getSerializable(ProductGroupVO.class.getSimpleName());
				mTxtCategroy.setText(mGroup.getPG_Name());
			}
			break;
		case INTENT_REQUEST_CODE_BARCODE:// 扫码添加
			// resultCode is not checked here. Any return carrying data sets the barcode field,
			// even to null.
			if (data != null) {
				String barcode = data.getStringExtra(String.class.getSimpleName());
				mEdtCode.setText(barcode);
				// The scanner hands back a product only when the barcode is already taken; the
				// catalogue is asked about new barcodes alone.
				if (!TextUtils.isEmpty(barcode) && data.getSerializableExtra(ProductVO.class.getSimpleName()) == null) {
					getCatalogueProduct(barcode);
				}
			}
			break;
		case CROP_IMAGE_REQUEST:// 显示裁剪后的商品图片
			// The crop result is read from the preference path_image_upload, which is empty when
			// unset. An empty value leaves the shown picture as it was.
			imgHeadPath = PreferencesUtil.getPreference(this).getString("path_image_upload", "");
			LogUtils.i(imgHeadPath);
			if (!TextUtils.isEmpty(imgHeadPath)) {
				ImgUtil.show(mImgGoodPicture, imgHeadPath);
			}
			break;
		case TAKE_PHOTO_REQUEST:// 拍照路径后启动裁剪
			// imgPhotoPath was set in takePhoto before the camera started. resultCode is not
			// checked, so whether the file exists decides whether cropping starts.
			if (TextUtils.isEmpty(imgPhotoPath)) {
				return;
			}
			if (new File(imgPhotoPath).exists()) {
				Intent cropImage = new Intent(CreateGoodsActivity.this, CropImageActivity.class);
				cropImage.putExtra(String.class.getSimpleName(), imgPhotoPath);
				startActivityForResult(cropImage, CROP_IMAGE_REQUEST);
			}
			break;
		case PICK_PHOTO_REQUEST:// 相册路径后启动裁剪
			// The gallery result becomes the file to crop. Both photo paths end in
			// CROP_IMAGE_REQUEST, with the path stored under String's simple name.
			imgPhotoPath = PhotoPopupWindow.getPickPhotoResult(this, data);
			if (!TextUtils.isEmpty(imgPhotoPath)) {
				Intent cropImage = new Intent(CreateGoodsActivity.this, CropImageActivity.class);
				cropImage.putExtra(String.class.getSimpleName(), imgPhotoPath);
				startActivityForResult(cropImage, CROP_IMAGE_REQUEST);
			}
			break;
		}
		// Reached for every case except a take-photo return with no path, which returns early.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void takePhoto() {
		// Keeps the path that takePhoto returns, for the take-photo branch of onActivityResult.
		imgPhotoPath = PhotoPopupWindow.takePhoto(this, TAKE_PHOTO_REQUEST);
	}

	@Override
	public void pickPhoto() {
		// The gallery's path comes back through data, so nothing is stored here.
		PhotoPopupWindow.pickPhoto(this, PICK_PHOTO_REQUEST);
	}

	@Override
	public void cancel() {
		// Covers both a popup that was never made and one that is already closed.
		if (photoPopupWindow != null && photoPopupWindow.isShowing()) {
			photoPopupWindow.dismiss();
		}
	}
}
