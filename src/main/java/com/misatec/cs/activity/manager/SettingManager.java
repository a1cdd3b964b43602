/*
 * Handles ParamInfo settings in three ways: a local database update run off the UI thread, an
 * upload to the server through SyncAPI, and a SharedPreferences-backed store named "param_info"
 * keyed by user id. doLocalUpdate starts LocalSettingTask on ExecutorUtils.EXECUTOR. Its
 * background step calls localUpdate with a DAO built for the info's merchant id, and the int
 * result is handed to the callback. saveToPreference writes one entry, then reads every entry
 * back.
 */
package com.misatec.cs.activity.manager;

import android.content.Context;
import android.os.AsyncTask;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.biz.AsyncTask.AsyncTaskCallBack;
import com.misatec.cs.biz.api.SyncAPI;
import com.misatec.cs.biz.dao.ParamInfoDao;
import com.misatec.cs.biz.dao.impl.ParamInfoDaoImpl;
import com.misatec.cs.common.utils.ExecutorUtils;
import com.misatec.cs.common.utils.JsonUtil;
import com.misatec.cs.common.utils.PreferencesUtil;
import com.misatec.cs.entities.ParamInfo;
import com.misatec.cs.entities.sync.SyncUpLoadParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingManager {
	private Context context;
	private PreferencesUtil preferencesUtil;

	public SettingManager(Context context) {
		this.context = context;
		// Both saveToPreference and getParamInfoList use this one preference file, where each key
		// is a user id string.
		preferencesUtil = new PreferencesUtil(context,
				"param_info");
	}

	public int localUpdate(ParamInfoDao paramInfoDao, ParamInfo info) {
		return paramInfoDao.update(info);
	}

	/**
	 * Returns at once; the result reaches asyncTaskCallBack later, through onPostExecute.
	 */
	public void doLocalUpdate(ParamInfo info,
			AsyncTaskCallBack<Integer> asyncTaskCallBack) {
		new LocalSettingTask(info, asyncTaskCallBack)
				.executeOnExecutor(ExecutorUtils.EXECUTOR);
	}

	public void serverSync(SyncUpLoadParam syncParam,
			RequestCallBack<String> requestCallBack) {
		SyncAPI.doSyncUpLoad(syncParam, requestCallBack);
	}

	class LocalSettingTask extends AsyncTask<Void, Void, Integer> {
		private ParamInfo paramInfo;

		private AsyncTaskCallBack<Integer> asyncTaskCallBack;

		public LocalSettingTask(ParamInfo paramInfo,
				AsyncTaskCallBack<Integer> asyncTaskCallBack) {
			this.paramInfo = paramInfo;
			this.asyncTaskCallBack = asyncTaskCallBack;
		}

		@Override
		protected Integer doInBackground(Void... params) {
			// A new DAO is built on each run from the outer context and the info's merchant id.
			return localUpdate(new ParamInfoDaoImpl(context,
					paramInfo.getMerchantId()), paramInfo);
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			// AsyncTask runs this on the main thread, so the callback may touch UI; a null
			// callback throws here.
			asyncTaskCallBack.afterExcute(result);
		}
	}

	public List<ParamInfo> saveToPreference(ParamInfo paramInfo) {
		// Saving again under the same user id replaces the earlier entry, so there is at most one
		// entry per user.
		preferencesUtil.saveObject(String.valueOf(paramInfo.getUserId()),
				paramInfo);
		List<ParamInfo> infos = getParamInfoList();
		LogUtils.i(JsonUtil.toJson(infos));
		return infos;
	}

	public List<ParamInfo> getParamInfoList() {
		Map<String, ?> infos = new HashMap<String, ParamInfo>();
		// Each key in the file becomes one list element, decoded through getObject; the list
		// follows the map's key order, not the save order.
		infos = preferencesUtil.getPreference().getAll();
		List<ParamInfo> iList ;
		if (infos != null) {
			 iList = new ArrayList<ParamInfo>();
			for (String key : infos.keySet()) {
				iList.add(preferencesUtil.getObject(key, ParamInfo.class));
			}
			LogUtils.i(JsonUtil.toJson(iList));
			return iList;
		} else
			return null;
	}
}
