package app.components;

import components.ComponentResolver;
import components.InstanceFactory;

import app.sdk.ModelFileLogger;

import mlcore.SharedContext;

public final class LoggerComponentFactory implements InstanceFactory {
    public static final LoggerComponentFactory INSTANCE = new LoggerComponentFactory();

    @Override // components.InstanceFactory
    public final Object create(ComponentResolver resolver) {
        SharedContext sharedContext = resolver.resolve(SharedContext.class);
        return new ModelFileLogger();
    }
}
