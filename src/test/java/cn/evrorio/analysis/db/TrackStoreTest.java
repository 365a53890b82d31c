package cn.evrorio.analysis.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import cn.evrorio.analysis.TrackRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Track records written and read through the app's TestinABContentProvider. */
@RunWith(RobolectricTestRunner.class)
public class TrackStoreTest {

    @Test
    public void recordsGoThroughTheProviderAndOnlyTheNewestFiftyStay() {
        Context app = RuntimeEnvironment.getApplication();
        TrackStore store = TrackStore.getInstance(app);
        store.clear();
        int count = 0;
        for (int i = 1; i <= 53; i++) {
            count = store.insertRecord("apply_click", i, "exp7", "apply_dialog", 1700000000000L + i);
        }

        assertEquals(50, count);
        List<TrackRecord> records = store.getRecords();
        assertEquals(50, records.size());
        assertEquals(4.0, records.get(0).value, 0);
        assertEquals("exp7", records.get(49).expId);
        assertEquals(1700000000053L, records.get(49).timestamp);
        Cursor cursor = app.getContentResolver().query(
                Uri.parse("content://" + app.getPackageName() + ".TestinABContentProvider/track"), null, null, null, null);
        assertEquals(50, cursor.getCount());
        cursor.close();
    }
}
