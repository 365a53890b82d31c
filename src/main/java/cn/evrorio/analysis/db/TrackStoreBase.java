package cn.evrorio.analysis.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * A table of the SDK reached through TestinABContentProvider: the table is named by the path of the store's content
 * URI. Where the app declares no such provider, the store's own handler serves the calls in this process.
 */
public abstract class TrackStoreBase {

	protected final Context context;
	protected final String tableName;
	private final Uri contentUri;
	private ProviderDelegate localHandler;

	public TrackStoreBase(Context context) {
		this.context = context.getApplicationContext();
		contentUri = getContentUri(this.context);
		tableName = contentUri.getPath().substring(1);
		if (this.context.getPackageManager().resolveContentProvider(contentUri.getAuthority(), 0) == null) {
			localHandler = createHandler(this.context);
		}
	}

	public abstract Uri getContentUri(Context context);

	public abstract ProviderDelegate createHandler(Context context);

	private Uri uri(String table) {
		return contentUri.buildUpon().path(table).build();
	}

	protected Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String sortOrder) {
		if (localHandler != null) {
			return localHandler.query2(uri(table), columns, selection, selectionArgs, sortOrder);
		}
		return context.getContentResolver().query(uri(table), columns, selection, selectionArgs, sortOrder);
	}

	protected Uri insert(String table, ContentValues values) {
		if (localHandler != null) {
			return localHandler.insert2(uri(table), values);
		}
		return context.getContentResolver().insert(uri(table), values);
	}

	protected int delete(String table, String whereClause, String[] whereArgs) {
		if (localHandler != null) {
			return localHandler.delete2(uri(table), whereClause, whereArgs);
		}
		return context.getContentResolver().delete(uri(table), whereClause, whereArgs);
	}
}
