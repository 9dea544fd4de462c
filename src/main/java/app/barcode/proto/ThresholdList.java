/*
 * Message type holding a repeated list of Threshold messages, starting from zzed.zzO().
 * addThreshold rejects a null Threshold before touching the list. When the current list's zzc() is
 * false, it replaces the list with zzed.zzP of it before adding, so the add goes to that
 * replacement. Its builder type is ThresholdEntryBuilder.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzel;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class ThresholdList extends zzed implements zzfp {
  private static final ThresholdList DEFAULT_INSTANCE;

  private zzel thresholds_ = zzed.zzO();

  public ThresholdList() {}

  public static ThresholdEntryBuilder newBuilder() {
    return (ThresholdEntryBuilder)DEFAULT_INSTANCE.zzF();
  }

  public static ThresholdList getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static void addThreshold(ThresholdList paramThresholdList, Threshold paramThreshold) {
    paramThreshold.getClass();
    zzel zzel = paramThresholdList.thresholds_;
    if (!zzel.zzc())
      paramThresholdList.thresholds_ = zzed.zzP(zzel); 
    paramThresholdList.thresholds_.add(paramThreshold);
  }

  @Override
  public final Object zzg(int paramInt, Object paramObject1, Object paramObject2) {
    // Keyed on paramInt - 1. paramInt 4 gives a new ThresholdList, 5 a ThresholdEntryBuilder on
    // the default instance and 6 the default. Unlike the other messages, the array passed to zzR
    // here carries Threshold.class.
    switch (paramInt - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objects = {"", Threshold.class};
        return zzed.zzR(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new ThresholdList();
      case 4:
        return new ThresholdEntryBuilder(getDefaultInstance());
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

  static {
    ThresholdList thresholdList = new ThresholdList();
    DEFAULT_INSTANCE = thresholdList;
    zzed.zzU(ThresholdList.class, thresholdList);
  }
}
