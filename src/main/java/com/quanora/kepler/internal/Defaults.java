package com.quanora.kepler.internal;

public final class Defaults {

    private Defaults() {
    }

    /** The value a missing setting of this type reads as: null for objects, zero or false for primitives. */
    @SuppressWarnings("unchecked")
    public static <T> T defaultValue(Class<T> type) {
        if (type == boolean.class) {
            return (T) Boolean.FALSE;
        }
        if (type.isPrimitive()) {
            return (T) Integer.valueOf(0);
        }
        return null;
    }
}
