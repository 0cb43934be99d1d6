/*
 * Lazily creates one engine on the first getInstance call, building its Retrofit from the
 * application context; every later call returns that same engine.
 */
package ly.rrnjnx.com.module_analysis.api;

import com.wb.baselib.api.BaseApiEngine;
import com.wb.baselib.utils.Utils;

import retrofit2.Retrofit;

/**
 * Process-wide singleton that holds the one Retrofit instance used by the analysis module.
 */
public class AnalysisApiEngine extends BaseApiEngine {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed engine to
     * other threads.
     */
    private static volatile AnalysisApiEngine instance;

    private Retrofit retrofit;

    private AnalysisApiEngine() {
        retrofit = getRetrofit(getClient(Utils.getContext()));
    }

    public static AnalysisApiEngine getInstance() {
        if (instance == null) {
            synchronized (AnalysisApiEngine.class) {
                if (instance == null) {
                    instance = new AnalysisApiEngine();
                }
            }
        }
        return instance;
    }

    /**
     * Each call asks Retrofit for a new proxy, and all of them share the one Retrofit built in the
     * constructor.
     */
    public AnalysisApiService getApiService() {
        return retrofit.create(AnalysisApiService.class);
    }
}
