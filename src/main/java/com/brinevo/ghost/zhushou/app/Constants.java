package com.brinevo.ghost.zhushou.app;

/**
 * 服务器地址: each base address comes from a system property, defaulting to the address the app
 * was built with. Calls add their own path and query.
 */
public class Constants {

    /**
     * Values have no trailing slash. HttpModule appends one before using them as a Retrofit base
     * URL.
     */
    public static String info() {
        return System.getProperty("zhushou.info", "http://203.0.113.10:88");
    }

    public static String homework() {
        return System.getProperty("zhushou.homework", "https://checkanswer.helpedu.com");
    }

    public static String essay() {
        return System.getProperty("zhushou.essay", "http://se.afanti100.com");
    }

    public static String essay2() {
        return System.getProperty("zhushou.essay2", "http://zw.api.bishen.ink:8000");
    }
}
