package com.lanvilio.chinapay.core;

import android.app.Activity;

/**
 * Runs a channel request on its own thread; the polling tasks read its outcome from payment.AppConfig.
 */
public class ConnectionHelper {

	final Activity activity;
	HttpPostTask task;

	public ConnectionHelper(Activity activity) {
		this.activity = activity;
	}

	/** A connection for one request to address with content, started by {@link #start()}. */
	public ConnectionHelper(Activity activity, String address, String content) {
		this(activity);
		task = new HttpPostTask(null, address, content);
	}

	public void start() {
		start(task);
	}

	public void start(HttpPostTask task) {
		this.task = task;
		new Thread(task, "chinapay-request").start();
	}
}
