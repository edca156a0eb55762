// Stand-in for Glide's RequestBuilder: loads a drawable resource id into a view target, decoding
// on the main thread at the view's size, with no cache.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.ViewTarget;

public class RequestBuilder<TranscodeType> extends BaseRequestOptions {
    public final Context context;
    public final GlideContext glideContext;
    public final Class<TranscodeType> transcodeClass;
    public Object model;

    /**
     * Drops requestManager here, unlike Glide, which keeps it to track the request and starts from
     * its default options.
     */
    public RequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        this.context = context;
        this.glideContext = glide.glideContext;
        this.transcodeClass = transcodeClass;
    }

    public RequestBuilder<TranscodeType> loadGeneric(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder<TranscodeType> apply(BaseRequestOptions options) {
        if (isSet(options.fields, 1024)) {
            signature = options.signature;
        }
        if (isSet(options.fields, 2048)) {
            downsampleStrategy = options.downsampleStrategy;
            transformation = options.transformation;
        }
        // Only the signature and transformation flags exist, so all set flags carry over.
        fields |= options.fields;
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public RequestBuilder<TranscodeType> clone() {
        return (RequestBuilder<TranscodeType>) super.clone();
    }

    public ViewTarget<?> into(final ViewTarget<?> target, final BaseRequestOptions options) {
        if (!loadIfSized(target, options)) {
            // Not laid out yet (as in onCreate): check again before each draw until it has a size.
            target.view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (loadIfSized(target, options)) {
                        // Ask the view again: an observer taken before attach is dead once merged.
                        target.view.getViewTreeObserver().removeOnPreDrawListener(this);
                    }
                    return true;
                }
            });
        }
        return target;
    }

    // Loads at the view's size inside its padding; false while the view has no size.
    private boolean loadIfSized(ViewTarget<?> target, BaseRequestOptions options) {
        View view = target.view;
        int width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        int height = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        // Waits for a laid-out size here, unlike Glide, which first takes a fixed size from the
        // layout params.
        if (width <= 0 || height <= 0) {
            return false;
        }
        int id = (Integer) model;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);
        Drawable drawable;
        if (bitmap == null) {
            // Not a bitmap (vector or XML drawable): shown as it is.
            drawable = context.getDrawable(id);
        } else {
            if (options.transformation != null) {
                bitmap = options.transformation.transform(bitmap, width, height);
            }
            drawable = new BitmapDrawable(context.getResources(), bitmap);
        }
        target.onResourceReady(drawable);
        return true;
    }
}
