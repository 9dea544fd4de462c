// Stand-in for ML Kit's per-options barcode detector component (not served here); it holds nothing.
package scanner;

public class ScannerComponent {
}
