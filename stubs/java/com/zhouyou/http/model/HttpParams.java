/*
 * Stand-in for EasyHttp's parameter set, which no reachable registry serves; put is the map's own.
 */
package com.zhouyou.http.model;

import java.util.LinkedHashMap;

public class HttpParams extends LinkedHashMap<String, String> {
}
