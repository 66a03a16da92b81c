package com.brinevo.ghost.zhushou.ui.activitys;

import com.brinevo.ghost.zhushou.base.SwipeBackActivity;
import com.brinevo.ghost.zhushou.presenter.WelfarePresenter;

/**
 * 福利页
 */
public abstract class WelfareActivity extends SwipeBackActivity<WelfarePresenter> {
}
