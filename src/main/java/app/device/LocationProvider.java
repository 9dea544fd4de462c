package app.device;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

/** Where collectors keep the values that outlive one collection (an id made once, a cached reading). */
public interface LocationProvider {
    @Nullable
    Serializable read(@NonNull String key);

    void write(@NonNull String key, @Nullable Serializable value);
}
