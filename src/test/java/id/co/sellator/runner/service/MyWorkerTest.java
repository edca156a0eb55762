/*
 * Runs MyWorker's work once, synchronously on the test thread, and checks only that the result's
 * type is Success.
 */
package id.co.sellator.runner.service;

import static org.junit.Assert.assertTrue;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyWorkerTest {

    @Test
    public void workReportsSuccess() {
        // As WorkManager runs it: built with a context and parameters, then its work method
        MyWorker worker = new MyWorker(RuntimeEnvironment.getApplication(), new WorkerParameters());
        assertTrue(worker.doWork() instanceof ListenableWorker.Result.Success);
    }
}
