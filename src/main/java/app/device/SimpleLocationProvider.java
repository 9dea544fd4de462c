package app.device;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.HashMap;

/** A store that keeps collected values in memory, for as long as the process runs. */
public final class SimpleLocationProvider implements LocationProvider {
    private final HashMap<String, Serializable> values = new HashMap<>();

    @Nullable
    @Override
    public synchronized Serializable read(@NonNull String key) {
        return values.get(key);
    }

    @Override
    public synchronized void write(@NonNull String key, @Nullable Serializable value) {
        if (value == null) values.remove(key);
        else values.put(key, value);
    }
}
