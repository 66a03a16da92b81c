package com.brinevo.ghost.zhushou.presenter.contract;

/**
 * The same view and presenter as the essay collections: a stored list and its clear-all.
 */
public interface ZuoyeDaanCollectionContract extends ZuowenCollectionContract {
}
