package app.components;

import components.ComponentResolver;
import components.InstanceFactory;

import mlcore.HeartbeatSource;

public final class HeartbeatComponentFactory implements InstanceFactory {
    public static final HeartbeatComponentFactory INSTANCE = new HeartbeatComponentFactory();

    @Override // components.InstanceFactory
    public final Object create(ComponentResolver resolver) {
        return new HeartbeatSource();
    }
}
