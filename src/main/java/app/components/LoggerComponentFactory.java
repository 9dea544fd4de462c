/*
 * Component factory that resolves SharedContext from the container and then returns a new
 * ModelFileLogger. The logger's constructor takes no arguments, so the resolved context is not
 * passed to it.
 */
package app.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import app.sdk.ModelFileLogger;

import mlcore.SharedContext;

public final class LoggerComponentFactory implements ComponentFactory<Object> {
    public static final LoggerComponentFactory INSTANCE = new LoggerComponentFactory();

    @Override // components.InstanceFactory
    public final Object create(ComponentContainer resolver) {
        SharedContext sharedContext = resolver.get(SharedContext.class);
        return new ModelFileLogger();
    }
}
