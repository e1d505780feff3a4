package com.alrira.utils;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation for full-size JPEG and PNG images: a picture larger than MAX_SIZE pixels
 * on its longer side is scaled down to that size, keeping its aspect ratio, so large uploads do
 * not exhaust memory or exceed the canvas limit. Smaller pictures are passed through unchanged.
 */
public class JImageTransformation implements Transformation {

    private static final int MAX_SIZE = 1280;

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        if (width <= MAX_SIZE && height <= MAX_SIZE) {
            return source;
        }
        // Example: 4000 x 3000 becomes 1280 x 960.
        float scale = (float) MAX_SIZE / Math.max(width, height);
        Bitmap result = Bitmap.createScaledBitmap(source, Math.max(1, Math.round(width * scale)),
                Math.max(1, Math.round(height * scale)), true);
        // Picasso requires the source to be recycled when a new bitmap is returned.
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        return "JImageTransformation(" + MAX_SIZE + ")";
    }
}
