/*
 * Builder for Threshold whose four methods each call the inherited zzm() and then forward to
 * Threshold's matching static method on the held zza message. Calling setMinCount with 3 and then
 * with 5 leaves minCount at 5 with bit 0x1 set.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class ThresholdBuilder extends zzdx implements zzfp {
  public ThresholdBuilder() {
    super(Threshold.getDefaultInstance());
  }

  public ThresholdBuilder(zzed paramzzed) {
    super(paramzzed);
  }

  public final void addScaleX(float paramFloat) {
    zzm();
    Threshold.addScaleX((Threshold)this.zza, paramFloat);
  }

  public final void addScaleY(float paramFloat) {
    zzm();
    Threshold.addScaleY((Threshold)this.zza, paramFloat);
  }

  public final void setMinCount(int paramInt) {
    zzm();
    Threshold.setMinCount((Threshold)this.zza, paramInt);
  }

  public final void setMaxCount(int paramInt) {
    zzm();
    Threshold.setMaxCount((Threshold)this.zza, paramInt);
  }
}
