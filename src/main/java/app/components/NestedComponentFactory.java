/*
 * Component factory that wraps a container Provider for CommonComponent in a
 * ModuleRegistry.Registration. The CommonComponent is therefore obtained only when the
 * registration asks its provider. SetComponentFactory gathers registrations of this type into a
 * ModuleRegistry.
 */
package app.components;

import common.CommonComponent;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import registry.ModuleRegistry;

public final class NestedComponentFactory implements ComponentFactory<Object> {
    public static final NestedComponentFactory INSTANCE = new NestedComponentFactory();

    @Override // components.InstanceFactory
    public final Object create(ComponentContainer resolver) {
        return new ModuleRegistry.Registration(resolver.getProvider(CommonComponent.class));
    }
}
