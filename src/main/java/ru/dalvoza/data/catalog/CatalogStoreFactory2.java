/*
 * Dagger factory with no inputs: each get() returns a new CatalogChangeSource, and
 * InstanceHolder.INSTANCE supplies one shared factory.
 */
package ru.dalvoza.data.catalog;

public final class CatalogStoreFactory2 implements dagger.internal.Factory {
    public static final class InstanceHolder {
        public static final CatalogStoreFactory2 INSTANCE = new CatalogStoreFactory2();
    }

    @Override
    public final Object get() {
        return new CatalogChangeSource();
    }
}
