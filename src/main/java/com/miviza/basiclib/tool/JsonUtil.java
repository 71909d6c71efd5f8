/*
 * Parses JSON text with Gson and returns its top value as an array; any other top value throws.
 */
package com.miviza.basiclib.tool;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

public class JsonUtil {

    public static JsonArray toJsonArray(String json) {
        return new JsonParser().parse(json).getAsJsonArray();
    }
}
