package com.quanora.kepler.plugin.comm;

/**
 * Opens the RSA-signed file digests of a plugin's MidasSign.ini with the SDK's verification key. That key is not
 * part of this build, and none is made: every code is refused, so a downloaded plugin never passes the signature
 * check in {@link com.quanora.kepler.plugin.APPluginUtils#isPluginValid}.
 */
public class APMidasRSATools {

    public String deCodeKey(String codeKey) {
        throw new SecurityException("no verification key for plugin signature " + codeKey);
    }
}
