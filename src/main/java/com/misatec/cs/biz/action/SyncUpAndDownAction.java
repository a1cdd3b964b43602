/*
 * Four Handler message codes chain the run. Reading upload data on the DB executor posts
 * INIT_UPLOAD_DATA_SUCCESS, which starts the upload. A good upload answer saves the returned sync
 * time on the DB executor and posts SYNC_UPLOAD_COMPLETE, which starts the download. The
 * download's listener then posts SYNC_SUCCESS or SYNC_FAIL. Every failure on the way posts
 * SYNC_FAIL with a message, ending the run. SyncPageDownManager and SyncPageDownAction are cleared
 * and made anew for each run, while this instance stays.
 */
package com.misatec.cs.biz.action;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.SyncPageDownManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.common.utils.ExecutorUtils;
import com.misatec.cs.entities.sync.SyncUpLoadParam;
import com.misatec.cs.entities.sync.SyncUpLoadResult;
import com.pelvabex.pos.app.StoreApplication;

/**
 * 同步上传和下载: uploads the rows waiting in the upload queue (/api/sync/syncupload), marks them
 * synced, then downloads what changed on the server (SyncPageDownAction: paged, or the whole
 * database when the server says so); the listener hears the end of the run.
 * The Handler binds to the looper of the thread that first calls getInstance().
 */
public class SyncUpAndDownAction implements IAction {

	/**
	 * Created lazily and never dropped by this class, so the listener set here persists across
	 * runs until cleared.
	 */
	private static SyncUpAndDownAction syncUpAndDownAction = null;
	private OnSyncUpAndDownActionListener onSyncUpAndDownActionListener = null;

	private static final int INIT_UPLOAD_DATA_SUCCESS = 1;
	private static final int SYNC_UPLOAD_COMPLETE = 2;
	private static final int SYNC_SUCCESS = 3;
	private static final int SYNC_FAIL = 4;

	private Context context;

	/**
	 * Handler(Callback) uses the looper of the constructing thread, so that thread must have a
	 * Looper.
	 */
	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case INIT_UPLOAD_DATA_SUCCESS:
				doSyncUpLoad((SyncUpLoadParam) msg.obj);
				break;
			case SYNC_UPLOAD_COMPLETE:
				doSyncDownLoad();
				break;
			case SYNC_SUCCESS:
				if (onSyncUpAndDownActionListener != null) {
					onSyncUpAndDownActionListener.onSyncUpAndDownSuccess();
				}
				break;
			case SYNC_FAIL:
				if (onSyncUpAndDownActionListener != null) {
					onSyncUpAndDownActionListener.onSyncUpAndDownFail((String) msg.obj);
				}
				break;
			}
			return false;
		}
	});

	private SyncUpAndDownAction() {
		context = StoreApplication.getContext();
	}

	/**
	 * The check-then-create is not synchronized, so callers keep getInstance to one thread.
	 */
	public static SyncUpAndDownAction getInstance() {
		if (syncUpAndDownAction == null) {
			syncUpAndDownAction = new SyncUpAndDownAction();
		}
		return syncUpAndDownAction;
	}

	public void setOnSyncUpAndDownActionListener(OnSyncUpAndDownActionListener onSyncUpAndDownActionListener) {
		this.onSyncUpAndDownActionListener = onSyncUpAndDownActionListener;
	}

	public void clearListener() {
		this.onSyncUpAndDownActionListener = null;
	}

	/**
	 * Starts a run for the current user's merchant; each call starts one (the calculator tab
	 * disables its sync button until the end of the run).
	 */
	@Override
	public void execute() {
		// Read on the caller's thread, so a logged-in user is needed before execute.
		final int merchantID = UserManager.getInstance().getCurrentUser().getMerchant_ID();
		// the manager of the current merchant
		SyncPageDownManager.clear();
		ExecutorUtils.getDBExecutor().execute(new Runnable() {

			@Override
			public void run() {
				LogUtils.d("读取需要上传的同步数据...");
				SyncUpLoadParam upLoadParam = SyncPageDownManager.getInstance().initSyncParamsFromDBOutUIThread(context,
						merchantID);
				// Null means the upload data could not be read; the run ends and no request is
				// sent.
				if (upLoadParam == null) {
					handler.obtainMessage(SYNC_FAIL, "读取同步数据失败").sendToTarget();
				} else {
					handler.obtainMessage(INIT_UPLOAD_DATA_SUCCESS, upLoadParam).sendToTarget();
				}
			}
		});
	}

	private void doSyncUpLoad(SyncUpLoadParam upLoadParam) {
		LogUtils.d("同步上传...");
		SyncPageDownManager.getInstance().doSyncUpLoad(upLoadParam, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> response) {
				// Checked in order: an answer that cannot be parsed, a non-200 code (with the
				// server's message), then a 200 answer whose Data is missing or has IsUp false.
				final SyncUpLoadResult result = SyncPageDownManager.getSyncUPResultFromJson(response.result);
				if (result == null) {
					handler.obtainMessage(SYNC_FAIL, "同步上传失败").sendToTarget();
				} else if (result.Code != 200) {
					handler.obtainMessage(SYNC_FAIL, result.Message).sendToTarget();
				} else if (result.Data == null || !result.Data.IsUp) {
					handler.obtainMessage(SYNC_FAIL, "同步上传失败").sendToTarget();
				} else {
					// Marking rows synced is a database write, so it runs on the DB executor. The
					// download starts only if it succeeds.
					ExecutorUtils.getDBExecutor().execute(new Runnable() {

						@Override
						public void run() {
							// The server's Return_Sync_DT is passed on unchanged to be stored.
							if (SyncPageDownManager.getInstance().SyncUploadComplete(result.Data.Return_Sync_DT)) {
								handler.obtainMessage(SYNC_UPLOAD_COMPLETE).sendToTarget();
							} else {
								handler.obtainMessage(SYNC_FAIL, "保存同步上传结果失败").sendToTarget();
							}
						}
					});
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				handler.obtainMessage(SYNC_FAIL, msg).sendToTarget();
			}
		});
	}

	/**
	 * Runs on the handler's thread, so the download action's own Handler binds to it too.
	 */
	private void doSyncDownLoad() {
		LogUtils.d("同步下载...");
		// Clearing then getting gives a fresh download action, so nothing from an earlier run's
		// listener carries over.
		SyncPageDownAction.clear();
		final SyncPageDownAction syncPageDownAction = SyncPageDownAction.getInstance();
		syncPageDownAction.setOnSyncDownActionListener(new SyncPageDownAction.OnSyncDownActionListener() {

			@Override
			public void onSyncDownSuccess() {
				// The listener is dropped before reporting, so the download action keeps no
				// reference back to this run.
				syncPageDownAction.clearListener();
				handler.obtainMessage(SYNC_SUCCESS).sendToTarget();
			}

			@Override
			public void onSyncDownFail(String msg) {
				syncPageDownAction.clearListener();
				handler.obtainMessage(SYNC_FAIL, msg).sendToTarget();
			}
		});
		syncPageDownAction.execute();
	}

	public interface OnSyncUpAndDownActionListener {
		void onSyncUpAndDownSuccess();

		void onSyncUpAndDownFail(String msg);
	}
}
