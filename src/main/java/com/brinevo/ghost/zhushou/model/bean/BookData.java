/*
 * Plain holder of one book's fields; every field is public and starts null.
 */
package com.brinevo.ghost.zhushou.model.bean;

/**
 * 作业书
 */
public class BookData {
    public String barcode;
    public String id;
    public String comments;
    public String coverImageUrl;
    public String name;
}
