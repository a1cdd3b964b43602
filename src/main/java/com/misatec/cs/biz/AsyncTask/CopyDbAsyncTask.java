/*
 * Copies a database file to a target path off the main thread through FileUtil.CopyDbToSdcard.
 * Subclasses supply beforeExecute, which runs first, and afterExecute, which later receives a
 * status message.
 */
package com.misatec.cs.biz.AsyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.misatec.cs.common.utils.FileUtil;

import java.io.IOException;

public abstract class CopyDbAsyncTask extends AsyncTask<Integer, Integer, String>{

	private Context context;
	private String fileName;
	private String targetPath;
	
	public CopyDbAsyncTask(Context context, String fileName, String targetPath) {
		super();
		this.context = context;
		this.fileName = fileName;
		this.targetPath = targetPath;
	}
	
	@Override
	protected void onPreExecute() {
		beforeExecute();
		super.onPreExecute();
	}
	
	@Override
	protected String doInBackground(Integer... params) {
		String msg;
		try {
			FileUtil.CopyDbToSdcard(context, fileName, targetPath);
			msg = "数据库拷贝完成";
		} catch (IOException e) {
			e.printStackTrace();
			msg = "数据库拷贝失败";
		}		 
		
		return msg;		
	}

	@Override
	protected void onPostExecute(String result) {
		afterExecute(result);
		super.onPostExecute(result);
	}
	
	public abstract void beforeExecute();
	public abstract void afterExecute(String result);

}
