// Stand-in for WeChat sign-in (the WeChat app's authorisation and its user-info answer). There is no WeChat
// here: the device signs in as one WeChat user of its own, an openid made once and kept in the app's
// preferences, with a plain nickname; the answer reaches the listener on the main looper as WeChat's would.
package com.pelvabex.pos.wxapi;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class WXAction {

	private static final String PREFS = "wx_standin";

	private final Context context;
	private GetWXInfoListener listener;

	public WXAction(Context context) {
		this.context = context;
	}

	public void setOnGetWXInfoLinstener(GetWXInfoListener listener) {
		this.listener = listener;
	}

	/** Signs in; the listener gets {openid, nickname}. */
	public void execute() {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String openid = prefs.getString("openid", null);
		if (openid == null) {
			openid = "o" + UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString("openid", openid).commit();
		}
		final Map<String, Object> info = new HashMap<String, Object>();
		info.put("openid", openid);
		info.put("nickname", "微信用户" + openid.substring(1, 5));
		final GetWXInfoListener l = listener;
		if (l != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					l.getWXInfoSuccess(info);
				}
			});
		}
	}

	public interface GetWXInfoListener {
		void getWXInfoSuccess(Map<String, Object> info);
	}
}
