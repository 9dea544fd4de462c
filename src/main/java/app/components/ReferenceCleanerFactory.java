/*
 * Builds a ReferenceCleaner and adds a CleanerReference for the cleaner to the cleaner's own
 * reference set. It then starts a daemon thread that runs CleanupLoop over the same queue and set.
 * The cleaner and the loop share those two collection objects, so anything the cleaner later adds
 * to the set or enqueues is visible to the background thread.
 */
package app.components;

import cleanup.CleanupLoop;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import mlcore.CleanerReference;
import mlcore.ReferenceCleaner;

import java.lang.ref.ReferenceQueue;
import java.util.Set;

public final class ReferenceCleanerFactory implements ComponentFactory<Object> {
    public static final ReferenceCleanerFactory INSTANCE = new ReferenceCleanerFactory();

    @Override // components.InstanceFactory
    public final Object create(ComponentContainer resolver) {
        ReferenceCleaner cleaner = new ReferenceCleaner();
        ReferenceQueue queue = cleaner.queue;
        Set references = cleaner.references;
        // The reference is given the cleaner, its queue and its set, and it is stored in the set
        // it was handed. This must happen before the thread starts, so that the loop sees the
        // entry from its first pass.
        references.add(new CleanerReference(cleaner, queue, references));
        // Daemon thread that drains the reference queue
        CleanupLoop cleanupLoop = new CleanupLoop(queue, references);
        Thread thread = new Thread(cleanupLoop, "");
        // The thread is made a daemon so that the endless draining loop cannot by itself keep the
        // JVM running. setDaemon must come before start, or it throws IllegalThreadStateException.
        thread.setDaemon(true);
        thread.start();
        return cleaner;
    }
}
