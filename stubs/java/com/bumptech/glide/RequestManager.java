// Stand-in for Glide's RequestManager: ties requests to the activity that starts them.
package com.bumptech.glide;

import android.content.Context;

/**
 * Holds no lifecycle or request tracker here, unlike Glide's.
 */
public class RequestManager {
    public final Glide glide;
    public final Context context;

    public RequestManager(Glide glide, Context context) {
        this.glide = glide;
        this.context = context;
    }
}
