// Stand-in for ML Kit common's cleaner (com.google.mlkit, not served), made by
// app/components/ReferenceCleanerFactory: the queue its references are enqueued on and the set of
// references still pending, which the factory's cleanup.CleanupLoop drains.
package mlcore;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ReferenceCleaner {
    public final ReferenceQueue<Object> queue = new ReferenceQueue<>();
    public final Set<CleanerReference> references = Collections.synchronizedSet(new HashSet<>());
}
