package com.miviza.basiclib.http;

/**
 * com.miviza.basiclib.net.HttpClient under the name this package's callers use
 */
public class HttpClient extends com.miviza.basiclib.net.HttpClient {
    private static HttpClient instance;

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }
}
