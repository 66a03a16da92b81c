/*
 * List entry of string fields; CollectionPresenter fills only title, pic and dataId, leaving the
 * rest null.
 */
package com.brinevo.ghost.zhushou.model.bean;

/**
 * 列表条目
 */
public class VideoType {
    public String title;
    public String pic;
    public String dataId;
    public String score;
    public String description;
    public String airTime;
    public String msg;
    public String moreURL;
    public String likeNum;
}
