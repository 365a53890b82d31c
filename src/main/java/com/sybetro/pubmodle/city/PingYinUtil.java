package com.sybetro.pubmodle.city;

import com.github.promeg.pinyinhelper.Pinyin;

/**
 * Pinyin initials of a name, for the city list's letter index.
 */
public class PingYinUtil {

    /** The first letter of each character's pinyin (lower case); other characters as they are. */
    public static String converterToFirstSpell(String text) {
        StringBuilder spell = new StringBuilder();
        for (char c : text.toCharArray()) {
            spell.append(Pinyin.isChinese(c) ? Pinyin.toPinyin(c).toLowerCase().charAt(0) : c);
        }
        return spell.toString();
    }
}
