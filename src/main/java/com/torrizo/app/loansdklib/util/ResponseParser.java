package com.torrizo.app.loansdklib.util;

import com.torrizo.app.loansdklib.mode.KeyValue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the card-payment result "&lt;respCode&gt;..&lt;/respCode&gt;&lt;respDesc&gt;..&lt;/respDesc&gt;" into key (code) and
 * value (description); a missing element reads as "".
 */
public final class ResponseParser {

    private ResponseParser() {
    }

    public static KeyValue parse(String result) {
        KeyValue kv = new KeyValue();
        kv.setKey(element(result, "respCode"));
        kv.setValue(element(result, "respDesc"));
        return kv;
    }

    private static String element(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml == null ? "" : xml);
        return m.find() ? m.group(1) : "";
    }
}
