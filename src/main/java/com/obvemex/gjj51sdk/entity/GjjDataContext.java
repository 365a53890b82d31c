package com.obvemex.gjj51sdk.entity;

import android.content.Context;

public class GjjDataContext {
    private static GjjDataContext instance = null;

    private static String yys_cid;

    private static String passport;
    public static Context appContext = null;

    public static String uploadUrl = "http://files.upload-host.example/res/upload.php";

    public static String utdid;

    public static synchronized GjjDataContext getInstance() {
        GjjDataContext gjjDataContext;
        synchronized (GjjDataContext.class) {
            if (instance == null) {
                instance = new GjjDataContext();
            }
            gjjDataContext = instance;
        }
        return gjjDataContext;
    }

    public static void setYYS_CID(Context context, String YYS_CID,String passport)  {
        appContext = context;
        yys_cid = YYS_CID;
        GjjDataContext.passport = passport;
    }

    public static String getYYS_Cid() {
        return yys_cid;
    }

    public static String getPassPort(){
        return passport;
    }
}
