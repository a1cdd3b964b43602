/*
 * Shows a message center web page in a ProgressWebview under a titled top bar. addBody inflates
 * the layout, sets up the top bar, then reads the current user and the intent's URL before
 * configuring and loading the web view. Navigation stays inside the WebView, and http downloads
 * open in another app. The hardware back key and, after the first in-page navigation, the top
 * bar's back button both step back through web history and close the activity only when no history
 * is left.
 */
package com.pelvabex.pos.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.entities.api.AD_HeaderResult;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.ProgressWebview;

/**
 * 
 * 描述:获取web的信息
 * 
 */
@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
public class MessageCenter_WebActivity extends BaseFragmentTitleTopBarActivity
		implements BaseTopBar.OnTopBarLeftClickListener {

	private MessageCenter_WebActivity context;
	private String messageUrl;
	public static final String LOGID = "logid";
	private int user_ID;
	private int merchant_ID;
	private WebSettings setting;
	private ImageView mImgWeiChat;

	private PopupWindow popup;

	private RelativeLayout mShareWechat;
	private RelativeLayout mShareWechatmoments;
	private RelativeLayout mShareSina;
	private RelativeLayout mShareQzone;
	private RelativeLayout mShareQQ;
	private RelativeLayout mShareTencentweibo;
	private String Browser_BackURL;
	private ImageView mShare;
	private AD_HeaderResult result;
	private ProgressWebview mWeb;
	private String aH_URL;
	private String BackURL;
	private View view;
	private static final String MESSAGE = "messageurl";
	public static final int MREQUSTCODE = 1;

	@Override
	public void addBody(ViewGroup container) {
		getLayoutInflater().inflate(R.layout.activity_message_center_web,
				container);
		mTopBar.setLeftButton(R.drawable.btn_back, this);
		mTopBar.setTitle(R.string.message_center);

		mWeb = (ProgressWebview) container
				.findViewById(R.id.activity_message_center_web);
		// initBaseData must run before link, because link picks the URL to load from the
		// messageUrl field set here.
		initBaseData();
		link();
	}

	private String homeUrl;

	private void initBaseData() {
		context = MessageCenter_WebActivity.this;
		user_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
		merchant_ID = UserManager.getInstance().getCurrentUser()
				.getMerchant_ID();
		// This is null when the intent carries no "messageurl" extra, which makes link load
		// homeUrl instead.
		messageUrl = getIntent().getStringExtra(MESSAGE);
		LogUtils.d("messageUrl--------" + messageUrl);
	}

	private void link() {
		// The webViewClient field initializer runs when the activity is constructed, so the client
		// already exists when addBody calls link.
		mWeb.setWebViewClient(webViewClient);
		mWeb.getSettings().setJavaScriptEnabled(true);
		setting = mWeb.getSettings();

		mWeb.setDownloadListener(new MyWebViewDownLoadListener());
		mWeb.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		homeUrl = "http://wx.shop-portal.example/messagecenter/list.aspx";
		// For example, starting the activity with no extra loads the list page, while starting it
		// with a URL in "messageurl" loads that URL.
		if (messageUrl == null) {
			mWeb.loadUrl(homeUrl);
		} else {
			mWeb.loadUrl(messageUrl);

		}
		mWeb.loadUrl("javascript:window.location.reload( true )");
	}

	// hands http downloads over to an external viewer
	private class MyWebViewDownLoadListener implements DownloadListener {

		@Override
		public void onDownloadStart(String url, String userAgent,
				String contentDisposition, String mimetype, long contentLength) {
			// The check is a case-sensitive prefix match, so https links and null URLs are dropped
			// without any message.
			if (url != null && url.startsWith("http://")) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}

		}
	}

	private WebViewClient webViewClient = new WebViewClient() {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// once the page navigates, the top bar's back button walks the web history
			mTopBar.getLeftButton().setOnClickListener(
					new View.OnClickListener() {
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
			// Returning false lets the WebView load the URL itself rather than handing it to
			// another app.
			return false;
		}

	};

	// override the web's back button
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed only when there is web history; otherwise the default handling
		// runs.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWeb.canGoBack()) {
			mWeb.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onTopBarLeftClick() {
		finish();
	}


}
