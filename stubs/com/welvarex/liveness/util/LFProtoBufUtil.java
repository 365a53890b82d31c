// Stand-in for the welvarex liveness SDK's detection-record holder
// (com.welvarex.liveness.util.LFProtoBufUtil): the record of the last finished detection, or null.
// The stand-in's record is plain text, one "MOTION@epoch-millis" line per motion done.
package com.welvarex.liveness.util;

public class LFProtoBufUtil {

    private static byte[] protoBuf;

    public static synchronized byte[] getProtoBuf() {
        return protoBuf;
    }

    public static synchronized void setProtoBuf(byte[] record) {
        protoBuf = record;
    }
}
