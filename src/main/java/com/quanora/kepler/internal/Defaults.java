package com.quanora.kepler.internal;

import java.lang.reflect.Array;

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
            // a new array's element is the type's zero in its own box (0L, 0.0, '\0', ...)
            return (T) Array.get(Array.newInstance(type, 1), 0);
        }
        return null;
    }
}
