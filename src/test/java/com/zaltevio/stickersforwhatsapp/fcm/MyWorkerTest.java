/*
 * Runs MyWorker once on the WorkManager that the manifest's providers set up, then polls its
 * WorkInfo until the state is finished and expects SUCCEEDED. The providers must be created before
 * getInstance is called.
 */
package com.zaltevio.stickersforwhatsapp.fcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.zaltevio.stickersforwhatsapp.AppLauncher;
import com.zaltevio.stickersforwhatsapp.ManifestProviders;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The background worker on the WorkManager that the manifest initialises (nothing in the app enqueues it). */
@RunWith(RobolectricTestRunner.class)
public class MyWorkerTest {

    @After
    public void tearDown() {
        // Koin's state is global while Robolectric builds a new application for each test, so each
        // test stops it through AppLauncher.
        AppLauncher.stopKoin();
    }

    @Test
    public void theWorkerRunsAndSucceeds() throws Exception {
        ManifestProviders.install();
        WorkManager workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        OneTimeWorkRequest request = OneTimeWorkRequest.from(MyWorker.class);

        // Waiting on the enqueue result means the request is recorded before its WorkInfo is
        // looked up by id.
        workManager.enqueue(request).getResult().get();

        WorkInfo info = workManager.getWorkInfoById(request.getId()).get();
        // Polls at most 100 times, 50 ms apart (about 5 seconds), idling the main looper each
        // round so posted callbacks run; on timeout the last state reaches the assertion.
        for (int i = 0; i < 100 && !info.getState().isFinished(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            info = workManager.getWorkInfoById(request.getId()).get();
        }
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
    }
}
