package host;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import backend.StubServer;
import ly.rrnjnx.com.newzby.App;

/**
 * Host part, not app code: the app's own Application under Robolectric. Before the app's onCreate
 * it starts the backend stand-in, points every host the app names at it ("app.server"), and does
 * what a device's dex scan would have done for ARouter: it lists the generated route classes in
 * ARouter's cache, so that ARouter.init reads them from there.
 */
public class HostApp extends App {

    @Override
    public void onCreate() {
        System.setProperty("app.server", StubServer.get().url());
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .putStringSet("ROUTER_MAP", routeClasses())
                    .commit();
            // A new Application per test: let ARouter initialise again with this one.
            for (String c : new String[]{"com.alibaba.android.arouter.launcher.ARouter",
                    "com.alibaba.android.arouter.launcher._ARouter"}) {
                Field f = Class.forName(c).getDeclaredField("hasInit");
                f.setAccessible(true);
                f.setBoolean(null, false);
            }
            java.lang.reflect.Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse")
                    .getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            // Singletons that keep the context they were made with (their cache folder) start anew.
            for (String[] c : new String[][]{{"com.bumptech.glide.Glide", "glide"},
                    {"com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper", "wrapper"},
                    {"com.wb.baselib.utils.glide.GlideCatchUtil", "instance"}}) {
                Field f = Class.forName(c[0]).getDeclaredField(c[1]);
                f.setAccessible(true);
                f.set(null, null);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    private static Set<String> routeClasses() throws Exception {
        Set<String> names = new HashSet<>();
        String pkg = "com/alibaba/android/arouter/routes";
        Enumeration<URL> dirs = HostApp.class.getClassLoader().getResources(pkg);
        while (dirs.hasMoreElements()) {
            File[] files = new File(dirs.nextElement().toURI()).listFiles();
            for (File f : files == null ? new File[0] : files) {
                if (f.getName().endsWith(".class")) {
                    names.add(pkg.replace('/', '.') + "." + f.getName().replace(".class", ""));
                }
            }
        }
        return names;
    }
}
