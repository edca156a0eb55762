// Stand-in for Glide's Key: marks objects that identify a cached resource.
package com.bumptech.glide.load;

/**
 * Declares no updateDiskCacheKey here, unlike Glide's Key.
 */
public interface Key {
}
