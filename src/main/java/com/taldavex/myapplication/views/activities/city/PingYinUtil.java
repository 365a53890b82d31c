package com.taldavex.myapplication.views.activities.city;

import com.github.promeg.pinyinhelper.Pinyin;

/** Pinyin of a name for the letter-indexed lists (cities, banks). */
public class PingYinUtil {

    /** The pinyin of each Chinese character, lower case and joined without spaces; other characters as they are. */
    public static String getPingYin(String text) {
        return Pinyin.toPinyin(text, "").toLowerCase();
    }
}
