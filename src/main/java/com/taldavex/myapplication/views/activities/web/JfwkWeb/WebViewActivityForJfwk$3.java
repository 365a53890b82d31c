package com.taldavex.myapplication.views.activities.web.JfwkWeb;

import android.os.Build;
import android.webkit.WebChromeClient;
import android.widget.PopupWindow;

/**
 * 弹窗关闭时，若未处理，则向文件选择回调返回空结果
 */
class WebViewActivityForJfwk$3 implements PopupWindow.OnDismissListener {
    WebViewActivityForJfwk activity;
    @Override
    public void onDismiss() {
        activity.imagePickWindow.handleDismiss();
        boolean hasdeal = activity.imagePickWindow.isChoiceMade();
        if (!hasdeal) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (activity.filePathCallbacks != null) {
                    activity.filePathCallbacks.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(0, null));
                    activity.filePathCallbacks = null;
                }
            } else {
                if (activity.filePathCallback != null) {
                    activity.filePathCallback.onReceiveValue(null);
                    activity.filePathCallback = null;
                }
            }
        }
    }
}
