/*
 * Concrete ParameterRequest that adds no behavior and forwards its parameter type, Context and
 * LocationProvider straight to the superclass constructor.
 */
package app.device;

import android.content.Context;

import fingerprint.ParameterRequest;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class ParameterizedRequest extends ParameterRequest {
    public ParameterizedRequest(ParameterType parameterType, Context context, LocationProvider locationProvider) {
        super(parameterType, context, locationProvider);
    }
}
