package com.brinevo.ghost.zhushou.base;

/**
 * 描述:mvp基类presenter
 */
public interface BasePresenter<T extends BaseView> {
    /**
     * 绑定view，一般在初始化中调用该方法
     */
    void attachView(T view);

    /**
     * 解除绑定view，一般在onDestroy中调用
     */
    void detachView();
}
