/*
 * Message type that pairs an Entry with a Region and tracks whether each is set in bitField0_. The
 * static setters reject null via getClass() before any field changes, then store the reference and
 * set the bit. The default instance is created and registered with zzed at class load.
 */
package app.barcode.proto;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class ScanConfig extends zzed<ScanConfig, ScanConfigBuilder> implements zzfp {
  private static final ScanConfig DEFAULT_INSTANCE;

  private Entry entry_;

  private Region region_;

  private int bitField0_;

  public ScanConfig() {}

  public static ScanConfigBuilder newBuilder() {
    return (ScanConfigBuilder) DEFAULT_INSTANCE.zzF();
  }

  public static ScanConfig getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static void setEntry(ScanConfig paramScanConfig, Entry paramEntry) {
    paramEntry.getClass();
    paramScanConfig.entry_ = paramEntry;
    // Bit 0x1 flags the entry and 0x2 flags the region. Setting both leaves bitField0_ at 3.
    paramScanConfig.bitField0_ |= 0x1;
  }

  public static void setRegion(ScanConfig paramScanConfig, Region paramRegion) {
    paramRegion.getClass();
    paramScanConfig.region_ = paramRegion;
    paramScanConfig.bitField0_ |= 0x2;
  }

  @Override
  @NonNull
  public final Object zzg(int paramInt, @NonNull Object paramObject1, @NonNull Object paramObject2) {
    // Keyed on paramInt - 1. paramInt 1 gives byte 1, 3 gives zzR's result, 4 a new ScanConfig, 5
    // a ScanConfigBuilder on the default instance and 6 the default itself. Any other value gives
    // null.
    switch (paramInt - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objects = {"", "", ""};
        return zzed.zzR(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new ScanConfig();
      case 4:
        return new ScanConfigBuilder(getDefaultInstance());
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

  static {
    ScanConfig scanConfig = new ScanConfig();
    DEFAULT_INSTANCE = scanConfig;
    zzed.zzU(ScanConfig.class, scanConfig);
  }
}
