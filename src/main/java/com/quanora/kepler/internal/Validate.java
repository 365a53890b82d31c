package com.quanora.kepler.internal;

public final class Validate {

    private Validate() {
    }

    public static void notNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Argument '" + name + "' cannot be null");
        }
    }
}
