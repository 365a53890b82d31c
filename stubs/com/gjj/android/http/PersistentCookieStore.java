// Stand-in for com.gjj.android.http.PersistentCookieStore, a renamed copy of android-async-http's
// cookie store kept in shared preferences: the served com.loopj.android.http class does the work.
package com.gjj.android.http;

import android.content.Context;

public class PersistentCookieStore extends com.loopj.android.http.PersistentCookieStore {

    public PersistentCookieStore(Context context) {
        super(context);
    }
}
