// Stand-in for the BQS (BaiQiShi) device-fingerprint SDK (com.bqs.risk.df.android.BqsDF): nothing is
// collected or sent, so destroy() has nothing to release.
package com.bqs.risk.df.android;

public class BqsDF {

    public static void destroy() {
    }
}
