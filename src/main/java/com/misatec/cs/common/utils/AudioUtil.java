/*
 * Builds audio file locations: a server URL made by prefixing a fixed host to a relative path, and
 * local paths under the merchant's app storage directory in an Audio folder, with a temp subfolder
 * for temporary files.
 */
package com.misatec.cs.common.utils;

/**
 *	@包名: com.misatec.cs.common.utils
 *	@描述: 音频工具包
 */
public class AudioUtil {

	//获取图片先从sev获取
	public static String getImgPathFromSev(String resultPath) {
		return "http://pos.shop.example:8090" + resultPath;
	}
	
	//获取本地图片位置
	public static String getImgPathFromLocal(int merchantID,String resultPath) {
		String storagePath = FileUtil.getAppStoragePath(merchantID);
		// No separator is added after Audio, so resultPath "/a.mp3" gives storagePath +
		// "Audio/a.mp3".
		String Path = storagePath + "Audio" + resultPath;
		return Path;
	}
	
	public static String getAudioSaveTempPath(int merchantID){
		String storagePath = FileUtil.getAppStoragePath(merchantID);
		String Path = storagePath + "Audio" + "/temp/";
		return Path;
	}
	
	public static String getAudioTempPathFromLocal(int merchantID,String resultPath) {
		String storagePath = FileUtil.getAppStoragePath(merchantID);
		String Path = storagePath + "Audio" + "/temp/" + resultPath;
		return Path;
	}
	
}
