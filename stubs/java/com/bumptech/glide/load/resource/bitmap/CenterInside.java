// Stand-in for Glide's CenterInside: keeps a bitmap that fits the size, else scales it down to fit.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

public class CenterInside extends BitmapTransformation {
    @Override
    public Bitmap transform(Bitmap source, int outWidth, int outHeight) {
        if (source.getWidth() <= outWidth && source.getHeight() <= outHeight) {
            return source;
        }
        return new FitCenter().transform(source, outWidth, outHeight);
    }
}
