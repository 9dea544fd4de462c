// Stand-in for ML Kit's module flags (not served here): the bundled (non-legacy) module is assumed.
package scanner;

public final class ModuleFlags {
    private ModuleFlags() {
    }

    public static boolean isLegacyModule() {
        return false;
    }
}
