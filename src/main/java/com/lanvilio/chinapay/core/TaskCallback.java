package com.lanvilio.chinapay.core;

/**
 * Hears a {@link CallbackTask}'s run: its start, its result, or its failure.
 */
public interface TaskCallback {

	void onStart(CallbackTask task);

	void onResult(CallbackTask task, Object result);

	void onFailure(CallbackTask task, boolean enabled, boolean aborted, Throwable error);
}
