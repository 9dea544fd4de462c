package app.components;

import com.google.android.gms.internal.mlkit_common.zzqk;

import common.CommonComponent;

import components.ComponentResolver;
import components.InstanceFactory;

import mlcore.SharedContext;

public final class CommonComponentFactory implements InstanceFactory {
    public static final CommonComponentFactory INSTANCE = new CommonComponentFactory();

    @Override // components.InstanceFactory
    public final Object create(ComponentResolver resolver) {
        SharedContext sharedContext = resolver.resolve(SharedContext.class);
        zzqk.zzb("common");
        return new CommonComponent();
    }
}
