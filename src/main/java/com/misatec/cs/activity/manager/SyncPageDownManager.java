/*
 * Lazily creates one shared object that passes sync work to other code. Network calls go to
 * SyncAPI or SyncPageDownApi with the caller's RequestCallBack: upload, total-count query, paged
 * download, and server database create and delete requests. Each call has a matching static
 * ...FromJson method that parses the response string. Local bookkeeping goes through one SyncDao,
 * which is bound at construction to the current user's merchant. Callers send a request, parse the
 * reply in the callback, then record the result with SyncUploadComplete or DownLoadSyncComplete;
 * clear() drops the instance so the next getInstance builds a DAO for whoever is logged in then.
 */
package com.misatec.cs.activity.manager;

import android.content.Context;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.biz.api.SyncAPI;
import com.misatec.cs.biz.api.SyncPageDownApi;
import com.misatec.cs.biz.dao.SyncDao;
import com.misatec.cs.biz.dao.impl.SyncDaoImpl;
import com.misatec.cs.entities.sync.CreateDBResult;
import com.misatec.cs.entities.sync.DeleteSyncDBResult;
import com.misatec.cs.entities.sync.DownLoadResultData;
import com.misatec.cs.entities.sync.ParamTable;
import com.misatec.cs.entities.sync.SyncDataInfoParam;
import com.misatec.cs.entities.sync.SyncDataInfoResult;
import com.misatec.cs.entities.sync.SyncDownLoadParam;
import com.misatec.cs.entities.sync.SyncDownLoadResult;
import com.misatec.cs.entities.sync.SyncPageDownDataParam;
import com.misatec.cs.entities.sync.SyncPageDownDataResult;
import com.misatec.cs.entities.sync.SyncUpLoadParam;
import com.misatec.cs.entities.sync.SyncUpLoadResult;
import com.pelvabex.pos.app.StoreApplication;

import java.sql.Timestamp;
import java.util.List;

public class SyncPageDownManager {
	/**
	 * Set by the first getInstance call and reset only by clear(); every instance method works
	 * through the DAO created when this was built.
	 */
	private static SyncPageDownManager mInstance;
	
	private SyncDao syncDao;

	private SyncPageDownManager(){
		// A current user must exist when the first getInstance runs; the merchant read here stays
		// fixed until clear() is called and a new instance is built.
		int MerchantID = UserManager.getInstance().getCurrentUser().getMerchant_ID();
		Context context = StoreApplication.getContext();
		// Every instance method below reads or writes through this single DAO.
		syncDao= new SyncDaoImpl(context, MerchantID);
	}

	public static SyncPageDownManager getInstance(){
		if(mInstance == null){
			mInstance = new SyncPageDownManager();
		}
		return mInstance;
	}

	public static void clear(){
		if(mInstance != null){
			mInstance = null;
		}
	}
	
	public Timestamp getLastUploadTime(){
		return syncDao.getLastUploadTime();
	}
	public Timestamp getLastDownloadTime(){
		return syncDao.getLastDownloadTime();
	}
	public boolean updateUploadTime(Timestamp uploadTime){
		return syncDao.updateUploadTime(uploadTime);
	}
	private boolean updateSyncUploadCompleteState(){
		return syncDao.updateSyncUploadCompleteState();
	}
	/**
	 * 同步上传完成后执行此方法，将同步完成记录在表中
	 * 
	 * @param uploadTime
	 *            同步上传的日期
	 * @return
	 */
	public boolean SyncUploadComplete(Timestamp uploadTime){
		// Both updates run no matter what boolean they return; false comes back only when one of
		// them throws, so a DAO call that reports failure with false still ends in true here.
		try {
			updateUploadTime(uploadTime);
			updateSyncUploadCompleteState();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	private boolean updateDownloadTime(Timestamp downloadTime){
		return syncDao.updateDownloadTime(downloadTime);
	}

	//将上传同步得到的返回结果返回UI 线程，更新本地的代码在UI线程实现
	public void doSyncUpLoad(SyncUpLoadParam upLoadParam , RequestCallBack<String> requestCallBack){
		SyncAPI.doSyncUpLoad(upLoadParam, requestCallBack);
	}
	/**
	 * 先获取总记录条数，分页从服务器上下载
	 * @param param
	 * @param requestCallBack
	 */
	public static void getSyncDataInfo(SyncDataInfoParam param, RequestCallBack<String> requestCallBack) {
		SyncPageDownApi.getSyncDataInfo(param, requestCallBack);
	}
	/**
	 * 先获取总记录条数，分页从服务器上下载
	 * @param jsonResult
	 * @return
	 */
	public static SyncDataInfoResult getSyncDataInfoResultFromJson(String jsonResult){
		return SyncPageDownApi.getSyncDataInfoResultFromJson(jsonResult);
	}
	/**
	 * 分页从服务器获取数据
	 */
	public static void getSyncPageDownData(SyncPageDownDataParam param, RequestCallBack<String> requestCallBack) {
		SyncPageDownApi.getSyncPageDownData(param, requestCallBack);
	}
	/**
	 * 分页从服务器获取数据
	 * @param jsonResult
	 * @return
	 */
	public static SyncPageDownDataResult getSyncPageDownDataResultFromJson(String jsonResult){
		return SyncPageDownApi.getSyncPageDownDataResultFromJson(jsonResult);
	}
	/**
	 * 将指定的商户ID从服务器创建到本地数据库
	 * @param merchantID
	 * @param requestCallBack
	 */
	public static void getCreateDBFromServer(int merchantID, RequestCallBack<String> requestCallBack){
		SyncPageDownApi.getCreateDBFromServer(merchantID, requestCallBack);
	}
	/**
	 * 解析上面的方法返回的json 串
	 * @param jsonResult
	 * @return
	 */
	public static CreateDBResult getCreateDBResultFromJson(String jsonResult){
		return SyncPageDownApi.getCreateDBResultFromJson(jsonResult);
	}
	/**
	 * 将同步中本地的脏数据传到服务器保存
	 * @param merchantID
	 * @param requestCallBack
	 */
	public static void deleteDbToServer(int merchantID, RequestCallBack<String> requestCallBack){
		SyncPageDownApi.deleteDbToServer(merchantID, requestCallBack);
	}
	/**
	 * 解析上面方法传过来的json 串
	 * @param jsonResult
	 * @return
	 */
	public static DeleteSyncDBResult getDeleteDbToServerResultFromJson(String jsonResult){
		// The delete response is parsed by SyncPageDownApi.getSyncUpResultFromJson, which returns
		// the DeleteSyncDBResult type declared here.
		return SyncPageDownApi.getSyncUpResultFromJson(jsonResult);
	}
	/**
	 * 解析从服务器返回上传同步的结果
	 * @param jsonResult
	 * @return
	 */
	public static SyncUpLoadResult getSyncUPResultFromJson(String jsonResult){
		return SyncAPI.getSyncUpResultFromJson(jsonResult);
	}
	/**
	 * 将同步的信息从服务器同步下载到本地
	 * @param downLoadParam
	 * @param requestCallBack
	 */
	public static void doSyncDownload(SyncDownLoadParam downLoadParam , RequestCallBack<String> requestCallBack){
		SyncAPI.doSyncDownLoad(downLoadParam, requestCallBack);
	}
	/**
	 * 解析从服务器同步下载本地返回的结果
	 * @param jsonResult
	 * @return
	 */
	public static SyncDownLoadResult getSyncDownResultFromJson(String jsonResult){
		return SyncAPI.getSyncDownResultFromJson(jsonResult);
	}
	/**
	 * 初始数据同步数据，该方法可能需要在子线程中运行,若是数据有误，返回null
	 * @param context
	 * @param Merchant_ID
	 */
	private SyncUpLoadParam initSyncParamsFromDB(Context context, int Merchant_ID){
		SyncUpLoadParam upLoadParam=null;
		List<ParamTable> paramTables = syncDao.initSyncUploadData();
		// A null list from the DAO makes this return null, so callers must check before uploading;
		// an empty list still produces a parameter object for the merchant passed in.
		if(paramTables!=null){
			upLoadParam = new SyncUpLoadParam(Merchant_ID, paramTables);
		}
		return upLoadParam;
	}
	/**
	 * 将同步操作从服务器下载到本地数据库后执行该方法，执行该方法的目的是在UI 线程更新同步下载结果到本地
	 * 参数List<DownLoadResultData> downLoadResultDataList由接口 doSyncDownLoad获取
	 * 参数：Return_Sync_DT由接口 doSyncDownLoad获取
	 */
	public boolean DownLoadSyncComplete(List<DownLoadResultData> downLoadResultDataList,Timestamp Return_Sync_DT){
		try {
			// Local rows are applied before the download time is stored, so an exception while
			// applying leaves the stored time unchanged; the boolean result of this call is not
			// checked, so only an exception stops the time update.
			LocalUpdateDownLoadSyncOutUIThread(downLoadResultDataList);
			updateDownloadTime(Return_Sync_DT);	
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	/**
	 * 将同步参数 {@link DownLoadResultData} 中的同步结果信息更新到本地
	 * @param downLoadResultDataList
	 */
	private boolean LocalUpdateDownLoadSyncOutUIThread(List<DownLoadResultData> downLoadResultDataList){
		// Starts false, so an empty list returns false; with a list of three where the second
		// fails, the first stays applied, the loop stops, and the third is never tried.
		boolean result=false;
		for (DownLoadResultData downLoadResultData : downLoadResultDataList) {
			result = syncDao.updateSyncDownLoadDataToLocal(downLoadResultData);
			if(result==false){
				break;
			}
		}
		return result;
	}
	/**
	 * 初始化同步的参数
	 * @param context
	 * @param merchantID
	 * @return
	 */
	public SyncUpLoadParam initSyncParamsFromDBOutUIThread(Context context, int merchantID){
		// Public entry to initSyncParamsFromDB; per that method's own comment it may need to run
		// on a worker thread because the DAO reads the local database.
		return initSyncParamsFromDB(context, merchantID);
	}

}
