/*
 * Component factory that, on each create call, resolves SharedContext from the container, calls
 * zzqk.zzb with "common", and then returns a new CommonComponent built without any of these.
 * INSTANCE is the single factory object meant for registration.
 */
package app.components;

import com.google.android.gms.internal.mlkit_common.zzqk;

import common.CommonComponent;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import mlcore.SharedContext;

public final class CommonComponentFactory implements ComponentFactory<Object> {
    public static final CommonComponentFactory INSTANCE = new CommonComponentFactory();

    @Override // components.InstanceFactory
    public final Object create(ComponentContainer resolver) {
        SharedContext sharedContext = resolver.get(SharedContext.class);
        zzqk.zzb("common");
        return new CommonComponent();
    }
}
