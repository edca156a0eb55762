// Stand-in for Glide's CenterCrop: scales the bitmap to cover the size and crops the middle.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

public class CenterCrop extends BitmapTransformation {
    @Override
    public Bitmap transform(Bitmap source, int outWidth, int outHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        // Redraws even an exact-size bitmap, while Glide returns it unchanged.
        float scale = Math.max((float) outWidth / width, (float) outHeight / height);
        return draw(source, scale, (outWidth - width * scale) / 2, (outHeight - height * scale) / 2, outWidth, outHeight);
    }
}
