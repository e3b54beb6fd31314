/*
 * Custom Glide setup, picked up because of the @GlideModule annotation. Glide calls applyOptions
 * and registerComponents once, when it first initializes. applyOptions creates the disk cache
 * folder, enlarges the memory cache and bitmap pool and sets default placeholder and error images.
 * registerComponents routes every GlideUrl download through the OkHttp client returned by
 * EasyConfig.
 */
package com.zenravio.huasuanhaoche.http.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.http.EasyConfig;
import com.zenravio.huasuanhaoche.R;

import java.io.File;
import java.io.InputStream;

@GlideModule
public class GlideConfig extends AppGlideModule {
    /**
     * 300 * 1024 * 1024 = 314,572,800 bytes, which still fits in an int.
     */
    private static final int DISK_CACHE_SIZE = 300 * 1024 * 1024;

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from also scanning the manifest for older module entries, so
        // only this module's settings apply.
        return false;
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        final File path = new File(context.getCacheDir(), "glide");
        // A plain file named "glide" would block mkdirs, so it is deleted first and a folder is
        // made in its place.
        if (path.exists() && path.isFile()) {
            path.delete();
        }
        if (!path.exists()) {
            path.mkdirs();
        }

        // The lambda is a factory, so Glide builds the cache on demand on its own thread rather
        // than here.
        builder.setDiskCache(() -> DiskLruCacheWrapper.create(path, DISK_CACHE_SIZE));

        // Enlarge Glide's default memory cache and bitmap pool sizes by 20%
        MemorySizeCalculator.Builder calculator = new MemorySizeCalculator.Builder(context);
        MemorySizeCalculator memorySizes = calculator.build();
        // Example: a computed default of 20 MB becomes 24 MB; the int cast below drops any
        // fraction of a byte.
        double memoryCacheSize = memorySizes.getMemoryCacheSize() * 1.2;
        double bitmapPoolSize = memorySizes.getBitmapPoolSize() * 1.2;
        MemoryCache memoryCache = new LruResourceCache((int) memoryCacheSize);
        builder.setMemoryCache(memoryCache);
        builder.setBitmapPool(new LruBitmapPool((int) bitmapPoolSize));

        // Every request gets these drawables unless it sets its own placeholder or error image.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.image_loading).error(R.drawable.image_load_err);
        builder.setDefaultRequestOptions(options);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Replacing rather than appending makes this the only loader for GlideUrl to InputStream,
        // so images use the same client settings as the app's other requests.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(EasyConfig.getInstance().getClient()));
    }
}
