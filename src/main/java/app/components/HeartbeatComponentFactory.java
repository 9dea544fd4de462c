/*
 * Component factory that ignores the container and returns a new HeartbeatSource on every create
 * call. ProviderComponentFactory later reaches this type through a container Provider.
 */
package app.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import mlcore.HeartbeatSource;

public final class HeartbeatComponentFactory implements ComponentFactory<Object> {
    public static final HeartbeatComponentFactory INSTANCE = new HeartbeatComponentFactory();

    @Override // components.InstanceFactory
    public final Object create(ComponentContainer resolver) {
        return new HeartbeatSource();
    }
}
