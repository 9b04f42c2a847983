/*
 * Adapts Glide to the picture selector's ImageEngine. One shared instance is returned by each of
 * the three static getters. Plain, folder and grid images load straight into their ImageView. A
 * long image is decoded as a whole bitmap and handed to the subsampling view, with the selector's
 * loading callback shown around it.
 */
package com.app.sportydy.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * The one image loader the picture selector uses: Glide.
 */
public final class ImageEngineFactory implements ImageEngine {
    /**
     * Created eagerly when the class loads; the constructor is private, so this is the only
     * instance.
     */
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
        // The selector shows longImageView instead of imageView for a long image.
        if (longImageView.getVisibility() != View.VISIBLE) {
            Glide.with(context).load(url).into(imageView);
            return;
        }
        callback.onShowLoading();
        // The no-argument CustomTarget asks Glide for the bitmap at its original size, so the
        // subsampling view gets full resolution to tile from.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                longImageView.setImage(ImageSource.cachedBitmap(resource));
                callback.onHideLoading();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // Failure still hides the loading indicator; the long view is left without an
                // image.
                callback.onHideLoading();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // centerCrop scales the image to fill the thumbnail and crops the overflow, so folder and
        // grid cells stay evenly filled whatever the image's shape.
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
