// Stand-in for youth Banner 1.4 (com.youth.banner.loader.ImageLoader); not the library's code.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Makes the image view of each banner page and loads a path into it.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
