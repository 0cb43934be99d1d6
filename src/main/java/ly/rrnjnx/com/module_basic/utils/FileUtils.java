package ly.rrnjnx.com.module_basic.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.wb.baselib.utils.Utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files for the avatar: where the camera writes a new photo, and a local copy of a picked image.
 * Both live under the app's files folder, which the app's FileProvider shares ("files" path).
 */
public class FileUtils {

    /**
     * A new, not yet existing file images/IMG_&lt;millis&gt;.jpg in the app's files folder; the
     * folder is created when missing.
     */
    public static File createImageFile() {
        File dir = new File(Utils.getContext().getFilesDir(), "images");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * The path of the image the gallery returned: a file uri gives its own path; a content uri is
     * copied into a new image file, whose path is returned. Null when it can't be read.
     */
    public static String getImg(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = createImageFile();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
            close(out);
        }
    }

    private static void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
