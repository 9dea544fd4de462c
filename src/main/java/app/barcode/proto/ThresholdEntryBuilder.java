/*
 * Builder for ThresholdList. addThreshold calls zzm(), then adds the Threshold returned by the
 * given ThresholdBuilder's zzj() to the held message's list.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class ThresholdEntryBuilder extends zzdx implements zzfp {
  public ThresholdEntryBuilder() {
    super(ThresholdList.getDefaultInstance());
  }

  public ThresholdEntryBuilder(zzed paramzzed) {
    super(paramzzed);
  }

  public final void addThreshold(ThresholdBuilder paramThresholdBuilder) {
    zzm();
    ThresholdList.addThreshold((ThresholdList)this.zza, (Threshold)paramThresholdBuilder.zzj());
  }
}
