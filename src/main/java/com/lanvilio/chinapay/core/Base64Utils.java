/*
 * Static Base64 helpers. Each sizes an output buffer, runs a Base64Decoder or Base64Encoder over a
 * byte range with the given flags, and returns the bytes produced. The String and whole-array
 * forms delegate to the range forms.
 */
package com.lanvilio.chinapay.core;

import java.io.UnsupportedEncodingException;

public class Base64Utils {

    private Base64Utils() {}
    public static byte[] decodeString(String input, int flags) {
        // getBytes() encodes with the platform default charset.
        return decode(input.getBytes(), flags);
    }

    public static byte[] decode(byte[] input, int flags) {
        return decodeRange(input,0, input.length, flags);
    }

    public static byte[] decodeRange(byte[] input, int offset, int len, int flags) {
        // len * 3 / 4 is the largest possible decoded size, so 8 input characters give a 6-byte
        // buffer. When decoder.length ends below that size, the bytes are copied into an array of
        // exact length.
        Base64Decoder decoder = new Base64Decoder(flags, new byte[len * 3 / 4]);
        if (!decoder.process(input, offset, len, true)) {
            throw new IllegalArgumentException("bad base-64");
        } else if (decoder.length == decoder.buffer.length) {
            return decoder.buffer;
        } else {
            byte[] output = new byte[decoder.length];
            System.arraycopy(decoder.buffer, 0, output, 0, decoder.length);
            return output;
        }
    }

    public static String encodeToString(byte[] input, int flags) {
        try {
            // Every Java platform must support US-ASCII, so the AssertionError is not expected to
            // occur.
            return new String(encode(input,flags), "US-ASCII");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    public static byte[] encodeRange(byte[] input, int offset, int len, int flags) {
        Base64Encoder encoder = new Base64Encoder(flags, null);
        // Worked example for len 5: the full groups give 5/3*4 = 4. With padding, the partial
        // group adds 4 for a total of 8. Without padding, 5 % 3 = 2 adds 3 for a total of 7.
        int outputLen = len / 3 * 4;
        if (encoder.padding) {
            if (len % 3 > 0) {
                outputLen += 4;
            }
        } else {
            switch (len % 3) {
                case 1:
                    outputLen += 2;
                    break;
                case 2:
                    outputLen += 3;
                    break;
                default:
                    break;
            }
        }

        if (encoder.breakLines && len > 0) {
            // Adds one line terminator per started 57-byte input block. For len 100 that is
            // (99/57)+1 = 2 terminators: 2 bytes, or 4 with CRLF.
            outputLen += (((len - 1) / 57) + 1) * (encoder.crlf ? 2 : 1);
        }

        encoder.buffer = new byte[outputLen];
        encoder.process(input, offset, len, true);
        // assertionsOff is true, so this length check never throws and the buffer is returned as
        // is.
        if (!assertionsOff && encoder.length != outputLen) {
            throw new AssertionError();
        } else {
            return encoder.buffer;
        }
    }

    public static byte[] encode(byte[] input, int flags) {
        return encodeRange(input,0, input.length, flags);
    }
    private static final boolean assertionsOff = true;
}
