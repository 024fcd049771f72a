/*
 * Static factory that wraps a given result in an already finished TaskSource.
 */
package e2;

import h3.TaskSource;

public final class Tasks {
    public static TaskSource forResult(Object result) {
        return new TaskSource(result);
    }
}
