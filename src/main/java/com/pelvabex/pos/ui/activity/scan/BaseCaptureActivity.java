/*
 * Base for the scan screens: it opens the camera while the screen is in the foreground and passes
 * each preview frame to CaptureActivityHandler for decoding. Subclasses receive results through
 * onDecodeStateChange. Preview starts only when both the camera is open and the surface exists.
 * hasSurface lets whichever of openCamera and surfaceCreated happens second start it. onPause
 * tells the handler to quit and releases the camera, and onResume creates a new handler. It also
 * provides continueScan, a beep with vibration, and torch control.
 */
package com.pelvabex.pos.ui.activity.scan;

import android.content.Context;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.misatec.cs.common.utils.ToastUtil;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;

import java.io.IOException;

/**
 * 扫码界面的底座：打开相机取预览帧交给 CaptureActivityHandler 解码，解出结果后回调
 * onDecodeStateChange；继续扫描、提示音与振动、闪光灯。界面可见时占用相机，离开时释放。
 */
public abstract class BaseCaptureActivity extends BaseFragmentTitleTopBarActivity implements SurfaceHolder.Callback,
		Camera.PreviewCallback {

	private Camera camera;
	private CaptureActivityHandler handler;
	private SurfaceHolder surfaceHolder;
	/**
	 * Tracks the surface lifecycle so openCamera knows whether preview can start yet.
	 */
	private boolean hasSurface = false;
	private SoundPool soundPool;
	/**
	 * Sound ID returned by SoundPool.load and used by playBeepSoundAndVibrate.
	 */
	private int beepSoundId;

	@Override
	public void addBody(ViewGroup parent) {
		getLayoutInflater().inflate(R.layout.aty_capture_scan, parent);
		SurfaceView surfaceView = (SurfaceView) parent.findViewById(R.id.capture_preview_view);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		// One stream is enough for the single beep.
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		beepSoundId = soundPool.load(this, R.raw.beep, 1);
	}

	/**
	 * 解码结果
	 */
	public abstract void onDecodeStateChange(CaptureActivityHandler.DecodeState state, String result);

	@Override
	protected void onResume() {
		super.onResume();
		// A new handler each resume, because onPause sends it quit and drops it.
		handler = new CaptureActivityHandler(this);
		openCamera();
	}

	@Override
	protected void onPause() {
		if (handler != null) {
			// The handler is set to null so onPreviewFrame stops sending frames before the camera
			// is released.
			handler.sendEmptyMessage(R.id.quit);
			handler = null;
		}
		closeCamera();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
		super.onDestroy();
	}

	private void openCamera() {
		// A camera that is already open is kept as it is.
		if (camera != null) {
			return;
		}
		try {
			// Camera.open throws RuntimeException when the camera is busy or not permitted, and
			// that is treated the same as null.
			camera = Camera.open();
		} catch (RuntimeException e) {
			camera = null;
		}
		if (camera == null) {
			ToastUtil.toastShort(this, "无法打开相机，请检查相机权限");
			return;
		}
		// Set before preview starts, so every frame reaches onPreviewFrame.
		camera.setPreviewCallback(this);
		if (hasSurface) {
			startPreview();
		}
	}

	private void startPreview() {
		try {
			camera.setPreviewDisplay(surfaceHolder);
			camera.startPreview();
		} catch (IOException e) {
			ToastUtil.toastShort(this, "相机预览失败");
		}
	}

	private void closeCamera() {
		if (camera != null) {
			// The callback is removed before stopping and releasing, so no frame arrives for a
			// released camera.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera cam) {
		if (handler == null || data == null) {
			return;
		}
		// The frame size comes from the camera's current preview size.
		Camera.Size size = cam.getParameters().getPreviewSize();
		handler.decodeFrame(data, size.width, size.height);
	}

	/**
	 * 处理完一个结果后继续扫描
	 */
	public void continueScan() {
		if (handler != null) {
			// Asks the handler to resume after a result has been handled.
			handler.sendEmptyMessage(R.id.restart_preview);
		}
	}

	public void playBeepSoundAndVibrate() {
		if (soundPool != null) {
			soundPool.play(beepSoundId, 1f, 1f, 0, 0, 1f);
		}
		Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null) {
			// Vibrates for 200 ms, if the device has a vibrator service.
			vibrator.vibrate(200L);
		}
	}

	/**
	 * 打开闪光灯
	 */
	public void openLight() {
		setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
	}

	/**
	 * 关闭闪光灯
	 */
	public void closeLight() {
		setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
	}

	/**
	 * Does nothing while the camera is closed.
	 */
	private void setFlashMode(String mode) {
		if (camera != null) {
			Camera.Parameters parameters = camera.getParameters();
			parameters.setFlashMode(mode);
			camera.setParameters(parameters);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Preview starts here only if the camera opened before the surface was ready.
		if (!hasSurface) {
			hasSurface = true;
			if (camera != null) {
				startPreview();
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Preview does not start again until a new surface is created.
		hasSurface = false;
	}
}
