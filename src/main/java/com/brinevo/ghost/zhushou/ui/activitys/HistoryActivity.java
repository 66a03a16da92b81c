package com.brinevo.ghost.zhushou.ui.activitys;

/**
 * 浏览记录: the viewed pages, newest first.
 */
public class HistoryActivity extends CollectionActivity {

    @Override
    protected int getType() {
        return 1;
    }

    @Override
    protected void initInject() {
        // Repeated here so the component's inject overload for HistoryActivity is the one called.
        getActivityComponent().inject(this);
    }
}
