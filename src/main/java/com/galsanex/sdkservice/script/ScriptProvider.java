package com.galsanex.sdkservice.script;

import android.content.Context;

import com.galsanex.treefinancetools.webview.PDLWebBridge;

/**
 * 页面加载后注入的脚本：若页面还没有 window.PDLBridge，则装上它。页面以
 * PDLBridge.exec(service, action, args, success, fail) 调用插件（经 prompt 发出 gfdbridge://exec 地址），
 * 插件的应答由 PDLBridge.callbackFromNative(callbackId, ok, payload) 交回对应回调。
 */
public class ScriptProvider {

    public static String getFixDataJs(Context context) {
        return "(function(){if(window.PDLBridge)return;var cbs={},id=0;window.PDLBridge={"
                + "exec:function(s,a,args,ok,fail){var c='pdl'+(id++);cbs[c]={ok:ok,fail:fail};"
                + "prompt('" + PDLWebBridge.EXEC_URL + "service='+encodeURIComponent(s)+'&action='+encodeURIComponent(a)"
                + "+'&callbackId='+c+'&args='+encodeURIComponent(JSON.stringify(args||{})));},"
                + "callbackFromNative:function(c,success,payload){var cb=cbs[c];if(!cb)return;delete cbs[c];"
                + "var f=success?cb.ok:cb.fail;if(f)f(payload);}};"
                + "var e=document.createEvent('Events');e.initEvent('PDLBridgeReady');document.dispatchEvent(e);})();";
    }
}
