/*
 * Asks the server for the ad matching this app version. When an ad is to be shown, the screen
 * displays its picture and schedules mGoMain; any other reply, or a failed request, moves on at
 * once. Every way out goes through goMain, and mGone makes that happen only once: the timer, a
 * skip tap, returning from the ad page, or a load that fails or brings no ad.
 */
package com.pelvabex.pos.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.activity.manager.AD_headerManager;
import com.misatec.cs.activity.manager.AppManager;
import com.misatec.cs.common.utils.ImgUtil;
import com.misatec.cs.entities.api.AD_HeaderParam;
import com.misatec.cs.entities.api.AD_HeaderResult;
import com.pelvabex.pos.R;

/**
 * I营销: the ad shown after log-in, for its show time (AH_ShowTime seconds), then the main
 * screen. "跳过" goes on at once; a tap on the picture opens the ad's page, and coming back from
 * it goes on to the main screen.
 */
public class AD_HeaderActivity extends BaseActivity implements View.OnClickListener {

	private ImageView mImgAd;
	private TextView mTxtSkip;
	private AD_HeaderParam mAd;
	private boolean mGone;
	private Handler mHandler = new Handler();
	private final Runnable mGoMain = new Runnable() {
		@Override
		public void run() {
			goMain();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ad_header);
		mImgAd = (ImageView) findViewById(R.id.activity_ad_header_img);
		mTxtSkip = (TextView) findViewById(R.id.activity_ad_header_txtSkip);
		mImgAd.setOnClickListener(this);
		mTxtSkip.setOnClickListener(this);
		loadAd();
	}

	private void loadAd() {
		String appVersionName = AppManager.getInstance().getAppVersionName(this);
		AD_headerManager.GetAD_headerfromAPI(new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				AD_HeaderResult result = AD_headerManager.getADheaderFromJsonResult(responseInfo.result);
				// An ad is shown only for code 200 with data and AH_IsShow equal to 1; anything
				// else counts as no ad.
				if (result.Code == 200 && result.Data != null && result.Data.AH_IsShow == 1) {
					mAd = result.Data;
					ImgUtil.show(mImgAd, mAd.AH_Image);
					// This default is used when AH_ShowTime is null or not a whole number, such as
					// "" or "2.5", because parseInt throws NumberFormatException for all of these.
					int seconds = 3;
					try {
						seconds = Integer.parseInt(mAd.AH_ShowTime);
					} catch (NumberFormatException e) {
						// the default time
					}
					// The multiplication is done as long: "5" gives 5000 ms.
					mHandler.postDelayed(mGoMain, seconds * 1000L);
				} else {
					goMain();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				goMain();
			}
		}, appVersionName);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_ad_header_img:
			// Taps before the ad arrives do nothing, because mAd is still null.
			if (mAd != null) {
				// Stops the timer so the ad page is not cut short; the main screen then comes from
				// onActivityResult.
				mHandler.removeCallbacks(mGoMain);
				// AH_OtherUrl "1" opens the plain web page. Any other value, null included, opens
				// the slides page.
				Intent intent = new Intent(this,
						"1".equals(mAd.AH_OtherUrl) ? AD_Header_WebActivity.class : AD_HeaderSlides_WebActivity.class);
				// Both target screens read the ad under this same key.
				intent.putExtra(AD_HeaderSlides_WebActivity.class.getSimpleName(), mAd);
				startActivityForResult(intent, 0);
			}
			break;
		case R.id.activity_ad_header_txtSkip:
			goMain();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result and every request code leads on to the main screen.
		goMain();
	}

	private void goMain() {
		// Prevents a second MainActivity, for example when skip is tapped before a reply arrives
		// whose failure or no-ad branch then calls goMain again.
		if (mGone) {
			return;
		}
		mGone = true;
		mHandler.removeCallbacks(mGoMain);
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	@Override
	protected void onDestroy() {
		// Drops the timer if the screen goes away before it fires.
		mHandler.removeCallbacks(mGoMain);
		super.onDestroy();
	}
}
