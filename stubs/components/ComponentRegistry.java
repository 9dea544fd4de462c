// Stand-in for ML Kit's component registry (not served here): it hands out the stand-in scanner
// registry, the only component asked for.
package components;

import scanner.ScannerRegistry;

public final class ComponentRegistry {
    private static final ComponentRegistry INSTANCE = new ComponentRegistry();

    private final ScannerRegistry scannerRegistry = new ScannerRegistry();

    private ComponentRegistry() {
    }

    public static ComponentRegistry getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> type) {
        if (type == ScannerRegistry.class) {
            return (T) scannerRegistry;
        }
        throw new IllegalArgumentException("No component registered for " + type);
    }
}
