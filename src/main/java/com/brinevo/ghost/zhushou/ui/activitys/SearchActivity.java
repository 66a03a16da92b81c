package com.brinevo.ghost.zhushou.ui.activitys;

import com.brinevo.ghost.zhushou.base.SwipeBackActivity;
import com.brinevo.ghost.zhushou.presenter.SearchVideoListPresenter;

/**
 * 搜索页
 */
public abstract class SearchActivity extends SwipeBackActivity<SearchVideoListPresenter> {
}
