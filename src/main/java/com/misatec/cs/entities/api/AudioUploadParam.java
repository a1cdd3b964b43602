package com.misatec.cs.entities.api;

import java.io.File;

/**
 * Pairs a merchant id with an audio File for upload. The only constructor takes both values, and
 * the public fields can still be reassigned later, either directly or through the setters.
 */
public class AudioUploadParam {
	public int getMerchant_ID() {
		return Merchant_ID;
	}
	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}
	public File getAudioFile() {
		return AudioFile;
	}
	public void setAudioFile(File audioFile) {
		AudioFile = audioFile;
	}
	
	public int Merchant_ID;
	public File AudioFile;
	
	public AudioUploadParam(int merchant_ID, File audioFile) {
		Merchant_ID = merchant_ID;
		AudioFile = audioFile;
	}
	
}
