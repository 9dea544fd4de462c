package barcode;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.LifecycleObserver;

import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.tasks.Task;

import barcodes.Barcode;
import images.InputImage;

import java.io.Closeable;
import java.util.List;

/**
 * Detects barcodes in images.
 */
public interface BarcodeScanner extends Closeable, LifecycleObserver, OptionalModuleApi {

  /**
   * Closes and releases the resources held by the scanner.
   */
  @Override
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  void close();

  /**
   * Processes the provided {@link InputImage} to detect barcodes.
   *
   * @param inputImage the image to scan
   * @return a {@link Task} that contains a {@link List} of the detected {@link Barcode}s
   */
  @NonNull
  Task<List<Barcode>> scanBarcodes(@NonNull InputImage inputImage);
}
