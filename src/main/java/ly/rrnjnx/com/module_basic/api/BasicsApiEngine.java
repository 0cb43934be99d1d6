/*
 * Lazily builds one shared Retrofit on the app-context client, and hands out the service that the
 * module's models call.
 */
package ly.rrnjnx.com.module_basic.api;

import com.wb.baselib.api.BaseApiEngine;
import com.wb.baselib.utils.Utils;

import retrofit2.Retrofit;

public class BasicsApiEngine extends BaseApiEngine {
    private static volatile BasicsApiEngine instance;
    private Retrofit retrofit;

    private BasicsApiEngine() {
        retrofit = getRetrofit(getClient(Utils.getContext()));
    }

    public static BasicsApiEngine getInstance() {
        // Volatile plus a second check under the lock means only one engine is built, and later
        // calls skip the lock.
        if (instance == null) {
            synchronized (BasicsApiEngine.class) {
                if (instance == null) {
                    instance = new BasicsApiEngine();
                }
            }
        }
        return instance;
    }

    public BasicsApiService getApiService() {
        // Each call makes a new proxy over the same Retrofit.
        return retrofit.create(BasicsApiService.class);
    }

}
