/*
 * Retrofit service with no endpoints; HttpModule builds it on the essay base.
 */
package com.brinevo.ghost.zhushou.model.http.api;

public interface GankApis {
}
