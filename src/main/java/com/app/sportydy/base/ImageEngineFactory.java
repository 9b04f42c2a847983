package com.app.sportydy.base;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * The one image loader the picture selector uses: Glide.
 */
public final class ImageEngineFactory implements ImageEngine {
    private static final ImageEngineFactory INSTANCE = new ImageEngineFactory();

    private ImageEngineFactory() {
    }

    public static ImageEngineFactory createEngine() {
        return INSTANCE;
    }

    public static ImageEngineFactory getInstance() {
        return INSTANCE;
    }

    public static ImageEngineFactory getEngine() {
        return INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView,
                          OnImageCompleteCallback callback) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
