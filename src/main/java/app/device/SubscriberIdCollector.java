/*
 * Reads the SIM subscriber ID through TelephonyManager for ParameterType.u. It declares
 * READ_PHONE_STATE as the permission it needs and API level P as its minimum. A missing
 * TelephonyManager or a null ID raises FileReadException, so compute never returns null.
 */
package app.device;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import fingerprint.FileReadException;
import fingerprint.Permission;

import java.io.Serializable;
import java.util.HashSet;

import fingerprint.BaseCollector;
import lombok.SneakyThrows;
import zone.bi.mobile.fingerprint.api.ParameterType;

public final class SubscriberIdCollector extends BaseCollector
        implements ContextHolder, ApiLevelProvider {
    @NonNull
    public final Context context;
    public final TelephonyManager telephonyManager;

    public SubscriberIdCollector(
            @NonNull Context context,
            TelephonyManager telephonyManager
    ) {
        super(ParameterType.u);
        this.context = context;
        this.telephonyManager = telephonyManager;
    }

    @NonNull
    @Override
    public final Context getContext() {
        return context;
    }

    @NonNull
    @Override
    public final HashSet getRequestedPermissions() {
        // A single-element set, built from an array through CollectionUtils.
        return CollectionUtils.setOf(new Permission[]{Permission.READ_PHONE_STATE});
    }

    @Override
    public final int getMinApiLevel() {
        // Build.VERSION_CODES.P is API level 28.
        return Build.VERSION_CODES.P;
    }

    @NonNull
    @Override
    @SneakyThrows
    public final Serializable compute() {
        // The manager may be null, since the constructor does not require one, so it is checked
        // before use.
        if (telephonyManager == null)
            throw new FileReadException("");

        // getSubscriberId can throw SecurityException when the permission is not granted; nothing
        // here catches it.
        final String subscriberId = telephonyManager.getSubscriberId();

        // An unavailable ID becomes an exception rather than a null value reaching the caller.
        if (subscriberId == null)
            throw new FileReadException("subscriberId == null");

        return subscriberId;
    }
}
