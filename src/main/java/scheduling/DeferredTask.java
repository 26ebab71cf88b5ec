/*
 * A runnable whose type picks one of two deferred actions on target and argument. Type 0 tells a
 * job scheduler service that the job finished and should not be rescheduled. Any other type
 * re-enables a view if the fragment's activity exists and is not finishing.
 */
package scheduling;

import android.app.Activity;
import android.app.job.JobParameters;
import android.view.View;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.zaltevio.stickersforwhatsapp.views.fragments.FragmentMain;

public final class DeferredTask implements Runnable {

    public final Object target;

    public final Object argument;

    public final int type;

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                JobInfoSchedulerService service = (JobInfoSchedulerService) this.target;
                JobParameters args = (JobParameters) this.argument;
                int serviceField = JobInfoSchedulerService.t;
                // The false argument is the wantsReschedule flag of JobService.jobFinished, so the
                // job is not run again.
                service.jobFinished(args, false);

                return;
            default:
                FragmentMain frag = (FragmentMain) this.target;
                View anchorView = (View) this.argument;
                int stateCode = FragmentMain.STATE_CODE;
                z9.i_2.B(frag, "this$0");
                // The result of w() is used as the hosting activity and may be null; a null
                // activity makes activityFinishing null and ends the run without touching the
                // view.
                Activity activity = frag.w();
                Boolean activityFinishing;
                if (activity != null)
                    activityFinishing = activity.isFinishing();
                else activityFinishing = null;
                if (activityFinishing == null)
                    return;
                z9.i_2.y(activityFinishing);
                // The view is re-enabled only when the activity is not finishing and the view
                // itself is non-null.
                if (!activityFinishing) {
                    if (anchorView != null)
                        anchorView.setEnabled(true);
                }
        }
    }

    public DeferredTask(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }
}
