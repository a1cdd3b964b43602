/*
 * Shows the help pages in a WebView with JavaScript enabled and software rendering, starting from
 * a fixed home address. Back navigation is handled in two places with the same rule: on the home
 * page the screen closes, otherwise the WebView steps back in history when it can. The top bar
 * title follows the loaded page's title while there is history, and shows the help title
 * otherwise. link runs again on every resume, so returning to this screen reloads the home page.
 */
package com.pelvabex.pos.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.entities.api.AD_HeaderResult;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.widget.BaseTopBar;

/**
 * 帮助页面
 */

@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
public class Help_WebActivity extends BaseFragmentTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener {
	private AD_HeaderResult result;
	private WebSettings setting;
	private Intent intent;
	private Help_WebActivity context;
	private ImageView mShare;
	public static final String LOGID = "logid";
	private static final String MESSAGE = "messageurl";

	private WebView mWeb;

	private String messageUrl;

	private int merchant_ID;
	private int user_ID;

	private String aH_URL;

	public static final int MREQUSTCODE = 0x0001;

	private String homeUrl;
	PopupWindow popup;
	private View view;

	@Override
	public void addBody(ViewGroup $parent) {
		getLayoutInflater().inflate(R.layout.activity_message_center_web, $parent);
		mTopBar.setLeftButton(R.drawable.btn_back, this);
		mTopBar.setTitle(R.string.help_title);
		mWeb = (WebView) $parent.findViewById(R.id.activity_message_center_web);

		initBaseData();

		link();

	}

	// Reads the current user's ids and the launching intent; the current user must already be set
	// when this screen opens.
	private void initBaseData() {
		context = this;

		user_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
		merchant_ID = UserManager.getInstance().getCurrentUser().getMerchant_ID();

		intent = getIntent();

	}

	// Also runs from onResume, so each resume reloads the home page and discards the WebView's
	// current position.
	private void link() {
		mWeb.setWebViewClient(webViewClient);
		mWeb.getSettings().setJavaScriptEnabled(true);
		setting = mWeb.getSettings();
		mWeb.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		homeUrl = "http://help.example/h5/poshelp/index.aspx";
		mWeb.loadUrl(homeUrl);
	}

	private WebViewClient webViewClient = new WebViewClient() {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// On the first link the user follows, the top bar's back button is rebound from a
			// plain finish to history navigation; it is bound again on every link after that.
			mTopBar.getLeftButton().setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mWeb.getUrl().equals("http://help.example/h5/poshelp/index.aspx")) {
						finish();
					} else if (mWeb.canGoBack()) {
						mWeb.goBack();
					} else {
						finish();
					}
				}
			});
			// Links containing "#POSVedio" are also handed to an outside viewer through a VIEW
			// intent. Because the method returns false, the WebView loads the same address itself
			// as well.
			if (url.contains("#POSVedio")) {

				Intent intent = new Intent();
				// 指定intent的动作：可以打开的多种应用
				intent.setAction("android.intent.action.VIEW");
				Uri content_url = Uri.parse(url);
				// 设置intent的data
				intent.setData(content_url);
				// 跳转
				startActivity(intent);

			}
			super.shouldOverrideUrlLoading(view, url);
			LogUtils.d("currentUrl----------" + url);
			return false;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// After a link has been followed there is history, so the page's own title is shown;
			// the home page shows the help title.
			if (mWeb.canGoBack()) {
				mTopBar.setTitle(view.getTitle());
			} else {
				mTopBar.setTitle(R.string.help_title);
			}

			super.onPageFinished(view, url);
		}

	};

	/**
	 * 刷新
	 */

	@Override
	protected void onResume() {
		link();
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key: it closes the screen on the home page, otherwise steps back and
		// resets the title. onPageFinished may then replace that title with the page's own. Other
		// keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mWeb.getUrl().equals("http://help.example/h5/poshelp/index.aspx")) {
				finish();
			} else if (mWeb.canGoBack()) {
				mWeb.goBack();
				mTopBar.setTitle(R.string.help_title);
			} else {
				finish();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onTopBarLeftClick() {
		finish();

	}

}
