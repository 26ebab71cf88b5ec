/*
 * WorkManager job that, when run, only writes a debug log line and reports success, so WorkManager
 * treats every run as completed and does not retry it.
 */
package com.zaltevio.stickersforwhatsapp.fcm;

import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public final class MyWorker extends Worker {
    public MyWorker(Context context,WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final ListenableWorker.Result doWork() {
        Log.d("MyWorker", "Performing long running task in scheduled job");
        // Indicate whether the task finished successfully with the Result
        return new ListenableWorker.Result.Success();
    }

}
