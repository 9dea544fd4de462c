package ru.dalvoza.domain;

/**
 * Each get call builds a new ShopIdProvider; this provider keeps none of them.
 */
public final class SessionProviderFactory implements u8.c_2 {
    @Override
    public final Object get() {
        return new ShopIdProvider();
    }

    public static final class SingletonHolder {
        public static final SessionProviderFactory INSTANCE = new SessionProviderFactory();
    }
}
