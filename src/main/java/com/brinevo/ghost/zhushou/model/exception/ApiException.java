/*
 * Checked exception that wraps a cause together with an error code and a user-facing text.
 */
package com.brinevo.ghost.zhushou.model.exception;

/**
 * @desc 带错误码和提示语的异常
 */
public class ApiException extends Exception {
    private int code;
    private String displayMessage;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    /**
     * Overridden to return displayMessage, so the cause's text never shows here and the message is
     * null until setDisplayMessage is called.
     */
    @Override
    public String getMessage() {
        return displayMessage;
    }
}
