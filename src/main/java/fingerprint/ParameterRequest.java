package fingerprint;

import android.content.Context;

import androidx.annotation.NonNull;

import app.device.LocationProvider;
import zone.bi.mobile.fingerprint.api.ParameterType;

/** A parameter asked for by its kind, whose value is kept in the store: a {@link PersistentCollector}. */
public class ParameterRequest extends PersistentCollector {
    public ParameterRequest(@NonNull ParameterType parameterType, @NonNull Context context,
                            @NonNull LocationProvider store) {
        super(parameterType, context, store);
    }
}
