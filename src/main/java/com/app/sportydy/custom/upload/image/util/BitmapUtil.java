/*
 * Turns an image file into a smaller JPEG before it is uploaded. The bounds are read first to pick
 * a power-of-two sample size. The image is then decoded and scaled exactly. Every temp file made
 * is remembered until deleteTempFile() removes them all.
 */
package com.app.sportydy.custom.upload.image.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Shrinks an image before upload: at most 1280 px on the long side, JPEG quality 80, written to a
 * temp file; deleteTempFile() removes the temp files made so far.
 */
public final class BitmapUtil {
    private static final int MAX_SIDE = 1280;
    private static final List<File> tempFiles = new ArrayList<>();

    private BitmapUtil() {
    }

    /** Path of the shrunk copy, or path itself when it is not a readable image. */
    public static String compressImage(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Reads only the width and height without allocating pixels; a file that is not an image
        // leaves both at 0 or less.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return path;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        int sample = 1;
        // Doubles the sample while the halved long side still reaches 1280. A 4000×3000 photo
        // gives 4000/2 = 2000 ≥ 1280, so sample is 2; 4000/4 = 1000 stops the loop, and it decodes
        // at 2000×1500.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide > MAX_SIDE) {
            // Continuing that example, f = 1280/2000 = 0.64, so the bitmap becomes 1280×960.
            float f = MAX_SIDE / (float) longSide;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * f), Math.round(bitmap.getHeight() * f), true);
            // createScaledBitmap can return the same object, so the source is recycled only when a
            // new bitmap came back.
            if (scaled != bitmap) bitmap.recycle();
            bitmap = scaled;
        }
        try {
            // Made in the JVM's default temp directory; the file stays until deleteTempFile()
            // runs.
            File out = File.createTempFile("upload_", ".jpg");
            try (OutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            }
            // The list is static and may be touched by several threads, so additions and the clear
            // are done under its lock.
            synchronized (tempFiles) {
                tempFiles.add(out);
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            return path;
        } finally {
            // Runs after the JPEG has been written or the write has failed, so the pixels are
            // freed on every path out of the try.
            bitmap.recycle();
        }
    }

    public static void deleteTempFile() {
        synchronized (tempFiles) {
            for (File f : tempFiles) {
                //noinspection ResultOfMethodCallIgnored
                f.delete();
            }
            tempFiles.clear();
        }
    }
}
