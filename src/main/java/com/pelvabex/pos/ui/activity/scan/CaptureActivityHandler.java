/*
 * Decodes camera frames off the main thread, one at a time. decodeFrame hands a frame to a shared
 * executor, and the worker tries it as shot and then turned before posting the text back to this
 * handler. handleMessage runs on the main looper, clears the busy flag and passes the first text
 * to the activity. After that, frames are dropped until R.id.restart_preview arrives, and
 * R.id.quit stops decoding for good.
 */
package com.pelvabex.pos.ui.activity.scan;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.misatec.cs.common.utils.ExecutorUtils;
import com.pelvabex.pos.R;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * 扫码的解码调度：相机预览帧在后台线程解码（条码、二维码），一次只解一帧；
 * 解出结果后暂停，直到界面处理完结果再继续（R.id.restart_preview），退出时为 R.id.quit。
 */
public final class CaptureActivityHandler extends Handler {

	/** 解码结果 */
	public enum DecodeState {
		SUCCESS, FAIL
	}

	private static final int DECODE_DONE = 1;

	private final BaseCaptureActivity activity;
	/**
	 * One reader serves every frame; the decoding flag keeps two frames from using it at once.
	 */
	private final MultiFormatReader reader = new MultiFormatReader();
	/** 解出一个结果后为 false，继续扫描后为 true */
	private boolean scanning = true;
	/** 正有一帧在解码 */
	private boolean decoding = false;
	private boolean quit = false;

	public CaptureActivityHandler(BaseCaptureActivity activity) {
		// Bound to the main looper, so handleMessage and the activity callback run on the UI
		// thread whichever thread builds the handler.
		super(Looper.getMainLooper());
		this.activity = activity;
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
				BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.CODE_128, BarcodeFormat.CODE_39,
				BarcodeFormat.ITF, BarcodeFormat.QR_CODE));
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
		reader.setHints(hints);
	}

	/**
	 * 相机送来的一帧（NV21，前 width×height 字节为亮度）
	 */
	public void decodeFrame(final byte[] data, final int width, final int height) {
		// A frame that comes while another is decoding, after a result, or after quit is dropped,
		// not queued.
		if (quit || !scanning || decoding) {
			return;
		}
		decoding = true;
		ExecutorUtils.EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				String text = decode(data, width, height);
				if (text == null) {
					// 竖屏拿手机时条码在帧里是竖的，转过来再试一次
					text = decode(rotate(data, width, height), height, width);
				}
				// Sent even when text is null, so handleMessage still clears decoding and the next
				// frame can be taken.
				obtainMessage(DECODE_DONE, text).sendToTarget();
			}
		});
	}

	private String decode(byte[] data, int width, int height) {
		try {
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height,
					false);
			Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
			return result.getText();
		} catch (NotFoundException e) {
			return null;
		} finally {
			// Runs on success and on failure, clearing the reader's state before the next frame.
			reader.reset();
		}
	}

	/** 亮度平面顺时针转90度 */
	private static byte[] rotate(byte[] data, int width, int height) {
		byte[] rotated = new byte[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Source (x, y) goes to row x, column height-1-y of a frame that is height wide:
				// with width 4 and height 2, pixel (0, 0) lands at index 1.
				rotated[x * height + height - y - 1] = data[x + y * width];
			}
		}
		return rotated;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == DECODE_DONE) {
			decoding = false;
			String text = (String) msg.obj;
			if (text != null && !quit && scanning) {
				scanning = false;
				activity.onDecodeStateChange(DecodeState.SUCCESS, text);
			}
		} else if (msg.what == R.id.restart_preview) {
			scanning = true;
		} else if (msg.what == R.id.quit) {
			quit = true;
			// A result already queued is dropped here; one posted later fails the quit check
			// above.
			removeCallbacksAndMessages(null);
		}
	}
}
