/*
 * Holds the settings a barcode scanner is configured with and gives them value equality. Two
 * option objects with the same format, flag and executor compare equal and hash alike.
 */
package barcode;

import com.google.android.gms.common.internal.Objects;

import java.util.concurrent.Executor;

/** Options to configure the Barcode Scanning process. */
public final class BarcodeScannerOptions {
  public final int barcodeFormat;
  public final boolean enableAllPotentialBarcodes;
  public final Executor executor;

  /**
   * Only the format is set here: the flag stays false and the executor stays null. A null executor
   * makes BarcodeScanning.getClient use the registry's executor instead.
   */
  public BarcodeScannerOptions(int format) {
    barcodeFormat = format;
    enableAllPotentialBarcodes = false;
    executor = null;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof BarcodeScannerOptions)) {
      return false;
    }
    BarcodeScannerOptions barcodeScannerOptions = (BarcodeScannerOptions) other;
    int otherBarcodeFormat = barcodeScannerOptions.barcodeFormat;
    return barcodeFormat == otherBarcodeFormat
        && enableAllPotentialBarcodes == barcodeScannerOptions.enableAllPotentialBarcodes
        && Objects.equal(executor, barcodeScannerOptions.executor)
        && Objects.equal(null, null);
  }

  @Override
  public final int hashCode() {
    return Objects.hashCode(barcodeFormat, enableAllPotentialBarcodes, executor, null);
  }
}
