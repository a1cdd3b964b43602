/*
 * Uploads a merchant's audio file as a multipart POST. uploadAudioFile builds the request with
 * getHttpMultipartParams, then passes it with the upload endpoint to httpSend from BaseAPI, whose
 * callback receives the reply as a String. The builder returns null when its input is null or when
 * the body can't be built, and uploadAudioFile hands that result to httpSend as it is.
 */
package com.misatec.cs.biz.api;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.client.multipart.HttpMultipartMode;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.FileBody;
import com.lidroid.xutils.http.client.multipart.content.StringBody;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.entities.api.AudioUploadParam;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.apache.http.ParseException;

public class AudioApi extends BaseAPI {

    public static void uploadAudioFile(AudioUploadParam audioUploadParam,
                                RequestCallBack<String> requestCallBack) {
        RequestParams params = getHttpMultipartParams(audioUploadParam);
        httpSend(HttpRequest.HttpMethod.POST, ApiUrl.POST_UPLOAD_AUDIO_FILE_API, params, requestCallBack);
    }

    /**
     * 生成表单请求参数
     */
    public static RequestParams getHttpMultipartParams(
            AudioUploadParam uploadModel) {
        RequestParams params = new RequestParams();
        if (uploadModel == null) {
            return null;
        } else {
            // 设置请求头属性
            params.setHeader(
                    "Content-Type",
                    "multipart/form-data;boundary=-------------------------------7db372eb000e2");
            // 设置请求体
            try {
                // The boundary passed here must match the one in the Content-Type header set
                // above, because the receiver splits the parts of the body on it.
                MultipartEntity mutiEntity = new MultipartEntity(
                        HttpMultipartMode.BROWSER_COMPATIBLE,
                        "-------------------------------7db372eb000e2",
                        Charset.forName("UTF-8"));

                // The merchant id is sent as a text part, turned into a string by String.valueOf.
                mutiEntity.addPart("Merchant_ID", new StringBody(String
                        .valueOf(uploadModel.getMerchant_ID())));
                // getAudioFile() must not be null: the getPath call on the log line below would
                // then throw a NullPointerException, which neither catch clause handles.
                mutiEntity.addPart("AudioFile", new FileBody(uploadModel
                        .getAudioFile()));
                params.setBodyEntity(mutiEntity);

                LogUtils.i(String.valueOf(uploadModel.getMerchant_ID()) + ":  " + uploadModel.getAudioFile().getPath());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return null;
            } catch (ParseException e) {
                e.printStackTrace();
                return null;
            }
            return params;
        }
    }
}
