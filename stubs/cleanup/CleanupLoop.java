// Stand-in for ML Kit common's cleaner loop (com.google.mlkit, not served), run on the daemon thread
// of app/components/ReferenceCleanerFactory: each reference enqueued on the queue leaves the pending
// set; the loop ends once no reference is pending.
package cleanup;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

public final class CleanupLoop implements Runnable {
    private final ReferenceQueue<Object> queue;
    private final Set<?> references;

    public CleanupLoop(ReferenceQueue<Object> queue, Set<?> references) {
        this.queue = queue;
        this.references = references;
    }

    @Override
    public void run() {
        while (!references.isEmpty()) {
            try {
                Reference<?> reference = queue.remove();
                references.remove(reference);
            } catch (InterruptedException e) {
                // a wake-up without a reference: look at the pending set again
            }
        }
    }
}
