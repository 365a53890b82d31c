/*
 * Declares no methods, so implementing it adds no behaviour.
 */
package com.taldavex.myapplication.downloadUtil.impl;

public interface VersionUpdateImpl {
}
