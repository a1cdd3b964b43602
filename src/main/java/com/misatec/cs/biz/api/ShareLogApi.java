/*
 * Records a sales-share log entry by flattening the caller's ShareLogCreateParam into form params
 * and POSTing them. The reply reaches the caller only through the callback.
 */
package com.misatec.cs.biz.api;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.misatec.cs.biz.api.utils.APIParamsUtil;
import com.misatec.cs.entities.api.ShareLogCreateParam;

public class ShareLogApi extends BaseAPI
{
    /**
     * 创建销售分享日志
     * @param shareLogCreateParam
     * @param requestCallBack
     */
    public static void createMarketShareLog(ShareLogCreateParam shareLogCreateParam,
                                            RequestCallBack<String> requestCallBack)
    {
        // All fields of the log entry come from the caller; nothing is added from the session.
        RequestParams params= APIParamsUtil.getHttpParams(shareLogCreateParam);
        httpSend(HttpRequest.HttpMethod.POST,
                "http://api.store.example:8090/api/auxiliary/createmarketsharelog",params,requestCallBack);
    }
}
