// Stand-in for Glide's BaseRequestOptions: the signature and transformation a request asks for,
// with flags telling which were set.
package com.bumptech.glide.request;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public class BaseRequestOptions implements Cloneable {
    public int fields;
    public boolean isTransformationAllowed = true;
    public boolean isScaleOnlyOrNoTransform;
    public Key signature;
    public DownsampleStrategy downsampleStrategy;
    public BitmapTransformation transformation;

    public static boolean isSet(int fields, int flag) {
        return (fields & flag) != 0;
    }

    // Nothing in the app locks options, so there is no lock to check.
    public BaseRequestOptions selfOrThrowIfLocked() {
        return this;
    }

    public BaseRequestOptions transform(DownsampleStrategy strategy, BitmapTransformation transformation) {
        return setTransform(strategy, transformation);
    }

    // Only bitmaps are transformed and other drawables are shown as they are, so a required and
    // an optional transformation act the same.
    public BaseRequestOptions optionalTransform(DownsampleStrategy strategy, BitmapTransformation transformation) {
        return setTransform(strategy, transformation);
    }

    /**
     * Sets only flag 2048 here, while Glide also sets its allowed flag, the required flag for
     * transform, and clears isScaleOnlyOrNoTransform.
     */
    private BaseRequestOptions setTransform(DownsampleStrategy strategy, BitmapTransformation transformation) {
        downsampleStrategy = strategy;
        this.transformation = transformation;
        fields |= 2048;
        return this;
    }

    @Override
    public BaseRequestOptions clone() {
        try {
            return (BaseRequestOptions) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
