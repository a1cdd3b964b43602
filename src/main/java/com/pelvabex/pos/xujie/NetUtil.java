package com.pelvabex.pos.xujie;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.pelvabex.pos.R;

/**
 * Network check used before a screen sends a request.
 */
public class NetUtil {

	/**
	 * True when a network connection is up. Otherwise the user is told to check the network and
	 * false is returned; callers then simply stop.
	 */
	public static boolean checkNet(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		boolean connected = info != null && info.isConnected();
		if (!connected) {
			Toast.makeText(context, R.string.check_network, Toast.LENGTH_SHORT).show();
		}
		return connected;
	}
}
