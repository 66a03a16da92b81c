/*
 * Mutable query fields; until set, the ints are 0 and the strings are null.
 */
package com.brinevo.ghost.zhushou.model.bean;

/**
 * 作业书查询条件,以json发送
 */
public class BookInfo {
    public int grade;
    public String subject;
    public String masterNo;
    public int pageNum;
    public int pageSize;
    public String name;
}
