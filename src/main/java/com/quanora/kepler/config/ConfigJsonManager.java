/*
 * Builds URLs for the channel, config and resource JSON files on a server that depends on the
 * environment, then fetches them through a file cache keyed by a time bucket. One lazily created
 * instance holds the cache and the channel name given to setConfigChannel, and every config-file
 * URL embeds that channel, so the channel should be set before those URLs are built. Every fetch
 * goes through interceptAndCacheConfigStream. It tries the cached copy for the current bucket, and
 * otherwise sends a GET request, stores a successful body and returns it, or returns an empty
 * object on failure. The environment flag from KeplerConfigMgr picks both the server base and the
 * bucket length.
 */
package com.quanora.kepler.config;

import android.content.Context;

import com.quanora.kepler.KeplerSdk;
import com.quanora.kepler.internal.FileLruCache;
import com.quanora.kepler.internal.Utility;
import com.quanora.kepler.manager.KeplerConfigMgr;
import com.quanora.kepler.network.PAResponse;
import com.quanora.kepler.network.PAS;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigJsonManager {
    static final String TAG = "ConfigJsonManager";

    private static final String CONFIG_JSON_CACHE = "configjson";

    /**
     * Fills the first %d of both CONFIG_PATH and CHANNEL_CONFIG_PATH. It is a mutable static, so
     * changing it shifts every URL built afterwards.
     */
    private static int KEPLER_VERSION_PATH = 400;

    public static final String CHANNEL_CONFIG_PATH = "/%d/channel.json";

    public static final String COMMON_JSON = "common.json";

    public static final String ORIGINAL_VERSION = "0000";

    // 配置的全路径Path
    public static final String CONFIG_PATH = "/%d/%s/config/%s";

    // 环境配置
    public static final String[] CONFIG_BASE_URL_GROUP = {"https://kepler-config.example/manager/prd/keplerStrategy",
            "https://kepler-config-test.example:10143/manager/stg/kepler"};

    /**
     * Production bucket length of 3,600,000 ms, so a cached config is reused for up to one clock
     * hour.
     */
    public static final long PRD_JSON_UPDATE_INTERVAL = 60 * 60 * 1000;

    /**
     * A one-millisecond bucket changes the cache key on almost every call, so in the test
     * environment the server is queried nearly each time.
     */
    public static final long STG_JSON_UPDATE_INTERVAL = 1;

    // 默认渠道号
    public static final String CONFIG_CHANNEL_DEFAULT = "default";

    // ebt 相关配置
    public static String ILOAN_HOME_MODULE_ID = "kepleribt";

    /**
     * Appends the time bucket as a t query parameter, and the resulting string serves as both the
     * request URL and the cache key.
     */
    private static final String PATH_FORMAT = "%s?t=%d";

    /**
     * Fills the channel segment of CONFIG_PATH. Until setConfigChannel runs it is null, and
     * String.format then writes the literal text null into the path.
     */
    private String configChannel;

    /**
     * Created once in the constructor with default limits, and its entries are keyed by the full
     * time-bucketed URL.
     */
    private FileLruCache configJsonCache;

    public static final String[] ILOAN_PLUGINS = {"iloan.json"};
    public static String[] ILOAN_RESOURCES = {"/json/300/kepleribt.json",
            "/json/300/kepler_common.json"};
    public static String OLOAN_HOME_MODULE_ID = "kepler_o2o";
    public static final String[] OLOAN_PLUGINS = {"oloan.json"};
    public static String[] OLOAN_RESOURCES = {"/json/300/kepler_o2o.json"};


    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private volatile static ConfigJsonManager sInstance;

    private ConfigJsonManager() {
        configJsonCache = new FileLruCache(CONFIG_JSON_CACHE, new FileLruCache.Limits());
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each building a cache.
     */
    public static ConfigJsonManager getInstance() {
        if (sInstance == null) {
            synchronized (ConfigJsonManager.class) {
                if (sInstance == null) {
                    sInstance = new ConfigJsonManager();

                }
            }
        }
        return sInstance;
    }

    public void setConfigChannel(String configChannel) {
        this.configChannel = configChannel;
    }

    public String getConfigJsonUrl() {
        return getConfigJsonUrlByFileName("config.json");
    }

    /**
     * 返回当前渠道下指定配置文件的url
     *
     * @param jsonFileName 配置文件名
     * @return 配置文件的url
     */
    public String getConfigJsonUrlByFileName(String jsonFileName) {
        // With channel default and file config.json, the suffix /400/default/config/config.json is
        // appended to the environment base URL. Locale.getDefault only affects how the digits of
        // the version number are formatted.
        String url = getConfigAuthority() + String.format(Locale.getDefault(), CONFIG_PATH, KEPLER_VERSION_PATH, configChannel, jsonFileName);
        return url;
    }

    /**
     * 返回服务器上文件名为 #fileName 的url
     *
     * @param fileName 资源文件路径
     * @return 服务器上文件名为 #fileName 的url
     */
    public String getResourceConfigUrlByFileName(String fileName) {
        // fileName is appended verbatim with no separator added, and the resource paths in
        // ILOAN_RESOURCES and OLOAN_RESOURCES already begin with a slash.
        String url = getConfigAuthority() + fileName;
        return url;
    }

    /**
     * 返回服务器的channel.json
     */
    public String getChannelConfigUrl() {
        return getConfigAuthority() + String.format(Locale.getDefault(), CHANNEL_CONFIG_PATH, KEPLER_VERSION_PATH);
    }

    /**
     * 获取正式或测试地址
     *
     * @return 测试或正式
     */
    public String getConfigAuthority() {
        // Index 0 of CONFIG_BASE_URL_GROUP serves production, and index 1 serves every other
        // environment.
        if (KeplerConfigMgr.getInstance().isPrdEnv()) {
            return CONFIG_BASE_URL_GROUP[0];
        } else {
            return CONFIG_BASE_URL_GROUP[1];
        }
    }

    /**
     * 不同环境里获取Config的有效周期，正式环境为1小时, 测试环境为1毫秒
     *
     * @return
     */
    public long getConfigUpdateInterval() {
        if (KeplerConfigMgr.getInstance().isPrdEnv()) {
            return PRD_JSON_UPDATE_INTERVAL;
        } else {
            return STG_JSON_UPDATE_INTERVAL;
        }
    }

    /**
     * 返回服务器上channel.json的key
     *
     * @param context
     * @return
     */
    public String interceptAndCacheChannelConfigStream(Context context) {
        // Stays the default channel when channel.json has neither key, when reading a value
        // throws, or when the fetch failed and gave an empty object.
        String result = CONFIG_CHANNEL_DEFAULT;
        JSONObject jsonObject = interceptAndCacheConfigStream(getChannelConfigUrl());
        try {
            // The application package name is checked first, so it wins over the SDK application
            // id when both keys are present.
            if (jsonObject.has(context.getApplicationContext().getPackageName())) {
                return jsonObject.getString(context.getApplicationContext().getPackageName());
            }
            if (jsonObject.has(KeplerSdk.getApplicationId())) {
                return jsonObject.getString(KeplerSdk.getApplicationId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 拉取配置文件中的data部分
     *
     * @param jsonFileName
     * @return 配置文件的data对象
     */
    public JSONObject getConfigJSONObject(String jsonFileName) {
        String url = getConfigJsonUrlByFileName(jsonFileName);
        JSONObject config = interceptAndCacheConfigStream(url);
        // optJSONObject gives null when there is no data object, which includes the empty object
        // returned after a failed fetch, so callers must handle null.
        return config.optJSONObject("data");
    }

    /**
     * 拉取服务器上文件名为 #fileName的json_object
     *
     * @param fileName
     * @return 文件名为 #fileName的json_object
     */
    public JSONObject getResourceConfigJSONObject(String fileName) {
        String url = getResourceConfigUrlByFileName(fileName);
        JSONObject config = interceptAndCacheConfigStream(url);
        return config;
    }

    /**
     * 在这里对的请求服务器获取配置
     *
     * @param jsonURL
     * @return 返回对应的服务器端已读取的configjson
     */
    public JSONObject interceptAndCacheConfigStream(String jsonURL) {
        String result = null;
        InputStream inputStream = null;
        // In production at 7,200,000 ms the bucket is 2, and it stays 2 until 10,800,000 ms. There
        // the key becomes t=3, the cache misses and a fresh copy is fetched; older keys are never
        // read again.
        String url = String.format(Locale.getDefault(), PATH_FORMAT, jsonURL, System.currentTimeMillis() / getConfigUpdateInterval());
        try {
            inputStream = configJsonCache.get(url);
            if (inputStream != null) {
                // 读取原来缓存的json
                result = Utility.readStreamToString(inputStream);
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            // Closed in finally so the cache stream is released even when reading it throws.
            Utility.closeQuietly(inputStream);
        }
        JSONObject jsonObject = null;
        // A cached body that is empty or not valid JSON falls through to the network fetch, just
        // as a cache miss does.
        if (!Utility.isNullOrEmpty(result)) {
            try {
                jsonObject = new JSONObject(result);
                return jsonObject;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // 请求服务器
        PAResponse response = PAS.newGetForJSONObjectRequest(null, url, null, null).executeAndWait();

        // Only an error-free response is cached. On failure nothing is written and an empty object
        // is returned, so later calls in the same bucket ask the server again.
        if (response != null && response.getError() == null) {
            jsonObject = response.getJSONObject();
            // 缓存json返回给sdk使用
            OutputStream outputStream = null;
            try {
                outputStream = configJsonCache.openPutStream(url);
                // The body is re-serialized with toString and encoded with the platform default
                // charset by getBytes.
                outputStream.write(jsonObject.toString().getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                Utility.closeQuietly(outputStream);
            }
        } else {
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

}
