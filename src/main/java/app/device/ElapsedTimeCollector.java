/*
 * Reports time since boot, deep sleep included, as whole seconds in a string; 90500 ms becomes
 * "90" because toSeconds truncates.
 */
package app.device;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import fingerprint.BaseCollector;
import zone.bi.mobile.fingerprint.api.ParameterType;

public final class ElapsedTimeCollector extends BaseCollector {
    public ElapsedTimeCollector(ParameterType parameterType) {
        super(parameterType);
    }

    @NonNull
    @Override
    public final Serializable compute() {
        return String.valueOf(TimeUnit.MILLISECONDS.toSeconds(SystemClock.elapsedRealtime()));
    }
}
