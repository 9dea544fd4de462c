/*
 * Lets a value source push work to a background thread: runTask builds a task through createTask
 * and queues it on the executor, then returns without waiting for it.
 */
package fingerprint;

import app.device.ValueSource;

import java.io.Serializable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public interface AsyncCollector<T extends Serializable> extends ValueSource<T> {

    /**
     * Interface fields are implicitly static, so every implementation shares this single thread,
     * and tasks run one at a time in the order they were submitted.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();

    abstract class Task2 implements Runnable {

    }

    Task2 createTask();

    /**
     * Submit a task to the background executor and return immediately.
     */
    default void runTask() {
        final Task2 requestTask = createTask();
        executor.execute(requestTask);
    }

}
