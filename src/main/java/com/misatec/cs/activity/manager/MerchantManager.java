/*
 * Static pass-throughs for merchant operations: each request method hands its parameter object and
 * a string callback to MerchantAPI, which delivers the raw JSON reply asynchronously. Separate
 * parse methods turn that JSON into typed result objects. One method reads a merchant from the
 * local database instead of the network.
 */
package com.misatec.cs.activity.manager;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.biz.api.MerchantAPI;
import com.misatec.cs.biz.api.StoreAPI;
import com.misatec.cs.biz.dao.impl.S_MerchantDaoImpl;
import com.misatec.cs.entities.S_Merchant;
import com.misatec.cs.entities.api.BindMobileParam;
import com.misatec.cs.entities.api.BindWXParam;
import com.misatec.cs.entities.api.ImgResult;
import com.misatec.cs.entities.api.MerchantGetResult;
import com.misatec.cs.entities.api.MerchantImgUploadParam;
import com.misatec.cs.entities.api.ModMerchantParam;

public class MerchantManager {

    /**
     * Returns at once; the reply JSON reaching requestCallBack can be turned into an ImgResult
     * with getUpLoadImgCUDResult.
     */
    public static void uploadImg(MerchantImgUploadParam uPParam, RequestCallBack<String> requestCallBack) {
        MerchantAPI.uploadMerchantImgFromAPI(uPParam, requestCallBack);
    }

    public static ImgResult getUpLoadImgCUDResult(String jsonrResult) {
        return MerchantAPI.<ImgResult>getAPIResultFromJson(jsonrResult, ImgResult.class);
    }

    public static void getMerchantFromAPI(int MerchantID, RequestCallBack<String> requestCallBack) {
        MerchantAPI.getMerchantFromAPI(MerchantID, requestCallBack);
    }

    /**
     * Deserializes a merchant reply into MerchantGetResult using StoreAPI's generic JSON helper,
     * not MerchantAPI's.
     */
    public static MerchantGetResult getMerchantFromJsonResult(String jsonrResult) {
        return StoreAPI.<MerchantGetResult>getAPIResultFromJson(jsonrResult, MerchantGetResult.class);
    }

    public static void bindMobile(BindMobileParam bindMobileParam, RequestCallBack<String> requestCallBack){
        MerchantAPI.bindMobileFromAPI(bindMobileParam, requestCallBack);
    }

    public static void bindWX(BindWXParam bindWXParam, RequestCallBack<String> requestCallBack){
        MerchantAPI.bindWXFromAPI(bindWXParam, requestCallBack);
    }

    public static void modMerchant(ModMerchantParam modMerchantParam, RequestCallBack<String> requestCallBack){
        MerchantAPI.modMerchantFromAPI(modMerchantParam, requestCallBack);
    }

    /**
     * Runs the query synchronously on the calling thread, with a fresh DAO built on every call;
     * nothing is cached here.
     */
    public static S_Merchant getMerchantByUserIDFromDB(int user_ID) {
        S_MerchantDaoImpl merchantDao = new S_MerchantDaoImpl();
        return merchantDao.getMerchantByUserIDFromDB(user_ID);
    }
}
