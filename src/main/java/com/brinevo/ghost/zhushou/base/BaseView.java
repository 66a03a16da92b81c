package com.brinevo.ghost.zhushou.base;

/**
 * 描述:mvp基础类view
 */
public interface BaseView {
    /**
     * 显示错误消息
     */
    void showError(String msg);

}
