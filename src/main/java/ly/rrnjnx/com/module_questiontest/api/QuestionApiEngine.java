/*
 * Lazily builds one shared QuestionApiEngine and hands out QuestionApiService proxies from it. The
 * engine holds a Retrofit made from the inherited client and Retrofit helpers. Both getInstance
 * overloads use the same volatile field with double-checked locking, so whichever one runs first
 * decides the configuration.
 */
package ly.rrnjnx.com.module_questiontest.api;

import com.wb.baselib.api.BaseApiEngine;
import com.wb.baselib.utils.Utils;

import retrofit2.Retrofit;

public class QuestionApiEngine extends BaseApiEngine {

    private static volatile QuestionApiEngine instance;

    private Retrofit retrofit;

    private QuestionApiEngine() {
        retrofit = getRetrofit(getClient(Utils.getContext()));
    }

    private QuestionApiEngine(String BaseUrl) {
        retrofit = getRetrofit(getClient(Utils.getContext()), BaseUrl);
    }

    public static QuestionApiEngine getInstance() {
        if (instance == null) {
            synchronized (QuestionApiEngine.class) {
                if (instance == null) {
                    instance = new QuestionApiEngine();
                }
            }
        }
        return instance;
    }

    /**
     * BaseUrl is used only when no instance exists yet; once one is created, later calls return it
     * with its original base URL.
     */
    public static QuestionApiEngine getInstance(String BaseUrl) {
        if (instance == null) {
            synchronized (QuestionApiEngine.class) {
                if (instance == null) {
                    instance = new QuestionApiEngine(BaseUrl);
                }
            }
        }
        return instance;
    }


    /**
     * Each call asks Retrofit for a new service proxy, and all proxies share the same Retrofit and
     * client.
     */
    public QuestionApiService getApiService() {
        return retrofit.create(QuestionApiService.class);
    }
}
