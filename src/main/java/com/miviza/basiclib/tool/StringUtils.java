package com.miviza.basiclib.tool;

/** StringUtil under another name, with its negation. */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return StringUtil.isEmpty(s);
    }

    /**
     * True only for non-null text of length one or more, spaces included.
     */
    public static boolean isNotEmpty(String s) {
        return !StringUtil.isEmpty(s);
    }
}
