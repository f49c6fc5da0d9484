package com.luck.picture.lib.progress;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

/**
 * Glide module. Default options are kept and only the model loader is changed.
 */
public class ProgressGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

    }
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        //注册我们自定义的ModelLoader
        registry.replace(String.class, InputStream.class, new ProgressModelLoader.Factory());
    }
}
