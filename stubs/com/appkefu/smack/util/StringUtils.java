// Stand-in for the XMPP string helper the AppKefu SDK ships (com.appkefu.smack.util.StringUtils):
// parseName gives the user part of an address "user@domain/resource".
package com.appkefu.smack.util;

public class StringUtils {

    public static String parseName(String address) {
        if (address == null) {
            return null;
        }
        int at = address.indexOf('@');
        return at <= 0 ? "" : address.substring(0, at);
    }
}
