// Stand-in for the galsanex tool library's StringUtils (com.galsanex.treefinancetools).
package com.galsanex.treefinancetools;

public final class StringUtils {

    private StringUtils() {
    }

    /** True when the text has something besides white space. */
    public static boolean isNotTrimBlank(String text) {
        return text != null && text.trim().length() > 0;
    }

    /** True when the text is null, white space only, or the word "null". */
    public static boolean isTimBlankNull(String text) {
        return !isNotTrimBlank(text) || "null".equalsIgnoreCase(text.trim());
    }
}
