/*
 * Builder for ScanConfig, seeded from the default ScanConfig or a supplied message. setEntry and
 * setRegion each call zzm(), then store whatever the nested builder's zzj() returns into the held
 * message.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class ScanConfigBuilder extends zzdx<ScanConfig, ScanConfigBuilder> implements zzfp {
  public ScanConfigBuilder() {
    super(ScanConfig.getDefaultInstance());
  }

  public ScanConfigBuilder(zzed paramzzed) {
    // The cast means passing any message other than a ScanConfig fails here with
    // ClassCastException.
    super((ScanConfig) paramzzed);
  }

  public final void setEntry(EntryBuilder paramEntryBuilder) {
    zzm();
    ScanConfig.setEntry((ScanConfig)this.zza, (Entry)paramEntryBuilder.zzj());
  }

  public final void setRegion(RegionBuilder paramRegionBuilder) {
    zzm();
    ScanConfig.setRegion((ScanConfig)this.zza, (Region)paramRegionBuilder.zzj());
  }
}
