// Stand-in for ML Kit common's shared context (com.google.mlkit, not served), a dependency that the
// component factories in app/components resolve; no member of it is called, so it has none.
package mlcore;

public final class SharedContext {
}
