// Stand-in for ML Kit's Barcode (com.google.mlkit:barcode-scanning, not served here). The stand-in
// scanner finds no barcodes, so none is ever made outside tests.
package barcodes;

/**
 * A barcode found in a frame.
 */
public class Barcode {
    private final String rawValue;

    public Barcode(String rawValue) {
        this.rawValue = rawValue;
    }

    /** The barcode's value as encoded, or null when it can't be read as text. */
    public String getRawValue() {
        return rawValue;
    }
}
