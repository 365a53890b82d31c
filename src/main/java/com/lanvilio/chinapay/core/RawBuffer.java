/*
 * Pairs a public byte array with a separate public length count.
 */
package com.lanvilio.chinapay.core;

abstract class RawBuffer {
	public byte[] data;
	public int length;
}
