// Stand-in for OkHttp's Util: turns a timeout into whole milliseconds.
package y7;

import java.util.concurrent.TimeUnit;

public final class Util {
    // Callers pass only a unit, meaning a timeout of one such unit
    public static int checkDuration(TimeUnit unit) {
        // One MICROSECONDS gives 0 here; OkHttp throws when a nonzero timeout rounds to zero.
        return (int) unit.toMillis(1);
    }
}
