// Stand-in for Glide's ViewTarget: the view a loaded drawable is shown in.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;
import android.view.View;

public abstract class ViewTarget<T extends View> {
    public final T view;

    public ViewTarget(T view) {
        this.view = view;
    }

    /**
     * Glide's callback also gets a transition.
     */
    public abstract void onResourceReady(Drawable resource);
}
