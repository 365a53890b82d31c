/*
 * Intercepts URLs the web view is about to open and decides which ones leave the page.
 * shouldOpenExternalUrl tests prefixes in order. It handles dial and SMS intents, "download" links
 * opened in a browser, the gfdbridge screencap and saveimg commands, gfdbridge openurl, and other
 * schemes sent to outside apps. http, https and about URLs stay in the web view, except that
 * about:blank finishes the activity. Returning true marks a URL as handled. Screen capture and
 * image saving need storage permissions; when any is missing, a request is made with code 23 or
 * 24, and onRequestPermissionResult resumes the action after every permission is granted.
 */
package com.galsanex.sdkservice.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.galsanex.treefinancetools.BitmapUtil;
import com.galsanex.treefinancetools.GlobalScreenShot;
import com.galsanex.treefinancetools.SaveImageInBackgroundTask;
import com.galsanex.treefinancetools.StringUtils;
import com.galsanex.treefinancetools.webview.PDLPlugin;

import java.util.ArrayList;

public class WhitelistPlugin extends PDLPlugin {
    /**
     * activity and externalUrl are overwritten on each call; onRequestPermissionResult uses the
     * activity saved here.
     */
    Activity activity;
    String externalUrl;
    private String pendingSaveImgUrl;

    @Override
    public Boolean shouldOpenExternalUrl(String url) {
        // check whether cordova activity exist, if not, start will cause exception
        activity = pdlInterface.getActivity();
        externalUrl = url;
        if (activity == null) {
            // With no activity nothing can be started, so the base class decides.
            return super.shouldOpenExternalUrl(url);
        }

        if (url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            activity.startActivity(intent);
            return true;
        } else if(url.startsWith("sms:")) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
            activity.startActivity(intent);
            return true;
        } else if(url.startsWith("download")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url.substring(9)));
                activity.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                Log.e("TAG", "Error loading url " + url, e);
            }
        }else if(url.startsWith("gfdbridge://screencap")){	// 截屏
            // Collects only the permissions not yet held. Request code 23 makes
            // onRequestPermissionResult take the screenshot after the grant.
            ArrayList<String> permissions=new ArrayList<String>();
            if (!pdlInterface.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (!pdlInterface.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)){
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if(permissions.size()>0) {
                pdlInterface.requestPermissions(this, 23,permissions.toArray(new String[permissions.size()]));
                return true;
            }

			// The completion Runnable does nothing, so this code takes no further step after the
			// capture.
			screenshot = new GlobalScreenShot(pdlInterface.getActivity());
			if (screenshot != null) {
				screenshot.takeScreenshot(webView, new Runnable() {
					@Override
					public void run() {
					}
				}, true, true);
			}
            return true;
        }else if(url.startsWith("gfdbridge://saveimg")){	// 保存图片
            ArrayList<String> permissions=new ArrayList<String>();
            if (!pdlInterface.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (!pdlInterface.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)){
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if(permissions.size()>0) {
                // Keeps the URL so the save can resume after the grant under request code 24.
                pendingSaveImgUrl = url;
                pdlInterface.requestPermissions(this, 24,permissions.toArray(new String[permissions.size()]));
                return true;
            }
            String base64Data = url.substring(20);
            BitmapUtil.saveBase64Imge(base64Data, activity,
                    new SaveImageInBackgroundTask());
            return true;
        }else if(url.startsWith("gfdbridge://openurl")) { // 表示访问外站地址
            // 将 gfdbridge://openurl 替掉
            String targetUrl = url.substring(20);
            try {
                // URI_INTENT_SCHEME lets "intent:" URIs be parsed. Clearing the component and
                // selector and adding BROWSABLE means the intent resolves only to apps that accept
                // browsable links, not to a component named in the URI.
                Intent intent = Intent.parseUri(targetUrl, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                activity.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(url.startsWith("http") || url.startsWith("https") || url.startsWith("about")) {
            if(url.startsWith("about:blank")) {
                activity.finish();
                return true;
            }
        }else {
            // 其他 scheme 交给外部应用处理
            try {
                // Any other scheme is parsed and guarded the same way as openurl. A parse or start
                // failure is printed, and the method returns false.
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                activity.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            // Checked exceptions from the base class are rethrown unchanged through sneakyThrow.
            super.onRequestPermissionResult(requestCode, permissions, grantResults);
        } catch (Exception e) {
            // 异常原样抛给调用方，不做声明
            throw sneakyThrow(e);
        }
        switch (requestCode) {
            case 23:	// 截屏
            case 24:	// 保存图片
                // Acts only when every entry is granted. An empty result array, which Android
                // delivers when the request is interrupted, does nothing.
                if(grantResults.length > 0) {
                    boolean isAllAuthor = true;
                    for (int i = 0; i < grantResults.length; i++) {
                        if(grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            isAllAuthor = false;
                            break;
                        }
                    }
                    if(isAllAuthor) {
                        if (requestCode == 24) {//saveimg
                            // The pending URL is cleared before saving, so a later grant cannot
                            // save the same image again.
                            if (StringUtils.isNotTrimBlank(pendingSaveImgUrl) && activity != null) {
                                String base64Data = pendingSaveImgUrl.substring(20);
                                pendingSaveImgUrl = null;
                                BitmapUtil.saveBase64Imge(base64Data, activity,
                                        new SaveImageInBackgroundTask());
                            }
                        } else if (requestCode == 23) {// screencap
                            screenshot = new GlobalScreenShot(pdlInterface.getActivity());
                            if (screenshot != null) {
                                screenshot.takeScreenshot(webView, new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                }, true, true);
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Same helper as in WebViewConfigPlugin: the cast is erased, so a checked Throwable propagates
     * without a throws clause, and the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Capture helper, replaced by a new instance on each screencap request.
     */
    private GlobalScreenShot screenshot;
}
