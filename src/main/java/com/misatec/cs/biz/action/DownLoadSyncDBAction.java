/*
 * Downloads a merchant's synced database to a temp file next to the live one, then swaps it in on
 * the database executor. The current file is renamed to a backup, the download is copied into its
 * place, and the temp and backup files are deleted. Copy results return through a Handler, while
 * network failures reach DownLoadDBCallBack directly. The constructor must run on a thread with a
 * Looper, because the Handler binds to it.
 */
package com.misatec.cs.biz.action;

import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.ManagerFactory;
import com.misatec.cs.biz.dao.utils.MyDbUtils;
import com.misatec.cs.common.utils.ExecutorUtils;
import com.misatec.cs.common.utils.FileUtil;

import java.io.File;
import java.io.IOException;

public class DownLoadSyncDBAction implements IAction{

	private static final int COPY_DB_SUCCESS = 1;
	private static final int COPY_DB_FAIL = 2;
	
	private int merchantID;
	private String pathFromServer;
	private String pathToLocal;
	private DownLoadDBCallBack downLoadCallBack;
	/**
	 * The copy runs on a background executor, so its outcome is posted back to the constructing
	 * thread's looper. On failure, msg.obj carries the reason text.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case COPY_DB_SUCCESS:
				LogUtils.d("数据库文件下载完成！");
				downLoadCallBack.onDownLoadDBSuccess();
				break;
			case COPY_DB_FAIL:
				String msgString = (String) msg.obj;
				downLoadCallBack.onDownLoadDBFailure(msgString);
				break;
			}
			return false;
		}
	});
	
	
	public DownLoadSyncDBAction(int merchantID, String pathFromServer, DownLoadDBCallBack downLoadCallBack) {
		super();
		this.merchantID = merchantID;
		this.downLoadCallBack = downLoadCallBack;
		this.pathFromServer = pathFromServer;
		// For merchant 7, the temp path is DB_PATH + "7/" + the DB name + "temp".
		this.pathToLocal = MyDbUtils.DB_PATH 
				+ merchantID + "/" + MyDbUtils.getDBName() +"temp";
	}

	@Override
	public void execute() {
		LogUtils.d("开始下载数据库文件...");
		FileUtil.DownloadFile(pathFromServer, pathToLocal, new RequestCallBack<File>() {
			
			@Override
			public void onSuccess(final ResponseInfo<File> response) {
				// The file swap goes to the database executor, which keeps the file I/O off the
				// download callback's thread.
				ExecutorUtils.getDBExecutor().execute(new Runnable() {
					
					@Override
					public void run() {
						File sourceFile = response.result;
						File targetFile = new File(MyDbUtils.DB_PATH+merchantID+"/"+MyDbUtils.getDBName());
						File olderFile = new File(MyDbUtils.DB_PATH+merchantID+"/"+MyDbUtils.getDBName());
						File backupFile = new File(MyDbUtils.DB_PATH+merchantID+"/"+MyDbUtils.getDBName()+"bak");
						if(sourceFile.exists())
						{
							try {
								//销毁数据库链接
								ManagerFactory.reSet();
								//备份原数据库文件
								if(olderFile.exists())
									olderFile.renameTo(backupFile);
								//复制同步的数据表到本地
								FileUtil.copyFile(sourceFile, targetFile);
								//删除临时文件
								if(sourceFile.exists())
									sourceFile.delete();
								// The backup is deleted only after the copy succeeds, because
								// until then it holds the previous database.
								if(backupFile.exists())
									backupFile.delete();
								mHandler.obtainMessage(COPY_DB_SUCCESS).sendToTarget();
							} catch (IOException e) {
								// If a backup exists, the partly written target is removed and the
								// backup is renamed back, which restores the previous database.
								if(backupFile.exists())
								{
									targetFile.delete();
									backupFile.renameTo(olderFile);
								}
								mHandler.obtainMessage(COPY_DB_FAIL, "复制文件失败").sendToTarget();
								e.printStackTrace();
							}
						}
						else
							mHandler.obtainMessage(COPY_DB_FAIL, "下载文件不存在").sendToTarget();
					}
				});
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
				// Network failures skip the Handler and call the callback directly, with the
				// library's message appended.
				downLoadCallBack.onDownLoadDBFailure("网络请求失败"+msg);
			}
		});
		
	}

	public interface DownLoadDBCallBack{
		void onDownLoadDBSuccess();
		void onDownLoadDBFailure(String msg);
	}

}
