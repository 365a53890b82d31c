package com.zenlenix.log.baselibrary;

import android.util.Log;

/**
 * Writes a log line to logcat under the strategy's tag, joined with the call's own tag.
 */
public class PrettyFormatStrategy {

    private final String tag;

    private PrettyFormatStrategy(Builder builder) {
        tag = builder.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void log(int priority, String onceOnlyTag, String message) {
        String fullTag = onceOnlyTag == null || onceOnlyTag.isEmpty() ? tag : tag + "-" + onceOnlyTag;
        Log.println(priority, fullTag, String.valueOf(message));
    }

    public static class Builder {
        private String tag = "PRETTY_LOGGER";

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public PrettyFormatStrategy build() {
            return new PrettyFormatStrategy(this);
        }
    }
}
