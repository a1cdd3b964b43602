package com.pelvabex.pos.util;

import android.media.MediaPlayer;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * Records a voice note from the microphone into an AAC file, and plays a sound file or address.
 */
public class SoundMeter {

	private MediaRecorder mRecorder;
	private MediaPlayer mPlayer;
	private MediaPlayer.OnCompletionListener mOnCompletionListener;
	private String mCurrentPath;

	/**
	 * Starts recording into the file path (its folder must exist).
	 */
	public void start(String path) {
		if (mRecorder != null) {
			return;
		}
		mCurrentPath = path;
		mRecorder = new MediaRecorder();
		try {
			mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
			mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			mRecorder.setOutputFile(path);
			mRecorder.prepare();
			mRecorder.start();
		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
			mRecorder.release();
			mRecorder = null;
		}
	}

	/**
	 * Ends the recording and closes its file.
	 */
	public void stop() {
		if (mRecorder == null) {
			return;
		}
		try {
			mRecorder.stop();
		} catch (RuntimeException e) {
			// stopped straight after starting: no data was recorded
			e.printStackTrace();
		}
		mRecorder.release();
		mRecorder = null;
	}

	/**
	 * Deletes the file of the last recording.
	 */
	public void deleteCurrentFile() {
		if (mCurrentPath != null) {
			new File(mCurrentPath).delete();
		}
	}

	/**
	 * The listener told when a played sound reaches its end.
	 */
	public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
		mOnCompletionListener = listener;
	}

	/**
	 * Plays the sound at path (a file path or an http address), stopping one that plays.
	 */
	public void playMusic(String path) {
		stopMusic();
		mPlayer = new MediaPlayer();
		try {
			mPlayer.setDataSource(path);
			mPlayer.setOnCompletionListener(mOnCompletionListener);
			mPlayer.prepare();
			mPlayer.start();
		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
			mPlayer.release();
			mPlayer = null;
		}
	}

	public void stopMusic() {
		if (mPlayer == null) {
			return;
		}
		try {
			mPlayer.stop();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		mPlayer.release();
		mPlayer = null;
	}
}
