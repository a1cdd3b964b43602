// Stand-in for the xUtils 2.x MultipartEntity: writes a multipart/form-data body with the given boundary.
package com.lidroid.xutils.http.client.multipart;

import com.lidroid.xutils.http.HttpBody;
import com.lidroid.xutils.http.client.multipart.content.ContentBody;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class MultipartEntity implements HttpBody {

	private final String boundary;
	/** Encodes the part headers (field and file names). */
	private final Charset charset;
	private final List<String> names = new ArrayList<String>();
	private final List<ContentBody> bodies = new ArrayList<ContentBody>();

	/** mode: only BROWSER_COMPATIBLE exists, and it is how every body is written. */
	public MultipartEntity(HttpMultipartMode mode, String boundary, Charset charset) {
		this.boundary = boundary;
		this.charset = charset;
	}

	public void addPart(String name, ContentBody contentBody) {
		names.add(name);
		bodies.add(contentBody);
	}

	@Override
	public String getContentType() {
		return "multipart/form-data; boundary=" + boundary;
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		for (int i = 0; i < bodies.size(); i++) {
			ContentBody body = bodies.get(i);
			StringBuilder head = new StringBuilder();
			head.append("--").append(boundary).append("\r\n");
			head.append("Content-Disposition: form-data; name=\"").append(names.get(i)).append('"');
			if (body.getFilename() != null) {
				head.append("; filename=\"").append(body.getFilename()).append('"');
				head.append("\r\nContent-Type: ").append(body.getMimeType());
			}
			head.append("\r\n\r\n");
			out.write(head.toString().getBytes(charset));
			body.writeTo(out);
			out.write("\r\n".getBytes(charset));
		}
		out.write(("--" + boundary + "--\r\n").getBytes(charset));
	}
}
