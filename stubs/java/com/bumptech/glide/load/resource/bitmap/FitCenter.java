// Stand-in for Glide's FitCenter: scales the bitmap up or down to fit the size, keeping its aspect.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

public class FitCenter extends BitmapTransformation {
    @Override
    public Bitmap transform(Bitmap source, int outWidth, int outHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        float scale = Math.min((float) outWidth / width, (float) outHeight / height);
        // Rounds here, while Glide truncates and returns a source already that size.
        return draw(source, scale, 0, 0, Math.round(width * scale), Math.round(height * scale));
    }
}
