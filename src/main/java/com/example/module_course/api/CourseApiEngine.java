/*
 * Builds one Retrofit instance for the course module and creates CourseApiService proxies from it.
 * The first getInstance call that wins the lock decides whether the default or a given base URL is
 * used. Every later call, with or without a URL, returns that same instance and ignores its
 * argument.
 */
package com.example.module_course.api;

import com.wb.baselib.api.BaseApiEngine;
import com.wb.baselib.utils.Utils;

import retrofit2.Retrofit;

public class CourseApiEngine extends BaseApiEngine {
    /**
     * Volatile, so the double-checked locking in both getInstance methods never hands out a
     * half-built engine.
     */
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

    /**
     * Each call asks Retrofit for a fresh proxy, so callers may keep one or fetch it per request.
     */
    public CourseApiService getApiService() {
        return retrofit.create(CourseApiService.class);
    }

}
