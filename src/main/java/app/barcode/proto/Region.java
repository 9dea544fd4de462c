/*
 * Message type for a region with an int mode, a name, a label, origin and size values, and four
 * float margins. A fresh instance starts with mode 1, empty strings, zzdb.zzb for origin and size,
 * and margins of 0.25 left, 0.25 top, 0.5 right and 0.85 bottom. Only origin and size have setters
 * here, and each records presence with a bit in bitField0_. One default instance is built and
 * registered with zzed when the class loads, and newBuilder derives builders from it.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class Region extends zzed implements zzfp {
  private static final Region DEFAULT_INSTANCE;

  private int bitField0_;

  private int mode_ = 1;

  private String name_ = "";

  private zzdb origin_ = zzdb.zzb;

  private String label_ = "";

  private zzdb size_ = zzdb.zzb;

  private float marginLeft_ = 0.25F;

  private float marginTop_ = 0.25F;

  private float marginRight_ = 0.5F;

  private float marginBottom_ = 0.85F;

  public Region() {}

  public static RegionBuilder newBuilder() {
    return (RegionBuilder)DEFAULT_INSTANCE.zzF();
  }

  public static Region getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static void setOrigin(Region paramRegion, zzdb paramzzdb) {
    // getClass() throws NullPointerException on null before any field changes, so a null origin
    // leaves the message untouched.
    paramzzdb.getClass();
    // Bit 0x2 marks origin as set. setSize below uses 0x8, so the two bits never collide.
    paramRegion.bitField0_ |= 0x2;
    paramRegion.origin_ = paramzzdb;
  }

  public static void setSize(Region paramRegion, zzdb paramzzdb) {
    paramzzdb.getClass();
    paramRegion.bitField0_ |= 0x8;
    paramRegion.size_ = paramzzdb;
  }

  @Override
  public final Object zzg(int paramInt, Object paramObject1, Object paramObject2) {
    // Dispatch uses paramInt - 1. paramInt 1 gives byte 1, 3 gives zzR's result over the default
    // instance, 4 a new empty Region, 5 a RegionBuilder on the default instance and 6 the default
    // instance itself. Any other value, including 2, gives null.
    switch (paramInt - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objects = {"", "", "", "", "", "", "", "", "", ""};
        return zzed.zzR(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new Region();
      case 4:
        return new RegionBuilder(getDefaultInstance());
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

  static {
    Region region = new Region();
    DEFAULT_INSTANCE = region;
    zzed.zzU(Region.class, region);
  }
}
