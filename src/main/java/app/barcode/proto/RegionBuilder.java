/*
 * Builder for Region, seeded from the default Region or a supplied message. setSize and setOrigin
 * each call the inherited zzm() first, then apply Region's static setter to the held zza message,
 * which rejects null and sets the matching presence bit.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class RegionBuilder extends zzdx implements zzfp {
  public RegionBuilder() {
    super(Region.getDefaultInstance());
  }

  public RegionBuilder(zzed paramzzed) {
    super(paramzzed);
  }

  public final void setSize(zzdb paramzzdb) {
    zzm();
    Region.setSize((Region)this.zza, paramzzdb);
  }

  public final void setOrigin(zzdb paramzzdb) {
    zzm();
    Region.setOrigin((Region)this.zza, paramzzdb);
  }
}
