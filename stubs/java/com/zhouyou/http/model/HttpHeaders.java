/*
 * Stand-in for EasyHttp's header set, which no reachable registry serves.
 */
package com.zhouyou.http.model;

import java.util.LinkedHashMap;

public class HttpHeaders extends LinkedHashMap<String, String> {
}
