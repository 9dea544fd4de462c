package app.components;

import common.CommonComponent;

import components.ComponentResolver;
import components.InstanceFactory;

import registry.ModuleRegistry;

public final class NestedComponentFactory implements InstanceFactory {
    public static final NestedComponentFactory INSTANCE = new NestedComponentFactory();

    @Override // components.InstanceFactory
    public final Object create(ComponentResolver resolver) {
        return new ModuleRegistry.Registration(resolver.providerOf(CommonComponent.class));
    }
}
