/*
 * Builds and holds one Retrofit instance for the count module's requests. Double-checked locking
 * in both getInstance overloads means concurrent first calls construct only one engine. Callers
 * reach getApiService through getInstance, and each getApiService call asks Retrofit for a
 * CountApiService proxy.
 */
package ly.rrnjnx.com.module_count.api;

import com.wb.baselib.api.BaseApiEngine;
import com.wb.baselib.utils.Utils;

import retrofit2.Retrofit;

public class CountApiEngine extends BaseApiEngine {
    private CountApiEngine(){
        super();
        retrofit = getRetrofit(getClient(Utils.getContext()));
    }

    private CountApiEngine(String BaseUrl){
        super();
        retrofit= getRetrofit(getClient(Utils.getContext()),BaseUrl);
    }
    private  Retrofit retrofit;
    /**
     * volatile lets the unlocked outer null check see an instance that another thread has fully
     * constructed.
     */
    private static volatile CountApiEngine instance;
    public static CountApiEngine getInstance(){
        if (instance==null){
            synchronized (CountApiEngine.class){
                if (instance==null)
                    instance=new CountApiEngine();
            }
        }
        return instance;
    }
    /**
     * Once an instance exists, the BaseUrl argument has no effect, so whichever overload runs
     * first fixes the base URL for all later calls.
     */
    public static CountApiEngine getInstance(String BaseUrl){
        if (instance==null){
            synchronized (CountApiEngine.class){
                if (instance==null)
                    instance=new CountApiEngine(BaseUrl);
            }
        }
        return instance;
    }
    public CountApiService getApiService(){
        return retrofit.create(CountApiService.class);
    }
}
