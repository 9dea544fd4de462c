package fingerprint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ParameterType;

/**
 * Collects one device parameter of the fingerprint: its kind and its value, worked out each time it is asked for.
 * A collector overrides one of compute, collectValue or getFlag; one that overrides none has no value.
 */
public abstract class BaseCollector {
    @NonNull
    public final ParameterType parameterType;

    public BaseCollector(@NonNull ParameterType parameterType) {
        this.parameterType = parameterType;
    }

    /** The parameter's value; throws a {@link CollectorException} when the device doesn't give it. */
    @Nullable
    public Serializable getValue() {
        return compute();
    }

    @NonNull
    public Serializable compute() {
        return collectValue();
    }

    @NonNull
    public Serializable collectValue() {
        return getFlag();
    }

    @NonNull
    public Serializable getFlag() {
        throw new CollectionException(parameterType + " is not collected");
    }
}
