/*
 * Makes sure the config properties file exists and matches the app's version name. If the file
 * exists and its Version equals the installed version name, completion is posted at once. If the
 * file is missing or the versions differ, the default file is copied from assets on the DB
 * executor and completion is posted afterwards. Every path ends with the same message to the
 * handler, so the listener is notified asynchronously on the Looper of the thread that created the
 * action.
 */
package com.misatec.cs.biz.action;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.AppManager;
import com.misatec.cs.common.utils.ConfigPropertiesUtil;
import com.misatec.cs.common.utils.ExecutorUtils;
import com.misatec.cs.common.utils.FileUtil;
import com.pelvabex.pos.app.StoreApplication;

import java.io.File;

/**
 * 读取config.properties文件的内容,如果不存在把默认文件复制到sdCard中
 */
public class LoadConfigFileAction implements IAction {

	private static final int LOADCONFIGFILECOMPLETE = 1;

	private OnLoadConfigFileListener onLoadConfigFileListener = null;

	/**
	 * Bound to the Looper of the constructing thread because no Looper is passed in.
	 */
	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case LOADCONFIGFILECOMPLETE:
				if (onLoadConfigFileListener != null) {
					onLoadConfigFileListener.onLoadConfigComplete();
				}
				break;

			default:
				break;
			}
			return false;
		}
	});

	private Context context;

	public LoadConfigFileAction() {
		super();
		context = StoreApplication.getContext();
	}

	@Override
	public void execute() {
		loadingProperties();

	}

	/**
	 * 保存监听器
	 * 
	 * @param onLoadConfigFileListener
	 */
	public void setOnLoadConfigFileListener(OnLoadConfigFileListener onLoadConfigFileListener) {
		this.onLoadConfigFileListener = onLoadConfigFileListener;
	}

	/**
	 * 加载配置文件
	 */
	private void loadingProperties() {
		String appFilePath = ConfigPropertiesUtil.getConfigPropertiesFilePath();
		final File file = new File(appFilePath);
		boolean isExists = file.exists();
		if (isExists) {
			// 如果存在就读取文件看对应的版本
			String value = ConfigPropertiesUtil.loadConfig(context, appFilePath).getProperty("Version");

			// android的版本
			String localVersion = AppManager.getInstance().getAppVersionName(context);

			// Both sides are trimmed and compared exactly, so "1.2 " matches "1.2" but "1.2.0"
			// does not, and a mismatch triggers a fresh copy.
			if (value.trim().equals(localVersion.trim())) {
				// No file work is needed, but completion still goes through the handler, so the
				// listener never runs inside execute.
				handler.obtainMessage(LOADCONFIGFILECOMPLETE).sendToTarget();
			} else {
				// 文件存在,但版本变了,在子线程中更新文件
				ExecutorUtils.getDBExecutor().execute(new Runnable() {

					@Override
					public void run() {

						// 删除
						FileUtil.deleteFile(file);
						// 拷贝
						ConfigPropertiesUtil.copyConfigFromAssets(context);
						handler.obtainMessage(LOADCONFIGFILECOMPLETE).sendToTarget();
					}
				});

			}
			// Logs the version read from the existing file; on a mismatch this runs before the
			// background copy finishes.
			LogUtils.i(value);
		} else {
			// 拷贝
			ExecutorUtils.getDBExecutor().execute(new Runnable() {

				@Override
				public void run() {

					// 拷贝
					ConfigPropertiesUtil.copyConfigFromAssets(context);
					// A missing file is copied from assets without any version check, because the
					// asset copy is taken as current.
					handler.obtainMessage(LOADCONFIGFILECOMPLETE).sendToTarget();
				}
			});
		}

	}

	// 加载完成接口
	public interface OnLoadConfigFileListener {
		/**
		 * Called once per execute, on the handler's thread.
		 */
		public void onLoadConfigComplete();
	}

}
