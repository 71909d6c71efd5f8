package com.miviza.basiclib.http;

/**
 * com.miviza.basiclib.net.RequestBuilder under the name this package's callers use
 */
public class RequestBuilder extends com.miviza.basiclib.net.RequestBuilder {

    /**
     * Protected, so instances come from create().
     */
    protected RequestBuilder(String baseUrl) {
        super(baseUrl);
    }

    public static RequestBuilder create(String baseUrl) {
        return new RequestBuilder(baseUrl);
    }
}
