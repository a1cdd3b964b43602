// Stand-in for the xUtils 2.x multipart ContentBody: one part of a multipart/form-data body.
package com.lidroid.xutils.http.client.multipart.content;

import java.io.IOException;
import java.io.OutputStream;

public interface ContentBody {

	/** The file name sent for the part, or null for a plain field. */
	String getFilename();

	String getMimeType();

	void writeTo(OutputStream out) throws IOException;
}
