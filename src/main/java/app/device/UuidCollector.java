/*
 * Provides a lasting random UUID for ParameterType.M. It reads a stored value through ValueSource
 * and creates and writes a new one only when nothing is stored.
 */
package app.device;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.UUID;

import fingerprint.BaseCollector;
import zone.bi.mobile.fingerprint.api.ParameterType;

public final class UuidCollector extends BaseCollector
        implements ValueSource<String> {
    @NonNull
    public final LocationProvider store;

    public UuidCollector(@NonNull LocationProvider store) {
        super(ParameterType.M);
        this.store = store;
    }

    @Override
    @NonNull
    public final LocationProvider getStore() {
        return store;
    }

    @NonNull
    @Override
    public final Serializable compute() {
        String ia = (String) read(ValueSource.KEY);
        // On a fresh store, the first call generates and writes the UUID; later calls return that
        // same string for as long as the store keeps it.
        if (ia == null) {
            ia = UUID.randomUUID().toString();
            write(ia);
        }
        return ia;
    }
}
