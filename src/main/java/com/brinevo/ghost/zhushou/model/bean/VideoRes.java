/*
 * Result of the VideoApis keyword search: list holds the VideoType entries.
 */
package com.brinevo.ghost.zhushou.model.bean;

import java.util.List;

public class VideoRes {
    public List<VideoType> list;
}
