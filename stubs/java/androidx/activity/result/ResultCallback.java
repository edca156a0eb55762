// Stand-in for an activity result callback.
package androidx.activity.result;

public final class ResultCallback {
}
