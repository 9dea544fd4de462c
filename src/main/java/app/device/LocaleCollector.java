/*
 * Reports the default Locale in its toString form, such as en_US, under the parameter type the
 * caller passes.
 */
package app.device;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Locale;

import fingerprint.BaseCollector;
import zone.bi.mobile.fingerprint.api.ParameterType;

public final class LocaleCollector extends BaseCollector {
    public LocaleCollector(ParameterType parameterType) {
        super(parameterType);
    }

    @NonNull
    @Override
    public final Serializable compute() {
        return Locale.getDefault().toString();
    }
}
