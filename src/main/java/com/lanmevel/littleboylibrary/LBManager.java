/*
 * Process-wide holder for an RSA key pair, a key version and a JSON config, filled in by init.
 * init first takes keys and config from values cached through SPUtils, falling back to the passed
 * keys and an asset file. It then starts two network requests whose responses are decrypted with
 * the client private key and written back to that cache. The callbacks update only the cache, not
 * the in-memory fields, so newly fetched keys, version and config take effect on the next init.
 * The getters expose keys and version, mapping null to an empty string.
 */
package com.lanmevel.littleboylibrary;

import android.content.Context;
import android.text.TextUtils;

import com.lanmevel.callback.HttpCallBack;
import com.lanmevel.util.AssetsUtils;
import com.lanmevel.util.Constant;
import com.lanmevel.util.HttpUtils;
import com.lanmevel.util.L;
import com.lanmevel.util.RSACodecUtil;
import com.lanmevel.util.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LBManager {

    /**
     * Static and assigned by every constructor call, so any later direct construction replaces the
     * context used by init and by both requests.
     */
    public static Context appContext;

    /**
     * Lazy singleton: the context from the first call is kept, and the context passed on any later
     * call is ignored.
     */
    public static LBManager getInstance(Context context) {
        if (instance == null) {
            instance = new LBManager(context);
        }
        return instance;
    }

    public LBManager(Context context) {
        appContext = context;
    }

    public static LBManager instance;

    private static String logTag = "LBManager";

    /**
     * Maps null to an empty string; appId becomes null only if init was passed null.
     */
    public String getAppId() {

        if (appId == null) {
            return "";
        }
        return appId;
    }


    public String getTenantId() {

        if (tenantId == null) {
            return "";
        }
        return tenantId;
    }

    private String serverPublicKey = "";

    private String clientPrivateKey = "";

    private String appId = "";

    private String tenantId = "";

    /**
     * Default key version, overwritten in init by readRsaVersion, which also falls back to
     * "1.0.0".
     */
    private String rsaVersion = "1.0.0";


    public String getRsaVersion() {
        return rsaVersion;
    }

    /**
     * Until this runs, the key getters return empty strings and config is null.
     */
    public void init(String tenantId, String appId, String fileName, String serverPublicKey, String clientPrivateKey) {

        this.appId = appId;
        this.tenantId = tenantId;

        // A non-empty stored value that differs from appId clears both cached entries, so the
        // blocks below fall back to the arguments and the asset file, and readRsaVersion returns
        // "1.0.0".
        String oldVersion = (String) SPUtils.get(Constant.localAppVersionKey, "");
        if(!TextUtils.isEmpty(oldVersion)){
            if (!oldVersion.equals(appId)) {
                //与保存的版本不一致，需要清除缓存
                SPUtils.remove(Constant.rsaFileNameKey);
                SPUtils.remove(Constant.jsonFileNameKey);
            }
        }

        // Written unconditionally, so the next init compares against this appId.
        SPUtils.put(Constant.localAppVersionKey, appId);

        //先读取缓存的秘钥，后续再去调接口获取最新的
        if (!TextUtils.isEmpty((String) SPUtils.get(Constant.rsaFileNameKey, ""))) {

            try {
                // The cached entry is the full JSON stored by fetchRsaKey. Both fields are read
                // before either one is assigned, so a missing field throws and both fall back to
                // the arguments together.
                JSONObject jsonObject = new JSONObject((String) SPUtils.get(Constant.rsaFileNameKey, ""));
                String client_privateKey = jsonObject.getString("client_privateKey");
                String server_publicKey = jsonObject.getString("server_publicKey");

                this.clientPrivateKey = client_privateKey;
                this.serverPublicKey = server_publicKey;
            } catch (JSONException e) {
                e.printStackTrace();
                //缓存的秘钥格式不对，用传入的参数
                this.serverPublicKey = serverPublicKey;
                this.clientPrivateKey = clientPrivateKey;
            }
        } else {
            //没有缓存的秘钥，用传入的参数
            this.serverPublicKey = serverPublicKey;
            this.clientPrivateKey = clientPrivateKey;
        }

        //优先使用本地缓存的配置
        try {
            // A cached config stored by fetchConfig takes precedence over the asset file. If
            // parsing fails, config keeps its previous value, which is null on the first init.
            if (!TextUtils.isEmpty((String) SPUtils.get(Constant.jsonFileNameKey, ""))) {
                config = new JSONObject((String) SPUtils.get(Constant.jsonFileNameKey, ""));
            } else {
                String jsonStr = AssetsUtils.readAssetFile(appContext, fileName);
                config = new JSONObject(jsonStr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Read after the cache cleanup above, and this same version is sent with both requests
        // that follow.
        rsaVersion = readRsaVersion();


        //更新秘钥

        fetchRsaKey(rsaVersion);

        // 请求config
        fetchConfig(rsaVersion);


    }

    public String getServerPublicKey() {
        if (serverPublicKey == null) {
            return "";
        }
        return serverPublicKey;
    }

    public String getClientPrivateKey() {
        if (clientPrivateKey == null) {
            return "";
        }
        return clientPrivateKey;
    }

    /**
     * Aliases: decryption uses the client private key, encryption uses the server public key, and
     * getKeyVersion returns rsaVersion.
     */
    public String getPrivateKey() {
        return getClientPrivateKey();
    }

    public String getDecryptKey() {
        return getClientPrivateKey();
    }

    public String getEncryptKey() {
        return getServerPublicKey();
    }

    public String getKeyVersion() {
        return getRsaVersion();
    }



    /**
     * Returns the cached key JSON's rsaVersion field, or "1.0.0" when the cache is empty,
     * unparsable, missing the field, or holds an empty version.
     */
    private String readRsaVersion() {
        try {
            if (!TextUtils.isEmpty((String) SPUtils.get(Constant.rsaFileNameKey, ""))) {

                String rsaStr = (String) SPUtils.get(Constant.rsaFileNameKey, "");
                if (!TextUtils.isEmpty(rsaStr)) {
                    JSONObject rsaJson = new JSONObject(rsaStr);
                    String version = rsaJson.getString("rsaVersion");
                    if (!TextUtils.isEmpty(version)) {
                        return rsaJson.getString("rsaVersion");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "1.0.0";
    }




    private JSONObject config;

    /**
     * True only for a non-empty string that parses as a JSON object; fetchConfig uses it to decide
     * whether a response is still worth caching after version handling fails.
     */
    private static boolean isJsonObject(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        try {
            new JSONObject(str);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * The response is decrypted with clientPrivateKey as loaded in init and cached only if all
     * four fields are non-empty; a missing field throws, and nothing is stored.
     */
    private void fetchRsaKey(String rsaVersion) {
        HttpUtils.postJson(appContext, rsaVersion, "https://api.gateway.example/config-gateway/config/gateway/rsakey/query", new HttpCallBack() {
            @Override
            public void onResult(String result) {


                try {
                    String responseDecodeStr = RSACodecUtil.decryptByPrivateKey(result, clientPrivateKey);
                    JSONObject rsa = new JSONObject(responseDecodeStr);

                    String client_privateKey = rsa.getString("client_privateKey");
                    String rsaVersion = rsa.getString("rsaVersion");
                    String client_publicKey = rsa.getString("client_publicKey");
                    String server_publicKey = rsa.getString("server_publicKey");

                    if (!TextUtils.isEmpty(client_privateKey) &&
                            !TextUtils.isEmpty(rsaVersion) &&
                            !TextUtils.isEmpty(client_publicKey) &&
                            !TextUtils.isEmpty(server_publicKey)) {
                        SPUtils.put(Constant.rsaFileNameKey, rsa.toString());

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The decrypted response is stored unless both it and the cached config carry non-empty
     * Version values and HttpUtils.isVersionLower(cached, remote) returns false.
     */
    private void fetchConfig(String rsaVersion) {

        HttpUtils.postJson(appContext, rsaVersion, "https://api.gateway.example/config-gateway/config/gateway/query", new HttpCallBack() {
            @Override
            public void onResult(String result) {
                String responseDecodeStr = RSACodecUtil.decryptByPrivateKey(result, clientPrivateKey);


                String currentVersion = "";
                String remoteVersion = "";

                try {
                    if (!TextUtils.isEmpty((String) SPUtils.get(Constant.jsonFileNameKey, ""))) {
                        JSONObject newObject = new JSONObject(responseDecodeStr);
                        // getString throws when Version is absent, sending control to the catch;
                        // an empty Version is stored directly.
                        remoteVersion = newObject.getString("Version");

                        if (!TextUtils.isEmpty(remoteVersion)) {
                            JSONObject oldObject = new JSONObject((String) SPUtils.get(Constant.jsonFileNameKey, ""));
                            currentVersion = oldObject.getString("Version");
                            if (!TextUtils.isEmpty(currentVersion)) {

                                //判断版本
                                boolean b = HttpUtils.isVersionLower(currentVersion, remoteVersion);

                                //网络版本较高，存储
                                if (b) {
                                    SPUtils.put(Constant.jsonFileNameKey, responseDecodeStr);
                                }

                            } else {
                                //LBClient本地配置文件version为空
                                SPUtils.put(Constant.jsonFileNameKey, responseDecodeStr);
                            }

                        } else {
                            //服务端返回version 为空，直接存储
                            SPUtils.put(Constant.jsonFileNameKey, responseDecodeStr);
                        }
                    } else {
                        //LBClient本地配置文件为空(比如第一次启动系统)
                        SPUtils.put(Constant.jsonFileNameKey, responseDecodeStr);
                    }

                } catch (JSONException e) {
                    // Reached when the response is not JSON or either object lacks Version. Only a
                    // response that parses as an object is stored, so a cached config without
                    // Version gets replaced, while undecodable text is dropped.
                    L.log(logTag, "json异常");
                    if (isJsonObject(responseDecodeStr)) {
                        SPUtils.put(Constant.jsonFileNameKey, responseDecodeStr);
                    }
                }

            }
        });
    }
}
