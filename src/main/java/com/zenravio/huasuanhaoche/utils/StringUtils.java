/*
 * Null-tolerant emptiness checks for any CharSequence; a string of spaces counts as not empty.
 */
package com.zenravio.huasuanhaoche.utils;

public class StringUtils {

    /**
     * True for null and for "".
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }
}
