/*
 * Plain holder for one slide. content has only a setter, so only url is read back through this
 * class.
 */
package com.pelvabex.pos.slides;

/**
 * 轮播广告: one slide's picture address and its text.
 */
public class ADInfo {

	private String url;
	private String content;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
