package zzsupportscratch;

// TEMPORARY (helper "support"): mirrors ZXApplication's module set-up until ZXApplication compiles; to be deleted.
import android.app.Application;
import android.content.Intent;

import com.lanmevel.littleboylibrary.LBManager;
import com.lanmevel.uamodule.UaManager;
import com.zenlenix.baselibrary.common.request.RequestInterceptListener;
import com.zenlenix.baselibrary.common.request.RequestSetData;

public class ScratchApp extends Application {
    public static String KEY_PUB, KEY_PRIV;
    @Override
    public void onCreate() {
        super.onCreate();
        RequestSetData.getInstance(this).setAppId("YOUR_APP_ID").setAppName("app").setAppStore("test")
                .setRequestInterceptListener(new RequestInterceptListener() {
                    @Override
                    public void interceptCode(String url, String message, String code) {
                        if ("402".equals(code)) {
                            startActivity(new Intent(Intent.ACTION_VIEW).putExtra("login", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    }
                }).build();
        try {
            com.google.gson.JsonObject k = new com.google.gson.JsonParser().parse(new java.io.FileReader("/work/main/stubs/server/data/rsakeys.json")).getAsJsonObject();
            KEY_PUB = k.get("server_publicKey").getAsString(); KEY_PRIV = k.get("client_privateKey").getAsString();
        } catch (Exception e) { throw new RuntimeException(e); }
        LBManager.getInstance(this).init("YOUR_TENANT_ID", "YOUR_APP_ID", "lb_config.json", KEY_PUB, KEY_PRIV);
        UaManager.init(this, "YOUR_APP_ID", "test", "app", "1.0", "YOUR_UA_SIGN_KEY", "YOUR_UA_APP_KEY");
        registerActivityLifecycleCallbacks(UaManager.getInstance().lifecycleCallbacks);
    }
}
