// Stand-in for the task executor base that AppExecutor extends.
package androidx.arch.core.executor;

/**
 * Empty here, while AndroidX's declares abstract disk and main-thread methods.
 */
public abstract class TaskExecutor {
}
