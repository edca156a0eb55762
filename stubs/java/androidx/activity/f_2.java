// Stand-in for a string-building helper: appends two parts and gives the whole text.
package androidx.activity;

public final class f_2 {
    public static String d(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
