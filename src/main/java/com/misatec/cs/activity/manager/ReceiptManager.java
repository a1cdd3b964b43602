/*
 * Sends a WeiXin receipt request through WXReceiptAPI with a callback that gets the raw JSON
 * reply, and parses such JSON into a WXReceiptResult.
 */
package com.misatec.cs.activity.manager;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.biz.api.WXReceiptAPI;
import com.misatec.cs.entities.api.WXReceiptParam;
import com.misatec.cs.entities.api.WXReceiptResult;

public class ReceiptManager {

    public static void sendWXReceipt(WXReceiptParam param, RequestCallBack<String> requestCallBack) {
        WXReceiptAPI.sendWXReceipt(param, requestCallBack);
    }

    public static WXReceiptResult getResultFromJson(String json) {
        return WXReceiptAPI.<WXReceiptResult>getAPIResultFromJson(json, WXReceiptResult.class);
    }

}
