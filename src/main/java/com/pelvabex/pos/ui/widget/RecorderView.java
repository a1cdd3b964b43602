/*
 * A composite widget for entering a remark, either typed into a text field or recorded as a short
 * voice clip that can be played back. Holding the record label starts a SoundMeter recording and
 * releasing it stops it, with a 10-second cap. The clip is named after its start time and saved in
 * a per-merchant temp directory. The click handler switches between text and voice mode and
 * toggles playback. mIsRecording, mIsPlaying and voiceName are shared across the touch, timer,
 * click and completion callbacks.
 */
package com.pelvabex.pos.ui.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.common.utils.AudioUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.pelvabex.pos.R;
import com.pelvabex.pos.util.LogUtil;
import com.pelvabex.pos.util.SoundMeter;

import java.io.File;

public class RecorderView extends LinearLayout implements View.OnClickListener {
	private ImageView mImgRemarkMode;
	private RelativeLayout mRelRecorder;
	private EditText mEdtInput;
	private TextView mTxtRecorder;
	private ImageView mImgPlay;
	/**
	 * Wall-clock milliseconds at press and release; their difference divided by 1000 gives the
	 * clip length in whole seconds.
	 */
	private long startVoiceT, endVoiceT;
	/**
	 * Bare file name appended to voicePath; null until the first recording, and not cleared when a
	 * too-short clip is deleted.
	 */
	private String voiceName;
	private static final int POLL_INTERVAL = 300;
	private SoundMeter mSensor;
	/**
	 * Carries the 10-second auto-stop; stopRecorder removes everything queued on this handler.
	 */
	private Handler mHandler = new Handler();
	private Runnable mSleepTask = new Runnable() {
		@Override
		public void run() {
			stop();
		}
	};
	private boolean mIsRecording;
	private boolean mIsPlaying;
	/**
	 * Directory prefix joined to the file name by plain string concatenation, with no separator
	 * added here.
	 */
	private String voicePath;

	public RecorderView(Context context) {
		super(context);
		init();
	}

	public RecorderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * The views must exist before the completion listener can touch mImgPlay. The current user
	 * must be available at construction, because the save directory is derived from its merchant
	 * ID and created with mkdirs if missing.
	 */
	private void init() {
		initView();
		mIsRecording = false;
		mIsPlaying = false;

		mSensor = new SoundMeter();
		mSensor.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				// Resets the state so the next play click starts playback again instead of trying
				// to stop it.
				mIsPlaying = false;
				mImgPlay.setBackgroundResource(R.drawable.btn_play);
			}
		});
		voicePath = AudioUtil.getAudioSaveTempPath(UserManager.getInstance().getCurrentUser()
				.getMerchant_ID());
		File file = new File(voicePath);
		if (!file.exists()) {
			file.mkdirs();
		}

	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.widget_recorder, this);
		mImgRemarkMode = (ImageView) findViewById(R.id.widget_recorder_imgRemarkMode);
		mRelRecorder = (RelativeLayout) findViewById(R.id.widget_recorder_relRecorder);
		mEdtInput = (EditText) findViewById(R.id.widget_recorder_edtInput);
		mTxtRecorder = (TextView) findViewById(R.id.widget_recorder_txtRecorder);
		mImgPlay = (ImageView) findViewById(R.id.widget_recorder_imgPlay);

		mImgRemarkMode.setOnClickListener(this);
		mImgPlay.setOnClickListener(this);

		mTxtRecorder.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Without external storage nothing is recorded, and returning false leaves the
				// event unconsumed.
				if (!android.os.Environment.getExternalStorageDirectory().exists()) {
					Toast.makeText(getContext(), "No SDCard", Toast.LENGTH_LONG).show();
					return false;
				} else if (event.getAction() == MotionEvent.ACTION_DOWN && !mIsRecording) {
					LogUtil.logD("开始录音1");
					startRecorder();
					LogUtil.logD("开始录音2");
				} else if (event.getAction() == MotionEvent.ACTION_UP && mIsRecording) {
					LogUtil.logD("结束录音1");
					stopRecorder();
					LogUtil.logD("结束录音2");
				}
				// Consuming the event keeps later events of the gesture, including ACTION_UP,
				// coming to this listener.
				return true;
			}
		});
	}

	/** 开始录音 */
	private void startRecorder() {
		// The flag is set before the timer is posted so the delayed check sees an active
		// recording.
		mIsRecording = true;
		// 10秒停止
		mHandler.postDelayed(new Runnable() {
			public void run() {
				// If the finger was already lifted, the flag is false and nothing happens;
				// otherwise the recording ends 10000 ms after it started.
				if (mIsRecording) {
					stopRecorder();
				}
			}
		}, 10 * 1000);
		mTxtRecorder.setBackgroundResource(R.drawable.corners_blue_bg);
		mTxtRecorder.invalidate();
		startVoiceT = System.currentTimeMillis();
		// For example, a start at 123456 ms gives "123456.aac".
		voiceName = startVoiceT + ".aac";
		start(voiceName);
	}

	/** 结束录音 */
	private void stopRecorder() {
		mIsRecording = false;
		// Cancels the pending auto-stop so an old timer cannot cut a later recording short.
		mHandler.removeCallbacksAndMessages(null);
		mTxtRecorder.setBackgroundResource(R.drawable.corners_white_bg);
		mTxtRecorder.invalidate();
		stop();
		endVoiceT = System.currentTimeMillis();
		// Integer division truncates, so 900 ms gives 0 and is rejected, while 1999 ms gives 1 and
		// is kept.
		int voicetime = (int) ((endVoiceT - startVoiceT) / 1000);
		if (voicetime < 1) {
			LogUtil.logD("时间太短");
			ToastUtil.toastLong(getContext(), R.string.time_too_short);
			// voiceName still holds the deleted name, so a later play click finds no file and
			// shows the no-recording toast.
			mSensor.deleteCurrentFile();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.widget_recorder_imgRemarkMode:
				// Swaps which of the text field and the recorder panel is visible, and changes the
				// mode icon to match.
				if (mEdtInput.getVisibility() == View.GONE) {
					mEdtInput.setVisibility(View.VISIBLE);
					mRelRecorder.setVisibility(View.GONE);
					mImgRemarkMode.setBackgroundResource(R.drawable.btn_input);
				} else {
					mEdtInput.setVisibility(View.GONE);
					mRelRecorder.setVisibility(View.VISIBLE);
					mImgRemarkMode.setBackgroundResource(R.drawable.btn_recorder);

				}
				break;
			case R.id.widget_recorder_imgPlay:
				if (!mIsPlaying) {
					// A null voiceName concatenates as "null", so the explicit null check in the
					// condition still decides.
					File file = new File(voicePath + voiceName);
					if (voiceName != null && voiceName.contains(".aac") && file.exists()) {
						mIsPlaying = true;
						mImgPlay.setBackgroundResource(R.drawable.btn_pause);
						mSensor.playMusic(voicePath + voiceName);
					} else {
						ToastUtil.toastShort(getContext(), R.string.no_recording);
					}
				} else {
					// A click during playback stops it and restores the play icon.
					mIsPlaying = false;
					mSensor.stopMusic();
					mImgPlay.setBackgroundResource(R.drawable.btn_play);
				}

				break;

			default:
				break;
		}

	}

	private void start(String name) {
		LogUtil.logD("录音文件:" + voicePath + name);
		mSensor.start(voicePath + name);
	}

	private void stop() {
		mSensor.stop();
	}

	/**
	 * Returns only the file name, not the full path, or null if nothing has been recorded yet.
	 */
	public String getSO_RemarkVoice() {
		return voiceName;

	}
	
	/**
	 * The typed remark with surrounding whitespace trimmed; it can be empty.
	 */
	public String getSO_RemarkText() {
		return mEdtInput.getText().toString().trim();
	}

}
