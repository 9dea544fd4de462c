/*
 * Component factory that resolves ReferenceCleaner from the container, so that component is
 * obtained first, and then returns a new CleanerStorage. The storage's constructor takes no
 * arguments, so the cleaner is not passed to it.
 */
package app.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import mlcore.CleanerStorage;
import mlcore.ReferenceCleaner;

public final class StorageComponentFactory implements ComponentFactory<Object> {
    public static final StorageComponentFactory INSTANCE = new StorageComponentFactory();

    @Override // components.InstanceFactory
    public final Object create(ComponentContainer resolver) {
        ReferenceCleaner cleaner = resolver.get(ReferenceCleaner.class);
        return new CleanerStorage();
    }
}
