// Stand-in for ML Kit's barcode scanner registry (not served here): no detector components are
// registered, and scanners run on the executor provider's executor.
package scanner;

import components.ExecutorProvider;
import java.util.Collections;
import java.util.Map;

public class ScannerRegistry {
    /** Detector components by scanner options; the stand-in has none. */
    public final Map<Object, Object> scanners = Collections.emptyMap();

    public final ExecutorProvider executorProvider = new ExecutorProvider();
}
