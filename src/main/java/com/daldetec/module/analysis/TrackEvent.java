package com.daldetec.module.analysis;

/**
 * A page event of the SDK's screens (enter, exit, click), built with {@link #create}.
 */
public final class TrackEvent {

    public final String id;
    public final String action;
    public final String desc;
    public final String value;

    private TrackEvent(Builder builder) {
        id = builder.id;
        action = builder.action;
        desc = builder.desc;
        value = builder.value;
    }

    public static Builder create(String id, String action, String desc) {
        return new Builder(id, action, desc);
    }

    public static final class Action {

        private Action() {
        }

        public static String enter() {
            return "enter";
        }

        public static String exit() {
            return "exit";
        }

        public static String click(String[] targets) {
            return "click:" + android.text.TextUtils.join(",", targets);
        }
    }

    public static final class Builder {

        private final String id;
        private final String action;
        private final String desc;
        private String value = "";

        Builder(String id, String action, String desc) {
            this.id = id;
            this.action = action;
            this.desc = desc;
        }

        public Builder setValue(String value) {
            this.value = value;
            return this;
        }

        public TrackEvent build() {
            return new TrackEvent(this);
        }
    }
}
