/*
 * Factory whose get call returns a new ShopIdProvider each time, while the factory itself is
 * shared through SingletonHolder.
 */
package ru.dalvoza.domain;

public final class SessionProviderFactory implements dagger.internal.Factory {
    @Override
    public final Object get() {
        return new ShopIdProvider();
    }

    public static final class SingletonHolder {
        public static final SessionProviderFactory INSTANCE = new SessionProviderFactory();
    }
}
