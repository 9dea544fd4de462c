/*
 * Collector whose flag is always true, autoboxed to a Boolean as the Serializable, whatever
 * parameter type it is built with.
 */
package app.device;

import androidx.annotation.NonNull;

import java.io.Serializable;

import fingerprint.BaseCollector;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class TrueFlagParameter extends BaseCollector {
    public TrueFlagParameter(ParameterType parameterType) {
        super(parameterType);
    }

    @NonNull
    @Override
    public final Serializable getFlag() {
        return true;
    }
}
