/*
 * Wrapper around a list of BookData; data is null until assigned.
 */
package com.brinevo.ghost.zhushou.model.bean;

import java.util.List;

public class SearchBookInfo {
    public List<BookData> data;
}
