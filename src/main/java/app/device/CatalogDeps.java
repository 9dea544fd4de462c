/*
 * Reports as a Boolean fingerprint value, under ParameterType.DEPS, whether the device's global
 * developer-options setting is on.
 */
package app.device;

import android.content.Context;
import android.provider.Settings;

import androidx.annotation.NonNull;

import java.io.Serializable;

import fingerprint.BaseCollector;
import zone.bi.mobile.fingerprint.api.ParameterType;

/** Whether the device's developer options are turned on; a part of CompositeCollector. */
public final class CatalogDeps extends BaseCollector {
    @NonNull
    public final Context context;

    public CatalogDeps(@NonNull Context context) {
        super(ParameterType.DEPS);
        this.context = context;
    }

    @NonNull
    @Override
    public Serializable compute() {
        // A device that has never set this flag gives the default 0, so the result is false unless
        // the stored value is exactly 1.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1;
    }
}
