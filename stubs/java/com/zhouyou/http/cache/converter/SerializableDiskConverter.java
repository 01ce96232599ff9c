/*
 * Stand-in for EasyHttp's disk cache converter, which no reachable registry serves.
 * It names the cache's serialisation; the stand-in keeps no cache.
 */
package com.zhouyou.http.cache.converter;

public class SerializableDiskConverter {
}
