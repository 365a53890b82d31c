/*
 * Exposes one web-page plugin action, encrypt. It passes the nested params object to
 * ApiRequestHelper.buildEncryptedJson and returns the result through the callback, or an error
 * with an empty message when the result is null.
 */
package com.galsanex.sdkservice.plugin;

import com.galsanex.sdkservice.ApiRequestHelper;
import com.galsanex.treefinancetools.webview.CallbackContext;
import com.galsanex.treefinancetools.webview.PDLPlugin;

import org.json.JSONObject;

/**
 * 为 h5 提供加密
 */
public class EncryptPlugin extends PDLPlugin {
    private static final String PLUGIN_ENCRYPT = "encrypt";

    @Override
    public boolean execute(String action, JSONObject params, CallbackContext callbackContext) {
        try {
            if (PLUGIN_ENCRYPT.equals(action)) {
                // getJSONObject throws when params holds no object under that key, and the
                // JSONException leaves execute unchecked through sneakyThrow.
                JSONObject resultJson = ApiRequestHelper.buildEncryptedJson(params.getJSONObject("params"));

                if (null != resultJson) {
                    callbackContext.success(resultJson);
                } else {
                    callbackContext.error("");
                }
            } else {
                return false;
            }

            return true;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // 不声明受检异常直接重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the inferred type parameter lets a checked exception escape without a throws
        // clause; the return type exists only so callers can write throw.
        throw (T) thrown;
    }
}
