package com.lanvilio.chinapay.core;

import android.util.Base64;

/**
 * Encodes to Base64 (android.util.Base64 flags) into {@link #buffer}, which the caller sizes from
 * {@link #padding}, {@link #breakLines} and {@link #crlf}.
 */
public class Base64Encoder {

	final int flags;
	public byte[] buffer;
	public int length;
	public final boolean padding;
	public final boolean breakLines;
	public final boolean crlf;

	public Base64Encoder(int flags, byte[] buffer) {
		this.flags = flags;
		this.buffer = buffer;
		padding = (flags & Base64.NO_PADDING) == 0;
		breakLines = (flags & Base64.NO_WRAP) == 0;
		crlf = (flags & Base64.CRLF) != 0;
	}

	public boolean process(byte[] input, int offset, int len, boolean finish) {
		byte[] out = Base64.encode(input, offset, len, flags);
		System.arraycopy(out, 0, buffer, 0, out.length);
		length = out.length;
		return true;
	}
}
