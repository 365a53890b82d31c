// Stand-in for the Crasheye crash-reporting SDK (com.xsj.crasheye.Crasheye): no crash is reported
// anywhere, so the user identifier is accepted unused.
package com.xsj.crasheye;

public class Crasheye {

    public static void setUserIdentifier(String userIdentifier) {
    }
}
