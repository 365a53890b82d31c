package com.torrizo.app.loansdklib.util;

import android.content.Context;

/**
 * Page views of the web container; kept in the log only (no analytics service is rebuilt).
 */
public final class PageTracker {

    private PageTracker() {
    }

    public static void trackPage(Context context, String url) {
        AppLog.debug("PageTracker", "page " + url);
    }
}
