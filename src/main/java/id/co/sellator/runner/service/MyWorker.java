package id.co.sellator.runner.service;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class MyWorker extends Worker {
    public MyWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    /**
     * Does no work and returns a newly constructed Success on every call.
     */
    @Override
    public final ListenableWorker.Result.Success doWork() {
        return new ListenableWorker.Result.Success();
    }
}
