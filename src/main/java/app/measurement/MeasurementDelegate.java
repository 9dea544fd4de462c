/*
 * Adapts a zzds instance to the zzko interface by passing each call straight to it and returning
 * its result unchanged. No state is kept beyond the wrapped reference, and no argument is checked
 * or altered on the way through.
 */
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzds;
import com.google.android.gms.measurement.internal.zziw;
import com.google.android.gms.measurement.internal.zziz;
import com.google.android.gms.measurement.internal.zzko;

import java.util.List;
import java.util.Map;

/**
 * Forwards every call to the wrapped measurement client.
 */
public final class MeasurementDelegate implements zzko {

    /**
     * Every method dereferences this, so a null passed to the constructor surfaces as
     * NullPointerException on the first call, not at construction.
     */
    public final zzds delegate;

    public MeasurementDelegate(zzds delegate) {
        this.delegate = delegate;
    }

    @Override
    public int zza(String name) {
        return delegate.zza(name);
    }

    @Override
    public void zzb(String name) {
        delegate.zzb(name);
    }

    @Override
    public void zzc(String name) {
        delegate.zzc(name);
    }

    /**
     * Interface and delegate names do not line up here. zzf calls the delegate's no-argument zza,
     * and zzg through zzj each call the delegate method one letter earlier, zzf through zzi.
     */
    @Override
    public long zzf() {
        return delegate.zza();
    }

    @Override
    public String zzg() {
        return delegate.zzf();
    }

    @Override
    public String zzh() {
        return delegate.zzg();
    }

    @Override
    public String zzi() {
        return delegate.zzh();
    }

    @Override
    public String zzj() {
        return delegate.zzi();
    }

    @Override
    public Object zza(int value) {
        return delegate.zza(value);
    }

    /**
     * The two String, String, Bundle overloads stay paired by name: zzb forwards to the delegate's
     * zzb and zza to its zza.
     */
    @Override
    public void zzb(String origin, String name, Bundle params) {
        delegate.zzb(origin, name, params);
    }

    @Override
    public List<Bundle> zza(String origin, String name) {
        return delegate.zza(origin, name);
    }

    @Override
    public void zzb(zziz eventListener) {
        delegate.zzb(eventListener);
    }

    @Override
    public Map<String, Object> zza(String origin, String name, boolean userProperties) {
        return delegate.zza(origin, name, userProperties);
    }

    @Override
    public void zza(String origin, String name, Bundle params) {
        delegate.zza(origin, name, params);
    }

    @Override
    public void zza(String origin, String name, Bundle params, long instant) {
        delegate.zza(origin, name, params, instant);
    }

    @Override
    public void zza(zziz eventListener) {
        delegate.zza(eventListener);
    }

    @Override
    public void zza(Bundle params) {
        delegate.zza(params);
    }

    @Override
    public void zza(zziw interceptor) {
        delegate.zza(interceptor);
    }
}
