package app.components;

import components.ComponentResolver;
import components.InstanceFactory;

import mlcore.HeartbeatSource;
import mlcore.HeartbeatSourceHolder;

public final class ProviderComponentFactory implements InstanceFactory {
    public static final ProviderComponentFactory INSTANCE = new ProviderComponentFactory();

    @Override // components.InstanceFactory
    public final Object create(ComponentResolver resolver) {
        return new HeartbeatSourceHolder(resolver.providerOf(HeartbeatSource.class));
    }
}
