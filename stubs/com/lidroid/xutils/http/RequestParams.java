// Stand-in for the xUtils 2.x RequestParams: headers and body of one request.
//
// Public members:
//   RequestParams()                       charset "UTF-8"
//   RequestParams(String charset)         charset of a String body
//   void setHeader(String name, String value)   sent with GET and POST; a later call replaces the same name
//   void setBodyEntity(String content)    POST body: the text, encoded in the charset (e.g. a JSON string)
//   void setBodyEntity(HttpBody entity)   POST body: an entity such as MultipartEntity
//   String getCharset(), Map<String, String> getHeaders(), String getBodyContent(), HttpBody getBodyEntity()
// The Content-Type sent is the "Content-Type" header if one is set, else the entity's own type, else
// "text/plain; charset=<charset>" for a String body. A body set later replaces an earlier one.
package com.lidroid.xutils.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {

	private String charset = "UTF-8";
	private final Map<String, String> headers = new LinkedHashMap<String, String>();
	private String bodyContent;
	// transient: JsonUtil.toJson(params) logs the fields and must not walk into files or streams
	private transient HttpBody bodyEntity;

	public RequestParams() {
	}

	public RequestParams(String charset) {
		this.charset = charset;
	}

	public void setHeader(String name, String value) {
		headers.put(name, value);
	}

	public void setBodyEntity(String content) {
		this.bodyContent = content;
		this.bodyEntity = null;
	}

	public void setBodyEntity(HttpBody entity) {
		this.bodyEntity = entity;
		this.bodyContent = null;
	}

	public String getCharset() {
		return charset;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	public String getBodyContent() {
		return bodyContent;
	}

	public HttpBody getBodyEntity() {
		return bodyEntity;
	}
}
