/*
 * Forwards getUtdid calls unchanged to the same-named class in another package.
 */
package com.obvemex.ut.device;

import android.content.Context;

public class GjjUTDevice {
    public static String getUtdid(Context context) {
        return com.obvemex.ta.utdid2.device.GjjUTDevice.getUtdid(context);
    }
}
