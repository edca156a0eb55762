// Stand-in for a library map that exposes its size as field h.
package m;

import java.util.HashMap;

public class h_2<K, V> extends HashMap<K, V> {
    public int h;

    @Override
    public V put(K key, V value) {
        V old = super.put(key, value);
        h = size();
        return old;
    }

    @Override
    public V remove(Object key) {
        V old = super.remove(key);
        h = size();
        return old;
    }

    @Override
    public void clear() {
        super.clear();
        h = 0;
    }
}
