// Stand-in for the xUtils 2.x HttpMultipartMode.
package com.lidroid.xutils.http.client.multipart;

/**
 * Only BROWSER_COMPATIBLE exists in this stub, unlike the xUtils enum, which also has STRICT.
 */
public enum HttpMultipartMode {
	/** Parts carry Content-Disposition, and file parts also Content-Type, as browsers send them. */
	BROWSER_COMPATIBLE
}
