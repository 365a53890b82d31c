package com.lanmevel.module.xnpay.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

/**
 * 收银台/账户中心页面的 JsBridge WebView：页面通过 WebViewJavascriptBridge.callHandler(name, data, cb)
 * 调用按名字注册的 {@link BridgeHandler}，消息循环沿用 com.github.lzyzsd.jsbridge.BridgeWebView；
 * 页面加载完成时通知 {@link FinishLoadListener}。
 */
public class BridgeWebView extends com.github.lzyzsd.jsbridge.BridgeWebView {

    public interface FinishLoadListener {
        void onFinishLoad();
    }

    private FinishLoadListener finishLoadListener;

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new BridgeWebViewClient(this) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (finishLoadListener != null) {
                    finishLoadListener.onFinishLoad();
                }
            }
        });
    }

    public void setFinishLoadListener(FinishLoadListener listener) {
        finishLoadListener = listener;
    }

    public void registerHandler(String handlerName, final BridgeHandler handler) {
        super.registerHandler(handlerName, new com.github.lzyzsd.jsbridge.BridgeHandler() {
            @Override
            public void handler(String data, final com.github.lzyzsd.jsbridge.CallBackFunction function) {
                handler.handle(data, new CallBackFunction() {
                    @Override
                    public void onCallBack(String answer) {
                        function.onCallBack(answer);
                    }
                });
            }
        });
    }
}
