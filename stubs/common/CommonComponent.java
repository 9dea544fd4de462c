// Stand-in for an ML Kit common component (com.google.mlkit, not served) that
// app/components/CommonComponentFactory makes; no member of it is called, so it has none.
package common;

public final class CommonComponent {
}
