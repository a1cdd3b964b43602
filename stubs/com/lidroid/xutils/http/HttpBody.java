// Stand-in for the request body entities of xUtils 2.x: a body that RequestParams.setBodyEntity accepts
// and HttpUtils writes. Implemented by MultipartEntity (this small interface is the stand-in's own).
package com.lidroid.xutils.http;

import java.io.IOException;
import java.io.OutputStream;

public interface HttpBody {

	/** The Content-Type sent when the request sets no "Content-Type" header itself. */
	String getContentType();

	void writeTo(OutputStream out) throws IOException;
}
