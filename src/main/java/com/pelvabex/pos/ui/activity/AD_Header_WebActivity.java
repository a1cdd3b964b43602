/*
 * Reads the ad from its intent and loads AH_URL in a WebView with JavaScript on. The hardware back
 * key steps back through the page history before leaving. The top-bar back button closes the
 * screen at once.
 */
package com.pelvabex.pos.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.api.AD_HeaderParam;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.widget.BaseTopBar;

/**
 * 营销广告页面: the ad's own page (AH_URL), for an ad whose AH_OtherUrl is "1". The ad comes as
 * the extra keyed by AD_HeaderSlides_WebActivity's simple name, as for that screen.
 */
public class AD_Header_WebActivity extends BaseFragmentTitleTopBarActivity
		implements BaseTopBar.OnTopBarLeftClickListener {

	private WebView mWeb;

	@Override
	public void addBody(ViewGroup parent) {
		getLayoutInflater().inflate(R.layout.activity_adheader_web, parent);
		mTopBar.setLeftButton(R.drawable.btn_back, this);
		mWeb = (WebView) parent.findViewById(R.id.web);

		Intent intent = getIntent();
		AD_HeaderParam param = (AD_HeaderParam) intent
				.getSerializableExtra(AD_HeaderSlides_WebActivity.class.getSimpleName());
		if (param != null) {
			// With a WebViewClient set, links the page opens load inside this WebView instead of
			// being handed to another app.
			mWeb.setWebChromeClient(new WebChromeClient());
			mWeb.setWebViewClient(new WebViewClient());
			mWeb.getSettings().setJavaScriptEnabled(true);
			mWeb.loadUrl(param.AH_URL);
		} else {
			// Without the ad only a toast appears, and the WebView stays empty.
			ToastUtil.toastShort(this, R.string.check_network);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed only while there is history to go back to; after that the usual back
		// handling finishes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && mWeb.canGoBack()) {
			mWeb.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onTopBarLeftClick() {
		// Finishes even when web history is left, unlike the back key.
		finish();
	}
}
