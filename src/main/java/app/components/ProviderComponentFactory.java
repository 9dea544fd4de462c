/*
 * Component factory that builds a HeartbeatSourceHolder around a container Provider for
 * HeartbeatSource. The holder gets the source through that provider rather than as an instance
 * resolved now.
 */
package app.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import mlcore.HeartbeatSource;
import mlcore.HeartbeatSourceHolder;

public final class ProviderComponentFactory implements ComponentFactory<Object> {
    public static final ProviderComponentFactory INSTANCE = new ProviderComponentFactory();

    @Override // components.InstanceFactory
    public final Object create(ComponentContainer resolver) {
        return new HeartbeatSourceHolder(resolver.getProvider(HeartbeatSource.class));
    }
}
