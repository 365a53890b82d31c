// Stand-in for the Shumei SDK's string codec (com.ishumei.util.StringCodec): the strings the code
// passes here are hidden on purpose; this stand-in decodes nothing and hands its input back unchanged.
package com.ishumei.util;

public class StringCodec {

    public static String decode(String s) {
        return s;
    }
}
