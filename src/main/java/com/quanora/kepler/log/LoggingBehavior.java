package com.quanora.kepler.log;

public enum LoggingBehavior {
    DEVELOPER_ERRORS
}
