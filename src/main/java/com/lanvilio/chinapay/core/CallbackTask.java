/*
 * Base for background jobs: call() wraps the subclass's compute() with start, result and failure
 * callbacks, and run() lets an executor or thread drive it. The static enabled flag turns off
 * computing for every task at once.
 */
package com.lanvilio.chinapay.core;

import java.util.concurrent.Callable;

public abstract class CallbackTask implements Runnable, Callable {

	public static boolean	enabled	= true;

	public boolean			aborted;
	protected TaskCallback	callback;

	public CallbackTask(TaskCallback callback) {
		this.callback = callback;
	}

	public abstract Object compute();

	@Override
	public Object call() {
		Object ret = null;
		try {
			if (callback != null) {
				callback.onStart(this);
			}
			// When tasks are disabled, compute is skipped, onFailure gets a null error, and
			// onResult is not sent.
			if (enabled) {
				ret = compute();
			} else {
				callback.onFailure(this, enabled, aborted, null);
			}
		} catch (Throwable err) {
			if (callback != null) {
				callback.onFailure(this, enabled, aborted, err);
			}
			// A thrown error skips onResult and returns null, since ret is still null at this
			// point.
			return ret;
		}

		if (callback != null && enabled) {
			callback.onResult(this, ret);
		}
		return ret;
	}

	@Override
	public void run() {
		try {
			call();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
