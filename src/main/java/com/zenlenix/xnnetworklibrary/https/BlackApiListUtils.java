package com.zenlenix.xnnetworklibrary.https;

import java.util.ArrayList;
import java.util.List;

/** Apis whose failures are not shown to the user. */
public class BlackApiListUtils {

    public static List<String> blackApis = new ArrayList<>();

    public static boolean isBlackApi(String url) {
        for (String api : blackApis) {
            if (url != null && url.contains(api)) {
                return true;
            }
        }
        return false;
    }
}
