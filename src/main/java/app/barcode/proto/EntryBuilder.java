/*
 * Builder for an Entry message, seeded from the default Entry or from a given message. Each setter
 * first calls the inherited zzm() and then writes into the message held in zza through Entry's
 * static setters. setThresholds stores whatever the given ThresholdEntryBuilder's zzj() returns,
 * cast to ThresholdList.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class EntryBuilder extends zzdx implements zzfp {
  public EntryBuilder() {
    super(Entry.getDefaultInstance());
  }

  public EntryBuilder(zzed paramzzed) {
    super(paramzzed);
  }

  public final void setThresholds(ThresholdEntryBuilder paramThresholdEntryBuilder) {
    zzm();
    Entry.setThresholds((Entry)this.zza, (ThresholdList)paramThresholdEntryBuilder.zzj());
  }

  public final void setData(zzdb paramzzdb) {
    zzm();
    Entry.setData((Entry)this.zza, paramzzdb);
  }
}
