/*
 * Checks how ExceptionEngine.handleException maps throwables to an ApiException code and display
 * message. The cases are HTTP errors, a ServerException, three kinds of parse error, a refused
 * connection and an unrelated exception.
 */
package com.brinevo.ghost.zhushou.model.exception;

import com.google.gson.JsonParseException;

import org.json.JSONException;
import org.junit.Test;

import java.net.ConnectException;
import java.text.ParseException;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import static org.junit.Assert.assertEquals;

public class ExceptionEngineTest {

    private static void assertMapped(Throwable e, int code, String message) {
        ApiException apiException = ExceptionEngine.handleException(e);
        assertEquals(code, apiException.getCode());
        assertEquals(message, apiException.getDisplayMessage());
    }

    private static HttpException http(int code) {
        // Builds a Retrofit HttpException with the given status and an empty body.
        return new HttpException(Response.error(code, ResponseBody.create(null, "")));
    }

    @Test
    public void httpErrorsMapToTimeoutOrNetworkError() {
        // 401, 403 and 404 share the timeout code 408 with 408 itself, while 500 and 503 get the
        // generic 1003.
        for (int code : new int[]{401, 403, 404, 408}) assertMapped(http(code), 408, "请求超时");
        assertMapped(http(500), 1003, "网络错误");
        assertMapped(http(503), 1003, "网络错误");
    }

    @Test
    public void otherErrorsMapByKind() {
        // A ServerException keeps its own code and message rather than taking a fixed text.
        assertMapped(new ServerException(2001, "余额不足"), 2001, "余额不足");
        assertMapped(new JSONException("bad"), 1001, "解析错误");
        assertMapped(new JsonParseException("bad"), 1001, "解析错误");
        assertMapped(new ParseException("bad", 0), 1001, "解析错误");
        assertMapped(new ConnectException(), 1002, "连接失败");
        assertMapped(new IllegalStateException(), 1000, "未知错误");
    }
}
