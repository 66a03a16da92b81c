package com.brinevo.ghost.zhushou.base;

/**
 * 描述:可滑动返回的mvp activity基类
 */
public abstract class SwipeBackActivity<T extends BasePresenter> extends BaseMvpActivity<T> {
}
