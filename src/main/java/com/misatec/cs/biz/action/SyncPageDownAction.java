/*
 * Runs a download sync for the current merchant and reports the outcome to one listener. The last
 * download time is read on the DB executor. The server is then asked for sync info, which picks
 * one of two routes: fetch a whole database file, or pull the data page by page and save every
 * page locally in one step. Network callbacks and executor tasks report back only by posting codes
 * to a single Handler, which moves the flow on and notifies the listener. Fields such as
 * pageIndex, pageSize, Return_Sync_DT and the page list carry state between these steps, so only
 * one sync should run on an instance at a time.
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
import com.misatec.cs.entities.sync.CreateDBResult;
import com.misatec.cs.entities.sync.DeleteSyncDBResult;
import com.misatec.cs.entities.sync.DownLoadResultData;
import com.misatec.cs.entities.sync.SyncDataInfoParam;
import com.misatec.cs.entities.sync.SyncDataInfoResult;
import com.misatec.cs.entities.sync.SyncDownLoadResult;
import com.misatec.cs.entities.sync.SyncPageDownDataParam;
import com.pelvabex.pos.app.StoreApplication;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class SyncPageDownAction implements IAction {

	/**
	 * Lazily created by getInstance and dropped by clear(), so the next getInstance builds a new
	 * instance and runs initData again.
	 */
	private static SyncPageDownAction syncDownAction = null;
	private OnSyncDownActionListener onSyncDownActionListener = null;

	private SyncPageDownManager syncPageDownManager;
	private Context context;
	private Timestamp lastDownloadTime;
	/**
	 * Sync point returned by the info request; it is sent with every page request and handed to
	 * DownLoadSyncComplete when the pages are saved.
	 */
	private Timestamp Return_Sync_DT;
	private int merchantID;
	/**
	 * Replaced with an empty list on each successful info response, then filled with one entry per
	 * page in request order.
	 */
	private List<DownLoadResultData> downLoadResultDataList;

	/**
	 * Set by execute and cleared by each terminal Handler case, whether it succeeds or fails.
	 */
	private boolean isSyncDown = false;

	private static final int GET_SYNC_DOWN_DATA_FROM_SERVER = 0x01;
	private static final int GET_SYNC_DOWN_DATA_FROM_SERVER_SUCCESS = 0x02;
	private static final int GET_SYNC_DOWN_DATA_FROM_SERVER_FAIL = 0x03;
	private static final int SAVE_SYNC_DOWN_DATA_TO_LOCAL_SUCCESS = 0x04;
	private static final int SAVE_SYNC_DOWN_DATA_TO_LOCAL_FAIL = 0x05;

	private int pageSize = 0;// 总的页数
	private int pageIndex = 0;// 页面索引值
	private SyncDownLoadResult downLoadResult;// 下载的数据回调Data

	/**
	 * Built with an explicit callback, so it runs on the Looper of the thread that creates the
	 * instance; all listener calls happen on that thread.
	 */
	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			String msgFailString;
			switch (msg.what) {
			// Each code below is one step of the flow: start the info request, save the fetched
			// pages, or finish with failure or success.
			case GET_SYNC_DOWN_DATA_FROM_SERVER:
				getSyncPageDownLoadInfoFromServer();
				break;
			case GET_SYNC_DOWN_DATA_FROM_SERVER_SUCCESS:
				saveSyncDownLoadData();
				break;
			case GET_SYNC_DOWN_DATA_FROM_SERVER_FAIL:
				isSyncDown = false;
				String msgString = (String) msg.obj;
				if (onSyncDownActionListener != null) {
					onSyncDownActionListener.onSyncDownFail(msgString);
				}
				break;
			case SAVE_SYNC_DOWN_DATA_TO_LOCAL_SUCCESS:
				isSyncDown = false;
				if (onSyncDownActionListener != null) {
					onSyncDownActionListener.onSyncDownSuccess();
				}
				break;
			case SAVE_SYNC_DOWN_DATA_TO_LOCAL_FAIL:
				isSyncDown = false;
				msgFailString = (String) msg.obj;
				if (onSyncDownActionListener != null) {
					onSyncDownActionListener.onSyncDownFail(msgFailString);
				}
				break;
			}
			// Returning false lets Handler.handleMessage run after this callback as well.
			return false;
		}
	});

	private int downLoadDBFileCount = 0;
	/**
	 * Caps the database-file request attempts: failures one to four retry, and the fifth gives up
	 * and falls back to paged download.
	 */
	private final int MAX_COUNT = 5;

	private SyncPageDownAction() {

		initData();
	}

	public void setOnSyncDownActionListener(OnSyncDownActionListener onSyncDownActionListener) {
		this.onSyncDownActionListener = onSyncDownActionListener;
	}

	public void clearListener() {
		this.onSyncDownActionListener = null;
	}

	public synchronized boolean isSyncDown() {
		return isSyncDown;
	}

	/**
	 * Created on first call; initData reads the current user, so a user must be logged in before
	 * this call.
	 */
	public static SyncPageDownAction getInstance() {
		if (syncDownAction == null) {
			syncDownAction = new SyncPageDownAction();
		}
		return syncDownAction;
	}

	public static void clear() {
		syncDownAction = null;
	}

	private void initData() {
		context = StoreApplication.getContext();
		// Resets the manager singleton before fetching it, so this action works with a fresh
		// manager.
		SyncPageDownManager.clear();
		LogUtils.d("同步事件重置...");
		syncPageDownManager = SyncPageDownManager.getInstance(); // 同步管理类
		// Read only once, at construction; after a user change, clear() must be called to pick up
		// the new merchant.
		merchantID = UserManager.getInstance().getCurrentUser().getMerchant_ID(); // 商户编号
	}

	@Override
	public void execute() {
		isSyncDown = true;
		// Does not start the network work directly; getLastDownloadTime posts
		// GET_SYNC_DOWN_DATA_FROM_SERVER once the time is read.
		getLastDownloadTime();
	}

	private void getSyncPageDownLoadInfoFromServer() {
		LogUtils.d("从服务器获取批量下载数据信息...");
		SyncDataInfoParam dataInfoParam = new SyncDataInfoParam(merchantID, lastDownloadTime);
		SyncPageDownManager.getSyncDataInfo(dataInfoParam, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> response) {
				SyncDataInfoResult result = SyncPageDownManager.getSyncDataInfoResultFromJson(response.result);
				// Code 200 is treated as success here and in every other server response.
				if (result.Code == 200) {
					Return_Sync_DT = result.Data.Return_Sync_DT;
					pageSize = result.Data.Page;
					// Pages are 1-based; for example, Page = 3 leads to requests for pages 1, 2
					// and 3.
					pageIndex = 1;
					downLoadResultDataList = new ArrayList<DownLoadResultData>();

					LogUtils.d("从服务器获取批量下载数据信息成功... pageSize = " + pageSize + "IsDownDB = "
							+ result.Data.IsDownDB);
					// When the server offers a database file, that route replaces the paged
					// download.
					if (result.Data.IsDownDB) {
						downLoadDBFileCount = 0;
						DownLoadDBFileFromServer();
					} else {
						getSyncPageDownLoadDataFromServer();
					}
				} else {
					LogUtils.d("从服务器获取批量下载数据信息失败...");
					handler.obtainMessage(GET_SYNC_DOWN_DATA_FROM_SERVER_FAIL, result.Message).sendToTarget();
				}

			}

			@Override
			public void onFailure(HttpException error, String message) {
				LogUtils.d("网络失败——从服务器获取批量下载数据信息失败...");
				handler.obtainMessage(GET_SYNC_DOWN_DATA_FROM_SERVER_FAIL, message).sendToTarget();
			}
		});
	}

	private void DownLoadDBFileFromServer() {
		LogUtils.d("从服务器下载数据库...请求次数  " + downLoadDBFileCount);
		SyncPageDownManager.getCreateDBFromServer(merchantID, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> response) {
				CreateDBResult result = SyncPageDownManager.getCreateDBResultFromJson(response.result);
				if (result.Code == 200) {
					String pathFromServer = result.Data;

					// On success, the server is asked to delete its copy and success is reported
					// directly, with no call to saveSyncDownLoadData.
					new DownLoadSyncDBAction(merchantID, pathFromServer, new DownLoadSyncDBAction.DownLoadDBCallBack() {

						@Override
						public void onDownLoadDBSuccess() {
							SyncPageDownManager.deleteDbToServer(merchantID, new RequestCallBack<String>() {

								@Override
								public void onSuccess(ResponseInfo<String> response) {
									DeleteSyncDBResult result = SyncPageDownManager
											.getDeleteDbToServerResultFromJson(response.result);
									if (result.Code == 200) {
										LogUtils.d("删除服务器db文件成功！");
										handler.obtainMessage(SAVE_SYNC_DOWN_DATA_TO_LOCAL_SUCCESS).sendToTarget();
									} else {
										handler.obtainMessage(SAVE_SYNC_DOWN_DATA_TO_LOCAL_FAIL, "删除服务器db文件失败").sendToTarget();
									}
								}

								@Override
								public void onFailure(HttpException error, String message) {
									handler.obtainMessage(SAVE_SYNC_DOWN_DATA_TO_LOCAL_FAIL, "网络错误 " + message).sendToTarget();
								}
							});

						}

						@Override
						public void onDownLoadDBFailure(String msg) {
							handler.obtainMessage(SAVE_SYNC_DOWN_DATA_TO_LOCAL_FAIL, msg).sendToTarget();
						}

					}).execute();

				} else {
					handler.obtainMessage(GET_SYNC_DOWN_DATA_FROM_SERVER_FAIL, result.Message).sendToTarget();
				}
			}

			@Override
			public void onFailure(HttpException error, String message) {
				// Only network failures are retried; a non-200 reply fails at once.
				downLoadDBFileCount++;
				if (downLoadDBFileCount < MAX_COUNT) {
					DownLoadDBFileFromServer();
				} else {
					downLoadDBFileCount = 0;
					// After the last attempt, the server copy is deleted first, and only a
					// successful delete moves on to paged download.
					SyncPageDownManager.deleteDbToServer(merchantID, new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> response) {
							DeleteSyncDBResult result = SyncPageDownManager
									.getDeleteDbToServerResultFromJson(response.result);
							if (result.Code == 200) {
								LogUtils.d("删除服务器db文件成功！");
								getSyncPageDownLoadDataFromServer();
							} else {
								handler.obtainMessage(SAVE_SYNC_DOWN_DATA_TO_LOCAL_FAIL, "删除服务器db文件失败").sendToTarget();
							}
						}

						@Override
						public void onFailure(HttpException error, String message) {
							handler.obtainMessage(SAVE_SYNC_DOWN_DATA_TO_LOCAL_FAIL, "网络错误 " + message).sendToTarget();
						}
					});
				}
			}
		});
	}

	/**
	 * Calls itself from its own success callback to fetch pages one after another.
	 */
	private void getSyncPageDownLoadDataFromServer() {
		LogUtils.d("从服务器获取下载数据... pageIndex = " + pageIndex);
		SyncPageDownDataParam downLoadParam = new SyncPageDownDataParam(merchantID, lastDownloadTime, Return_Sync_DT,
				pageIndex);
		SyncPageDownManager.getSyncPageDownData(downLoadParam, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> response) {
				downLoadResult = SyncPageDownManager.getSyncDownResultFromJson(response.result);
				if (downLoadResult.Code == 200) {
					LogUtils.d("从服务器获取下载数据成功... pageIndex = " + pageIndex);
					downLoadResultDataList.add(downLoadResult.Data);

					// Worked example with pageSize = 2: page 1 moves the index to 2, which is not
					// > 2, so page 2 is fetched; the index becomes 3 > 2, so saving starts. With
					// pageSize = 0, page 1 is still requested once.
					pageIndex++;

					if (pageIndex > pageSize) {
						handler.obtainMessage(GET_SYNC_DOWN_DATA_FROM_SERVER_SUCCESS).sendToTarget();
					} else {
						getSyncPageDownLoadDataFromServer();
					}
				} else {
					LogUtils.d("从服务器获取下载数据失败... pageIndex = " + pageIndex);
					// Any failed page stops the whole sync, and pages already collected are not
					// saved.
					handler.obtainMessage(GET_SYNC_DOWN_DATA_FROM_SERVER_FAIL, downLoadResult.Message).sendToTarget();
				}
			}

			@Override
			public void onFailure(HttpException error, String message) {
				LogUtils.d("网络失败——从服务器获取下载数据失败... pageIndex = " + pageIndex);
				handler.obtainMessage(GET_SYNC_DOWN_DATA_FROM_SERVER_FAIL, message).sendToTarget();
			}
		});
	}

	/**
	 * Reads from the database on the DB executor, then hands control back to the Handler.
	 */
	private void getLastDownloadTime() {
		ExecutorUtils.getDBExecutor().execute(new Runnable() {

			@Override
			public void run() {
				LogUtils.d("获取上次的同步下载时间...");

				lastDownloadTime = syncPageDownManager.getLastDownloadTime();

				handler.obtainMessage(GET_SYNC_DOWN_DATA_FROM_SERVER).sendToTarget();
			}
		});
	}

	/**
	 * Writes all pages together, so a partial download never reaches the local database.
	 */
	private void saveSyncDownLoadData() {
		ExecutorUtils.getDBExecutor().execute(new Runnable() {

			@Override
			public void run() {
				LogUtils.d("更新下载数据到本地数据库...");
				syncPageDownManager.DownLoadSyncComplete(downLoadResultDataList, Return_Sync_DT);
				LogUtils.d("更新下载数据到本地数据库完成...");
				// Posted only after DownLoadSyncComplete returns; nothing here posts
				// SAVE_SYNC_DOWN_DATA_TO_LOCAL_FAIL.
				handler.obtainMessage(SAVE_SYNC_DOWN_DATA_TO_LOCAL_SUCCESS).sendToTarget();
			}
		});
	}

	/**
	 * Both callbacks run on the Handler's thread, and each one follows a reset of isSyncDown.
	 */
	public interface OnSyncDownActionListener {
		void onSyncDownSuccess();

		void onSyncDownFail(String msg);
	}
}
