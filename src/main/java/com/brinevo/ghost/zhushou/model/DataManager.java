package com.brinevo.ghost.zhushou.model;

/**
 * 数据中心
 */
public class DataManager {
}
