/*
 * Maps any Throwable from a request to an ApiException that carries a numeric code and a Chinese
 * message for display. The instanceof checks run in a fixed order: HTTP status errors,
 * server-reported errors, parsing errors, connection failures, then anything else. The original
 * throwable is handed to every ApiException built.
 */
package com.brinevo.ghost.zhushou.model.exception;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

/**
 * @desc 异常处理
 */

public class ExceptionEngine {

    // 未授权
    private static final int UNAUTHORIZED = 401;
    // 禁止访问
    private static final int FORBIDDEN = 403;
    // 找不到
    private static final int NOT_FOUND = 404;
    // 请求超时
    private static final int REQUEST_TIMEOUT = 408;
    // 内部错误
    private static final int INTERNAL_SERVER_ERROR = 500;
    // 服务器错误
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    // 网关超时
    private static final int GATEWAY_TIMEOUT = 504;

    public static ApiException handleException(Throwable e) {
        if (e instanceof HttpException) {

            HttpException httpException = (HttpException) e;
            // HTTP failures start at code 1003; statuses 401, 403, 404 and 408 are rewritten to
            // 408 with the timeout message, while any other status, such as 500, keeps 1003 with
            // the network-error message.
            ApiException apiException = new ApiException(e, 1003);
            switch(httpException.code()) {
                case UNAUTHORIZED:
                case REQUEST_TIMEOUT:
                case FORBIDDEN:
                case NOT_FOUND:
                    apiException.setCode(REQUEST_TIMEOUT);
                    apiException.setDisplayMessage("请求超时");
                    break;
                default:
                    apiException.setDisplayMessage("网络错误");   // 均视为网络错误
                    break;
            }
            return apiException;

        } else if (e instanceof ServerException) {

            ServerException resultException = (ServerException) e;
            // The server's own code and message pass through unchanged.
            ApiException apiException = new ApiException(resultException, resultException.getCode());
            apiException.setDisplayMessage(resultException.getMsg());
            return apiException;

        } else if(e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {

            ApiException apiException = new ApiException(e, 1001);
            apiException.setDisplayMessage("解析错误");
            return apiException;

        } else if(e instanceof ConnectException) {

            // Only ConnectException lands here; SocketTimeoutException is not one of its
            // subclasses and falls through to code 1000.
            ApiException apiException = new ApiException(e, 1002);
            apiException.setDisplayMessage("连接失败");
            return apiException;

        } else {
            ApiException apiException = new ApiException(e, 1000);
            apiException.setDisplayMessage("未知错误");
            return apiException;
        }
    }
}
