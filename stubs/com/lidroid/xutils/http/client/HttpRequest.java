// Stand-in for the xUtils 2.x HttpRequest: only its nested HttpMethod enum is used.
package com.lidroid.xutils.http.client;

public class HttpRequest {

	/**
	 * Only GET and POST exist in this stub, unlike xUtils, whose HttpMethod also has PUT, DELETE,
	 * HEAD and others.
	 */
	public static enum HttpMethod {
		GET, POST
	}
}
