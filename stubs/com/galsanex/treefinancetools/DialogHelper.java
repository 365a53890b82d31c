// Stand-in for the galsanex tool library's DialogHelper (com.galsanex.treefinancetools): a loading
// dialog with a spinner and a message, not dismissed by a touch outside.
package com.galsanex.treefinancetools;

import android.app.ProgressDialog;
import android.content.Context;

public final class DialogHelper {

    private DialogHelper() {
    }

    public static ProgressDialog loadingDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
