// Stand-in for Glide's Key: marks objects that identify a cached resource.
package c2;

public interface Key {
}
