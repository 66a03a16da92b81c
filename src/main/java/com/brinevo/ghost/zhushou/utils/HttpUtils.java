/*
 * Fetches a URL with a blocking GET on a new OkHttpClient and returns the body as a string, so
 * callers must stay off the main thread.
 */
package com.brinevo.ghost.zhushou.utils;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {

    /**
     * 同步GET,返回响应体;连接失败时抛出异常
     */
    public static String get2(String url) throws IOException {
        Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        return response.body().string();
    }
}
