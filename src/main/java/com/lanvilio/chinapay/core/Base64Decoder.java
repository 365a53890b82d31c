package com.lanvilio.chinapay.core;

import android.util.Base64;

/**
 * Decodes Base64 (android.util.Base64 flags) into {@link #buffer}; {@link #length} bytes of it are the output.
 */
public class Base64Decoder {

	final int flags;
	public byte[] buffer;
	public int length;

	public Base64Decoder(int flags, byte[] buffer) {
		this.flags = flags;
		this.buffer = buffer;
	}

	/** False when the input is not Base64. */
	public boolean process(byte[] input, int offset, int len, boolean finish) {
		byte[] out;
		try {
			out = Base64.decode(input, offset, len, flags);
		} catch (IllegalArgumentException e) {
			return false;
		}
		System.arraycopy(out, 0, buffer, 0, out.length);
		length = out.length;
		return true;
	}
}
