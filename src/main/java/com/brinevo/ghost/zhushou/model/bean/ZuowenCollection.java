/*
 * Realm model of a collected essay with getter and setter pairs and no checks. It holds the same
 * id, title, pic and time as Collection plus two free strings. Getters return whatever was last
 * set, null for unset strings and 0 for time.
 */
package com.brinevo.ghost.zhushou.model.bean;

import io.realm.RealmObject;

/**
 * 作文收藏: score holds the essay's source, airTime its description
 */
public class ZuowenCollection extends RealmObject {
    /**
     * There is no PrimaryKey annotation, so Realm itself allows several objects with the same id.
     */
    private String id;
    private String title;
    private String pic;
    private long time;
    private String score;
    private String airTime;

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

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getAirTime() {
        return airTime;
    }

    public void setAirTime(String airTime) {
        this.airTime = airTime;
    }
}
