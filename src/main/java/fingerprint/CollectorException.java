package fingerprint;

import androidx.annotation.NonNull;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ParameterType;

/** Thrown by a collector whose parameter the device doesn't give; the report may carry it in the value's place. */
public class CollectorException extends RuntimeException {

    public CollectorException(String message) {
        super(message);
    }

    /** What the report holds for the parameter instead of a value. */
    @NonNull
    public Serializable toSerializable(@NonNull ParameterType parameterType) {
        return "error: " + parameterType.name() + ": " + getMessage();
    }
}
