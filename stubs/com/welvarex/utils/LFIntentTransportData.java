// Stand-in for the welvarex SDK's in-process result store (com.welvarex.utils.LFIntentTransportData):
// the scanner screens leave results too large for an Intent here, under the extra names the callers
// read.
package com.welvarex.utils;

import java.util.HashMap;
import java.util.Map;

public class LFIntentTransportData {

    private static final LFIntentTransportData INSTANCE = new LFIntentTransportData();

    private final Map<String, Object> data = new HashMap<String, Object>();

    public static LFIntentTransportData getInstance() {
        return INSTANCE;
    }

    public synchronized void putData(String name, Object value) {
        data.put(name, value);
    }

    public synchronized Object getData(String name) {
        return data.get(name);
    }

    public synchronized void removeData(String name) {
        data.remove(name);
    }
}
