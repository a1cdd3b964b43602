/*
 * Holds one SyncDao, built for the merchant logged in at construction, and reads or records the
 * last-download time through it. The download request and its parsing go to SyncAPI instead. A new
 * merchant needs a new instance, which ManagerFactory makes after reSet.
 */
package com.misatec.cs.activity.manager;

import android.content.Context;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.biz.api.SyncAPI;
import com.misatec.cs.biz.dao.SyncDao;
import com.misatec.cs.biz.dao.impl.SyncDaoImpl;
import com.misatec.cs.entities.sync.SyncDownLoadParam;
import com.misatec.cs.entities.sync.SyncDownLoadResult;

import java.sql.Timestamp;

/**
 * 同步管理: the sync times of the current merchant and the whole download. Made by ManagerFactory,
 * which drops it on reSet(), so the merchant is the one logged in when it was made.
 */
public class SyncManager {

	private SyncDao syncDao;

	public SyncManager(Context context) {
		// Needs a logged-in user. The merchant ID is read only here and kept inside the DAO.
		int merchantID = UserManager.getInstance().getCurrentUser().getMerchant_ID();
		syncDao = new SyncDaoImpl(context, merchantID);
	}

	/**
	 * 上次同步下载的时间
	 */
	public Timestamp getLastDownloadTime() {
		return syncDao.getLastDownloadTime();
	}

	/**
	 * 设置同步下载的时间: the next download asks for the changes made after it.
	 */
	public boolean updateDownloadTime(Timestamp downloadTime) {
		// Returns the DAO's success flag.
		return syncDao.updateDownloadTime(downloadTime);
	}

	/**
	 * 将同步的信息从服务器同步下载到本地
	 */
	public void doSyncDownload(SyncDownLoadParam downLoadParam, RequestCallBack<String> requestCallBack) {
		SyncAPI.doSyncDownLoad(downLoadParam, requestCallBack);
	}

	/**
	 * 解析从服务器同步下载本地返回的结果
	 */
	public SyncDownLoadResult getSyncDownResultFromJson(String jsonResult) {
		return SyncAPI.getSyncDownResultFromJson(jsonResult);
	}
}
