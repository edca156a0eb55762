// Stand-in for the task executor base that AppExecutor extends.
package androidx.activity.result;

public abstract class c {
}
