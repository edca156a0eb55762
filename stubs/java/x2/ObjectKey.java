// Stand-in for Glide's ObjectKey: a key made from any object.
package x2;

import c2.Key;

public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(Object object) {
        this.object = object;
    }
}
