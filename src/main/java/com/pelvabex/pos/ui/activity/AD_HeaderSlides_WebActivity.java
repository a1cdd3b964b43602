/*
 * Shows an advertisement's target page in a WebView inside the top-bar activity. addBody reads the
 * current user and the AD_HeaderParam from the launching Intent, then builds the URL and loads it.
 * Back navigation steps through the WebView's history before closing the activity. This holds for
 * the hardware back key and, once a link has been followed, for the top-bar button.
 */
package com.pelvabex.pos.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.common.utils.LogUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.api.AD_HeaderParam;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.widget.BaseTopBar;

@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
public class AD_HeaderSlides_WebActivity extends BaseFragmentTitleTopBarActivity
		implements BaseTopBar.OnTopBarLeftClickListener {

	public static final String LOGID = "logid";
	public static final int MREQUSTCODE = 1;
	private int user_ID; //ID
	private int merchant_ID; //商户ID
	private AD_HeaderParam result;
	private WebView mWeb;
	private WebSettings setting;
	private String aH_URL;
	private AD_HeaderSlides_WebActivity context;

	// The layout must be inflated and mWeb found before initBaseData and link run, since link uses
	// mWeb.
	@Override
	public void addBody(ViewGroup $parent) {
		getLayoutInflater().inflate(R.layout.activity_adheader_web, $parent);
		mTopBar.setLeftButton(R.drawable.btn_back, this);
		mWeb = (WebView) $parent.findViewById(R.id.web);

		initBaseData();
		link();
	}

	/*
	 * 初始化参数
	 */
	private void initBaseData() {
		context = this;
		user_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
		merchant_ID = UserManager.getInstance().getCurrentUser()
				.getMerchant_ID();
		Intent intent = getIntent();
		// The extra is keyed by this class's simple name, so the launcher must use the same key;
		// without it result is null and link only shows a toast.
		result = (AD_HeaderParam) intent
				.getSerializableExtra(AD_HeaderSlides_WebActivity.class.getSimpleName());
	}

	/*
	 * Web
	 */
	private void link() {
		if (result != null) {
			// A value of 1 appends the ids as query values: user 7 and merchant 3 give AH_BackURL
			// + "?u=7&m=3". A value of 2 uses AH_BackURL unchanged, and any other value leaves
			// aH_URL as it was.
			if (result.AH_IsParameter == 1) {
				aH_URL = result.AH_BackURL + "?u=" + user_ID + "&m="
						+ merchant_ID;
			} else if (result.AH_IsParameter == 2) {
				aH_URL = result.AH_BackURL;
			}
			LogUtil.logD("AH_BACKURL-----" + aH_URL);
			mWeb.setWebChromeClient(new WebChromeClient());
			mWeb.setWebViewClient(new WebViewClient());
			mWeb.getSettings().setJavaScriptEnabled(true);
			mWeb.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			mWeb.loadUrl(aH_URL);
			mWeb.loadUrl("javascript:window.location.reload( true )");

			// The custom webViewClient replaces the plain one set above, so later link clicks pass
			// through shouldOverrideUrlLoading.
			mWeb.setWebChromeClient(new WebChromeClient());
			mWeb.setWebViewClient(webViewClient);
			setting = mWeb.getSettings();
			setting.setJavaScriptEnabled(true);
		} else {
			ToastUtil.toastShort(context, R.string.check_network);
		}
	}

	/*
	 * 监听物理键<返回>
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && mWeb.canGoBack()) {
			mWeb.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/*
	 * Web <重写>
	 */
	private WebViewClient webViewClient = new WebViewClient() {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// Rebinds the top-bar left button on each followed link, so it goes back in web
			// history and finishes only when no history remains.
			mTopBar.getLeftButton().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mWeb.canGoBack()) {
						mWeb.goBack();
					} else {
						finish();
					}
				}
			});

			super.shouldOverrideUrlLoading(view, url);
			LogUtils.d("currentUrl----------" + url);
			// Returning false lets the WebView load the URL itself.
			return false;
		}
	};

	@Override
	public void onTopBarLeftClick() {
		// Handles the left button only until the first followed link replaces its listener.
		finish();
	}

}
