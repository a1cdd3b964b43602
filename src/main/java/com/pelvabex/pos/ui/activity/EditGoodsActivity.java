/*
 * Shows a product passed in the launch extras in an editable form and sends the changes to the
 * server or deletes the product. Category, barcode and picture are chosen in other screens and
 * come back through onActivityResult. Status is picked from a popup list. The picture goes through
 * camera or gallery, then a crop screen. mGoods supplies the IDs and the fallback category;
 * mGroup, mGoodsNewStatus and imgHeadPath hold the pending edits until save. Saving builds a new
 * ProductVO in updateGoods and sends it with ProductApi. A save or delete whose reply has Code 200
 * sets RESULT_OK and closes the screen.
 */
package com.pelvabex.pos.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.misatec.cs.entities.api.product.ProductGroupVO;
import com.misatec.cs.ui.entity.GoodsStatus;
import com.misatec.cs.ui.entity.ProductVO;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.scan.CaptureActivity;
import com.pelvabex.pos.ui.adapter.SimpleTextAdapter;
import com.pelvabex.pos.ui.dialog.SimpleChooseDialog;
import com.pelvabex.pos.ui.popupwindow.PhotoPopupWindow;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.CustomPopupWindow;
import com.pelvabex.pos.util.LogUtil;
import com.pelvabex.pos.util.TextViewUtil;

import java.io.File;

/**
 * 修改产品界面
 */
public class EditGoodsActivity extends BaseFragmentTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener,
		View.OnClickListener, PhotoPopupWindow.OnPhotoPopupWindowClickListener {

	/**
	 * Read from the extras under the key "ProductVO". On save it supplies the product and SKU IDs,
	 * and the category ID when no new group was picked.
	 */
	private ProductVO mGoods;// 需要修改的产品

	// 启动其他Activity的参数，也用做相应Activity返回后启动标志
	private final int INTENT_REQUEST_CODE_GROUP = 0;
	/**
	 * onActivityResult switches on these codes. Together with the photo codes (0, 1, 3, 4, 5) they
	 * must stay distinct, or two results would land in the same case.
	 */
	private final int INTENT_REQUEST_CODE_BARCODE = 1;
	// 图片选取操作
	private static final int TAKE_PHOTO_REQUEST = 3;
	private static final int PICK_PHOTO_REQUEST = 4;
	private static final int CROP_IMAGE_REQUEST = 5;

	/**
	 * Reused for each activity launched from onClick.
	 */
	private Intent mIntent;
	private ImageView mImgGoodPicture;
	private Button mBtnSave, mBtnDelete;
	private TextView mTxtCategroy, mTxtShowMore, mTxtStatus;
	private EditText mEdtCode, mEdtName, mEdtSize, mEdtNumber, mEdtUnit, mEdtCount, mEdtCostPrice, mEdtStockPrice,
			mEdtSalePrice, mEdtWolesalePrice, mEdtDescribe;

	/**
	 * Holds the image currently stored for the product, used only for the initial display;
	 * updateGoods never reads it.
	 */
	private String productImg = "";
	/**
	 * imgPhotoPath is the camera or gallery source handed to the crop screen. imgHeadPath is the
	 * cropped file read back from preferences; when it is non-empty, save encodes it into the
	 * request.
	 */
	private String imgPhotoPath, imgHeadPath;

	/**
	 * Seeded from the original status in init and overwritten by the popup pick; its id is what
	 * save sends.
	 */
	private GoodsStatus mGoodsNewStatus;
	/**
	 * Stays null until GroupActivity returns a group; after that its PG_ID replaces the original
	 * category on save.
	 */
	private ProductGroupVO mGroup;

	private LinearLayout mLinHideItem;

	private CustomPopupWindow mPopStatu;

	private PhotoPopupWindow photoPopupWindow;

	@Override
	public void addBody(ViewGroup group) {
		getLayoutInflater().inflate(R.layout.activity_edit_goods, group);
		mTopBar.setTitle(R.string.edit_goods);
		mTopBar.setLeftButton(R.drawable.btn_back, this);

		mTxtCategroy = (TextView) group.findViewById(R.id.activity_edit_goods_txtCateGory);
		mEdtCount = (EditText) group.findViewById(R.id.activity_edit_goods_edtCount);
		mTxtStatus = (TextView) group.findViewById(R.id.activity_edit_goods_txtStatus);
		mEdtName = (EditText) group.findViewById(R.id.activity_edit_goods_edtName);
		mEdtCode = (EditText) group.findViewById(R.id.activity_edit_goods_edtCode);
		mEdtNumber = (EditText) group.findViewById(R.id.activity_edit_goods_edtNumber);
		mEdtUnit = (EditText) group.findViewById(R.id.activity_edit_goods_edtUnit);
		mEdtSize = (EditText) group.findViewById(R.id.activity_edit_goods_edtSize);
		mEdtCostPrice = (EditText) group.findViewById(R.id.activity_edit_goods_edtCostPrice);
		mEdtStockPrice = (EditText) group.findViewById(R.id.activity_edit_goods_edtStockPrice);
		mEdtWolesalePrice = (EditText) group.findViewById(R.id.activity_edit_goods_edtWholesalePrice);
		mEdtSalePrice = (EditText) group.findViewById(R.id.activity_edit_goods_edtSalePrice);
		mEdtDescribe = (EditText) group.findViewById(R.id.activity_edit_goods_edtDescribe);
		mTxtShowMore = (TextView) group.findViewById(R.id.activity_edit_goods_txtShowMore);

		mLinHideItem = (LinearLayout) group.findViewById(R.id.activity_edit_goods_linHideItem);

		mImgGoodPicture = (ImageView) findViewById(R.id.activity_edit_goods_imgPicture);
		mBtnSave = (Button) findViewById(R.id.activity_edit_goods_btnSave);
		mBtnDelete = (Button) findViewById(R.id.activity_edit_goods_btnDelete);
		findViewById(R.id.activity_edit_goods_imgScan).setOnClickListener(this);
		findViewById(R.id.activity_edit_goods_linUploadPicture).setOnClickListener(this);
		mBtnSave.setOnClickListener(this);
		mBtnDelete.setOnClickListener(this);
		mTxtCategroy.setOnClickListener(this);
		mTxtStatus.setOnClickListener(this);
		mTxtShowMore.setOnClickListener(this);

		// Applied only to the four price fields; the quantity field gets no decimal limit here.
		TextViewUtil.addInputLimitTwoDecimal(mEdtStockPrice);
		TextViewUtil.addInputLimitTwoDecimal(mEdtSalePrice);
		TextViewUtil.addInputLimitTwoDecimal(mEdtCostPrice);
		TextViewUtil.addInputLimitTwoDecimal(mEdtWolesalePrice);

		TextViewUtil.editFocuce(mEdtCount);
		TextViewUtil.editFocuce(mEdtStockPrice);
		TextViewUtil.editFocuce(mEdtSalePrice);
		TextViewUtil.editFocuce(mEdtCostPrice);
		TextViewUtil.editFocuce(mEdtWolesalePrice);

		// Must run after the lookups above, because it writes the product values into these views.
		init();
	}

	private void init() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mGoods = (ProductVO) bundle.getSerializable(ProductVO.class.getSimpleName());
		}

		mGoodsNewStatus = new GoodsStatus();
		// The stored status is narrowed to a byte so GoodsStatus can resolve its display name from
		// the id.
		mGoodsNewStatus.setId((byte) mGoods.getProductSku_Status());

		if (mGoods != null) {
			mEdtName.setText(mGoods.getProductSku_Name());
			mEdtCode.setText(mGoods.getProductSku_BarCode());
			mEdtNumber.setText(mGoods.getProductSku_Code());
			mTxtCategroy.setText(mGoods.getPG_Name());
			// Numeric values are turned into text with NumUtil.getNumString; updateGoods parses
			// them back with NumUtil.getPrice.
			mEdtCount.setText(NumUtil.getNumString(mGoods.getOnhand_Quantity()));
			mEdtUnit.setText(mGoods.getProductSku_Unit());
			mEdtSize.setText(mGoods.getProductSku_Spec());
			mEdtCostPrice.setText(NumUtil.getNumString(mGoods.getFixed_Cost()));
			mEdtStockPrice.setText(NumUtil.getNumString(mGoods.getPurchase_Price()));
			mEdtWolesalePrice.setText(NumUtil.getNumString(mGoods.getWholeSale_Price()));
			mEdtSalePrice.setText(NumUtil.getNumString(mGoods.getRetail_Price()));
			mTxtStatus.setText(mGoodsNewStatus.getName());
			mEdtDescribe.setText(mGoods.getPruductSku_Description());
			productImg = mGoods.getProductSku_Image();
			ImgUtil.showImg(mImgGoodPicture, productImg, R.drawable.ic_goods_default, 3);
		}
	}

	@Override
	public void onTopBarLeftClick() {
		finish();
	}

	/**
	 * Nothing is sent until the user confirms in the dialog (tag "delete"); only onConfirm calls
	 * deleteGroupOnline.
	 */
	private void delete() {
		SimpleChooseDialog dialog = new SimpleChooseDialog();
		dialog.setTitle(R.string.is_delete_product);
		dialog.setButtonName(R.string.dialog_delet);
		dialog.setOnConfirmListener(new SimpleChooseDialog.OnChooseListener() {

			@Override
			public void onConfirm() {
				deleteGroupOnline();
			}
		});
		dialog.show(getSupportFragmentManager(), "delete");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_edit_goods_linUploadPicture:
			// Experience accounts get a toast and never see the photo popup.
			if (UserManager.getInstance().isExperienceAccount()) {
				ToastUtil.toastLong(EditGoodsActivity.this, R.string.experience_upload_pic);
				return;
			}
			photoPopupWindow = PhotoPopupWindow.create(this);
			photoPopupWindow.setOnPhotoPopupWindowClickListener(this);
			break;
		case R.id.activity_edit_goods_imgScan:
			mIntent = new Intent(this, CaptureActivity.class);
			// The scanner is told this is a PRODUCT scan and gets false under the MainActivity
			// key; the barcode returns under INTENT_REQUEST_CODE_BARCODE.
			mIntent.putExtra(BusinessType.class.getSimpleName(), BusinessType.PRODUCT);
			mIntent.putExtra(MainActivity.class.getSimpleName(), false);
			startActivityForResult(mIntent, INTENT_REQUEST_CODE_BARCODE);
			break;
		case R.id.activity_edit_goods_txtCateGory:
			mIntent = new Intent(this, GroupActivity.class);
			// The extra "requestCode" (6) is read by GroupActivity and is separate from the result
			// code 0 used to route its answer.
			mIntent.putExtra("requestCode", 6);
			startActivityForResult(mIntent, INTENT_REQUEST_CODE_GROUP);
			break;
		case R.id.activity_edit_goods_btnSave:
			save();
			break;
		case R.id.activity_edit_goods_btnDelete:
			delete();
			break;
		case R.id.activity_edit_goods_txtShowMore:
			// Toggles the extra fields and swaps the link text to match the new state.
			if (mLinHideItem.getVisibility() == View.GONE) {
				mLinHideItem.setVisibility(View.VISIBLE);
				mTxtShowMore.setText(R.string.hide_more);
			} else {
				mLinHideItem.setVisibility(View.GONE);
				mTxtShowMore.setText(R.string.show_more);
			}
			break;
		case R.id.activity_edit_goods_txtStatus:
			pickStatu();
			break;
		}
	}

	/**
	 * Saving is an update of the existing product through createGroupOnline.
	 */
	private void save() {
		createGroupOnline();
	}

	public void createGroupOnline() {
		// A null result means validation already showed a toast, so no request is made.
		final ProductVO goods = updateGoods();
		if (goods != null) {
			// Disabled to stop duplicate submits; both onSuccess and onFailure enable it again.
			mBtnSave.setEnabled(false);
			showWaitDialog();
			ProductApi.updateProductFromAPI(goods, new RequestCallBack<String>() {

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					LogUtil.logD(responseInfo.result);
					dismissWaitDialog();
					BaseResult result = APIParamsUtil.getHttpResultFromJson(responseInfo.result, BaseResult.class);
					mBtnSave.setEnabled(true);
					// The server message is shown whatever the code. Only Code 200 returns
					// RESULT_OK to the caller and closes; any other code leaves the form open for
					// another try.
					ToastUtil.toastLong(EditGoodsActivity.this, result.Message);

					// 根据API返回信息处理
					int code = result.Code;
					if (code == 200) {
						setResult(RESULT_OK);
						finish();
					}
				}

				@Override
				public void onFailure(HttpException error, String result) {
					LogUtil.logD(result);
					dismissWaitDialog();
					mBtnSave.setEnabled(true);
					// A transport failure shows the network hint and keeps the screen and its
					// edits.
					ToastUtil.toastLong(EditGoodsActivity.this, R.string.check_network);
				}
			});
		}
	}

	public void deleteGroupOnline() {
		showWaitDialog();
		// Deletes by the original SKU ID. Unlike save, the button is not disabled, only the wait
		// dialog is shown.
		ProductApi.deleteProductFromAPI(mGoods.getProductSku_ID(), new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtil.logD(responseInfo.result);
				dismissWaitDialog();
				BaseResult result = APIParamsUtil.getHttpResultFromJson(responseInfo.result, BaseResult.class);
				ToastUtil.toastLong(EditGoodsActivity.this, result.Message);

				// 根据API返回信息处理
				int code = result.Code;
				if (code == 200) {
					setResult(RESULT_OK);
					finish();
				}
			}

			@Override
			public void onFailure(HttpException error, String result) {
				LogUtil.logD(result);
				dismissWaitDialog();
				ToastUtil.toastLong(EditGoodsActivity.this, R.string.check_network);
			}
		});
	}

	private void pickStatu() {
		ListView view = (ListView) getLayoutInflater().inflate(R.layout.layout_listview, null);
		view.setBackgroundResource(R.drawable.corners_border_blue_bg);
		// List rows come from R.array.product_statu; their order decides the status id chosen
		// below.
		view.setAdapter(new SimpleTextAdapter(ResUtil.getStringArrays(R.array.product_statu)));
		view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position is zero-based and status ids start at 1. For example, the third row
				// (position 2) sets id 3.
				mGoodsNewStatus.setId((byte) (position + 1));
				mTxtStatus.setText(mGoodsNewStatus.getName());
				if (mPopStatu != null && mPopStatu.isShowing())
					mPopStatu.dismiss();
			}
		});
		// A new popup is built on every tap and replaces the previous reference; the item click
		// dismisses the one currently shown.
		mPopStatu = new CustomPopupWindow(this, view, ResUtil.getDimens(R.dimen.goods_status_width));
		mPopStatu.showMenu(mTxtStatus, 0, 1);
	}

	/**
	 * Returns null after a toast when a required field is empty or a limit is exceeded. The ||
	 * chain short-circuits, so with both name and sale price empty only the name message appears.
	 */
	private ProductVO updateGoods() {
		String goods_name = getEdtText(mEdtName);
		String goods_cost_price = getEdtText(mEdtCostPrice);
		String goods_stock_price = getEdtText(mEdtStockPrice);
		String goods_whole_sale_price = getEdtText(mEdtWolesalePrice);
		String goods_sale_price = getEdtText(mEdtSalePrice);
		String goods_count = getEdtText(mEdtCount);

		ProductVO goods = null;
		if (!(isTextNull(goods_name, R.string.goods_name_cannot_empty)
				|| isTextNull(goods_sale_price, R.string.saleprice_cannot_empty)
				|| isTextNull(goods_stock_price, R.string.stockprice_cannot_empty))) {
			goods = new ProductVO();
			// Both IDs come from the original, so the server updates the same record instead of
			// creating one.
			goods.setProduct_ID(mGoods.getProduct_ID());
			goods.setProductSku_ID(mGoods.getProductSku_ID());// 产品ID不变
			goods.setProductSku_Name(goods_name);
			goods.setProductSku_Code(getEdtText(mEdtNumber));
			goods.setProductSku_BarCode(getEdtText(mEdtCode));

			if (mGroup != null) {
				goods.setPG_ID(mGroup.getPG_ID());
			} else {
				goods.setPG_ID(mGoods.getPG_ID());
			}

			goods.setProductSku_Unit(getEdtText(mEdtUnit));
			goods.setProductSku_Spec(getEdtText(mEdtSize));

			// Cost and wholesale prices are optional and default to 0.0 when left blank.
			if (!TextUtils.isEmpty(goods_cost_price)) {
				goods.setFixed_Cost(NumUtil.getPrice(goods_cost_price));
			} else {
				goods.setFixed_Cost(0.0);
			}
			// 批发价
			if (!TextUtils.isEmpty(goods_whole_sale_price)) {
				goods.setWholeSale_Price(NumUtil.getPrice(goods_whole_sale_price));
			} else {
				goods.setWholeSale_Price(0.0);
			}

			// Sale and stock prices passed the empty check above, so they are parsed without a
			// default.
			goods.setRetail_Price(NumUtil.getPrice(goods_sale_price));
			goods.setPurchase_Price(NumUtil.getPrice(goods_stock_price));
			goods.setProductSku_Status(mGoodsNewStatus.getId());
			// The on-hand quantity is also parsed with NumUtil.getPrice.
			goods.setOnhand_Quantity(NumUtil.getPrice(goods_count));
			goods.setPruductSku_Description(getEdtText(mEdtDescribe));
			// Only a freshly cropped image is encoded into ImgCode; without one, ImgCode is left
			// unset.
			if (!TextUtils.isEmpty(imgHeadPath)) {
				String str = ImgUtil.bitmapToString(imgHeadPath);
				goods.setImgCode(str);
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

	/**
	 * Counts only null or "" as empty, so a name of spaces passes. The toast is shown here as a
	 * side effect.
	 */
	private boolean isTextNull(String text, int resToast) {
		boolean isNull;
		if (text == null || text.equals("")) {
			ToastUtil.toastShort(this, resToast);
			isNull = true;
		} else {
			isNull = false;
		}
		return isNull;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case INTENT_REQUEST_CODE_GROUP:// 选择分类
			// The group is taken only on RESULT_OK; backing out of GroupActivity leaves the
			// current category.
			if (resultCode == RESULT_OK) {
				Bundle b = data.getExtras();
				mGroup = (ProductGroupVO) b.getSerializable(ProductGroupVO.class.getSimpleName());
				mTxtCategroy.setText(mGroup.getPG_Name());
			}
			break;
		case INTENT_REQUEST_CODE_BARCODE:// 扫码添加
			// The barcode is taken whenever data is present, read under the key "String", without
			// checking resultCode.
			if (data != null) {
				String barcode = data.getStringExtra(String.class.getSimpleName());
				mEdtCode.setText(barcode);
			}
			break;
		case CROP_IMAGE_REQUEST:// 显示裁剪后的商品图片
			// The cropped path is read from the preference "path_image_upload", not from the
			// result intent. An empty string means no crop and leaves the picture unchanged.
			imgHeadPath = PreferencesUtil.getPreference(this).getString("path_image_upload", "");
			LogUtils.i(imgHeadPath);
			if (!TextUtils.isEmpty(imgHeadPath)) {
				ImgUtil.show(mImgGoodPicture, imgHeadPath);
			}
			break;
		case TAKE_PHOTO_REQUEST:// 拍照路径后启动裁剪
			// The path was stored by takePhoto before the camera opened. Cropping starts only if
			// the file now exists. An empty path returns early and skips the super call below.
			if (TextUtils.isEmpty(imgPhotoPath)) {
				return;
			}

			File file = new File(imgPhotoPath);
			if (file.exists()) {
				LogUtils.i("拍照  : " + imgPhotoPath);
				Intent cropImage = new Intent(EditGoodsActivity.this, CropImageActivity.class);
				cropImage.putExtra(String.class.getSimpleName(), imgPhotoPath);
				startActivityForResult(cropImage, CROP_IMAGE_REQUEST);
			}
			break;
		case PICK_PHOTO_REQUEST:// 相册路径后启动裁剪
			// The gallery result is resolved to a file path from the returned intent; an empty
			// path means nothing is cropped.
			imgPhotoPath = PhotoPopupWindow.getPickPhotoResult(this, data);
			if (!TextUtils.isEmpty(imgPhotoPath)) {
				LogUtils.i("相册  : " + imgPhotoPath);
				Intent cropImage = new Intent(EditGoodsActivity.this, CropImageActivity.class);
				cropImage.putExtra(String.class.getSimpleName(), imgPhotoPath);
				startActivityForResult(cropImage, CROP_IMAGE_REQUEST);
			}
			break;
		}
		// Runs for every case except the early return in TAKE_PHOTO_REQUEST.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void takePhoto() {
		// The path is saved now because the camera result is matched to it in onActivityResult.
		imgPhotoPath = PhotoPopupWindow.takePhoto(this, TAKE_PHOTO_REQUEST);
	}

	@Override
	public void pickPhoto() {
		// Nothing is stored here; the chosen file's path arrives in the PICK_PHOTO_REQUEST result.
		PhotoPopupWindow.pickPhoto(this, PICK_PHOTO_REQUEST);
	}

	@Override
	public void cancel() {
		// Dismisses only when the popup exists and is showing, so cancel is harmless when it is
		// already closed.
		if (photoPopupWindow != null && photoPopupWindow.isShowing()) {
			photoPopupWindow.dismiss();
		}
	}

}
