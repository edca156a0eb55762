// Stand-in for Gson's Excluder: only the default, which the served Gson applies on its own.
package o6;

public final class Excluder {
    public static final Excluder DEFAULT = new Excluder();
}
