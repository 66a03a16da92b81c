/*
 * Dagger component with activity scope that depends on AppComponent and uses ActivityModule; its
 * generated implementation builds presenters for activities and exposes the current Activity. Each
 * inject method fills the injected fields of one activity type, so an activity must call its
 * overload before touching those fields.
 */
package com.brinevo.ghost.zhushou.di.component;

import android.app.Activity;

import com.brinevo.ghost.zhushou.di.module.ActivityModule;
import com.brinevo.ghost.zhushou.di.scope.ActivityScope;
import com.brinevo.ghost.zhushou.ui.activitys.CollectionActivity;
import com.brinevo.ghost.zhushou.ui.activitys.HistoryActivity;
import com.brinevo.ghost.zhushou.ui.activitys.SearchActivity;
import com.brinevo.ghost.zhushou.ui.activitys.VideoInfoActivity;
import com.brinevo.ghost.zhushou.ui.activitys.VideoListActivity;
import com.brinevo.ghost.zhushou.ui.activitys.WelcomeActivity;
import com.brinevo.ghost.zhushou.ui.activitys.WelfareActivity;
import com.brinevo.ghost.zhushou.ui.activitys.ZuowenCollectionActivity;
import com.brinevo.ghost.zhushou.ui.activitys.ZuoyeDaanCollectionActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
    //提供Activity的上下文
    Activity getActivity();
    /**
     * A new activity needs its own inject overload here, because Dagger injects the members of the
     * declared parameter type, not of a subclass passed in.
     */
    void inject(VideoInfoActivity videoInfoActivity);
    void inject(WelcomeActivity welcomeActivity);
    void inject(CollectionActivity collectionActivity);
    void inject(ZuowenCollectionActivity zuowenCollectionActivity);
    void inject(ZuoyeDaanCollectionActivity zuoyeDaanCollectionActivity);
    void inject(HistoryActivity historyActivity);
    void inject(SearchActivity searchActivity);
    void inject(VideoListActivity videoListActivity);
    void inject(WelfareActivity welfareActivity);
}
