// Stand-in for Glide's ObjectKey: a key made from any object.
package com.bumptech.glide.signature;

import com.bumptech.glide.load.Key;

/**
 * Lacks Glide's equals and hashCode.
 */
public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(Object object) {
        this.object = object;
    }
}
