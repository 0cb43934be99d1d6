/*
 * Lazily builds one shared engine that holds a Retrofit created from the base class's HTTP client,
 * and hands out CourseApiService proxies from it. Both getInstance overloads use double-checked
 * locking on the volatile instance. Whichever overload runs first fixes the base URL, so a later
 * getInstance(String) call with a different URL returns the existing engine unchanged.
 */
package com.example.module_choose.api;

import com.wb.baselib.api.BaseApiEngine;
import com.wb.baselib.utils.Utils;

import retrofit2.Retrofit;

public class CourseApiEngine extends BaseApiEngine {

    private static volatile CourseApiEngine instance;

    private Retrofit retrofit;

    private CourseApiEngine() {
        retrofit = getRetrofit(getClient(Utils.getContext()));
    }

    private CourseApiEngine(String BaseUrl) {
        retrofit = getRetrofit(getClient(Utils.getContext()), BaseUrl);
    }

    public static CourseApiEngine getInstance() {
        if (instance == null) {
            synchronized (CourseApiEngine.class) {
                if (instance == null) {
                    instance = new CourseApiEngine();
                }
            }
        }
        return instance;
    }

    public static CourseApiEngine getInstance(String BaseUrl) {
        if (instance == null) {
            synchronized (CourseApiEngine.class) {
                if (instance == null) {
                    instance = new CourseApiEngine(BaseUrl);
                }
            }
        }
        return instance;
    }

    public CourseApiService getApiService() {

        // Each call asks the shared Retrofit for a new proxy. All proxies share one client and one
        // base URL.
        return retrofit.create(CourseApiService.class);
    }

}
