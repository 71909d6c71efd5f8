/*
 * Runs requests described by RequestBuilder objects on a shared pool of daemon threads. A caller
 * takes the singleton, wraps a builder in a Call with execute, request or send, then starts it
 * with subscribe or one of its aliases. The worker runs call, which checks the status and unpacks
 * the code, message and data envelope. subscribe turns any exception into a null result and posts
 * the callback to the main looper.
 */
package com.miviza.basiclib.net;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.miviza.basiclib.bean.ReponesBean.ReponesResult;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求：在后台线程发出 RequestBuilder 描述的请求，把返回的 data 转成该请求的类型，在主线程回调。
 * 服务器地址由系统属性 miviza.server 决定（默认 http://127.0.0.1:8080/bgm-api/），
 * 代码里写死的两个地址都指向它。
 */
public class HttpClient {
    /**
     * The property is read on every resolve call, so changing it affects only later requests.
     */
    public static final String SERVER_PROPERTY = "miviza.server";
    private static final String LOCAL_SERVER = "http://127.0.0.1:8080/bgm-api/";
    private static final String[] FIXED_SERVERS = {
            "http://203.0.113.10:8080/bgm-api/", "http://203.0.113.1:8080/bgm-api/"};
    private static final int SUCCESS = 20000;

    private static HttpClient instance;
    private static final Gson gson = new Gson();
    /**
     * A cached pool reuses idle threads and adds new ones as needed, so concurrent requests do not
     * wait on each other. Daemon threads do not keep the JVM alive.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "HttpClient");
        thread.setDaemon(true);
        return thread;
    });

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public HttpClient with(Context context) {
        return this;
    }

    public HttpClient withContext(Context context) {
        return with(context);
    }

    public Call execute(RequestBuilder request) {
        return new Call(request);
    }

    public Call request(RequestBuilder request) {
        return execute(request);
    }

    public Call send(RequestBuilder request) {
        return execute(request);
    }

    /**
     * The URL goes through resolve first, so images on a fixed server load from the configured
     * one.
     */
    public void loadImage(String url, ImageView imageView, Activity activity, Context context) {
        Glide.with(context).load(resolve(url)).into(imageView);
    }

    /** 把写死的服务器地址换成 miviza.server 指定的地址 */
    public static String resolve(String url) {
        if (url == null) {
            return null;
        }
        // Example: with the property unset, the first FIXED_SERVERS prefix followed by
        // account/login becomes the local default plus account/login. A URL that matches no prefix
        // is returned unchanged.
        String server = System.getProperty(SERVER_PROPERTY, LOCAL_SERVER);
        for (String fixed : FIXED_SERVERS) {
            if (url.startsWith(fixed)) {
                return server + url.substring(fixed.length());
            }
        }
        return url;
    }

    /** 一次请求；subscribe / execute / enqueue / setCallback 都是发出请求 */
    public static class Call {
        private final RequestBuilder request;

        Call(RequestBuilder request) {
            this.request = request;
        }

        public void subscribe(HttpCallback callback) {
            // Each call submits a fresh task, and the builder's fields are read on the worker
            // thread. So subscribing twice sends two requests, and the builder must not change
            // after subscribing.
            executor.execute(() -> {
                ReponesResult result = null;
                try {
                    result = call(request);
                } catch (Exception e) {
                    Log.w("HttpClient", request.method + " " + request.url() + " failed: " + e);
                }
                // A separate final copy is needed because the lambda below cannot capture result,
                // which is reassigned.
                ReponesResult answer = result;
                new Handler(Looper.getMainLooper()).post(() -> {
                    // getCode is checked for null first because comparing a null Integer with the
                    // int SUCCESS would throw while unboxing. A null result left by an exception
                    // goes to onFail.
                    if (answer != null && answer.getCode() != null && answer.getCode() == SUCCESS) {
                        callback.onSuccess(answer);
                    } else {
                        callback.onFail(answer);
                    }
                });
            });
        }

        public void execute(HttpCallback callback) {
            subscribe(callback);
        }

        public void enqueue(HttpCallback callback) {
            subscribe(callback);
        }

        public void setCallback(HttpCallback callback) {
            subscribe(callback);
        }
    }

    private static ReponesResult call(RequestBuilder request) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(resolve(request.url())).openConnection();
        // A connect taking over 10 s, or a read stalling over 20 s, throws a timeout that ends up
        // as onFail(null).
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        connection.setRequestMethod(request.method);
        if (request.body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                // Gson reads fields directly, private ones included, so setter-only parameter
                // classes still produce full JSON. Null fields are left out.
                out.write(gson.toJson(request.body).getBytes(StandardCharsets.UTF_8));
            }
        }
        try {
            // Any status other than 200, even another 2xx, throws and reaches the callback as
            // onFail(null).
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
            }
            JsonObject json = JsonParser.parseString(bytes.toString("UTF-8")).getAsJsonObject();
            JsonElement code = json.get("code");
            JsonElement message = json.get("message");
            JsonElement data = json.get("data");
            // Example: a login reply with code 20000, no message key and an object as data yields
            // code 20000, message null and data as a BgmAccountDto.
            return new ReponesResult(
                    code == null || code.isJsonNull() ? null : code.getAsInt(),
                    message == null || message.isJsonNull() ? null : message.getAsString(),
                    data == null || data.isJsonNull() ? null : gson.fromJson(data, request.dataType));
        } finally {
            connection.disconnect();
        }
    }
}
