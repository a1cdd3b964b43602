/*
 * Describes one released app version through public fields that the seven-argument constructor
 * sets all at once, assigning each argument to the matching field in order. VersionNameResult
 * reuses this type as its Data.
 */
package com.misatec.cs.entities.api;

public class VersionNameParam {

	/**
	 * 应用代码
	 */
	public int AppCode;
	/**
	 * 版本号
	 */
	public String VersionNumber;
	/**
	 * 操作系统类型
	 */
	public int TerminalType;
	/**
	 * 发布日期
	 */
	public String ReleaseDate;
	/**
	 * 升级说明
	 */
	public String ReleaseNote;
	/**
	 * 是否为强制版本
	 */
	public int IsForceUpdate;
	/**
	 * 升级包下载路径
	 */
	public String AndroidUrl;

	public VersionNameParam(int appcode, String versionnumber, int terminaltype, String releasedate, String releasenote,
			int isforceupdate, String androidurl) {
		this.AppCode = appcode;
		this.VersionNumber = versionnumber;
		this.TerminalType = terminaltype;
		this.ReleaseDate = releasedate;
		this.ReleaseNote = releasenote;
		this.IsForceUpdate = isforceupdate;
		this.AndroidUrl = androidurl;
	}
}
