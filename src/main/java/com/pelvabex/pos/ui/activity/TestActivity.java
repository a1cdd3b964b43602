/*
 * Provides a test screen that uploads an .aac audio file and reports the outcome in toasts.
 * Clicking upload resolves a fixed file name to a local path for the current merchant. If the file
 * is missing it posts a failure message; otherwise it sends the file through AudioApi. Every
 * outcome is posted as a Message to mHandler, which toasts the text on the thread that created the
 * activity.
 */
package com.pelvabex.pos.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.api.AudioApi;
import com.misatec.cs.common.utils.AudioUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.api.AudioUploadParam;
import com.misatec.cs.entities.api.AudioUploadResult;
import com.pelvabex.pos.R;

import java.io.File;

/**
 * 上传、下载 音频文件测试界面
 */
public class TestActivity extends BaseFragmentTitleTopBarActivity implements View.OnClickListener {

	/**
	 * Message what codes for mHandler; both carry their toast text in obj and are shown the same
	 * way.
	 */
	private static final int FAIL_MESSAGE = 1;

	private static final int UPLOAD_SUCCESS = 2;

	private Context mContext;
	private Button btn_upload_audiofile;
	private Button btn_download_audiofile;

	/**
	 * Built while the activity is constructed, so it uses that thread's looper and toasts from the
	 * upload callbacks run there. Returning false lets Handler's own handleMessage run as well.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {

			String msgString;
			switch (msg.what) {
			case FAIL_MESSAGE:
				msgString = (String) msg.obj;
				ToastUtil.toastShort(mContext, msgString);
				break;
			case UPLOAD_SUCCESS:
				msgString = (String) msg.obj;
				ToastUtil.toastShort(mContext, msgString);
				break;
			default:
				break;
			}
			return false;
		}
	});

	@Override
	public void addBody(ViewGroup parent) {
		getLayoutInflater().inflate(R.layout.aty_test, parent);

		// Must be set before any message arrives, because handleMessage toasts with mContext.
		mContext = this;

		initView(parent);

	}

	private void initView(ViewGroup parent) {
		// Searched under parent, since the layout was inflated into it.
		btn_upload_audiofile = (Button) parent.findViewById(R.id.btn_upload_audiofile);
		btn_download_audiofile = (Button) parent.findViewById(R.id.btn_download_audiofile);

		btn_upload_audiofile.setOnClickListener(this);
		btn_download_audiofile.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the upload button's id is handled; clicks from any other view fall to default and
		// do nothing.
		switch (v.getId()) {
		case R.id.btn_upload_audiofile:
			String resultPath = "/1444371357110.aac";
			upLoadAudioFile(resultPath);
			break;
		default:
			break;
		}
	}

	private void upLoadAudioFile(String resultPath) {
		int merchantID = UserManager.getInstance().getCurrentUser().getMerchant_ID();

		AudioUtil.getImgPathFromSev(resultPath);

		// Joins the merchant ID and the fixed file name into the local file path; the result is
		// logged next.
		String audiofilepath = AudioUtil.getImgPathFromLocal(merchantID, resultPath);

		LogUtils.i(audiofilepath);

		File audioFile = new File(audiofilepath);

		// A missing file stops here with a failure toast and sends no request.
		if (!audioFile.exists()) {
			mHandler.obtainMessage(FAIL_MESSAGE, "音频文件不存在！").sendToTarget();
		} else {
			AudioUploadParam param = new AudioUploadParam(merchantID, audioFile);
			AudioApi.getHttpMultipartParams(param);

			AudioApi.uploadAudioFile(param, new RequestCallBack<String>() {

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					LogUtils.i(responseInfo.result);
					AudioUploadResult uploadResult = AudioApi.getAPIResultFromJson(
							responseInfo.result, AudioUploadResult.class);
					// 200 shows success and 500 shows the server's message; any other code shows
					// nothing.
					if (uploadResult.Code == 200) {
						mHandler.obtainMessage(UPLOAD_SUCCESS, "上传成功！").sendToTarget();
					} else if (uploadResult.Code == 500) {
						mHandler.obtainMessage(FAIL_MESSAGE, "上传失败！" + uploadResult.Message).sendToTarget();
					}
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					// Transport errors append the callback's msg text to the failure toast.
					mHandler.obtainMessage(FAIL_MESSAGE, "网络连接失败！" + msg).sendToTarget();
				}

			});
		}

	}

	private void downLoadAudioFile() {

	}

}
