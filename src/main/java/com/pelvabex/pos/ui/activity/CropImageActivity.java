/*
 * Loads an image from a path passed in the launch intent, lets the user crop it, and stores the
 * path of the saved result in default shared preferences under "path_image_upload". addBody
 * inflates the layout, queues a wait-dialog message, binds the views, then reads the intent. The
 * image is loaded with xUtils BitmapUtils, and its completion callback builds the EditImage and
 * enables the crop button. The crop button works in two presses tracked by flag. Both the cancel
 * and finish paths clear the bitmap caches and return RESULT_OK.
 */
package com.pelvabex.pos.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.biz.cropimage.CropImageView;
import com.misatec.cs.biz.cropimage.EditImage;
import com.misatec.cs.common.utils.ImgUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.xutils.sample.BitmapHelp;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;

/**
 * 裁剪图片
 */
public class CropImageActivity extends BaseFragmentTitleTopBarActivity implements View.OnClickListener {

	private CropImageView mImageView;
	private Button btn_crop,btn_cancle;
	private RelativeLayout rl_bom;
	private BitmapUtils bitmapUtils;
	private BitmapDisplayConfig bigPicDisplayConfig;
	private String cropPath;
	private SharedPreferences.Editor editor;
	private Context context;
	/**
	 * True until the first crop press; after that, the next press saves the cropped bitmap and
	 * closes the screen instead of cropping again.
	 */
	private boolean flag = true;
	private EditImage mEditImage;
	private Bitmap mBitmap;
	
	@Override
	public void addBody(ViewGroup $parent) {
		getLayoutInflater().inflate(R.layout.aty_crop_image, $parent);
		mTopBar.setTitle(R.string.btn_crop_image);
		
		// The message is queued on this thread's looper and handled after addBody returns, so
		// btn_crop has already been assigned by initActivityView when the handler disables it.
		handler.sendEmptyMessage(1);
		context = this;
		
		ViewUtils.inject(this);
		initActivityView();
		setActivityView();
		getActivityIntent();
	}
	
	private Handler handler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				showWaitDialog("图片读取中...");
				btn_crop.setEnabled(false);
				break;

			default:
				break;
			}
			return false;
		}
	}); 

	private void initActivityView () {
		editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		
		mImageView = (CropImageView) findViewById(R.id.crop_image);
		btn_crop = (Button) findViewById(R.id.btn_crop);
		btn_cancle = (Button) findViewById(R.id.btn_cancle);
		rl_bom = (RelativeLayout) findViewById(R.id.rl_bom);
	}

	private void setActivityView () {
		rl_bom.setBackgroundColor(Color.argb(180, 0, 0, 0));
		
		btn_cancle.setOnClickListener(this);
		btn_crop.setOnClickListener(this);
	}

	private void getActivityIntent () {
		try {
			Intent intent = getIntent();
			if (intent != null) {
				// The extra key is the simple class name "String", so callers must put the path
				// under that same key. A missing or empty path shows a toast and closes the
				// activity.
				cropPath = intent.getStringExtra(String.class.getSimpleName());
				LogUtils.i(cropPath);
				if (cropPath == null || cropPath.equals("")) {
					ToastUtil.toastShort(context, "图片获取失败,请检查图片是否存在...");
					finish();
				} else {
					getBitmapForSDCard();
				}
			}
		} catch (Exception e) {
		}
	}
	
	private void getBitmapForSDCard () {
		bitmapUtils = BitmapHelp.getBitmapUtils(this);  
	    if (bitmapUtils == null) {
	    	bitmapUtils = BitmapHelp.getBitmapUtils(StoreApplication.getContext());  
	    }
		bigPicDisplayConfig = new BitmapDisplayConfig();
	    // RGB_565 uses 2 bytes per pixel, half of ARGB_8888. Decoding is capped at the screen size
	    // and rotated automatically.
	    bigPicDisplayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
	    bigPicDisplayConfig.setAutoRotation(true);
	    bigPicDisplayConfig.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(this));
	    
	    BitmapLoadCallBack<ImageView> callback = new DefaultBitmapLoadCallBack<ImageView>() {

			@Override
			public void onLoadCompleted(ImageView container, String uri,
					Bitmap bitmap, BitmapDisplayConfig config,
					BitmapLoadFrom from) {
				super.onLoadCompleted(container, uri, bitmap, config, from);
				// EditImage is created only here, and crop and save both rely on it. That is why
				// btn_crop stays disabled until this callback enables it.
				mEditImage = new EditImage(context, mImageView, bitmap);
				mImageView.setEditImage(mEditImage);
				mBitmap = bitmap;
				crop (bitmap);
				dismissWaitDialog();
				btn_crop.setEnabled(true);
			}
			@Override
			public void onLoadFailed(ImageView container, String uri,
					Drawable drawable) {
				super.onLoadFailed(container, uri, drawable);
				ToastUtil.toastLong(context, "图片获取失败");
				finish();
			}
	    };
	    
	    bitmapUtils.display(mImageView, cropPath,bigPicDisplayConfig,callback);
	    
	}
	
	private void crop (Bitmap bitmap) {
		// Resets the saving flag and puts the view in state 0 with the highlight still shown,
		// before EditImage starts a crop on the loaded bitmap.
		prepare(1, 0, false);
		mEditImage.crop(bitmap);
	}
	
	private void prepare (int rotate, int imageViewState, boolean hideHighlight) {
		mEditImage.mSaving = false;
		
		if (hideHighlight) {
			mImageView.hideHighlightView();
		}
		
		mImageView.setState(imageViewState);
		mImageView.invalidate();
		
	}

	private void save () {
		if (mBitmap != null) {
			// The cropped bitmap replaces mBitmap. If cropAndSave returns null, mBitmap becomes
			// null, and the second press then skips writing a path.
			mBitmap = mEditImage.cropAndSave(mBitmap);
			if (mBitmap != null) {
				mImageView.setImageBitmap(mBitmap);
				mImageView.invalidate();
				mEditImage.mSaving = true;
			} 
		} 
	}
	
	private String saveBitmap (Bitmap bitmap)  {
		return ImgUtil.saveToLocal(bitmap);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancle:
			// An empty path tells the caller that no image was chosen for upload.
			editor.putString("path_image_upload", "");
			editor.commit();
			setBack();
			break;
		case R.id.btn_crop:
			// The button is disabled while the click is handled so repeat taps are ignored. It is
			// re-enabled after the branch runs.
			btn_crop.setEnabled(false);
			// first click crops the image, second click saves it and returns
			if (flag) {
				btn_crop.setText("确定");
				save();
				flag = false;
			} else {
				if (mBitmap != null) {
					// ImgUtil.saveToLocal writes the bitmap and returns the path that is stored
					// for the caller.
					String path = saveBitmap(mBitmap);
					editor.putString("path_image_upload", path);
					editor.commit();
				}
				setBack();
			}
			btn_crop.setEnabled(true);
			break;
		default:
			break;
		}
	}

	/**
	 * Drops the bitmap reference and empties the memory and disk caches of bitmapUtils before
	 * finishing. The result is RESULT_OK whether the user cancelled or saved.
	 */
	private synchronized void setBack () {
		if (mBitmap != null) {
			mBitmap = null;
		} 
		bitmapUtils.clearCache();
		bitmapUtils.clearDiskCache();
		bitmapUtils.clearMemoryCache();
		setResult(RESULT_OK);
		finish();
	}

}
