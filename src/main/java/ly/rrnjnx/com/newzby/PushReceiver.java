package ly.rrnjnx.com.newzby;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wb.baselib.rx.RxBus;
import com.wb.rxbus.taskBean.RxMessageBean;

import cn.jpush.android.api.JPushInterface;

/**
 * Receives the messages JPush delivers to this app (broadcasts under Manifest.permission
 * .JPUSH_MESSAGE): each one posts an RxMessageBean, which adds one to the main screen's badge.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            RxBus.getDefault().post(new RxMessageBean());
        }
    }
}
