// Stand-in for WorkManager's WorkerParameters, which the scheduler hands to a worker.
package androidx.work;

/**
 * Empty here, while WorkManager's carries the work id, input data and tags.
 */
public final class WorkerParameters {
}
