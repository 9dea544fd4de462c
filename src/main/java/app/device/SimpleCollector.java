/*
 * A PersistentCollector for a caller-chosen parameter type, passing its context and store straight
 * to the parent class.
 */
package app.device;

import android.content.Context;

import fingerprint.PersistentCollector;
import zone.bi.mobile.fingerprint.api.ParameterType;

public final class SimpleCollector extends PersistentCollector {
    public SimpleCollector(ParameterType parameterType, Context context, LocationProvider store) {
        super(parameterType, context, store);
    }
}
