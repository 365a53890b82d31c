package com.quanora.kepler.exception;

public class KeplerException extends Exception {

    public KeplerException(String message) {
        super(message);
    }
}
