/*
 * A lazily created singleton runs one download. On the DB executor it reads the last download time
 * and asks SyncBaseDataAPI for changes since then. On a 200 answer it hands result.Data back to
 * the DB executor for SyncDao to write. Every outcome goes through postResult, where a null
 * message means success and any text means failure. The listener is read only when the posted
 * runnable runs, so it must be set before execute; clear lets a caller start again with a fresh
 * instance.
 */
package com.misatec.cs.biz.action;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.api.SyncBaseDataAPI;
import com.misatec.cs.biz.dao.SyncDao;
import com.misatec.cs.biz.dao.impl.SyncDaoImpl;
import com.misatec.cs.common.utils.ExecutorUtils;
import com.misatec.cs.entities.sync.SyncDownLoadParam;
import com.misatec.cs.entities.sync.SyncDownLoadResult;
import com.pelvabex.pos.app.StoreApplication;

/**
 * 基础数据同步下载: the current merchant's base data (users, stores, staff, roles, modules,
 * payment methods, supplier groups, parameters) changed on the server since the last download, written into the
 * local tables. The last download time is left for the full sync. The listener is called on the
 * main thread.
 */
public class BaseSyncAction implements IAction {

	private static BaseSyncAction instance;

	private OnBaseSyncActionListener onBaseSyncActionListener;
	/**
	 * Bound to the main looper, so posted results run on the UI thread whichever thread produced
	 * them.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	public interface OnBaseSyncActionListener {
		public void onBaseSyncSuccess();

		public void onBaseSyncFail(String msg);
	}

	private BaseSyncAction() {
	}

	public static synchronized BaseSyncAction getInstance() {
		if (instance == null) {
			instance = new BaseSyncAction();
		}
		return instance;
	}

	/**
	 * Drops the instance (and its listener); the next getInstance() makes a new one.
	 */
	public static synchronized void clear() {
		instance = null;
	}

	public void setOnSyncActionListener(OnBaseSyncActionListener onBaseSyncActionListener) {
		this.onBaseSyncActionListener = onBaseSyncActionListener;
	}

	@Override
	public void execute() {
		// Read on the calling thread, so a current user must already be set in UserManager before
		// execute.
		final int merchantID = UserManager.getInstance().getCurrentUser().getMerchant_ID();
		final SyncDao syncDao = new SyncDaoImpl(StoreApplication.getContext(), merchantID);
		ExecutorUtils.getDBExecutor().execute(new Runnable() {
			@Override
			public void run() {
				// The SyncDao and merchant ID are captured from the calling thread; the last
				// download time is read on the DB executor.
				SyncDownLoadParam param = new SyncDownLoadParam(merchantID, syncDao.getLastDownloadTime());
				SyncBaseDataAPI.doSyncBaseDataDownLoad(param, new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						final SyncDownLoadResult result = SyncBaseDataAPI
								.getSyncBaseDataDownResultFromJson(responseInfo.result);
						// A null parse result and a non-200 code both end the run. When a result
						// was parsed, the server's own Message is the failure text.
						if (result == null || result.Code != 200) {
							postResult(result == null ? "基础数据同步失败" : result.Message);
							return;
						}
						// The local write goes back to the DB executor instead of running inside
						// the HTTP callback.
						ExecutorUtils.getDBExecutor().execute(new Runnable() {
							@Override
							public void run() {
								boolean ret = syncDao.updateSyncDownLoadDataToLocal(result.Data);
								LogUtils.d("基础数据写入本地：" + ret);
								// A false return from the write becomes a failure message; true
								// becomes null, which postResult treats as success.
								postResult(ret ? null : "基础数据保存失败");
							}
						});
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						postResult(msg);
					}
				});
			}
		});
	}

	/** null: success */
	private void postResult(final String error) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// A listener removed or never set by the time this runs means the result is
				// dropped silently.
				if (onBaseSyncActionListener == null) {
					return;
				}
				if (error == null) {
					onBaseSyncActionListener.onBaseSyncSuccess();
				} else {
					onBaseSyncActionListener.onBaseSyncFail(error);
				}
			}
		});
	}
}
