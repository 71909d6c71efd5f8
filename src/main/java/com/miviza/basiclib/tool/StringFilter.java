package com.miviza.basiclib.tool;

/** Keeps letters, digits and Chinese characters; drops everything else. */
public class StringFilter {

    public static String filter(String text) {
        // 4E00-9FA5 is the basic CJK block: "a-b_1中" gives "ab1中". Null text throws.
        return text.replaceAll("[^a-zA-Z0-9\\u4E00-\\u9FA5]", "");
    }
}
