package ly.rrnjnx.com.newzby;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hss01248.dialog.StyledDialog;
import com.wb.baselib.utils.Utils;

/**
 * The application: sets up what the modules rely on before any screen starts.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        StyledDialog.init(this);
        ARouter.init(this);
    }
}
