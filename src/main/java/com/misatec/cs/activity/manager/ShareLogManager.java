/*
 * Static pass-through to ShareLogApi: createMarketShareLog sends the request with a String
 * callback, and getShareLogCreateResult later parses that response string into a ShareLogResult.
 */
package com.misatec.cs.activity.manager;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.biz.api.ShareLogApi;
import com.misatec.cs.entities.api.ShareLogCreateParam;
import com.misatec.cs.entities.api.ShareLogResult;

public class ShareLogManager {
	public static void createMarketShareLog(
			ShareLogCreateParam shareLogCreateParam,
			RequestCallBack<String> requestCallBack) {
		ShareLogApi.createMarketShareLog(shareLogCreateParam, requestCallBack);
	}

	public static ShareLogResult getShareLogCreateResult(
			String shareLogCreateResultJson) {
		return ShareLogApi.getAPIResultFromJson(shareLogCreateResultJson,
				ShareLogResult.class);
	}
}
