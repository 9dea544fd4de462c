// Stand-in for ML Kit's internal logger factory (not served here).
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzui {
    private zzui() {
    }

    public static zztx zzb(String moduleName) {
        return new zztx(moduleName);
    }
}
