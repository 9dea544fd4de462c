/*
 * Component factory that builds a ModuleRegistry from the container's set of every unqualified
 * ModuleRegistry.Registration component, such as those made by NestedComponentFactory. If no
 * registrations are contributed, the registry gets an empty set.
 */
package app.components;

import com.google.firebase.components.Qualified;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import registry.ModuleRegistry;

public final class SetComponentFactory implements ComponentFactory<Object> {
    public static final SetComponentFactory INSTANCE = new SetComponentFactory();

    @Override // components.InstanceFactory
    public final Object create(ComponentContainer resolver) {
        return new ModuleRegistry(resolver.setOf(Qualified.unqualified(ModuleRegistry.Registration.class)));
    }
}
