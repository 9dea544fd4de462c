// Stand-in for an ML Kit common component (com.google.mlkit, not served) that
// app/components/HeartbeatComponentFactory makes; no member of it is called, so it has none.
package mlcore;

public final class HeartbeatSource {
}
