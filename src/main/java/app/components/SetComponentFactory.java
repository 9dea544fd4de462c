package app.components;

import components.ComponentKey;
import components.ComponentResolver;
import components.InstanceFactory;

import registry.ModuleRegistry;

public final class SetComponentFactory implements InstanceFactory {
    public static final SetComponentFactory INSTANCE = new SetComponentFactory();

    @Override // components.InstanceFactory
    public final Object create(ComponentResolver resolver) {
        return new ModuleRegistry(resolver.resolveSet(ComponentKey.of(ModuleRegistry.Registration.class)));
    }
}
