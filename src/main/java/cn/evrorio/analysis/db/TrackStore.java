/*
 * Keeps a bounded queue of track records (name, value, expId, componentsKey, timestamp) in the
 * track table, capped at 50 rows with the oldest removed first. The single instance comes from
 * getInstance, which also registers a TrackUriHandler with TestinABContentProvider so the table is
 * reachable through the content URI. Reads and writes go through the query, insert and delete
 * methods inherited from TrackStoreBase.
 */
package cn.evrorio.analysis.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import cn.evrorio.analysis.TrackRecord;

public class TrackStore extends TrackStoreBase {

	/**
	 * Row cap, used both when trimming after an insert and as the read limit of getRecords.
	 */
	private final int maxRecords = 50;

	private static TrackStore instance;

	public static synchronized TrackStore getInstance(Context context) {
		if (instance == null) {
			instance = new TrackStore(context);
			// Registration happens once, together with creating the single instance.
			TestinABContentProvider.registerProvider(new TrackUriHandler(context));
		}
		return instance;
	}

	public TrackStore(Context context) {
		super(context);
	}

	@Override
	public Uri getContentUri(Context context) {
		// Authority and path must match those TrackUriHandler registers, or the provider finds no
		// delegate.
		return Uri.parse("content://" + context.getApplicationContext().getPackageName() + ".TestinABContentProvider/track");
	}

	@Override
	public ProviderDelegate createHandler(Context context) {
		return new TrackUriHandler(context);
	}

	public int count2() {
		Cursor c = null;
		// Stays -1 when the cursor is null or the query fails; the method never throws.
		int count = -1;
		try {
			c = query(tableName, new String[]{"count(*)"}, null, null, null);
			if (null == c) {
				return count;
			}
			c.moveToFirst();
			count = c.getInt(0);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return count;
	}


	public int deleteRecords(String maxIdStr) {
		// An empty or null id deletes every row. Otherwise it deletes all rows with _id up to and
		// including that id.
		String[] whereArgs = TextUtils.isEmpty(maxIdStr) ? null : new String[]{maxIdStr};
		String where = null != whereArgs ? "_id <= ?" : null;
		return delete(tableName, where, whereArgs);
	}

	public int insertRecord(String name, double value, String expId, String componentsKey, long timestamp) {
		ContentValues cv = new ContentValues();
		cv.put("name", name);
		cv.put("value", value);
		cv.put("expId", expId);
		cv.put("componentsKey", componentsKey);
		cv.put("timestamp", timestamp);

		insert(tableName, cv);
		// The returned count is taken after the insert and after any trimming. If counting fails
		// it is -1, and nothing is trimmed.
		int count = count2();
		if (count > maxRecords) {
			// For example, 53 rows gives 3 to trim; if all 3 are deleted, 50 is returned.
			int deleteCount = trimRecords(count - maxRecords);
			return count - deleteCount;
		}
		return count;
	}

	public List<TrackRecord> getRecords() {
		return queryRecords(maxRecords);
	}

	public List<TrackRecord> queryRecords(int limit) {
		List<TrackRecord> records = null;
		Cursor c = null;
		try {
			// LIMIT rides in the sort-order argument, giving the oldest rows first by _id.
			c = query(tableName, null, null, null, "_id ASC LIMIT " + String.valueOf(limit));
			// records stays null when the cursor is null or the query throws. An empty table gives
			// an empty list.
			if (null != c) {
				records = new ArrayList<>();
				while (c.moveToNext()) {
					TrackRecord record = new TrackRecord();
					record.id = c.getString(c.getColumnIndex("_id"));
					record.name = c.getString(c.getColumnIndex("name"));
					record.value = c.getDouble(c.getColumnIndex("value"));
					record.expId = c.getString(c.getColumnIndex("expId"));
					record.componentsKey = c.getString(c.getColumnIndex("componentsKey"));
					record.timestamp = c.getLong(c.getColumnIndex("timestamp"));
					records.add(record);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != c) {
				c.close();
			}
		}
		return records;
	}

	public int clear() {
		return deleteRecords(null);
	}

	/**
	 * Finds the largest _id among the count oldest rows and deletes every row up to it. Returns 0
	 * when no row is found.
	 */
	public int trimRecords(int count) {
		String maxId = "";
		Cursor cursor = null;
		int result = 0;
		try {
			cursor = query(tableName, new String[]{"_id"}, null, null, "_id ASC LIMIT " + String.valueOf(count));
			// moveToLast lands on the highest _id of the oldest batch. For example, with ids 4, 5,
			// 6 and count 2 it picks 5, deleting 4 and 5.
			if (null != cursor && cursor.moveToLast()) {
				int index = cursor.getColumnIndex("_id");
				maxId = cursor.getInt(index) + "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}

		if (!TextUtils.isEmpty(maxId)) {
			return deleteRecords(maxId);
		}
		return result;
	}
}
