/*
 * Factory whose get returns a new DeliveryMarker on every call; SingletonHolder keeps one shared
 * factory instance.
 */
package ru.dalvoza.presentation.delivery;

public final class PresenterProvider implements injection.Factory {
    @Override
    public final Object get() {
        return new DeliveryMarker();
    }

    public static final class SingletonHolder {
        public static final PresenterProvider INSTANCE = new PresenterProvider();
    }
}
