package com.wb.baselib.appconfig;

import java.util.Map;

public abstract class BaseAppConfig {
    public static Map<String, Long> map;
    public static final String BaseUrl = host("https://www.api.example/");
    public static final int MXAPAGESIZE = 10;
    public static final String GLIDE_PATH = "syht_catch";
    /**
     * 150 * 1000 * 1000 = 150,000,000 bytes. That is decimal, unlike the 100 * 1024 * 1024 HTTP
     * cache.
     */
    public static final int GLIDE_SIZE = 150 * 1000 * 1000;      //缓存大小150M
    public static final int EXITAPPCODE = 201;

    /**
     * The one setting for every host the app names: the system property "app.server", when set,
     * replaces the scheme and host of the given address.
     */
    public static String host(String url) {
        String server = System.getProperty("app.server");
        return server == null ? url : url.replaceFirst("^https?://[^/]+/?", server);
    }
}
