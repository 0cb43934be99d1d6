/*
 * Glide module that puts Glide's disk cache in a folder in app-internal cache storage capped at
 * 150,000,000 bytes (about 143 MiB), and registers no extra components.
 */
package com.wb.baselib.utils.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //设置缓存目录以及缓存大小
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "syht_catch", 150000000));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {

    }
}
