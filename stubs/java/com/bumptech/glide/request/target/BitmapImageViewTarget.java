// Stand-in for Glide's BitmapImageViewTarget: shows the loaded bitmap in an ImageView.
package com.bumptech.glide.request.target;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class BitmapImageViewTarget extends ViewTarget<ImageView> {
    public BitmapImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    public void onResourceReady(Drawable resource) {
        // Casts the drawable here, while Glide's target is handed a Bitmap.
        view.setImageBitmap(((BitmapDrawable) resource).getBitmap());
    }
}
