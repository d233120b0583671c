/*
 * Delays each WorkSpec until its next run time, then hands it to WorkScheduler. Pending runnables
 * are kept by spec id, so scheduling the same id again replaces the earlier delayed runnable, and
 * cancel drops one before it fires.
 */
package app.work.schedule;

import model.WorkSpec;

import androidx.work.Logger;
import androidx.work.RunnableScheduler;

import java.util.HashMap;
import java.util.Map;

/**
 * 延迟开始的任务追踪器，内部有一调度器，可以将任务 Runnable 在指定延迟之后调度出去
 */
public class DelayedWorkTracker {

    private final RunnableScheduler alarmScheduler;
    final WorkScheduler workScheduler;

    static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");

    private final Map<String, Runnable> pendingRunnables;

    public DelayedWorkTracker(WorkScheduler workScheduler, RunnableScheduler alarmScheduler) {
        this.workScheduler = workScheduler;
        this.alarmScheduler = alarmScheduler;
        this.pendingRunnables = new HashMap<>();
    }

    public void schedule(final WorkSpec workSpec) {
        // Removing and cancelling the old runnable first keeps at most one pending per id;
        // otherwise the earlier one would still fire and schedule the spec twice.
        Runnable pendingRunnable = pendingRunnables.remove(workSpec.id);
        if (pendingRunnable != null) {
            alarmScheduler.cancel(pendingRunnable);
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Logger logger = Logger.get();
                String tag = TAG;
                logger.a(tag, String.format("Scheduling work %s", workSpec.id));
                workScheduler.schedule(workSpec);
            }
        };

        // The entry stays in the map after the runnable runs, until the id is scheduled again or
        // cancelled.
        pendingRunnables.put(workSpec.id, runnable);

        // 取得该任务需要延迟执行的时间
        long delay = System.currentTimeMillis();
        // Delay is the next run time minus now, so a run time 5000 ms ahead gives 5000.
        delay = workSpec.calculateNextRunTime() - delay;

        // 调度到内部调度器,并在指定延迟之后执行
        alarmScheduler.scheduleWithDelay(delay, runnable);
    }

    public void cancel(String workSpecId) {
        Runnable pendingRunnable = pendingRunnables.remove(workSpecId);

        if (pendingRunnable != null) {
            alarmScheduler.cancel(pendingRunnable);
        }
    }
}
