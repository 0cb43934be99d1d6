/*
 * Lazily builds one shared Retrofit setup for the task module, using BaseApiEngine's client made
 * with the application context from Utils, and hands out TaskApiService implementations from it.
 * Creation uses double-checked locking on a volatile field.
 */
package ly.rrnjnx.com.module_task.api;

import com.wb.baselib.api.BaseApiEngine;
import com.wb.baselib.utils.Utils;

import retrofit2.Retrofit;

public class TaskApiEngine extends BaseApiEngine {

    /**
     * Volatile so that a thread passing the unlocked null check sees a fully constructed instance.
     */
    private static volatile TaskApiEngine instance;

    private Retrofit retrofit;

    private TaskApiEngine() {
        retrofit = getRetrofit(getClient(Utils.getContext()));
    }
    private TaskApiEngine(String BaseUrl) {
        retrofit = getRetrofit(getClient(Utils.getContext()),BaseUrl);
    }
    public static TaskApiEngine getInstance() {
        if (instance == null) {
            synchronized (TaskApiEngine.class) {
                if (instance == null) {
                    instance = new TaskApiEngine();
                }
            }
        }
        return instance;
    }
    /**
     * Whichever getInstance call runs first fixes the setup; after that, this overload returns the
     * existing instance and the given base URL has no effect.
     */
    public static TaskApiEngine getInstance(String BaseUrl) {
        if (instance == null) {
            synchronized (TaskApiEngine.class) {
                if (instance == null) {
                    instance = new TaskApiEngine(BaseUrl);
                }
            }
        }
        return instance;
    }
    public TaskApiService getApiService() {
        // Retrofit.create builds a new proxy on each call, so callers may keep the returned
        // service.
        return retrofit.create(TaskApiService.class);
    }
}
