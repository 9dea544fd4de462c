// Stand-in for ML Kit common's cleaner reference (com.google.mlkit, not served): a phantom reference
// to its object, enqueued on the cleaner's queue once the object is collected; it holds the set of
// pending references that it belongs to.
package mlcore;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

public final class CleanerReference extends PhantomReference<Object> {
    public final Set<CleanerReference> references;

    public CleanerReference(Object referent, ReferenceQueue<Object> queue, Set<CleanerReference> references) {
        super(referent, queue);
        this.references = references;
    }
}
