/*
 * One page's id, title and picture; VideoInfoPresenter copies all three into a Record.
 */
package com.brinevo.ghost.zhushou.model.bean;

/**
 * 作业书/答案页
 */
public class VideoInfo {
    public String dataId;
    public String title;
    public String pic;
}
