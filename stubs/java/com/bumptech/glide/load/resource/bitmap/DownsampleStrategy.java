// Stand-in for Glide's DownsampleStrategy. The stand-in decodes whole images, so a strategy only
// names the choice.
package com.bumptech.glide.load.resource.bitmap;

public abstract class DownsampleStrategy {
    public static final CenterOutside CENTER_OUTSIDE = new CenterOutside();
    public static final DownsampleStrategy CENTER_INSIDE = new DownsampleStrategy() {
    };
    public static final DownsampleStrategy FIT_CENTER = new DownsampleStrategy() {
    };

    public static class CenterOutside extends DownsampleStrategy {
    }
}
