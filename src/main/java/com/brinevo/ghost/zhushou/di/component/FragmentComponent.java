package com.brinevo.ghost.zhushou.di.component;

import com.brinevo.ghost.zhushou.ui.fragments.ZuoyeFragment;

import dagger.Component;

/**
 * Fragment component that depends on AppComponent; each MVP fragment has an inject method here.
 */
@Component(dependencies = AppComponent.class)
public interface FragmentComponent {
    /**
     * Each MVP fragment needs an inject method for its concrete type here, so that initInject can
     * fill mPresenter.
     */
    void inject(ZuoyeFragment zuoyeFragment);
}
