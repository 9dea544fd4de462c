package app.device;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.LinkedHashMap;

/** The values of one collection, by parameter name, in the order the collectors ran. */
public final class Store {
    @NonNull
    public final LinkedHashMap<String, Serializable> values = new LinkedHashMap<>();
}
