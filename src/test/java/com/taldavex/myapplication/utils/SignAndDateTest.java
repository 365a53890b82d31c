package com.taldavex.myapplication.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** Request signs (sorted query without "sign", then MD5) and the times the lists and reminders use. */
@RunWith(RobolectricTestRunner.class)
public class SignAndDateTest {

    @Test
    public void signCoversSortedParametersWithoutTheSignItself() {
        Map<String, Object> params = new HashMap<>();
        params.put("version_a", "1.0");
        params.put("appName", "lanmeVel");
        params.put("cityId", 0);
        params.put("sign", "stale");
        String query = MapUtil.getInstance().toQueryString(params);
        assertEquals("appName=lanmeVel&cityId=0&version_a=1.0", query);
        assertEquals("900150983cd24fb0d6963f7d28e17f72", getMD5.md5("abc"));
        assertEquals(getMD5.md5(query + "&KEY"), getMD5_32small.md5Hex(query + "&KEY"));
        assertEquals(32, getMD5.encode("用户" + query).length());
    }

    @Test
    public void reminderTimesReadBackAndBadDatesAreSkipped() {
        long millis = DateUtil.parseToMillis("2024-03-05 10:00:00");
        assertEquals("2024-03-05 10:00:00", DateUtil.formatTime(millis));
        assertEquals(0, DateUtil.parseToMillis("2024/03/05" + " 10:00:00"));
        assertEquals(0, DateUtil.parseToMillis(null));
    }
}
