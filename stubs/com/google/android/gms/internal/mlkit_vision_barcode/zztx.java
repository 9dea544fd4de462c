// Stand-in for ML Kit's internal module logger (play-services-mlkit-barcode-scanning, not served
// here): it keeps the module's name and logs nothing.
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zztx {
    public final String moduleName;

    public zztx(String moduleName) {
        this.moduleName = moduleName;
    }
}
