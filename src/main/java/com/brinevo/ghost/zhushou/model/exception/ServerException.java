/*
 * Unchecked exception for a server error code and text; msg is also passed to super, so getMsg and
 * getMessage return the same string.
 */
package com.brinevo.ghost.zhushou.model.exception;

/**
 * @desc 服务器返回的错误
 */
public class ServerException extends RuntimeException {
    private int code;
    private String msg;

    public ServerException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
