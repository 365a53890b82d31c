package cn.evrorio.analysis.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * A table of the SDK, reached through TestinABContentProvider: the table is named by the path of the store's
 * content URI.
 */
public abstract class TrackStoreBase {

	protected final Context context;
	protected final String tableName;
	private final Uri contentUri;

	public TrackStoreBase(Context context) {
		this.context = context.getApplicationContext();
		contentUri = getContentUri(this.context);
		tableName = contentUri.getPath().substring(1);
	}

	public abstract Uri getContentUri(Context context);

	/** The delegate that serves this store's URIs in the provider. */
	public abstract ProviderDelegate createHandler(Context context);

	private Uri uri(String table) {
		return contentUri.buildUpon().path(table).build();
	}

	protected Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String sortOrder) {
		return context.getContentResolver().query(uri(table), columns, selection, selectionArgs, sortOrder);
	}

	protected Uri insert(String table, ContentValues values) {
		return context.getContentResolver().insert(uri(table), values);
	}

	protected int delete(String table, String whereClause, String[] whereArgs) {
		return context.getContentResolver().delete(uri(table), whereClause, whereArgs);
	}
}
