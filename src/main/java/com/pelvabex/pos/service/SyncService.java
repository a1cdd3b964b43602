/*
 * A started service built around a Runnable posted on its Handler. Each run checks the user and
 * reschedules itself when background sync is on. It then either reports that there is no network
 * or starts the shared SyncUpAndDownAction with this service as its listener. The outcome
 * callbacks detach the service, pass the result once to the static syncListener, and stop the
 * service unless background sync is on.
 */
package com.pelvabex.pos.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.action.SyncUpAndDownAction;
import com.misatec.cs.common.utils.NetworkUtil;

/**
 * 后台同步: sync(context, listener) runs a sync (SyncUpAndDownAction) at once; while background
 * sync is on (UserManager.isSyncBackground()) it runs again every SYNC_INTERVAL, otherwise the
 * service stops after the run. Nothing is synced without a network, without a logged-in user, or
 * for an experience account (as the sync buttons refuse it).
 */
public class SyncService extends Service implements SyncUpAndDownAction.OnSyncUpAndDownActionListener {

	/** 后台同步的间隔 */
	private static final long SYNC_INTERVAL = 10 * 60 * 1000;

	/** The listener given to the last sync() call; it hears the end of the next run. */
	private static SyncUpAndDownAction.OnSyncUpAndDownActionListener syncListener;

	private Handler handler = new Handler();

	private Runnable syncRunnable = new Runnable() {

		@Override
		public void run() {
			UserManager userManager = UserManager.getInstance();
			// This check comes before rescheduling, so logging out or using an experience account
			// ends the repeats and the service. The waiting syncListener is not called on this
			// path and stays set.
			if (userManager.getCurrentUser() == null || userManager.isExperienceAccount()) {
				stopSelf();
				return;
			}
			if (userManager.isSyncBackground()) {
				// SYNC_INTERVAL is 10 * 60 * 1000 = 600000 ms. The next run is posted before the
				// network check and before the sync finishes, so it comes ten minutes after this
				// one starts, whatever the outcome.
				handler.postDelayed(this, SYNC_INTERVAL);
			}
			if (!NetworkUtil.hasNetwork(SyncService.this)) {
				LogUtils.d("无网络,无法同步数据！");
				if (syncListener != null) {
					syncListener.onSyncUpAndDownFail("无网络,无法同步数据！");
					// Cleared after one call, so each sync() caller hears exactly one outcome.
					syncListener = null;
				}
				// Stops the service on this path too when background sync is off.
				onSyncEnd();
				return;
			}
			SyncUpAndDownAction syncUpAndDownAction = SyncUpAndDownAction.getInstance();
			// The action is a shared instance, and setting this service as its listener replaces
			// any listener it had.
			syncUpAndDownAction.setOnSyncUpAndDownActionListener(SyncService.this);
			syncUpAndDownAction.execute();
		}
	};

	public static void sync(Context context, SyncUpAndDownAction.OnSyncUpAndDownActionListener listener) {
		syncListener = listener;
		context.startService(new Intent(context, SyncService.class));
	}

	public static void stopService(Context context) {
		context.stopService(new Intent(context, SyncService.class));
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Removing the pending run first makes a sync() call during the wait run at once and
		// restart the ten-minute count, instead of adding a second timer.
		handler.removeCallbacks(syncRunnable);
		handler.post(syncRunnable);
		// The system does not restart the service by itself after killing the process.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		// Drops the pending run so that a stopped service posts nothing more.
		handler.removeCallbacks(syncRunnable);
		super.onDestroy();
	}

	@Override
	public void onSyncUpAndDownSuccess() {
		LogUtils.d("后台同步完成");
		// Detaches this service from the shared action before passing the result on.
		SyncUpAndDownAction.getInstance().clearListener();
		if (syncListener != null) {
			syncListener.onSyncUpAndDownSuccess();
			syncListener = null;
		}
		onSyncEnd();
	}

	@Override
	public void onSyncUpAndDownFail(String msg) {
		LogUtils.d("后台同步失败: " + msg);
		SyncUpAndDownAction.getInstance().clearListener();
		if (syncListener != null) {
			syncListener.onSyncUpAndDownFail(msg);
			syncListener = null;
		}
		onSyncEnd();
	}

	private void onSyncEnd() {
		if (!UserManager.getInstance().isSyncBackground()) {
			stopSelf();
		}
	}
}
