package com.lanvilio.chinapay.core;

/**
 * Whether the payment keyboard is open.
 */
public final class SessionState {

	public static boolean keyboardOpen;

	private SessionState() {
	}
}
