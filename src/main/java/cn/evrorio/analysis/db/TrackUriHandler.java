/*
 * Routes content URIs with the app's ".TestinABContentProvider" authority and path "track" to the
 * shared AnalysisDbHelper. matches answers true only after init has run with a non-null context.
 */
package cn.evrorio.analysis.db;

import android.content.Context;
import android.content.UriMatcher;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

public class TrackUriHandler extends ProviderDelegate {
    /**
     * Has no initializer because init, run from the superclass constructor, sets it first.
     */
    private UriMatcher uriMatcher;
    private final int trackCode = 1;

    private AnalysisDbHelper dbHelper;

    public TrackUriHandler(Context context) {
        super(context);
    }

    @Override
    public SQLiteOpenHelper getDbHelper() {
        return dbHelper;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public boolean init(Context context) {
        if (context != null) {
            // Built from the package name so it matches the URI from TrackStore.getContentUri;
            // each app gets its own authority.
            String authority = context.getApplicationContext().getPackageName() + ".TestinABContentProvider";
            uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
            uriMatcher.addURI(authority, "track", trackCode);
            dbHelper = AnalysisDbHelper.getInstance(context);
        }

        return true;
    }

    @Override
    public boolean matches(Uri uri) {
        return uriMatcher != null && uriMatcher.match(uri) == trackCode;
    }
}
