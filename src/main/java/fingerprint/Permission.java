package fingerprint;

import android.Manifest;

import androidx.annotation.NonNull;

/** The runtime permissions that collectors check before they read a value. */
public enum Permission {
    READ_PHONE_STATE(Manifest.permission.READ_PHONE_STATE),
    ACCESS_FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION);

    @NonNull
    private final String permissionName;

    Permission(@NonNull String permissionName) {
        this.permissionName = permissionName;
    }

    @NonNull
    public String getPermissionName() {
        return permissionName;
    }
}
