/*
 * Stand-in for EasyHttp's cache modes, which no reachable registry serves.
 */
package com.zhouyou.http.cache.model;

/**
 * Only NO_CACHE exists here; EasyHttp's CacheMode defines further modes.
 */
public enum CacheMode {
    NO_CACHE
}
