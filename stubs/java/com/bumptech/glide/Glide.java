// Stand-in for Glide's entry point: one instance per process, holding the app-wide context and
// the retriever that hands out request managers.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

public class Glide {
    private static Glide glide;

    public final GlideContext glideContext;
    public final RequestManagerRetriever requestManagerRetriever = new RequestManagerRetriever();

    Glide(Context context) {
        glideContext = new GlideContext(context);
    }

    // Built from the application context so it never holds on to an activity.
    public static Glide get(Context context) {
        if (glide == null) {
            glide = new Glide(context.getApplicationContext());
        }
        return glide;
    }

    public static final class RequestManagerRetriever {
        public RequestManager get(Activity activity) {
            // A new manager on each call here, while Glide reuses one per activity.
            return new RequestManager(Glide.get(activity), activity);
        }
    }
}
