/*
 * Shows an image in an ImageView, preferring a cached copy in per-merchant local storage over the
 * server. The local path is built from the current user's merchant ID, a folder chosen by image
 * type, and the given image path. A static list of in-flight paths stops repeated loads of the
 * same file. On a cache miss with network, the server URL is shown directly and ImgUtil.saveToSD
 * stores a copy on a background executor, with the static handler passed in. The handler clears a
 * path from the list when it receives a message. downloadImgSaveToLocal is a second download route
 * that packs the view and its settings into a Message for that handler.
 */
package com.misatec.cs.biz.action;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.common.utils.ExecutorUtils;
import com.misatec.cs.common.utils.FileUtil;
import com.misatec.cs.common.utils.ImgUtil;
import com.misatec.cs.common.utils.NetworkUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 从网络或本地加载图片
 */
public class LoadImageAction {
	/**
	 * Choose the folder name in getImgPathFromLocal; any other value adds no folder.
	 */
	public static final int QR = 2;// 二维码for普通员工
	public static final int PRODUCTS = 3;// 产品图片
	public static final int HEADIMG = 4;// 头像图片

	/**
	 * Static and shared by every call, keyed by local file path. An entry is removed when the
	 * handler below receives a message, or once an existing local file is shown. While a path is listed, later calls for it set the default
	 * image and return.
	 */
	private static ArrayList<String> pathList = new ArrayList<String>();

	/**
	 * Only IMG_DOWNLOAD_FAIL makes the handler restore the default image; every message clears its
	 * path.
	 */
	protected static final int IMG_DOWNLOAD_SUCCESS = 10;
	protected static final int IMG_DOWNLOAD_FAIL = 11;

	// 加载图片,先看本地有没有有就不从网上下载
	public static void loadImg(final Context context, final ImageView imageView, String imgPath, final boolean isCompress, int imgType,
			final int defaultImgid) {
		// The placeholder is shown first, so the view shows it even when the call returns early
		// below.
		imageView.setImageResource(defaultImgid);

		// Requires a current user. For merchant 7, type PRODUCTS and "/a.jpg", the result is the
		// storage path for 7 followed by "PRODUCTS/a.jpg".
		final String imgPathFromLocal = getImgPathFromLocal(UserManager.getInstance().getCurrentUser().getMerchant_ID(), imgPath, imgType);

		// 内存级有缓冲
		if (!pathList.contains(imgPathFromLocal)) {
			pathList.add(imgPathFromLocal);
		} else {
			return;
		}

		if (TextUtils.isEmpty(imgPath)) {

			imageView.setImageResource(defaultImgid);
		} else if (new File(imgPathFromLocal).exists()) {// 文件级有缓冲
			// The flag picks ImgUtil.show for compressed display or showBig for full size.
			if (isCompress) {
				ImgUtil.show(imageView, imgPathFromLocal);
			} else {
				ImgUtil.showBig(imageView, imgPathFromLocal);
			}
			pathList.remove(imgPathFromLocal);

		} else {
			if (NetworkUtil.hasNetwork(context)) {// 判断是否有网络
				// The server URL is shown at once, while the local copy is saved on
				// ExecutorUtils.EXECUTOR rather than the DB executor.
				final String imgPathFromServer = ImgUtil.getImgPathFromSev(imgPath);
				ImgUtil.show(imageView, imgPathFromServer);
				ExecutorUtils.EXECUTOR.execute(new Runnable() {

					@Override
					public void run() {
						ImgUtil.saveToSD(handler, imgPathFromServer, imgPathFromLocal);// 下载图片

					}
				});

			} else {
				// 本地和网络都没有图片,直接显示默认图片
				imageView.setImageResource(defaultImgid);
			}

		}
	}

	/**
	 * 下载图片保存到本地
	 *
	 * @param imgPathFromServer
	 * @param imgPathFromLocal
	 */
	@SuppressWarnings("unused")
	private static void downloadImgSaveToLocal(final Handler handler, String imgPathFromServer, final String imgPathFromLocal, final ImageView imageView,
			final int defaultImgid, final boolean isCompress) {
		// Uses xUtils HttpUtils with resume on and auto-rename off, so the file lands exactly at
		// imgPathFromLocal.
		HttpUtils http = new HttpUtils();

		http.download(imgPathFromServer,
				imgPathFromLocal, true, // 如果目标文件存在，接着未完成的部分继续下载。服务器不支持RANGE时将从新下载。
				false, // 如果从请求返回信息中获取到文件名，下载完成后自动重命名。
				new RequestCallBack<File>() {

					@Override
					public void onSuccess(ResponseInfo<File> responseInfo) {
						Log.i("headImgDownload_onSuccess", "图片下载成功");
						// 下载成功后,显示下载的图片
						Message msg = Message.obtain();
						// The bundle carries the local path, so the handler can remove the
						// matching pathList entry.
						msg.what = IMG_DOWNLOAD_SUCCESS;
						msg.obj = imageView;
						Bundle bundle = new Bundle();
						bundle.putInt("defaultImgid", defaultImgid);
						bundle.putBoolean("isCompress", isCompress);
						bundle.putString("imgPathFromLocal", imgPathFromLocal);
						msg.setData(bundle);
						handler.sendMessage(msg);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Log.i("headImgDownload_onFailure", "图片下载失败");
						Message failMessage = Message.obtain();
						failMessage.what = IMG_DOWNLOAD_SUCCESS;
						failMessage.obj = imageView;
						Bundle bundle = new Bundle();
						bundle.putInt("defaultImgid", defaultImgid);
						failMessage.setData(bundle);
						handler.sendMessage(failMessage);

					}
				});
	}

	/**
	 * Static and created with the no-argument Handler constructor, so it binds to the Looper of
	 * the thread that first initializes this class.
	 */
	private static Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			ImageView imageView = (ImageView) msg.obj;
			Bundle data = msg.getData();
			data.getBoolean("isCompress");
			String imgPathFromLocal = data.getString("imgPathFromLocal");

			int defaultImgid = data.getInt("defaultImgid");
			// Any code other than IMG_DOWNLOAD_FAIL leaves the view as it is; the path is cleared
			// either way.
			switch (msg.what) {
			case IMG_DOWNLOAD_FAIL:// 图片下载失败显示默认图片
				imageView.setImageResource(defaultImgid);
				break;
			}
			// 下载结束从内存中移除保存的路径
			pathList.remove(imgPathFromLocal);
		};

	};

	/**
	 * 获取本地图片路径的文件夹
	 *
	 * @param merchantID
	 * @param imgType
	 * @return
	 */
	private static String getImgPathFromLocal(int merchantID, String resultPath, int imgType) {
		// Stays empty for an unknown type, so the image path follows the merchant folder directly.
		String path = "";
		switch (imgType) {
			case QR:
				path = "QR";
				break;
			case PRODUCTS:
				path = "PRODUCTS";
				break;
			case HEADIMG:
				path = "HEADIMG";
				break;

			default:
				break;
		}

		// Plain concatenation adds no separator, so resultPath must begin with one to form a
		// subfolder under the type folder.
		return FileUtil.getAppStoragePath(merchantID) + path + resultPath;

	}


}
