/*
 * Exposes the app's content URIs by forwarding each ContentProvider call to the first registered
 * ProviderDelegate whose matches returns true. Delegates are kept in a static list shared across
 * the process, so registration can happen before or after the provider is created. With no
 * matching delegate, counts come back as 0 and other results as null.
 */
package cn.evrorio.analysis.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import cn.evrorio.analysis.AppHolder;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

public class TestinABContentProvider extends ContentProvider {

    /**
     * Copy-on-write, so each loop works over a snapshot and a delegate added during a call causes
     * no ConcurrentModificationException.
     */
    public static List<ProviderDelegate> providers = new CopyOnWriteArrayList<>();

    public static void registerProvider(ProviderDelegate providerDelegate) {
        providers.add(providerDelegate);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        try {
            // Only the first match handles the call; later delegates for the same URI are never
            // reached.
            for (ProviderDelegate delegate : providers) {
                if (delegate.matches(uri)) {
                    return delegate.delete2(uri, selection, selectionArgs);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Unlike the other calls, this one does not catch exceptions.
        for (ProviderDelegate delegate : providers) {
            if (delegate.matches(uri)) {
                return delegate.getType(uri);
            }
        }
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        try {
            for (ProviderDelegate delegate : providers) {
                if (delegate.matches(uri)) {
                    return delegate.insert2(uri, values);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();
        if (context != null) {
            // Publishes the application context for code that reads AppHolder.context, such as
            // DeviceStore's label methods.
            AppHolder.context = context.getApplicationContext();
            // Re-initializes delegates registered before the provider existed. Delegates
            // registered later were initialized by their own constructor.
            for (ProviderDelegate delegate : providers) {
                delegate.init(context);
            }
        }
        // Returns true even when no context is available.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        try {
            for (ProviderDelegate delegate : providers) {
                if (delegate.matches(uri)) {
                    return delegate.query2(uri, projection, selection, selectionArgs, sortOrder);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        try {
            for (ProviderDelegate delegate : providers) {
                if (delegate.matches(uri)) {
                    return delegate.update2(uri, values, selection, selectionArgs);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }
}
