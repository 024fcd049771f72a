package t2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs handlers off the caller's thread; a serial task runs them one at a time, in order. */
public final class Task {
    private final ExecutorService executor;

    public Task(boolean serial) {
        // A single thread keeps handlers in order on one thread. A cached pool guarantees neither.
        executor = serial ? Executors.newSingleThreadExecutor() : Executors.newCachedThreadPool();
    }

    public void dispatch(Runnable runnable) {
        executor.execute(runnable);
    }
}
