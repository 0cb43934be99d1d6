// Stand-in for Luban (top.zibin.luban.Luban); not the library's code.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Image compression: decodes an image at a reduced size (longest side at most MAX_SIDE pixels) and
 * writes it as a JPEG into the app's cache folder "luban_disk_cache".
 */
public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context mContext;
        private final List<File> mFiles = new ArrayList<>();

        Builder(Context context) {
            mContext = context;
        }

        public Builder load(File file) {
            mFiles.add(file);
            return this;
        }

        /** Compresses the loaded image at path and returns the compressed file. */
        public File get(String path) throws IOException {
            File source = new File(path);
            for (File file : mFiles) {
                if (file.getAbsolutePath().equals(source.getAbsolutePath())) {
                    source = file;
                }
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getAbsolutePath(), options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                throw new IOException("Not an image: " + path);
            }
            int sampleSize = 1;
            // The sample size only doubles until the longest side is at most 1280 pixels, and the
            // bitmap is never turned by its EXIF orientation. Luban itself picks the sample size
            // from the image's aspect ratio and rotates JPEGs upright before compressing them.
            while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
            if (bitmap == null) {
                throw new IOException("Cannot decode: " + path);
            }
            File dir = new File(mContext.getCacheDir(), "luban_disk_cache");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            File target = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
            FileOutputStream out = new FileOutputStream(target);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            } finally {
                out.close();
                bitmap.recycle();
            }
            return target;
        }
    }
}
