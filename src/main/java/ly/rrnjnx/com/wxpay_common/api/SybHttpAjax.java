package ly.rrnjnx.com.wxpay_common.api;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a gateway request off the main thread and hands its result back on the main thread.
 */
public class SybHttpAjax {

    public interface SybAjaxCallBack {
        Object requestApi();

        void callBack(Object baseType);
    }

    public static void ajax(final SybAjaxCallBack call) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Object result = call.requestApi();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        call.callBack(result);
                    }
                });
            }
        }).start();
    }
}
