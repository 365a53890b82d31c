package com.sybetro.pubmodle.services;

/**
 * The body of an answer from {@link OkHttpUtil}.
 */
public interface DataResponseInterface {
    void updateData(String response);
}
