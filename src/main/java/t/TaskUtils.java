/*
 * Helpers for TaskImpl: an atomic compare-and-set on its volatile value field, and a wake-up for
 * threads waiting on the task's monitor.
 */
package t;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import b4.TaskImpl;

public final class TaskUtils {
    public static final TaskUtils ATOMIC_HELPER = new TaskUtils();
    private static final AtomicReferenceFieldUpdater<TaskImpl, Object> VALUE =
            AtomicReferenceFieldUpdater.newUpdater(TaskImpl.class, Object.class, "value");

    public boolean compareAndSetValue(TaskImpl task, Object expect, Object update) {
        return VALUE.compareAndSet(task, expect, update);
    }

    /** Wakes whatever waits on the task. */
    public static void complete(TaskImpl task) {
        synchronized (task) {
            // notifyAll must hold the task's monitor, or it throws IllegalMonitorStateException.
            task.notifyAll();
        }
    }
}
