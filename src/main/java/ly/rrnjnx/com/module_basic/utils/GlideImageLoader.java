/*
 * Supplies the banner with plain image views and fills each one through the shared Glide helper,
 * using the list_qst drawable as the placeholder image.
 */
package ly.rrnjnx.com.module_basic.utils;

import android.content.Context;
import android.widget.ImageView;

import com.wb.baselib.utils.GlideUtils;
import com.youth.banner.loader.ImageLoader;

import ly.rrnjnx.com.module_basic.R;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Glide 加载图片简单用法
        try {
            // The path is cast to String. Any exception here, including a ClassCastException for a
            // non-String path, falls to the catch branch.
            GlideUtils.getInstance().setCommonPhoto(imageView, R.drawable.list_qst, context, (String) path, false);
        } catch (Exception e) {
            // Retries with the same placeholder, passing an empty path instead of the one that
            // failed.
            GlideUtils.getInstance().setCommonPhoto(imageView, R.drawable.list_qst, context, "", false);
        }
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        return imageView;
    }
}
