// Stand-in for the AppKefu customer-service chat SDK (com.appkefu.lib.interfaces.KFAPIs): there is no
// chat server, so no visitor logs in, no connection state is broadcast, and no chat window opens.
package com.appkefu.lib.interfaces;

import android.content.Context;

import com.appkefu.lib.utils.KFLog;

public class KFAPIs {

    public static void visitorLogin(Context context) {
        KFLog.d("visitorLogin: no chat server");
    }

    public static void checkKeFuIsOnlineAsync(String workgroupName, Context context) {
        KFLog.d("checkKeFuIsOnlineAsync " + workgroupName + ": no chat server");
    }

    public static void startChat(Context context, String workgroupName, String chatTitle, String greeting,
                                 boolean showGoods, int goodsCount, String goodsImage, String goodsTitle,
                                 boolean robotFirst, String extra) {
        KFLog.d("startChat " + workgroupName + ": no chat server");
    }
}
