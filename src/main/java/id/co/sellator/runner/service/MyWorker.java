package id.co.sellator.runner.service;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.c;

public class MyWorker extends Worker {
    public MyWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    /**
     * Does no work and returns a newly constructed c.a_2.c_2 on every call.
     */
    @Override
    public final c.a_2.c_2 g() {
        return new c.a_2.c_2();
    }
}
