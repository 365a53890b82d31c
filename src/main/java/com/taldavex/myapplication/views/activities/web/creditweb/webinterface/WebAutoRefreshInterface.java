/*
 * Declares one callback, autoRefresh, which takes no arguments and returns nothing.
 */
package com.taldavex.myapplication.views.activities.web.creditweb.webinterface;

public interface WebAutoRefreshInterface {
    void autoRefresh();
}
