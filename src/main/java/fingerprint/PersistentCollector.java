package fingerprint;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.Serializable;

import app.device.LocationProvider;
import zone.bi.mobile.fingerprint.api.ParameterType;

/**
 * A parameter whose value is kept in a store, under the parameter's name, rather than read from the device each time;
 * with nothing kept, the device doesn't give it.
 */
public class PersistentCollector extends BaseCollector {
    @NonNull
    public final Context context;
    @NonNull
    public final LocationProvider store;

    public PersistentCollector(@NonNull ParameterType parameterType, @NonNull Context context,
                               @NonNull LocationProvider store) {
        super(parameterType);
        this.context = context;
        this.store = store;
    }

    @NonNull
    @Override
    public Serializable compute() {
        Serializable value = store.read(parameterType.name());
        if (value == null) throw new CollectionException(parameterType + " is not kept");
        return value;
    }
}
