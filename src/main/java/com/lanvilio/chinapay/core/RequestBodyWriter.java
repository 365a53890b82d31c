package com.lanvilio.chinapay.core;

import org.apache.http.entity.ContentProducer;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a request's content in its charset as the POST body.
 */
public class RequestBodyWriter implements ContentProducer {

	final HttpPostTask task;
	public String content = "";
	public String charset = "utf-8";

	public RequestBodyWriter(HttpPostTask task) {
		this.task = task;
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		out.write(content.getBytes(charset));
		out.flush();
	}
}
