/*
 * Realm model of a collected page with getter and setter pairs; CollectionPresenter turns each
 * stored one into a VideoType, copying title and pic and passing id as dataId.
 */
package com.brinevo.ghost.zhushou.model.bean;

import io.realm.RealmObject;

/**
 * 收藏
 */
public class Collection extends RealmObject {
    private String id;
    private String title;
    private String pic;
    /**
     * time is a long and stays 0 until setTime is called.
     */
    private long time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
