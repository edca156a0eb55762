// Stand-in for Glide's BitmapTransformation: turns a decoded bitmap into one for the view's size.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public abstract class BitmapTransformation {
    /**
     * Gets no bitmap pool here, unlike Glide's transform, which reuses bitmaps from one.
     */
    public abstract Bitmap transform(Bitmap source, int outWidth, int outHeight);

    // Draws source scaled and shifted onto a new width x height bitmap.
    static Bitmap draw(Bitmap source, float scale, float dx, float dy, int width, int height) {
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(dx, dy);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Filtering keeps scaled pixels smooth.
        new Canvas(result).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }
}
