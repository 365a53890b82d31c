/*
 * Generic type parameterized by K that declares no methods at all.
 */
package com.taldavex.myapplication.interfaces;

public interface DataCallBack<K> {
}
