/*
 * Tells whether any installed package's name appears in a given set of names.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Set;

public final class InstalledPackageChecker {
    public final PackageManager packageManager;

    public InstalledPackageChecker(@NonNull Context context) {
        packageManager = context.getPackageManager();
    }

    public final boolean hasAnyPackage(@NonNull Set<String> blockedPackages) {
        // Lists the installed packages visible to this app and returns at the first name found in
        // the set. An empty set or an empty package list gives false.
        final List<PackageInfo> installedPackages = packageManager.getInstalledPackages(PackageManager.GET_META_DATA);
        for (PackageInfo installedPackage : installedPackages) {
            if (blockedPackages.contains(installedPackage.packageName)) {
                return true;
            }
        }

        return false;
    }
}
