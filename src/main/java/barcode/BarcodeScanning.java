/*
 * Builds a barcode scanner client from the given options. It fetches the scanner registry from the
 * component registry and looks up a scanner component for those options. It then picks an executor
 * and a module logger, and passes all four to BarcodeScannerImpl.
 */
package barcode;

import components.ComponentRegistry;
import components.ExecutorProvider;

import scanner.BarcodeScannerImpl;
import scanner.ModuleFlags;
import scanner.ScannerComponent;
import scanner.ScannerRegistry;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_vision_barcode.zztx;
import com.google.android.gms.internal.mlkit_vision_barcode.zzui;

import java.util.concurrent.Executor;

/** The entry point for accessing a barcode scanning implementation. */
public final class BarcodeScanning {

  @NonNull
  public static BarcodeScannerImpl getClient(@NonNull BarcodeScannerOptions options) {
    Preconditions.checkNotNull(options, "You must provide a valid BarcodeScannerOptions.");
    ScannerRegistry scannerRegistry =
        ComponentRegistry.getInstance().get(ScannerRegistry.class);
    scannerRegistry.getClass();
    ScannerComponent scannerComponent = (ScannerComponent) scannerRegistry.scanners.get(options);
    Executor executor = options.executor;
    ExecutorProvider executorProvider = scannerRegistry.executorProvider;
    // An executor supplied in the options is used as is; otherwise one is taken from the
    // registry's executor provider. On the first branch, getClass() serves only as a null check on
    // the provider.
    if (executor != null) {
      executorProvider.getClass();
    } else {
      executor = (Executor) executorProvider.executors.get();
    }
    // The logger name depends on ModuleFlags.isLegacyModule(): the longer name is used when it
    // returns false and the shorter one when it returns true.
    zztx moduleLogger =
        zzui.zzb(
            true != ModuleFlags.isLegacyModule()
                ? "play-services-mlkit-barcode-scanning"
                : "barcode-scanning");
    return new BarcodeScannerImpl(options, scannerComponent, executor, moduleLogger);
  }
}
