/*
 * Builds and caches the app's networking singletons: one OkHttpClient with a disk cache, logging
 * and header-adding interceptors, and one Retrofit that uses a Gson-based converter and an RxJava
 * call adapter. Callers fetch the client with getClient and pass it to getRetrofit. Each singleton
 * lives in a static volatile field guarded by double-checked locking on the class, so each is
 * built at most once per process and later arguments are ignored.
 */
package com.wb.baselib.api;

import android.content.Context;
import android.util.Log;

import com.wb.baselib.api.exception.MyGsonConverterFactory;
import com.wb.baselib.appconfig.BaseAppConfig;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.utils.PhoneUtils;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class BaseApiEngine {

    /**
     * Both getRetrofit overloads share this field, so whichever runs first fixes the client and
     * base URL for the life of the process.
     */
    private volatile static Retrofit retrofit;
    private volatile static OkHttpClient client;

    /**
     * Lazily builds the Retrofit with BaseAppConfig.BaseUrl; once it exists, the mclient argument
     * has no effect.
     */
    public static Retrofit getRetrofit(OkHttpClient mclient) {
        if (retrofit == null) {
            synchronized (BaseApiEngine.class) {
                // Second check inside the lock, because another thread may have built the instance
                // between the unlocked check and taking the lock.
                if (retrofit != null) {
                    return retrofit;
                }
                retrofit = new Retrofit
                        .Builder()
                        .baseUrl(BaseAppConfig.BaseUrl)
                        .client(mclient)
                        .addConverterFactory(MyGsonConverterFactory.create())
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .build();
                Log.d("changpeng baseUrl", BaseAppConfig.BaseUrl);
            }
        }
        return retrofit;
    }

    /**
     * Uses a caller-given base URL instead. If the Retrofit already exists, for example from the
     * other overload, baseUrl is ignored and the existing instance keeps its original URL.
     */
    public static Retrofit getRetrofit(OkHttpClient mclient, String baseUrl) {
        if (retrofit == null) {
            synchronized (BaseApiEngine.class) {
                if (retrofit != null) {
                    return retrofit;
                }
                retrofit = new Retrofit
                        .Builder()
                        .baseUrl(baseUrl)
                        .client(mclient)
                        .addConverterFactory(MyGsonConverterFactory.create())
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .build();
            }
        }
        return retrofit;
    }

    /**
     * The context is used only on the first call, to find the cache directory; later calls return
     * the cached client.
     */
    public static OkHttpClient getClient(Context context) {
        if (client == null) {
            synchronized (BaseApiEngine.class) {
                if (client != null) {
                    return client;
                }
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                // 1024 * 1024 * 100 = 104,857,600 bytes, the most the disk cache may hold.
                final int size = 1024 * 1024 * 100;       //缓存设置为100M
                File httpCacheDirectory = new File(context.getCacheDir(), "OkHttpCache");
                Cache cache = new Cache(httpCacheDirectory, size);
                // Connects time out after 120 seconds, reads and writes after 12. Application
                // interceptors run in the order they are added, so the logging interceptor sees
                // each request before RequestInterceptor attaches its headers.
                OkHttpClient.Builder builder = new OkHttpClient.
                        Builder().
                        connectTimeout(2 * 60, TimeUnit.SECONDS).
                        readTimeout(12, TimeUnit.SECONDS).
                        writeTimeout(12, TimeUnit.SECONDS).
                        addInterceptor(loggingInterceptor).
                        cache(cache).
                        addInterceptor(new RequestInterceptor()).
                        addInterceptor(new RedirectInterceptor());
                client = builder.build();
            }
        }
        return client;
    }

    private static class RequestInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            UserLoginBean userLoginBean = UserInfoUtils.getInstance().getUserLoginInfo();
            String token;
            // With no stored login, or a login whose token is null, the token header is sent as an
            // empty string rather than left out.
            if (userLoginBean == null) {
                token = "";
            } else {
                token = userLoginBean.getToken() != null ? userLoginBean.getToken() : "";
            }
            Request request = chain.request().newBuilder()
                    .addHeader("token", token)
                    .addHeader("pf", "android")
                    .addHeader("version", PhoneUtils.getVersion(Utils.getContext()))
                    .addHeader("resolution", "1")
                    .build();
            Log.d("okhttp header", "version = " + PhoneUtils.getVersion(Utils.getContext()));
            return chain.proceed(request);
        }
    }
}
