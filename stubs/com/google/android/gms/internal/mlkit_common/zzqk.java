// Stand-in for ML Kit common's internal module logger (com.google.mlkit, not served), named by
// app/components/CommonComponentFactory: it keeps the module's name and logs nothing.
package com.google.android.gms.internal.mlkit_common;

public final class zzqk {
    public final String moduleName;

    private zzqk(String moduleName) {
        this.moduleName = moduleName;
    }

    public static zzqk zzb(String moduleName) {
        return new zzqk(moduleName);
    }
}
