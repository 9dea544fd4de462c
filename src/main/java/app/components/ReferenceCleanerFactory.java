package app.components;

import cleanup.CleanupLoop;

import components.ComponentResolver;
import components.InstanceFactory;

import mlcore.CleanerReference;
import mlcore.ReferenceCleaner;

import java.lang.ref.ReferenceQueue;
import java.util.Set;

public final class ReferenceCleanerFactory implements InstanceFactory {
    public static final ReferenceCleanerFactory INSTANCE = new ReferenceCleanerFactory();

    @Override // components.InstanceFactory
    public final Object create(ComponentResolver resolver) {
        ReferenceCleaner cleaner = new ReferenceCleaner();
        ReferenceQueue queue = cleaner.queue;
        Set references = cleaner.references;
        references.add(new CleanerReference(cleaner, queue, references));
        // Daemon thread that drains the reference queue
        CleanupLoop cleanupLoop = new CleanupLoop(queue, references);
        Thread thread = new Thread(cleanupLoop, "");
        thread.setDaemon(true);
        thread.start();
        return cleaner;
    }
}
