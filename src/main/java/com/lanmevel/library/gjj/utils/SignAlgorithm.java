/*
 * Builds a request signature from a parameter map: keys are sorted, joined as key=value pairs with
 * ampersands, a fixed secret is appended, spaces are stripped, and the upper-case MD5 of the
 * result is returned.
 */
package com.lanmevel.library.gjj.utils;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SignAlgorithm {

  public static String sign(Map<String, Object> map) throws UnsupportedEncodingException {
    if (null == map) {
      map = new HashMap<>();
    }
    Object[] keys = map.keySet().toArray();
    // Natural-order sorting makes the signature independent of map iteration order; keys must be
    // mutually comparable, for example all Strings, or the sort throws ClassCastException.
    Arrays.sort(keys);
    StringBuffer sigs = new StringBuffer();
    boolean isFirst = true;
    for (Object key : keys) {
      if (isFirst) {
        isFirst = false;
      } else {
        sigs.append("&");
      }
      sigs.append(key).append("=");
      Object v = map.get(key);
      String val = "";
      // Null values sign as empty, so {a=null, b=1} produces a=&b=1 before the secret is added.
      if (v != null) {
        val = String.valueOf(v);
      }
      sigs.append(val.toString().replaceAll(" ", ""));
    }
    sigs.append("&v__s_k_=").append("YOUR_SIGN_SECRET");
    return MD5Utils.md5(sigs.toString().replaceAll(" ", "")).toUpperCase();
  }
}
