// Stand-in for the galsanex tool library's BitmapUtil (com.galsanex.treefinancetools).
package com.galsanex.treefinancetools;

import android.app.Activity;
import android.util.Base64;

public final class BitmapUtil {

    private BitmapUtil() {
    }

    /** Decodes a base64 image (a "data:...;base64," prefix is dropped) and has the task save it. */
    public static void saveBase64Imge(String base64Data, Activity activity, SaveImageInBackgroundTask task) {
        String data = base64Data.contains(",") ? base64Data.substring(base64Data.indexOf(',') + 1) : base64Data;
        try {
            task.execute(activity, Base64.decode(data, Base64.DEFAULT));
        } catch (IllegalArgumentException e) {
            ToastUtils.showShort(activity, "图片保存失败");
        }
    }
}
