/*
 * Realm model of one search term and its insertion time; the fields have no setters, so values
 * come only from the two-argument constructor.
 */
package com.brinevo.ghost.zhushou.model.bean;

import io.realm.RealmObject;

/**
 * 搜索历史
 */
public class SearchKey extends RealmObject {
    private String searchKey;
    private long insertTime;

    /**
     * Realm requires a public no-argument constructor.
     */
    public SearchKey() {
    }

    public SearchKey(String searchKey, long insertTime) {
        this.searchKey = searchKey;
        this.insertTime = insertTime;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public long getInsertTime() {
        return insertTime;
    }
}
