package com.wb.baselib.api;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Follows a redirect reply with the same method and body (a plain follow-up would turn a form POST
 * into a GET and drop its fields).
 */
public class RedirectInterceptor implements Interceptor {
    private static final int MAX_FOLLOW_UPS = 5;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        for (int i = 0; i < MAX_FOLLOW_UPS && response.isRedirect(); i++) {
            String location = response.header("Location");
            HttpUrl url = location == null ? null : response.request().url().resolve(location);
            if (url == null) {
                break;
            }
            response.close();
            request = request.newBuilder().url(url).build();
            response = chain.proceed(request);
        }
        return response;
    }
}
