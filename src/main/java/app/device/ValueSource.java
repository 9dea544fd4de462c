package app.device;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * A collector whose value is kept in a {@link LocationProvider}, under {@link #KEY} joined to the collector's class,
 * with the time it was written. A collector names its store through getStore or getProvider.
 */
public interface ValueSource<T extends Serializable> {
    String KEY = "value";

    @NonNull
    default LocationProvider getStore() {
        return getProvider();
    }

    @NonNull
    default LocationProvider getProvider() {
        return getStore();
    }

    @Nullable
    default Serializable read(@NonNull String key) {
        return getStore().read(getClass().getName() + "." + key);
    }

    default void write(@Nullable T value) {
        getStore().write(getClass().getName() + "." + KEY, value);
        getStore().write(getClass().getName() + ".time", System.currentTimeMillis());
    }

    /** The kept value if it was written less than periodMillis ago, else null. */
    @Nullable
    default Serializable getCachedValue(long periodMillis) {
        Serializable time = read("time");
        if (!(time instanceof Long) || System.currentTimeMillis() - (Long) time >= periodMillis) return null;
        return read(KEY);
    }

    default void setCachedValue(@Nullable T value) {
        write(value);
    }
}
