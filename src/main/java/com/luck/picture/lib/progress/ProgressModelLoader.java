/*
 * Lets Glide load images from http and https address strings. Each such string is wrapped in a
 * GlideUrl and handed to the GlideUrl-to-stream loader that the factory gets from Glide's
 * registry, which does the fetching.
 */
package com.luck.picture.lib.progress;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

/**
 * Model loader for image addresses given as strings: an http(s) address is fetched as a stream
 * through Glide's own URL loader.
 */
public class ProgressModelLoader implements ModelLoader<String, InputStream> {
    private final ModelLoader<GlideUrl, InputStream> urlLoader;

    ProgressModelLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull String model, int width, int height, @NonNull Options options) {
        // The load, and its cache key, is the GlideUrl's, so the same address string always maps
        // to the same load.
        return urlLoader.buildLoadData(new GlideUrl(model), width, height, options);
    }

    @Override
    public boolean handles(@NonNull String model) {
        return model.startsWith("http://") || model.startsWith("https://");
    }

    public static class Factory implements ModelLoaderFactory<String, InputStream> {
        @NonNull
        @Override
        public ModelLoader<String, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // The delegate loader is looked up once for each loader built.
            return new ProgressModelLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }
}
