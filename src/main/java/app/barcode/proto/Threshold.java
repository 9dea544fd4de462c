/*
 * Message type holding a minimum count, a maximum count and two float lists for X and Y scale. The
 * counts record presence in bitField0_, with 0x1 for min and 0x2 for max. The scale lists carry no
 * presence bit. Both lists start from zzed.zzL(), and the default instance is registered with zzed
 * when the class loads.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzei;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class Threshold extends zzed implements zzfp {
  private static final Threshold DEFAULT_INSTANCE;

  private int bitField0_;

  private int minCount_;

  private int maxCount_;

  private zzei scaleX_ = zzed.zzL();

  private zzei scaleY_ = zzed.zzL();

  private int reserved1_;

  private int reserved2_;

  public Threshold() {}

  public static ThresholdBuilder newBuilder() {
    return (ThresholdBuilder)DEFAULT_INSTANCE.zzF();
  }

  public static Threshold getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Repeated calls keep only the last value. The 0x2 bit stays set once raised.
   */
  public static void setMaxCount(Threshold paramThreshold, int paramInt) {
    paramThreshold.bitField0_ |= 0x2;
    paramThreshold.maxCount_ = paramInt;
  }

  public static void addScaleX(Threshold paramThreshold, float paramFloat) {
    zzei zzei = paramThreshold.scaleX_;
    // When zzc() reports false, the list is first replaced by zzed.zzM of it and the float goes to
    // that replacement. When it reports true, the existing list takes the value directly.
    if (!zzei.zzc())
      paramThreshold.scaleX_ = zzed.zzM(zzei); 
    paramThreshold.scaleX_.zzg(paramFloat);
  }

  public static void addScaleY(Threshold paramThreshold, float paramFloat) {
    zzei zzei = paramThreshold.scaleY_;
    if (!zzei.zzc())
      paramThreshold.scaleY_ = zzed.zzM(zzei); 
    paramThreshold.scaleY_.zzg(paramFloat);
  }

  public static void setMinCount(Threshold paramThreshold, int paramInt) {
    paramThreshold.bitField0_ |= 0x1;
    paramThreshold.minCount_ = paramInt;
  }

  @Override
  public final Object zzg(int paramInt, Object paramObject1, Object paramObject2) {
    // Keyed on paramInt - 1. For example, paramInt 4 gives a new Threshold, 5 a ThresholdBuilder
    // on the default instance, 6 the default, and 1 gives byte 1. Any unmatched value gives null.
    switch (paramInt - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objects = {"", "", "", "", "", "", ""};
        return zzed.zzR(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new Threshold();
      case 4:
        return new ThresholdBuilder(getDefaultInstance());
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

  static {
    Threshold threshold = new Threshold();
    DEFAULT_INSTANCE = threshold;
    zzed.zzU(Threshold.class, threshold);
  }
}
