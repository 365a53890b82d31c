// Stand-in for TalkingData analytics (TCAgent): events and session marks are accepted and
// reported nowhere.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;

public class TCAgent {

    public static void onEvent(Context context, String eventId) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
