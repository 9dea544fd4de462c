/*
 * Reports, for parameter P0, the installer package name that PackageManager records for this app.
 * The first non-null answer is cached in a volatile field and returned from then on without
 * another query.
 */
package fingerprint;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class InstallerPackage extends BaseCollector {

    @NonNull
    public final Context context;
    /**
     * Volatile so that a value cached by one thread is seen by other threads. Two threads that
     * race here may both run the query.
     */
    @Nullable
    public volatile String installerPackage;

    public InstallerPackage(@NonNull final Context context) {
        super(ParameterType.P0);
        this.context = context;
    }

    @Override
    @NonNull
    public Serializable collectValue() {
        // The installer package is looked up once and cached afterwards.
        if (installerPackage == null) {
            final PackageManager packageManager = context.getPackageManager();
            installerPackage = packageManager.getInstallerPackageName(context.getPackageName());
            // A null answer is left uncached, so every later call queries PackageManager again and
            // throws again until a name appears.
            if (installerPackage == null) {
                throw new CollectionException("pkg == null");
            }
        }
        return installerPackage;
    }

}
