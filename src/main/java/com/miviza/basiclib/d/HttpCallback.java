package com.miviza.basiclib.d;

/**
 * com.miviza.basiclib.net.HttpCallback under the name this package's callers use
 */
public class HttpCallback extends com.miviza.basiclib.net.HttpCallback {
}
