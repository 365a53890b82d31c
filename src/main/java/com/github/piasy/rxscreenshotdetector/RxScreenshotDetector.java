/*
 * Emits the file path of each new image in external media storage that looks like a screenshot,
 * once storage read permission is granted. observeScreenshots builds a detector whose
 * RxPermissions request feeds onPermissionResult. A grant switches to an Observable that registers
 * a ContentObserver on the images URI, and a denial becomes an error. Each change queries the
 * newest matching row and emits its path only if it has a screenshot keyword and was added within
 * ten seconds of now.
 */
package com.github.piasy.rxscreenshotdetector;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

/**
 * Observe screenshot event.
 */
public final class RxScreenshotDetector {
    /**
     * Prefix that changed URIs are checked against, so only image-store changes trigger a query.
     */
    private static final String uriString =
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString();
    private static final String[] projection = {
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_ADDED};

    private final Activity activity;
    private final RxPermissions permissions;

    private RxScreenshotDetector(Activity activity) {
        this.activity = activity;
        this.permissions = new RxPermissions(activity);
    }

    public static Observable<String> observeScreenshots(final Activity activity) {
        return new RxScreenshotDetector(activity).observeWithPermission();
    }

    /**
     * Only the English keyword is matched case-insensitively; the other two must appear exactly as
     * written.
     */
    private static boolean isScreenshotPath(String path) {
        return path.toLowerCase().contains("screenshot")
                || path.contains("截屏")
                || path.contains("截图");
    }

    /**
     * Both values are in seconds; with current 1000, an added time of 990 passes and 989 fails,
     * and the absolute value also accepts times slightly ahead of the clock.
     */
    private static boolean isRecent(long currentTime, long screenshotTime) {
        return Math.abs(currentTime - screenshotTime) <= 10;
    }

    private Observable<String> observeWithPermission() {
        return permissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .flatMap(this::onPermissionResult);
    }

    /**
     * A denial yields an error, which terminates the returned stream instead of completing it
     * silently.
     */
    ObservableSource onPermissionResult(Boolean permissionGranted) throws Exception {
        if (permissionGranted) {
            return observeMediaStore(activity);
        } else {
            return Observable.error(new SecurityException("Permission not granted"));
        }
    }

    private Observable<String> observeMediaStore(Context context) {
        final ContentResolver contentResolver = context.getContentResolver();
        return Observable.create(e -> registerObserver(contentResolver, e));
    }

    void registerObserver(final ContentResolver contentResolver, ObservableEmitter e)
            throws Exception {
        // A null handler means onChange is not posted to any Handler.
        final ContentObserver contentObserver = new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                Log.d("RxScreenshotDetector", "onChange: " + selfChange + ", " + uri.toString());
                if (uri.toString().startsWith(uriString)) {
                    Cursor cursor = null;
                    try {
                        // Sorting by DATE_ADDED descending makes the first row the newest one for
                        // the changed URI.
                        cursor = contentResolver.query(uri, projection, null, null,
                                        MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
                        if (cursor != null && cursor.moveToFirst()) {
                            String path = cursor.getString(cursor.getColumnIndex(
                                    MediaStore.Images.ImageColumns.DATA));
                            long dateAdded = cursor.getLong(cursor.getColumnIndex(
                                    MediaStore.Images.ImageColumns.DATE_ADDED));
                            // DATE_ADDED is in seconds, so milliseconds are divided by 1000 before
                            // comparing.
                            long currentTime = System.currentTimeMillis() / 1000;
                            Log.d("RxScreenshotDetector", "path: " + path + ", dateAdded: "
                                    + dateAdded + ", currentTime: " + currentTime);
                            if (isScreenshotPath(path) && isRecent(currentTime, dateAdded)) {
                                e.onNext(path);
                            }
                        }
                    } catch (Exception e) {
                        // Failures from the query, column lookup or path checks are only logged,
                        // so the observer stays registered and later changes are still handled.
                        Log.d("RxScreenshotDetector", "open cursor fail");
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
                super.onChange(selfChange, uri);
            }
        };
        // Passing true also delivers changes to descendant URIs, so per-image URIs reach onChange.
        contentResolver.registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, contentObserver);
        // Disposing the subscription unregisters the observer; without this it would outlive the
        // subscriber.
        e.setCancellable(() -> contentResolver.unregisterContentObserver(contentObserver));
    }
}
