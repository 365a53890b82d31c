package com.galsanex.sdkservice.script;

import android.content.Context;

import com.galsanex.sdkservice.activity.base.BaseWebActivity;
import com.galsanex.treefinancetools.webview.PDLWebBridge;

/**
 * 页面加载后注入的脚本：若页面还没有 window.PDLBridge，则装上它。页面以
 * PDLBridge.exec(service, action, args, success, fail) 调用插件（经 prompt 发出 gfdbridge://exec 地址），
 * 插件的应答由 PDLBridge.callbackFromNative(callbackId, ok, payload) 交回对应回调。没有 window.cordova 时
 * 也装上它：cordova.exec(success, fail, service, action, args) 经隐藏 iframe 加载 gfdbridge://cordova 地址，
 * 应答由 cordova.callbackFromNative(callbackId, ok, status, [payload], keep) 交回。
 */
public class ScriptProvider {

    public static String getFixDataJs(Context context) {
        return "(function(){if(window.PDLBridge)return;var cbs={},id=0;window.PDLBridge={"
                + "exec:function(s,a,args,ok,fail){var c='pdl'+(id++);cbs[c]={ok:ok,fail:fail};"
                + "prompt('" + PDLWebBridge.EXEC_URL + "service='+encodeURIComponent(s)+'&action='+encodeURIComponent(a)"
                + "+'&callbackId='+c+'&args='+encodeURIComponent(JSON.stringify(args||{})));},"
                + "callbackFromNative:function(c,success,payload){var cb=cbs[c];if(!cb)return;delete cbs[c];"
                + "var f=success?cb.ok:cb.fail;if(f)f(payload);}};"
                + "var e=document.createEvent('Events');e.initEvent('PDLBridgeReady');document.dispatchEvent(e);})();"
                + "(function(){if(window.cordova)return;var cbs={},id=0;window.cordova={"
                + "exec:function(ok,fail,s,a,args){var c='cdv'+(id++);cbs[c]={ok:ok,fail:fail};"
                + "var f=document.createElement('iframe');f.style.display='none';"
                + "f.src='" + BaseWebActivity.CORDOVA_EXEC_URL + "service='+encodeURIComponent(s)+'&action='"
                + "+encodeURIComponent(a)+'&callbackId='+c+'&args='+encodeURIComponent(JSON.stringify(args||[]));"
                + "document.documentElement.appendChild(f);setTimeout(function(){f.remove();},0);},"
                + "callbackFromNative:function(c,success,status,args,keep){var cb=cbs[c];if(!cb)return;"
                + "if(!keep)delete cbs[c];var f=success?cb.ok:cb.fail;if(f)f(args[0]);}};"
                + "var e=document.createEvent('Events');e.initEvent('deviceready');document.dispatchEvent(e);})();";
    }
}
