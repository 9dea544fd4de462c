package app.components;

import components.ComponentResolver;
import components.InstanceFactory;

import mlcore.CleanerStorage;
import mlcore.ReferenceCleaner;

public final class StorageComponentFactory implements InstanceFactory {
    public static final StorageComponentFactory INSTANCE = new StorageComponentFactory();

    @Override // components.InstanceFactory
    public final Object create(ComponentResolver resolver) {
        ReferenceCleaner cleaner = resolver.resolve(ReferenceCleaner.class);
        return new CleanerStorage();
    }
}
