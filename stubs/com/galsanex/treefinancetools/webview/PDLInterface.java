// Stand-in for the galsanex tool library's plugin host (com.galsanex.treefinancetools.webview): what
// a PDLPlugin asks of the activity that hosts it. The host hands activity results and permission
// answers for these requests back to the asking plugin.
package com.galsanex.treefinancetools.webview;

import android.app.Activity;
import android.content.Intent;

public interface PDLInterface {

    Activity getActivity();

    void startActivityForResult(PDLPlugin plugin, Intent intent, int requestCode);

    boolean hasPermission(String permission);

    void requestPermissions(PDLPlugin plugin, int requestCode, String[] permissions);
}
