/*
 * A shared singleton runnable whose run only reads a static field of the alarm-manager scheduler
 * receiver and does nothing else.
 */
package scheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class AlarmReceiverTask implements Runnable {

    public static final AlarmReceiverTask INSTANCE = new AlarmReceiverTask();

    @Override
    public final void run() {
        int receiverField = AlarmManagerSchedulerBroadcastReceiver.a;
    }
}
