// Stand-in for a string-building helper: starts a builder with the given text.
package androidx.activity;

public final class e_2 {
    public static StringBuilder c(String start) {
        return new StringBuilder(start);
    }
}
